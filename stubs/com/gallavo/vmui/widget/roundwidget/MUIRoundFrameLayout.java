// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a plain FrameLayout.
package com.gallavo.vmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MUIRoundFrameLayout extends FrameLayout {
    public MUIRoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
