/*
 * Builds a single-line label: a MUIAlphaTextView with dark grey 15sp text, vertically centred,
 * full parent height, and padded 10dp on the left and 8dp on the other sides.
 */
package com.jalrero.mg.ui.text;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.gallavo.vmui.alpha.MUIAlphaTextView;
import com.gallavo.vmui.util.DisplayUtils;

public class TextViewFactory {

    /**
     * 构造一个tv
     * @param showTitle 文本
     */
    public static TextView createTextView(Context context, String showTitle) {
        TextView itemTv = new MUIAlphaTextView(context);
        itemTv.setTextColor(Color.parseColor("#333333"));
        itemTv.setTextSize(15.0f);
        itemTv.setText(showTitle);
        itemTv.setGravity(Gravity.CENTER_VERTICAL);
        // Converted from dp so the padding keeps the same physical size across screen densities.
        int paddingPx = DisplayUtils.dp2px(context, 8);
        // These are LinearLayout params, so the parent is expected to be a LinearLayout.
        itemTv.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT));
        itemTv.setPadding(DisplayUtils.dp2px(context,10), paddingPx, paddingPx, paddingPx);
        return itemTv;
    }
}
