/*
 * Keeps the height tied to the measured width: after normal measuring, a positive scale replaces
 * the height with width divided by scale, truncated.
 */
package com.jalrero.mg.widget.autoadjust;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * ImageView whose height follows its width: scale is width / height (0 = measure as usual).
 */
public class AutoAdjustImageView extends AppCompatImageView {

    private float scale;

    public AutoAdjustImageView(Context context) {
        super(context);
    }

    public AutoAdjustImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoAdjustImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setScale(float scale) {
        // Requests a layout only when the value really changes.
        if (this.scale != scale) {
            this.scale = scale;
            requestLayout();
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int width = getMeasuredWidth();
        // Example: width 300 and scale 1.5 give height 200; width 301 gives 200.67, cast to 200. A
        // scale of 0 or less keeps the normal measurement.
        if (scale > 0 && width > 0) {
            setMeasuredDimension(width, (int) (width / scale));
        }
    }
}
