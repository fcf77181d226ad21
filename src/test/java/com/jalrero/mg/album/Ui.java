package com.jalrero.mg.album;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

/** Small view look-ups the album area's tests share. */
public final class Ui {
    private Ui() {
    }

    /**
     * The app's API setting pointed at the stand-in server, and ARouter at this test's Application: ARouter keeps
     * the first test's Application in a static field (its init runs once per JVM), while Robolectric records starts
     * on the current one.
     */
    static void setUpApp() throws ReflectiveOperationException {
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                .getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        AppHost.pointAppAtServer();
    }

    /** The first shown view under root whose text is exactly text, or null. */
    static View withText(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) return root;
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = withText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The row view at adapter position once the list has scrolled to it and laid it out, or null. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        View[] row = new View[1];
        AppHost.waitUntil(() -> {
            RecyclerView.ViewHolder holder = list.findViewHolderForAdapterPosition(position);
            return (row[0] = holder == null ? null : holder.itemView) != null && row[0].getHeight() > 0;
        }, 5000);
        return row[0];
    }

    static int count(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    /**
     * Brings up the activity that the app started through ARouter without an activity (on the application);
     * ARouter runs its interceptors off the main thread, then starts the activity on it.
     */
    static Activity startedFromApp() throws ClassNotFoundException {
        Application app = RuntimeEnvironment.getApplication();
        Intent[] next = new Intent[1];
        AppHost.waitUntil(() -> (next[0] = Shadows.shadowOf(app).getNextStartedActivity()) != null, 10000);
        return next[0] == null ? null : AppHost.start(next[0]);
    }

    /**
     * What {@code from} started for a result through ARouter (waits for it), or null. Robolectric's queue of
     * starts-for-result is shared and also holds plain starts (code -1): those are passed over.
     */
    static ShadowActivity.IntentForResult startedForResult(Activity from) {
        ShadowActivity.IntentForResult[] next = new ShadowActivity.IntentForResult[1];
        AppHost.waitUntil(() -> {
            ShadowActivity.IntentForResult n;
            while ((n = Shadows.shadowOf(from).getNextStartedActivityForResult()) != null) {
                if (n.requestCode >= 0) {
                    next[0] = n;
                    return true;
                }
            }
            return false;
        }, 10000);
        return next[0];
    }

    /** Brings up what {@code from} started (itself or through the application), waiting for ARouter, or null. */
    static Activity followStarted(Activity from) {
        Activity[] next = new Activity[1];
        AppHost.waitUntil(() -> {
            try {
                return (next[0] = AppHost.followStarted(from)) != null;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }, 10000);
        return next[0];
    }
}
