/*
 * Counts down on a main-looper Handler. start() reports the full total, then the tick runnable
 * subtracts one step, reports what remains and reposts itself one step later until the count
 * reaches zero. The running flag is the state that start, tick and cancel share: tick does nothing
 * once it is cleared, and cancel() reports a cancel only when a count was in progress.
 */
package com.gallavo.arch.helper.countdown;

import android.os.Handler;
import android.os.Looper;

/**
 * 倒计时助手：从 totalSeconds 起每 stepSeconds 秒回调一次剩余秒数，到 0 时结束。
 * 回调都在主线程。cancel() 停止计时，只回调 onCountDownCancel()，不回调 onCountDownFinish()。
 * 回调名不用 onStart 等，避免与实现它的 Activity 的生命周期方法同名。
 */
public class CountDownHelper {

    /**
     * 倒计时回调
     */
    public interface Callback {
        /**
         * 开始（start() 时，第一次 onTick 之前）
         */
        default void onCountDownStart() {
        }

        /**
         * 剩余秒数；start() 时先回调一次 totalSeconds
         */
        void onCountDownTick(long seconds);

        /**
         * 走到 0
         */
        void onCountDownFinish();

        /**
         * 被 cancel() 停止
         */
        default void onCountDownCancel() {
        }
    }

    /**
     * Reposted ticks run on the UI thread; the start callback and the first tick from start() run
     * on whichever thread called start().
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final int totalSeconds;
    private final int stepSeconds;
    private final Callback callback;
    private long remaining;
    private boolean running;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (!running) {
                return;
            }
            // Example: total 10, step 3 reports 10, 7, 4, 1; then 1 - 3 is negative, is clamped to
            // 0 and finishes with no tick for 0.
            remaining -= stepSeconds;
            if (remaining <= 0) {
                running = false;
                remaining = 0;
                if (callback != null) {
                    callback.onCountDownFinish();
                }
            } else {
                if (callback != null) {
                    callback.onCountDownTick(remaining);
                }
                // The 1000L makes the multiplication long, so a large step cannot overflow int.
                handler.postDelayed(this, stepSeconds * 1000L);
            }
        }
    };

    public CountDownHelper(int totalSeconds, int stepSeconds, Callback callback) {
        this.totalSeconds = totalSeconds;
        // Steps of zero or below become 1, so the count always falls and the delay stays positive.
        this.stepSeconds = stepSeconds > 0 ? stepSeconds : 1;
        this.callback = callback;
    }

    /**
     * 开始（已在计时则从头重新开始）
     */
    public void start() {
        // Any pending tick is removed first, so a second start() restarts the count instead of
        // running two chains.
        handler.removeCallbacks(tick);
        running = true;
        remaining = totalSeconds;
        if (callback != null) {
            callback.onCountDownStart();
        }
        // A total of zero or less calls finish right after start, with no tick.
        if (remaining <= 0) {
            running = false;
            if (callback != null) {
                callback.onCountDownFinish();
            }
            return;
        }
        if (callback != null) {
            callback.onCountDownTick(remaining);
        }
        handler.postDelayed(tick, stepSeconds * 1000L);
    }

    /**
     * 停止
     */
    public void cancel() {
        handler.removeCallbacks(tick);
        if (running) {
            running = false;
            if (callback != null) {
                callback.onCountDownCancel();
            }
        }
    }
}
