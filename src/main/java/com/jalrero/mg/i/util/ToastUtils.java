/*
 * Shows short toasts at the bottom or centre of the screen and keeps at most one of them showing.
 * Each request is moved to the main thread, where the previous toast is cancelled before a new one
 * is built and shown. The shared currentToast field holds the latest toast, and cancelToast acts
 * on that toast. On API level 25 the toast's inner handler is replaced through reflection with a
 * wrapper that prints the exceptions it throws while handling messages, so they do not propagate.
 * The reflected fields are looked up once, in the static block.
 */
package com.jalrero.mg.i.util;

import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.Gravity;
import android.widget.Toast;

import java.lang.reflect.Field;

public class ToastUtils {
    //总的控制吐司的类，保证了同一时刻只有一个吐司显示
    private static Toast currentToast;
    /**
     * Posting through this handler runs toast work on the UI thread, whatever thread made the
     * request.
     */
    private static final Handler mainHandler;
    //7.1.1版本的吐司处理
    private static Field tnField;
    private static Field handlerField;

    static {
        mainHandler = new Handler(Looper.getMainLooper());
        // On other API levels these fields stay null and hookToast is not called; if the lookup
        // fails they also stay null, and the catch in hookToast absorbs the exception that
        // follows.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
            try {
                tnField = Toast.class.getDeclaredField("mTN");
                tnField.setAccessible(true);
                handlerField = tnField.getType().getDeclaredField("mHandler");
                handlerField.setAccessible(true);
            } catch (NoSuchFieldException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * 取消Toast
     */
    public static void cancelToast() {
        if (currentToast != null) {
            currentToast.cancel();
        }

    }

    private static void hookToast(Toast toast) {
        try {
            // The toast's own handler is wrapped rather than dropped, so its messages still reach
            // the original code.
            Object tn = tnField.get(toast);
            Handler preHandler = (Handler) handlerField.get(tn);
            handlerField.set(tn, new ToastHandler(preHandler));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void showToast(final Context context, final String text, final int gravity, final int vOffset) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                // This code runs only on the main thread, so reads and writes of currentToast here
                // never overlap.
                if (currentToast != null) {
                    currentToast.cancel();
                }
                currentToast = Toast.makeText(context, text, Toast.LENGTH_SHORT);
                if (Build.VERSION.SDK_INT == Build.VERSION_CODES.N_MR1) {
                    hookToast(currentToast);
                }
                currentToast.setGravity(gravity,0, vOffset);
                currentToast.show();
            }
        });
    }

    public static Toast makeBottomToast(Context context, int stringId) {
        String text = context.getResources().getString(stringId);
        return makeBottomToast(context, text);
    }

    public static Toast makeBottomToast(Context context, String text) {
        return postToast(context, text, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 100);
    }

    public static Toast makeCenterToast(Context context, int stringId) {
        String text = context.getResources().getString(stringId);
        return makeCenterToast(context, text);
    }

    public static Toast makeCenterToast(Context context, String text) {
        return postToast(context, text, Gravity.CENTER, -100);
    }

    /**
     * The result is currentToast at call time, and the new toast is created later by the posted
     * runnable, so callers get the previous toast or null.
     */
    private static Toast postToast(final Context context, final String text, final int gravity, final int vOffset) {
        if (Looper.myLooper() == Looper.getMainLooper()) {//在主线程
            showToast(context, text, gravity, vOffset);
        } else {//在子线程
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    showToast(context, text, gravity, vOffset);
                }
            });
        }
        return currentToast;
    }

    private static class ToastHandler extends Handler {
        private Handler target;

        ToastHandler(Handler preHanlder) {
            target = preHanlder;
        }

        @Override
        public void dispatchMessage(Message msg) {
            // Normal dispatch ends in handleMessage and so in the original handler; any exception
            // it throws is printed and dropped.
            try {
                super.dispatchMessage(msg);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public void handleMessage(Message msg) {
            target.handleMessage(msg);
        }
    }
}
