package com.jalrero.mg.orders;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.jalrero.mg.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

import shopapi.Store;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Test-side steps shared by the orders tests: open a route, tap views, answer dialogs, seed rows. */
final class OrdersUi {

    private OrdersUi() {
    }

    static Store store() {
        return AppHost.server().store();
    }

    /** Adds a row (JSON) to a table unless a row with its id is there already. */
    static JsonObject seed(String table, String json) {
        JsonObject row = JsonParser.parseString(json).getAsJsonObject();
        JsonObject old = store().find(table, row.get("id").getAsString());
        return old != null ? old : store().insert(table, row);
    }

    /** Puts a row (JSON) in its table as given, replacing a row of the same id (tests of a class share a store). */
    static JsonObject reseed(String table, String json) {
        JsonObject row = JsonParser.parseString(json).getAsJsonObject();
        store().remove(table, row.get("id").getAsString());
        return store().insert(table, row);
    }

    static void await(String what, BooleanSupplier condition) {
        assertTrue(what, AppHost.waitUntil(condition, 10000));
    }

    /**
     * ARouter keeps the Application it was first initialised with (init runs once per JVM); each test has a new
     * Application, so point ARouter at this test's one, as a fresh process would have it.
     */
    static void routeInThisApp() {
        try {
            // Butterknife's click debounce is re-armed by a post to the main looper; a test that ends before it runs
            // leaves every later click ignored.
            java.lang.reflect.Field armed = Class.forName("butterknife.internal.DebouncingOnClickListener")
                    .getDeclaredField("enabled");
            armed.setAccessible(true);
            armed.set(null, true);
            java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                    .getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, RuntimeEnvironment.getApplication());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs an ARouter navigation of the app and brings up the activity it started. */
    static Activity open(Runnable route) throws ClassNotFoundException {
        routeInThisApp();
        route.run();
        // ARouter runs its interceptors on a worker thread, then starts the screen on the main looper.
        Intent[] next = new Intent[1];
        await("route started", () -> (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity()) != null);
        return AppHost.start(next[0]);
    }

    /** Brings up the screen that {@code from} started (ARouter starts it after its interceptors ran). */
    static Activity follow(Activity from) throws ClassNotFoundException {
        Intent[] next = new Intent[1];
        await("screen started", () -> (next[0] = Shadows.shadowOf(from).getNextStartedActivity()) != null
                || (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return AppHost.start(next[0]);
    }

    /** The first view under root whose text is exactly the given text. */
    static View withText(View root, String text) {
        if (root instanceof TextView && text.equals(String.valueOf(((TextView) root).getText()).trim())) {
            return root;
        }
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = withText(g.getChildAt(i), text);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** The views of a type under root, in layout order. */
    /** Position of the list row whose BaseQuickAdapter item has that id (getId()). */
    static int rowOf(RecyclerView list, String id) throws ReflectiveOperationException {
        java.util.List<?> data = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) list.getAdapter()).getData();
        for (int i = 0; i < data.size(); i++) {
            if (id.equals(data.get(i).getClass().getMethod("getId").invoke(data.get(i)))) return i;
        }
        throw new AssertionError("no row " + id);
    }

    static <T extends View> java.util.List<T> allOfType(View root, Class<T> type, java.util.List<T> out) {
        if (type.isInstance(root)) out.add(type.cast(root));
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) allOfType(g.getChildAt(i), type, out);
        }
        return out;
    }

    static <T extends View> T ofType(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                T v = ofType(g.getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }

    /** Taps the view with that text (or its nearest clickable parent) in the latest dialog. */
    static void tapInDialog(String text) {
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", dialog);
        View v = withText(dialog.getWindow().getDecorView(), text);
        assertNotNull("no '" + text + "' in the dialog", v);
        while (!v.hasOnClickListeners() && v.getParent() instanceof View) {
            v = (View) v.getParent();
        }
        AppHost.tap(v);
    }

    /** Taps a child view of a list row (BaseQuickAdapter item-child click) or the row itself (id 0). */
    static void tapRow(RecyclerView list, int position, int childId) {
        list.scrollToPosition(position);
        await("row " + position + " shown", () -> list.findViewHolderForAdapterPosition(position) != null);
        View row = list.findViewHolderForAdapterPosition(position).itemView;
        AppHost.tap(childId == 0 ? row : row.findViewById(childId));
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }
}
