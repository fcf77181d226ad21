package com.jalrero.mg;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aliyun.player.source.SourceResolver;
import com.jalrero.mg.nets.bean.ApiInitBean;
import com.jalrero.mg.util.SpHelper;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import shopapi.Auth;
import shopapi.ShopApiServer;
import shopapi.VideoRoutes;

/**
 * The host's part of running the app under Robolectric: the stand-in API server on this machine, the app's own
 * API setting (SpHelper's debug environment) pointed at it, the launcher activity taken from the manifest, the
 * activities the app starts brought up in turn, and the main looper driven while the app waits on the network.
 */
public final class AppHost {

    private static ShopApiServer server;

    private AppHost() {
    }

    /** One server for the whole run (-Dshopapi.port picks the port, -Dshopapi.log=true logs each request). */
    public static synchronized ShopApiServer server() {
        if (server == null) {
            server = ShopApiServer.start(Integer.getInteger("shopapi.port", 0));
            server.setQuiet(!Boolean.getBoolean("shopapi.log"));
            // The players and downloaders turn a vid into the server's file of that video (no VOD service here).
            ShopApiServer started = server;
            SourceResolver.setVidUrlResolver(vid -> VideoRoutes.playUrl(started, vid));
        }
        return server;
    }

    /** Sets the app's API environment setting to the stand-in server, as the debug page does. */
    public static void pointAppAtServer() {
        SpHelper.getInstance().setDebugEnvironment("http://127.0.0.1:" + server().port() + "/");
    }

    /**
     * The app state after a login as that user: the app keeps the server's token and sign key (as GET init hands
     * them out) and the logged-in flag, as LoginActivity does on success.
     */
    public static Auth.Session loginAs(String phone) {
        Auth.Session session = server().loginSession(phone);
        ApiInitBean keys = new ApiInitBean();
        keys.setToken(session.token);
        keys.setSk(session.sk);
        MegouApplication.setInitBean(keys);
        MegouApplication.setLoggedIn(true);
        return session;
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Starts the activity that the manifest names as the launcher, as the home screen does. */
    public static Activity launch() throws ClassNotFoundException {
        Intent launch = context().getPackageManager().getLaunchIntentForPackage(context().getPackageName());
        return start(launch);
    }

    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws ClassNotFoundException {
        Class<? extends Activity> type =
                (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    /** Brings up the activity that {@code from} started last, or returns null when it started none. */
    public static Activity followStarted(Activity from) throws ClassNotFoundException {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = Shadows.shadowOf(from.getApplication()).getNextStartedActivity();
        }
        return next == null ? null : start(next);
    }

    public static void idle() {
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Runs the main looper until the condition holds (network replies arrive on other threads); the looper's
     * clock moves on with the real time spent, so delayed work and frames run too.
     */
    public static boolean waitUntil(BooleanSupplier condition, long timeoutMillis) {
        long end = System.currentTimeMillis() + timeoutMillis;
        while (true) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return true;
            }
            if (System.currentTimeMillis() > end) {
                return false;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                return false;
            }
        }
    }

    /**
     * Taps a view as a user does: scrolls it into the window as the user would, checks that it is shown, enabled, has
     * a size and lies inside the window, then clicks it.
     */
    public static void tap(View view) {
        view.requestRectangleOnScreen(new android.graphics.Rect(0, 0, view.getWidth(), view.getHeight()), true);
        idle();
        android.graphics.Rect shown = new android.graphics.Rect();
        if (!view.isShown() || !view.isEnabled() || view.getWidth() == 0 || view.getHeight() == 0 || !view.getGlobalVisibleRect(shown)) {
            throw new AssertionError("not visible to a user: " + view);
        }
        if (!view.performClick()) {
            throw new AssertionError("no click handler: " + view);
        }
        idle();
    }

    /** The texts of the shown TextViews (buttons included) under a view, in layout order. */
    public static List<String> visibleTexts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text != null && text.toString().trim().length() > 0) {
                out.add(text.toString().trim());
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                collect(group.getChildAt(i), out);
            }
        }
    }

    /** Draws the activity's window into a PNG file (real pixels under Robolectric's native graphics mode). */
    public static File screenshot(Activity activity, File file) throws IOException {
        View root = activity.getWindow().getDecorView();
        int width = root.getWidth() > 0 ? root.getWidth() : 1080;
        int height = root.getHeight() > 0 ? root.getHeight() : 1920;
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        root.draw(new android.graphics.Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }
}
