/*
 * Static-only helper that asks ImmersionBar for an activity's status bar and navigation bar
 * heights in pixels; both methods only delegate and keep no state.
 */
package com.jalrero.mg.util.system;

import android.app.Activity;

import com.gyf.immersionbar.ImmersionBar;

/**
 * 状态栏 / 导航栏高度（像素）
 */
public class StatusBarUtils {

    private StatusBarUtils() {
    }

    public static int getStatusBarHeight(Activity activity) {
        return ImmersionBar.getStatusBarHeight(activity);
    }

    /**
     * 0 when the activity shows no navigation bar.
     */
    public static int getNavigationBarHeight(Activity activity) {
        return ImmersionBar.getNavigationBarHeight(activity);
    }
}
