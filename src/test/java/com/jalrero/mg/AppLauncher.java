package com.jalrero.mg;

import android.app.Activity;

import com.jalrero.mg.util.SpHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;

/**
 * The start command (`mvn -Pstart test`, see README): runs the app as Android would, with Robolectric as the host,
 * against the stand-in API server on this machine, then prints what the screen shows and saves a screenshot.
 * Not a test: surefire runs it only in the start profile.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppLauncher {

    @Test
    public void start() throws Exception {
        System.out.println("[host] stand-in API server: " + AppHost.server().apiBaseUrl());
        AppHost.pointAppAtServer();
        if (!Boolean.getBoolean("app.firstLaunch")) {
            // A later launch: the privacy consent was given on the first one.
            SpHelper.getInstance().markFirstLaunchDone();
        }
        Activity activity = AppHost.launch();
        System.out.println("[host] launcher: " + activity.getClass().getName());
        Activity next;
        while ((next = AppHost.followStarted(activity)) != null) {
            activity = next;
            System.out.println("[host] started: " + activity.getClass().getName());
        }
        // Let the first screen's requests come back.
        AppHost.waitUntil(() -> false, Long.getLong("app.waitMillis", 3000));
        System.out.println("[host] the screen shows:");
        for (String text : AppHost.visibleTexts(activity.getWindow().getDecorView())) {
            System.out.println("  " + text);
        }
        File shot = AppHost.screenshot(activity, new File(System.getProperty("app.screenshot", "target/screenshots/app.png")));
        System.out.println("[host] screenshot: " + shot.getAbsolutePath());
    }
}
