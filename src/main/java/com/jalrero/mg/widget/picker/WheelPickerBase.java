/*
 * An abstract base for wheel pickers. In its constructor it overwrites the inherited WheelPicker
 * style fields with the app's colors, sizes and line spacing, so every subclass starts from the
 * same look.
 */
package com.jalrero.mg.widget.picker;

import cn.qqtheme.framework.picker.WheelPicker;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import cn.qqtheme.framework.widget.WheelView;

import com.jalrero.mg.R;

public abstract class WheelPickerBase extends WheelPicker {

    public WheelPickerBase(Activity activity) {
        super(activity);
        // initColors runs after super(activity), so these values replace the library defaults. A
        // subclass can still override them after the constructor returns.
        initColors();
    }

    private void initColors() {

        topHeight = 44;
        cancelTextColor = ContextCompat.getColor(activity, R.color.color_999999);
        submitTextColor = ContextCompat.getColor(activity, R.color.color_333333);
        titleTextColor = ContextCompat.getColor(activity, R.color.color_333333);
        topPadding = 18;
        topLineColor = ContextCompat.getColor(activity, R.color.color_DFDFDF);
        lineSpaceMultiplier = 2.5f;
        textColorNormal = ContextCompat.getColor(activity, R.color.color_999999);
        textColorFocus = ContextCompat.getColor(activity, R.color.color_333333);
        textSize = 15;
        // The divider uses the same gray as unfocused item text.
        dividerConfig = new WheelView.DividerConfig().setColor(ContextCompat.getColor(activity, R.color.color_999999));
    }


}
