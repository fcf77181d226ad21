package com.jalrero.mg.shop;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalrero.mg.AppHost;

import org.robolectric.Shadows;

/** Shared steps of the shop tests: find shown views by text, read the next started screen, wait for a view. */
final class Screens {

    private Screens() {
    }

    /** The first shown TextView under root whose text is exactly {@code text}, or null. */
    static TextView text(View root, String text) {
        if (root == null || root.getVisibility() != View.VISIBLE) {
            return null;
        }
        if (root instanceof TextView && text.equals(((TextView) root).getText().toString().trim())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = text(group.getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Waits until a view showing {@code text} is under root, and returns it. */
    static TextView waitForText(View root, String text) {
        AppHost.waitUntil(() -> text(root, text) != null, 10000);
        TextView view = text(root, text);
        if (view == null) {
            throw new AssertionError("\"" + text + "\" not shown; shown: " + AppHost.visibleTexts(root));
        }
        return view;
    }

    /** Taps the shown text: the nearest view from it upwards that has a click listener (an item's row). */
    static void tap(View root, String text) {
        View view = waitForText(root, text);
        while (view != null && !view.hasOnClickListeners()) {
            view = view.getParent() instanceof View ? (View) view.getParent() : null;
        }
        if (view == null) {
            throw new AssertionError("nothing to tap at \"" + text + "\"");
        }
        AppHost.tap(view);
    }

    /**
     * The intent of the screen the activity (or, for ARouter, the application) started next; ARouter runs its
     * interceptors on a pool thread first, so this waits up to 10 s. Null when none was started.
     */
    static Intent nextStarted(Activity from) {
        Intent[] next = new Intent[1];
        AppHost.waitUntil(() -> (next[0] = startedNow(from)) != null, 10000);
        return next[0];
    }

    private static Intent startedNow(Activity from) {
        Intent next = Shadows.shadowOf(from).getNextStartedActivity();
        if (next == null) {
            next = Shadows.shadowOf(from.getApplication()).getNextStartedActivity();
        }
        if (next == null) {
            // ARouter is a process-wide singleton: after the first test of a class it still starts screens
            // through the application it was first initialised with.
            android.app.Application routerApp = routerContext();
            if (routerApp != null && routerApp != from.getApplication()) {
                next = Shadows.shadowOf(routerApp).getNextStartedActivity();
            }
        }
        return next;
    }

    /** Clears the record of started screens (both the activity's and the application's). */
    static void forgetStarted(Activity from) {
        AppHost.idle();
        while (startedNow(from) != null) {
            // drain
        }
    }

    /** The last ImageButton under the top bar (the right-hand "more" button). */
    static View rightButton(View topBar) {
        java.util.List<View> buttons = new java.util.ArrayList<>();
        collectButtons(topBar, buttons);
        return buttons.get(buttons.size() - 1);
    }

    private static void collectButtons(View view, java.util.List<View> out) {
        if (view instanceof android.widget.ImageButton) {
            out.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collectButtons(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    private static android.app.Application routerContext() {
        try {
            java.lang.reflect.Field f = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            f.setAccessible(true);
            Object ctx = f.get(null);
            return ctx instanceof android.app.Application ? (android.app.Application) ctx : null;
        } catch (ReflectiveOperationException e) {
            return null;
        }
    }

    static String screenOf(Intent intent) {
        return intent == null ? null : intent.getComponent().getShortClassName();
    }
}
