// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a plain RelativeLayout.
package com.gallavo.vmui.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class MUIRelativeLayout extends RelativeLayout {
    public MUIRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
