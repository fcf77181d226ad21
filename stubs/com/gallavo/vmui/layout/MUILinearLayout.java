// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a LinearLayout with a settable shadow and bottom divider.
package com.gallavo.vmui.layout;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class MUILinearLayout extends LinearLayout {
    private final Paint dividerPaint = new Paint();
    private int dividerInsetLeft;
    private int dividerInsetRight;
    private int dividerHeight;

    public MUILinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MUILinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    /** Draws a line of the given height (px; 0 for none) and colour along the bottom edge, inset from both sides. */
    public void updateBottomDivider(int insetLeft, int insetRight, int height, int color) {
        dividerInsetLeft = insetLeft;
        dividerInsetRight = insetRight;
        dividerHeight = height;
        dividerPaint.setColor(color);
        invalidate();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        super.dispatchDraw(canvas);
        if (dividerHeight > 0) {
            canvas.drawRect(dividerInsetLeft, getHeight() - dividerHeight, getWidth() - dividerInsetRight, getHeight(), dividerPaint);
        }
    }

    /** Shadow opacity from 0 (none) to 1. */
    public void setShadowAlpha(float alpha) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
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
