package com.jalrero.mg.agency;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import com.jalrero.mg.AppHost;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

/** Shared steps of the agency tests: the shop owner (user 2) logged in, screens opened by the app's routes. */
final class Shop {

    static final String OWNER = "13900139000";

    private Shop() {
    }

    static void loginOwner() throws Exception {
        // ARouter keeps the first test's Application in a static field (its init runs once per JVM); the tests of
        // one class share the JVM, so it is pointed at this test's Application, where Robolectric records starts.
        java.lang.reflect.Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter")
                .getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        AppHost.pointAppAtServer();
        AppHost.loginAs(OWNER);
    }

    /** Runs a RouteNavigator call (it starts from the application) and brings up the activity it started. */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T open(Runnable route) throws Exception {
        route.run();
        android.content.Intent[] next = new android.content.Intent[1];
        // ARouter runs its interceptors off the main thread, then starts the activity on it.
        waitFor("the route's activity", () ->
                (next[0] = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return (T) AppHost.start(next[0]);
    }

    /** Brings up what {@code from} started (activity or application). */
    @SuppressWarnings("unchecked")
    static <T extends Activity> T follow(Activity from) throws Exception {
        Activity[] next = new Activity[1];
        waitFor("a started activity", () -> {
            try {
                return (next[0] = AppHost.followStarted(from)) != null;
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        });
        return (T) next[0];
    }

    static void click(Activity a, int id) {
        View v = a.findViewById(id);
        assertNotNull(v);
        AppHost.tap(v);
    }

    static void type(Activity a, int id, String text) {
        ((TextView) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static void waitFor(String what, java.util.function.BooleanSupplier condition) {
        assertTrue("timed out waiting for " + what, AppHost.waitUntil(condition, 10000));
    }

    static void waitShown(Activity a, String text) {
        if (!AppHost.waitUntil(() -> AppHost.visibleTexts(a.getWindow().getDecorView()).contains(text), 10000)) {
            throw new AssertionError("'" + text + "' not on screen: " + AppHost.visibleTexts(a.getWindow().getDecorView()));
        }
    }

    /** The server is one per JVM: the tests of a class share its store, so each starts from no rows of user 2. */
    static void clear(String table) {
        for (com.google.gson.JsonObject r : AppHost.server().store().where(table, "user_id", "2")) {
            AppHost.server().store().remove(table, shopapi.Store.str(r, "id"));
        }
    }

    static void waitToast(String text) {
        waitFor("toast '" + text + "'", () -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** Taps a view of a list row (BRVAH hands child clicks to the screen), once the list has laid that row out. */
    static void clickRow(androidx.recyclerview.widget.RecyclerView list, int position, int childId) {
        list.scrollToPosition(position);
        androidx.recyclerview.widget.RecyclerView.ViewHolder[] row = {null};
        waitFor("row " + position, () -> (row[0] = list.findViewHolderForAdapterPosition(position)) != null);
        AppHost.tap(childId == 0 ? row[0].itemView : row[0].itemView.findViewById(childId));
    }

    /** Inserts a row of the given keys and values (the test's own data); returns its id. */
    static String insert(String table, Object... keyValues) {
        com.google.gson.JsonObject r = new com.google.gson.JsonObject();
        for (int i = 0; i < keyValues.length; i += 2) {
            r.add((String) keyValues[i], new com.google.gson.Gson().toJsonTree(keyValues[i + 1]));
        }
        return shopapi.Store.str(AppHost.server().store().insert(table, r), "id");
    }

    /** The Mine tab of the main screen, once it shows the owner's profile (its agent tools load with it). */
    static Activity openMineTab() throws Exception {
        com.jalrero.mg.util.SpHelper.getInstance().markFirstLaunchDone();
        Activity main = AppHost.start(new android.content.Intent(AppHost.context(), com.jalrero.mg.model.shop.main.MainActivity.class));
        click(main, com.jalrero.mg.R.id.ll_tab_mine);
        waitFor("the owner's profile", () -> "陈店长".equals(text(main, com.jalrero.mg.R.id.tv_user_name)));
        return main;
    }

    /** Taps the Mine page's tool menu of that type (MinePowerManager's ids) once the menus list it. */
    static void tapMenu(Activity main, int type) {
        androidx.recyclerview.widget.RecyclerView menus = main.findViewById(com.jalrero.mg.R.id.rcy_mine_power);
        int[] at = {-1};
        waitFor("menu " + type, () -> {
            java.util.List<?> items = ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) menus.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) if (((com.jalrero.mg.mine.power.MineMenuItem) items.get(i)).getType() == type) at[0] = i;
            return at[0] >= 0;
        });
        clickRow(menus, at[0], 0);
    }

    static com.google.gson.JsonObject row(String table, String id) {
        return AppHost.server().store().find(table, id);
    }
}
