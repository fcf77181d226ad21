// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a TextView that dims while pressed.
package com.gallavo.vmui.alpha;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class MUIAlphaTextView extends TextView {
    public MUIAlphaTextView(Context context) {
        super(context);
    }

    public MUIAlphaTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void setPressed(boolean pressed) {
        super.setPressed(pressed);
        setAlpha(pressed && isEnabled() ? 0.5f : 1f);
    }
}
