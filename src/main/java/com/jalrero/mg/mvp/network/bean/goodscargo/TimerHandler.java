/*
 * Updates a TextView from messages posted to this Handler. It keeps the view through a
 * WeakReference so that a pending message does not keep it alive.
 */
package com.jalrero.mg.mvp.network.bean.goodscargo;

import android.os.Handler;
import android.os.Message;
import android.widget.TextView;

import java.lang.ref.WeakReference;

// Shows the countdown text carried in msg.obj on the referenced TextView
public class TimerHandler extends Handler {

    private WeakReference<TextView> weakReference;
    TextView timeTv;

    public TimerHandler(TextView timeTv) {
        weakReference = new WeakReference<>(timeTv);
    }

    @Override
    public void handleMessage(Message msg) {
        if (msg != null) {
            // msg.obj must be a String or null; any other object makes this cast throw
            // ClassCastException.
            String surplusTime = (String) msg.obj;
            // After the view has been collected, get returns null and the message is ignored.
            TextView textView = weakReference.get();
            if (textView != null) {
                textView.setText(surplusTime);
            }
        }
    }
}
