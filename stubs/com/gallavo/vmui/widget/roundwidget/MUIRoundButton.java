// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a plain Button.
package com.gallavo.vmui.widget.roundwidget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

public class MUIRoundButton extends Button {
    public MUIRoundButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
