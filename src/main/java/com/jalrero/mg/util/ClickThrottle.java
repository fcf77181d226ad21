/*
 * Reports whether at least 1000 ms have passed since the previous call anywhere in the app; every
 * call resets the timer, even a rejected one.
 */
package com.jalrero.mg.util;

/**
 * 连续点击的判断
 **/
public class ClickThrottle
{
    private static final int INTERVAL_MS = 1000;
    private static long lastCheckTime = 0;

    public static boolean isIntervalElapsed()
    {
        long currentTimeMs = System.currentTimeMillis();
        boolean ret = (currentTimeMs - lastCheckTime) >= INTERVAL_MS;
        lastCheckTime = currentTimeMs;
        return ret;
    }

}
