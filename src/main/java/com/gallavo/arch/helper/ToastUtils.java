/*
 * Shows short toasts at the bottom or center of the screen through one cached Toast, so a new
 * message replaces the previous text. Calls made from any thread are moved to the main looper
 * before the toast is touched. On API level 25 only, reflection wraps the toast's internal handler
 * in SafeToastHandler when the toast is first built.
 */
package com.gallavo.arch.helper;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtils {

    /**
     * 上一次的Toast，显示时复用。
     */
    private static Toast cachedToast;
    /**
     * These fields are filled only on API 25 by the static block; on other levels they stay null
     * and are never read.
     */
    private static Field toastTnField;
    private static Field toastHandlerField;

    static {
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                toastTnField = Toast.class.getDeclaredField("mTN");
                toastTnField.setAccessible(true);
                toastHandlerField = toastTnField.getType().getDeclaredField("mHandler");
                toastHandlerField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }
    }

    private static void hookToastHandler(Toast toast) {
        try {
            Object tn = toastTnField.get(toast);
            Handler handler = (Handler) toastHandlerField.get(tn);
            toastHandlerField.set(tn, new SafeToastHandler(handler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showToastWithGravity(Context context, String message, int gravity, int offsetY) {
        if (cachedToast == null) {
            // The application context is used because the toast lives in a static field beyond the
            // caller's lifetime.
            cachedToast = Toast.makeText(context.getApplicationContext(), message, Toast.LENGTH_SHORT);
            if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                hookToastHandler(cachedToast);
            }
        } else {
            cachedToast.setText(message);
        }

        // Gravity and offset are applied again on each call, because the same toast serves both
        // bottom and center placement.
        cachedToast.setGravity(gravity, 0, offsetY);
        cachedToast.show();
    }

    /**
     * 显示底部Toast
     */
    public static Toast showBottomToastRes(Context context, int msgId) {
        return showBottomToast(context, context.getResources().getString(msgId));
    }

    /**
     * 显示底部Toast
     */
    public static Toast showBottomToast(Context context, String message) {
        return showToastOnMain(context, message, Gravity.BOTTOM|Gravity.CENTER_HORIZONTAL, 100);
    }

    public static Toast showCenterToastRes(Context context, int msgId) {
        return showCenterToast(context, context.getResources().getString(msgId));
    }

    public static Toast showCenterToast(Context context, String message) {
        return showToastOnMain(context, message, Gravity.CENTER, -100);
    }

    private static Toast showToastOnMain(final Context context, final String message, final int gravity, final int offsetY) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            showToastWithGravity(context, message, gravity, offsetY);
        } else {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToastWithGravity(context, message, gravity, offsetY);
                }
            });
        }
        // Off the main thread the toast is shown later, so the value returned is whatever was
        // cached at call time, which is null before any toast has been built.
        return cachedToast;
    }

    /**
     * It is constructed inside showToastWithGravity, which only runs on the main thread, so the
     * no-argument Handler constructor binds it to the main looper.
     */
    private static class SafeToastHandler extends Handler {
        private Handler delegate;

        SafeToastHandler(Handler delegate) {
            this.delegate = delegate;
        }

        @Override
        public void dispatchMessage(Message msg) {
            try {
                // super.dispatchMessage sends messages that have no callback to handleMessage
                // below, and so to the original handler; any exception thrown there is printed
                // instead of propagated.
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            delegate.handleMessage(msg);
        }
    }
}
