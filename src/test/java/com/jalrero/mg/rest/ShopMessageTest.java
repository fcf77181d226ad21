/*
 * Exercises the message centre against AppHost's local server. setUp resets the notices table to
 * its seed rows, logs in, opens the centre through RouteNavigator, and launches the Intent the
 * router started. Helpers find a tab's NotificationFragment by tag, wait for its RecyclerView to
 * bind, and tap rows or dialog buttons by their visible text. isRead reads the server's store
 * directly. Each test acts through the UI and then checks both the screen and the store, so
 * passing means the app's requests reached the server and the screen followed its answer.
 */
package com.jalrero.mg.rest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.goods.GoodsDetailsActivity;
import com.jalrero.mg.model.shop.message.NotificationFragment;
import com.jalrero.mg.model.shop.message.ShopMessageActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import com.google.gson.JsonObject;

import shopapi.Store;

/** The message centre (/shop/message/message) lists the user's notices; they are opened, marked read, deleted. */
@RunWith(RobolectricTestRunner.class)
public class ShopMessageTest {

    private ShopMessageActivity centre;

    @Before
    public void setUp() throws Exception {
        // Every test starts from the seed's notices (the server lives as long as the JVM).
        Store store = AppHost.server().store();
        // Removing every current row and then reinserting the seed undoes deletions and read marks
        // from earlier tests, whatever order they ran in.
        for (JsonObject n : store.table("notices")) {
            store.remove("notices", Store.str(n, "id"));
        }
        for (JsonObject n : Store.loadSeed().table("notices")) {
            store.insert("notices", n);
        }
        // Has to come before openMessage so the router starts the centre on this test's
        // Application.
        RouterContext.useCurrentApplication();
        AppHost.pointAppAtServer();
        AppHost.loginAs("13800138000");
        RouteNavigator.getInstance().openMessage();
        // The router starts the page asynchronously, so the Intent comes from nextStarted rather
        // than being built here.
        centre = (ShopMessageActivity) AppHost.start(nextStarted());
    }

    /** ARouter runs its interceptors off the main thread, then starts the page from the main looper. */
    static Intent nextStarted() {
        // A one-slot array so the polling lambda can pass the found Intent back out.
        Intent[] started = new Intent[1];
        AppHost.waitUntil(() -> (started[0] = Shadows.shadowOf((Application) AppHost.context())
                .getNextStartedActivity()) != null, 10000);
        assertNotNull("no page started", started[0]);
        return started[0];
    }

    /** The list of the shown tab once its first page has arrived. */
    private RecyclerView list(int type) {
        // Fragments are tagged "notification_" plus the tab type: notification_0 for the default
        // tab and notification_1 after the dynamic tab is tapped.
        NotificationFragment fragment = (NotificationFragment) ((FragmentActivity) centre).getSupportFragmentManager()
                .findFragmentByTag("notification_" + type);
        RecyclerView rv = fragment.requireView().findViewById(R.id.recyclerview);
        // Waits for an adapter, at least one item and a bound holder at position 0, so callers can
        // read row 0 at once. An empty tab fails here after 10 seconds.
        assertTrue(AppHost.waitUntil(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 0
                && rv.findViewHolderForAdapterPosition(0) != null, 10000));
        return rv;
    }

    private static void tapRow(RecyclerView rv, int position) {
        // After a data change the rows are bound again on the next layout pass.
        assertTrue(AppHost.waitUntil(() -> rv.findViewHolderForAdapterPosition(position) != null, 10000));
        // Taps the row's cl_content child, the view these tests use as the row's touch target.
        AppHost.tap(rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.cl_content));
    }

    private static String title(RecyclerView rv, int position) {
        return ((TextView) rv.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.tv_title))
                .getText().toString();
    }

    /**
     * Scans the top bar's touchable views for the edit label and throws if none matches, so a
     * changed label fails with a clear message.
     */
    private View editButton() {
        for (View v : centre.findViewById(R.id.topbar).getTouchables()) {
            if (v instanceof TextView && "编辑".contentEquals(((TextView) v).getText())) {
                return v;
            }
        }
        throw new AssertionError("no edit button");
    }

    private static void clickAction(Dialog dialog, String text) {
        for (View v : dialog.getWindow().getDecorView().getTouchables()) {
            if (v instanceof TextView && text.contentEquals(((TextView) v).getText())) {
                AppHost.tap(v);
                return;
            }
        }
        throw new AssertionError("no action " + text);
    }

    private static long isRead(String id) {
        // A notice without is_read counts as 0, unread.
        return Store.num(AppHost.server().store().find("notices", id), "is_read", 0);
    }

    @Test
    public void noticesListNewestFirstWithTheUnreadCountOnTheTab() {
        RecyclerView rv = list(0);
        // This user has three seeded notices, and row 0 holds the newest.
        assertEquals(3, rv.getAdapter().getItemCount());
        assertEquals("母婴专区上新", title(rv, 0));
        // The tab label carries the unread count in parentheses; two of the three are unread at
        // the start.
        assertTrue(AppHost.waitUntil(() -> "通知(2)".contentEquals(
                ((TextView) centre.findViewById(R.id.tv_tab_notice)).getText()), 10000));
    }

    @Test
    public void editModeDeletesTheSelectedNoticeAfterConfirming() {
        RecyclerView rv = list(0);
        AppHost.tap(editButton());
        tapRow(rv, 0);
        AppHost.tap(centre.findViewById(R.id.bt_edit_delete));
        // Deleting asks for confirmation first; the confirm action is found by its text among the
        // dialog's touchables.
        clickAction(ShadowDialog.getLatestDialog(), "确定");

        assertTrue(AppHost.waitUntil(() -> rv.getAdapter().getItemCount() == 2, 10000));
        // Row 0 is notice 4, the newest. Notice 1 was not selected and must remain.
        assertNull(AppHost.server().store().find("notices", "4"));
        assertNotNull(AppHost.server().store().find("notices", "1"));
    }

    @Test
    public void editModeMarksTheSelectedNoticesRead() {
        RecyclerView rv = list(0);
        AppHost.tap(editButton());
        tapRow(rv, 0);
        tapRow(rv, 1);
        AppHost.tap(centre.findViewById(R.id.bt_edit_read));

        // Rows 0 and 1 are notices 4 and 1, and the server must mark both read.
        assertTrue(AppHost.waitUntil(() -> isRead("4") == 1 && isRead("1") == 1, 10000));
        // With nothing unread left, the tab label loses its count.
        assertTrue(AppHost.waitUntil(() -> "通知".contentEquals(
                ((TextView) centre.findViewById(R.id.tv_tab_notice)).getText()), 10000));
    }

    @Test
    public void editActionsWithNothingSelectedSendNothing() {
        list(0);
        AppHost.tap(editButton());
        AppHost.tap(centre.findViewById(R.id.bt_edit_delete));
        assertTrue(AppHost.waitUntil(() -> "请选择要删除的公告".equals(ShadowToast.getTextOfLatestToast()), 10000));
        AppHost.tap(centre.findViewById(R.id.bt_edit_read));
        assertTrue(AppHost.waitUntil(() -> "请选择要标记已读的公告".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // All three system notices of user 1 remain, so neither empty action removed anything from
        // the store.
        assertEquals(3, AppHost.server().store().where("notices", "user_id", "1").stream()
                .filter(n -> "sys".equals(Store.str(n, "kind"))).count());
    }

    @Test
    public void tappingAGoodsDynamicOpensTheGoodsAndMarksItRead() {
        // Switching tabs brings up the fragment tagged with type 1, which list(1) looks for.
        AppHost.tap(centre.findViewById(R.id.tv_tab_dynamic));
        RecyclerView rv = list(1);
        assertEquals("新品上架", title(rv, 0));
        tapRow(rv, 0);

        Intent started = nextStarted();
        assertEquals(GoodsDetailsActivity.class.getName(), started.getComponent().getClassName());
        // The goods id travels in the extra keyed by RouteNavigator.KEY_FLAG_ID.
        assertEquals("101", started.getStringExtra(RouteNavigator.KEY_FLAG_ID));
        // This is checked without waiting, so by the time the Intent is seen the store already
        // marks notice 3 read.
        assertEquals(1, isRead("3"));
    }
}
