package com.jalrero.mg.cargo;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.function.BooleanSupplier;

/** Small steps the cargo tests share: follow a started screen, wait, click a list row's button. */
final class CargoTestSupport {

    private CargoTestSupport() {
    }

    /**
     * ARouter initialises once per JVM and keeps the first test's Application; Robolectric makes a new one for
     * each test, so the route starts go to that one's Instrumentation. Point ARouter at this test's app.
     */
    static void rebindRouter() {
        try {
            for (String c : new String[]{"com.alibaba.android.arouter.launcher._ARouter",
                    "com.alibaba.android.arouter.core.LogisticsCenter"}) {
                java.lang.reflect.Field f = Class.forName(c).getDeclaredField("mContext");
                f.setAccessible(true);
                f.set(null, RuntimeEnvironment.getApplication());
            }
            java.lang.reflect.Field bus = org.greenrobot.eventbus.EventBus.class.getDeclaredField("defaultInstance");
            bus.setAccessible(true);
            bus.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A merchant (shop level 1): the Mine tab shows its purchase-request and warehouse rows. */
    static final String MERCHANT = "13700137000";
    static final String MERCHANT_ID = "3";

    /** The app pointed at the stand-in server and logged in as the merchant; returns the server's data. */
    static shopapi.Store signInAsMerchant() {
        AppHost.pointAppAtServer();
        AppHost.loginAs(MERCHANT);
        rebindRouter();
        return AppHost.server().store();
    }

    /** Main screen → Mine tab → the row with that id, as the merchant taps it. */
    static void fromMine(int row) throws Exception {
        Activity main = AppHost.start(new Intent(AppHost.context(), com.jalrero.mg.model.shop.main.MainActivity.class));
        AppHost.tap(main.findViewById(R.id.ll_tab_mine));
        View v = main.findViewById(row);
        await(v::isShown);
        AppHost.tap(v);
    }

    static void await(BooleanSupplier condition) {
        assertTrue("timed out", AppHost.waitUntil(condition, 10000));
    }

    /** The screen the app started last (route or startActivity), brought up. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T next(Activity from, Class<T> type) throws Exception {
        Intent[] i = new Intent[1];
        await(() -> (i[0] = nextIntent(from)) != null);
        return (T) check(AppHost.start(i[0]), type);
    }

    /** The screen a route (ARouter, application context) started last, brought up. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T routed(Class<T> type) throws Exception {
        // ARouter runs its interceptors on a worker thread and starts the screen from the main thread after.
        Intent[] i = new Intent[1];
        await(() -> (i[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return (T) check(AppHost.start(i[0]), type);
    }

    private static Activity check(Activity a, Class<?> type) {
        assertTrue("started " + a.getClass().getSimpleName(), type.isInstance(a));
        return a;
    }


    static Intent nextIntent(Activity from) {
        Intent i = Shadows.shadowOf(from).getNextStartedActivity();
        return i != null ? i : Shadows.shadowOf(from.getApplication()).getNextStartedActivity();
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull("no view " + id, v);
        AppHost.tap(v);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static View row(RecyclerView list, int position) {
        return com.jalrero.mg.album.Ui.row(list, position);
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    static boolean shows(View root, String text) {
        return AppHost.visibleTexts(root).stream().anyMatch(t -> t.contains(text));
    }

    static void awaitShows(Activity a, String text) {
        if (!AppHost.waitUntil(() -> shows(a, text), 10000)) {
            throw new AssertionError("no \"" + text + "\" in " + AppHost.visibleTexts(a.getWindow().getDecorView())
                    + " toast=" + toast());
        }
    }

    /** The activity's fragment of that type (the first one, e.g. a pager's first tab). */
    static <F> F fragment(androidx.fragment.app.FragmentActivity a, Class<F> type) {
        for (androidx.fragment.app.Fragment f : a.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(f)) return type.cast(f);
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    static boolean shows(Activity a, String text) {
        return shows(a.getWindow().getDecorView(), text);
    }

    static View find(View root, Class<?> type) {
        if (type.isInstance(root)) return root;
        if (root instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) root;
            for (int i = 0; i < g.getChildCount(); i++) {
                View v = find(g.getChildAt(i), type);
                if (v != null) return v;
            }
        }
        return null;
    }
}
