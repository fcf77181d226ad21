// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a countdown view showing "跳过 N" while it counts down.
package com.gallavo.vmui.widget.countdown;

import android.content.Context;
import android.util.AttributeSet;

public class MUICountDownView extends MUICountDownViewAbstact {
    public MUICountDownView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onSecondsLeft(int seconds) {
        setText("跳过 " + seconds);
    }
}
