/*
 * Tests the sender name screens against the server's senders table. setUp clears the logged-in
 * user's senders, so each test starts from none and seeds rows with addStored when it needs them;
 * openList reaches the list through the profile screen. Adding and renaming go through an editor
 * activity the list starts for a result: editorOf brings it up and records its intent, and save
 * types a name, confirms, waits for the editor to finish, then hands its result code back to the
 * list. Robolectric does not deliver that result between activities by itself, so save must follow
 * editorOf for the list to hear of the change. Assertions check both the views and the stored
 * rows.
 */
package com.jalrero.mg.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.editsender.activity.AddOrEditSenderNameActivity;
import com.jalrero.mg.mvp.module.editsender.activity.SenderNameListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import shopapi.Store;

/** Sender names — list, add, rename, delete, default; the server keeps them. */
@RunWith(RobolectricTestRunner.class)
public class SenderNamesTest {
    private Store store;
    /**
     * Kept as a string, matching how the senders rows are queried by user_id.
     */
    private String userId;

    /** ButterKnife's debounce turns clicks back on with a main-looper post; it must run before the next test's looper. */
    @After
    public void letClicksBackOn() {
        AppHost.idle();
    }

    @Before
    public void setUp() throws Exception {
        Ui.setUpApp();
        store = AppHost.server().store();
        userId = String.valueOf(AppHost.loginAs("13800138000").userId);
        // Removes this user's senders left by earlier tests, so the list starts empty and the
        // counter at its full value.
        for (JsonObject s : store.where("senders", "user_id", userId)) store.remove("senders", Store.str(s, "id"));
    }

    private JsonObject addStored(String name) {
        JsonObject row = new JsonObject();
        row.addProperty("user_id", userId);
        row.addProperty("sender_name", name);
        // New rows are not the default (is_enable 0), so a test can watch it become 1.
        row.addProperty("is_enable", 0);
        // Seconds since the epoch.
        row.addProperty("created_at", System.currentTimeMillis() / 1000);
        return store.insert("senders", row);
    }

    private List<JsonObject> stored() {
        return store.where("senders", "user_id", userId);
    }

    private SenderNameListActivity openList() throws Exception {
        RouteNavigator.getInstance().openUserInfo(); // Mine's profile header
        // The profile screen is started through ARouter on the application, so it comes from the
        // application's start queue.
        android.view.View senders = Ui.startedFromApp().findViewById(R.id.mll_sender_name);
        assertTrue(AppHost.waitUntil(senders::isShown, 10000));
        AppHost.tap(senders);
        SenderNameListActivity list = (SenderNameListActivity) Ui.startedFromApp();
        assertNotNull(list);
        return list;
    }

    private static RecyclerView rows(Activity list) {
        return list.findViewById(R.id.recyclerview);
    }

    private static String remaining(Activity list) {
        return ((TextView) list.findViewById(R.id.tv_add_indicator)).getText().toString();
    }

    /** Brings up the editor the list started for a result (request code 165). */
    private android.content.Intent editorIntent;

    private AddOrEditSenderNameActivity editorOf(Activity list) throws Exception {
        ShadowActivity.IntentForResult next = Ui.startedForResult(list);
        // Saved so save can hand the result back with the same intent.
        editorIntent = next.intent;
        assertNotNull(next);
        // The request code proves the list used its add-sender request, for adding and for
        // renaming alike.
        assertEquals(String.valueOf(next.intent), SenderNameListActivity.REQUEST_CODE_ADD_SENDER, next.requestCode);
        // Started from the captured intent, the editor gets the extras the list sent, such as the
        // old name on a rename.
        return (AddOrEditSenderNameActivity) AppHost.start(next.intent);
    }

    private void save(Activity list, AddOrEditSenderNameActivity editor, String name) {
        ((EditText) editor.findViewById(R.id.et_input_name)).setText(name);
        AppHost.tap(editor.findViewById(R.id.bt_confirm));
        // Waiting for the editor to finish also waits for the server's answer to the save.
        assertTrue(AppHost.waitUntil(editor::isFinishing, 10000));
        // Passes the editor's result code to the list's onActivityResult, as the system would on
        // return.
        Shadows.shadowOf(list).receiveResult(editorIntent, Shadows.shadowOf(editor).getResultCode(), null);
    }

    @Test
    public void addNameThenMakeItTheDefault() throws Exception {
        SenderNameListActivity list = openList();
        assertTrue(AppHost.waitUntil(() -> list.findViewById(R.id.iv_empty).getVisibility() == View.VISIBLE, 10000));
        // With none stored the counter reads 10.
        assertEquals("还可以添加10个", remaining(list));

        AppHost.tap(list.findViewById(R.id.ll_add_sender));
        save(list, editorOf(list), "张小店");
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, stored().size());
        assertEquals("张小店", Store.str(stored().get(0), "sender_name"));

        RecyclerView rows = rows(list);
        assertTrue(AppHost.waitUntil(() -> Ui.count(rows) == 1, 10000));
        // One added, so 10 - 1 = 9.
        assertEquals("还可以添加9个", remaining(list));
        View row = Ui.row(rows, 0);
        assertEquals("张小店", ((TextView) row.findViewById(R.id.tv_sender_name)).getText().toString());

        AppHost.tap(row.findViewById(R.id.tv_use_sender));
        // Making a name the default is a server call; the stored row is polled until is_enable is
        // 1.
        assertTrue(AppHost.waitUntil(() -> Store.num(stored().get(0), "is_enable", 0) == 1, 10000));
    }

    @Test
    public void renameShowsTheOldNameAndTheServerKeepsTheNewOne() throws Exception {
        JsonObject row = addStored("旧名字");
        SenderNameListActivity list = openList();
        RecyclerView rows = rows(list);
        assertTrue(AppHost.waitUntil(() -> Ui.count(rows) == 1, 10000));

        AppHost.tap(Ui.row(rows, 0).findViewById(R.id.tv_edit));
        AddOrEditSenderNameActivity editor = editorOf(list);
        assertEquals("旧名字", ((EditText) editor.findViewById(R.id.et_input_name)).getText().toString());
        save(list, editor, "新名字");
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        // Read from the store directly, so the new name reached the server, not just the row.
        assertEquals("新名字", Store.str(store.find("senders", Store.str(row, "id")), "sender_name"));
        // The row is looked up afresh on each poll, since the list rebinds after the result.
        assertTrue(AppHost.waitUntil(() -> Ui.row(rows, 0) != null && "新名字".equals(
                ((TextView) Ui.row(rows, 0).findViewById(R.id.tv_sender_name)).getText().toString()), 10000));
    }

    @Test
    public void deleteAsksFirstThenTheServerDropsItAndTheListEmpties() throws Exception {
        addStored("要删除的");
        SenderNameListActivity list = openList();
        RecyclerView rows = rows(list);
        assertTrue(AppHost.waitUntil(() -> Ui.count(rows) == 1, 10000));

        AppHost.tap(Ui.row(rows, 0).findViewById(R.id.tv_delete));
        android.app.Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Only tapping the dialog's delete button sends the removal.
        AppHost.tap(Ui.withText(dialog.getWindow().getDecorView(), "删除"));
        assertTrue(AppHost.waitUntil(() -> stored().isEmpty(), 10000));
        assertTrue(AppHost.waitUntil(() -> Ui.count(rows) == 0, 10000));
        assertEquals(View.VISIBLE, list.findViewById(R.id.iv_empty).getVisibility());
        // Back to no names: counter back to 10.
        assertEquals("还可以添加10个", remaining(list));
    }

    @Test
    public void anEmptyNameCannotBeSubmitted() throws Exception {
        SenderNameListActivity list = openList();
        AppHost.tap(list.findViewById(R.id.ll_add_sender));
        AddOrEditSenderNameActivity editor = editorOf(list);
        EditText name = editor.findViewById(R.id.et_input_name);
        name.setText("x");
        assertTrue(editor.findViewById(R.id.bt_confirm).isEnabled());
        // The clear icon empties the field, which must disable confirm, so an empty name cannot be
        // sent.
        AppHost.tap(editor.findViewById(R.id.iv_delete));
        assertEquals("", name.getText().toString());
        assertFalse(editor.findViewById(R.id.bt_confirm).isEnabled());
    }

    @Test
    public void tenNamesDisableAddingAndTheSecondPageIsTheLast() throws Exception {
        // Twelve rows, more than the first page of ten holds.
        for (int i = 1; i <= 12; i++) addStored("寄件人" + i);
        SenderNameListActivity list = openList();
        RecyclerView rows = rows(list);
        assertTrue(AppHost.waitUntil(() -> Ui.count(rows) == 10, 10000));
        assertFalse(list.findViewById(R.id.ll_add_sender).isEnabled());
        // With ten loaded the add row is disabled and the counter shows 0.
        assertEquals("还可以添加0个", remaining(list));

        com.scwang.smart.refresh.layout.SmartRefreshLayout refresh = list.findViewById(R.id.refreshlayout);
        // Scrolling to the last loaded row brings the footer near; autoLoadMore then starts the
        // second page's load.
        rows.scrollToPosition(9); // to the end: the footer loads the next page
        AppHost.idle();
        // autoLoadMore returns true only when it actually started a load.
        assertTrue(refresh.autoLoadMore());
        assertTrue(AppHost.waitUntil(() -> Ui.count(rows) == 12, 10000));
        // The no-more-data mark is read only after the load has settled back to None.
        assertTrue(AppHost.waitUntil(() -> refresh.getState() == com.scwang.smart.refresh.layout.constant.RefreshState.None, 10000));
        // The second page holds 2, fewer than a page, so the footer must be marked as having no
        // more data.
        assertTrue(isNoMoreData(refresh));
    }

    private static boolean isNoMoreData(com.scwang.smart.refresh.layout.SmartRefreshLayout refresh) throws Exception {
        // The flag is private, so it is read by reflection by its field name.
        java.lang.reflect.Field f = com.scwang.smart.refresh.layout.SmartRefreshLayout.class.getDeclaredField("mFooterNoMoreData");
        f.setAccessible(true);
        return f.getBoolean(refresh);
    }

    @Test
    public void renamingANameThatIsGoneShowsTheServersMessage() throws Exception {
        JsonObject row = addStored("别处已删");
        SenderNameListActivity list = openList();
        RecyclerView rows = rows(list);
        assertTrue(AppHost.waitUntil(() -> Ui.count(rows) == 1, 10000));
        AppHost.tap(Ui.row(rows, 0).findViewById(R.id.tv_edit));
        AddOrEditSenderNameActivity editor = editorOf(list);
        // Removed after the editor opened, so the server no longer has the row when the rename is
        // sent.
        store.remove("senders", Store.str(row, "id"));

        ((EditText) editor.findViewById(R.id.et_input_name)).setText("改名");
        AppHost.tap(editor.findViewById(R.id.bt_confirm));
        assertTrue(AppHost.waitUntil(() -> "寄件人不存在".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // A failed rename keeps the editor open with the typed name.
        assertFalse(editor.isFinishing());
    }
}
