// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a LinearLayout with a settable shadow.
package com.gallavo.vmui.layout;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MUILinearLayout extends LinearLayout {
    public MUILinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MUILinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /** Shadow opacity from 0 (none) to 1. */
    public void setShadowAlpha(float alpha) {
        if (Build.VERSION.SDK_INT >= 28) {
            int color = Color.argb(Math.round(Math.max(0f, Math.min(1f, alpha)) * 255), 0, 0, 0);
            setOutlineAmbientShadowColor(color);
            setOutlineSpotShadowColor(color);
        }
    }

    /** Shadow elevation in pixels. */
    public void setShadowElevation(int elevation) {
        setElevation(elevation);
    }
}
