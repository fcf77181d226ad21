/*
 * Checks whether this app may post notifications and opens the system page where the user can
 * change that setting.
 */
package com.jalrero.mg.util.notification;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.jalrero.mg.util.PermissionUtils;

/**
 * 通知权限：是否开启，以及打开本应用的通知设置页
 */
public class NotificationSettings {

    private NotificationSettings() {
    }

    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * Opens the app's notification settings; where that page does not exist, the app details page.
     */
    public static void openNotificationSettings(Activity activity) {
        Intent intent = new Intent();
        // Android 8.0 and later have a per-app notification page chosen by the package extra;
        // older versions get the app details page chosen by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            // startActivity throws when no activity accepts the intent, so the general app
            // settings page opened by PermissionUtils is tried instead.
            PermissionUtils.openAppSettings(activity);
        }
    }
}
