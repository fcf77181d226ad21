// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a PopupWindow shown below (or above) an anchor view.
package com.gallavo.vmui.widget.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

public class MUIPopup extends PopupWindow {
    /** Passed as preferredDirection to open the popup above its anchor; any other value opens it below. */
    private static final int DIRECTION_TOP = 0;

    protected final Context context;
    private final int preferredDirection;

    public MUIPopup(Context context, int preferredDirection) {
        super(context);
        this.context = context;
        this.preferredDirection = preferredDirection;
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        setFocusable(true);
        setOutsideTouchable(true);
    }

    public ViewGroup.LayoutParams generateLayoutParam(int width, int height) {
        return new FrameLayout.LayoutParams(width, height);
    }

    /** Offset in pixels between the anchor and the popup. */
    protected int getYOffset() {
        return 0;
    }

    public void show(View anchor) {
        View content = getContentView();
        if (preferredDirection == DIRECTION_TOP && content != null) {
            content.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            showAsDropDown(anchor, 0, -anchor.getHeight() - content.getMeasuredHeight() - getYOffset());
        } else {
            showAsDropDown(anchor, 0, getYOffset());
        }
    }
}
