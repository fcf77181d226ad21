// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a text view that counts seconds down on the main thread and tells its listener when it reaches zero.
package com.gallavo.vmui.widget.countdown;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.widget.TextView;

public abstract class MUICountDownViewAbstact extends TextView {

    public interface CountDownListener {
        /** Called once when the countdown reaches zero. */
        void skipSplash();
    }

    private final Handler handler = new Handler(Looper.getMainLooper());
    private CountDownListener listener;
    private int secondsLeft;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            secondsLeft--;
            if (secondsLeft > 0) {
                onSecondsLeft(secondsLeft);
                handler.postDelayed(this, 1000);
            } else {
                CountDownListener l = listener;
                listener = null;
                onSecondsLeft(0);
                if (l != null) {
                    l.skipSplash();
                }
            }
        }
    };

    public MUICountDownViewAbstact(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Starts (or restarts) counting down from seconds. */
    public void start(int seconds, CountDownListener listener) {
        handler.removeCallbacks(tick);
        this.listener = listener;
        secondsLeft = seconds;
        onSecondsLeft(seconds);
        handler.postDelayed(tick, 1000);
    }

    /** Stops the countdown started for listener; the listener is not called. */
    public void cancel(CountDownListener listener) {
        if (this.listener == listener) {
            handler.removeCallbacks(tick);
            this.listener = null;
        }
    }

    /** Shows the seconds left. */
    protected abstract void onSecondsLeft(int seconds);
}
