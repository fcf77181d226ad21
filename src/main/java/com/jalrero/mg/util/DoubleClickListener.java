/*
 * Sends a click to onDoubleClick when it comes within 400 ms of the previous click, otherwise to
 * onSingleClick. The timestamp is static and shared by every instance and view.
 */
package com.jalrero.mg.util;

import android.view.View;

public abstract class DoubleClickListener implements View.OnClickListener {
    private static final long DOUBLE_CLICK_INTERVAL = 400;
    private static long lastClickTime = 0;

    @Override
    public void onClick(View v) {
        long clickTime = System.currentTimeMillis();
        if (clickTime - lastClickTime < DOUBLE_CLICK_INTERVAL) {
            onDoubleClick(v);
        } else {
            onSingleClick(v);
        }
        lastClickTime = clickTime;
    }

    public abstract void onSingleClick(View v);

    public abstract void onDoubleClick(View v);
}
