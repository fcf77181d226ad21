/*
 * Checks the share editor's default watermark against the server store. setUp logs in as the
 * merchant and removes that user's stored watermarks, so the screen must show the server's
 * default, and any row found afterwards comes from the test. openDefaultMark walks from the album
 * grid through the editor to the watermark screen, which is started for a result and launched here
 * from its recorded intent. One test saves the default back and expects one mark at position 5;
 * the other deletes that mark and expects a refusal with nothing stored.
 */
package com.jalrero.mg.album;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.mvp.module.editshare.activity.EditShareActivity;
import com.jalrero.mg.mvp.module.editshare.activity.SetWaterMarkActivity;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.util.SpHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import shopapi.Store;

/** The share editor's default watermark — the server's default is shown in the watermark screen and saved back. */
@RunWith(RobolectricTestRunner.class)
public class EditShareWatermarkTest {
    private Store store;
    private String userId;

    /** ButterKnife's debounce turns clicks back on with a main-looper post; it must run before the next test's looper. */
    @After
    public void letClicksBackOn() {
        AppHost.idle();
    }

    @Before
    public void setUp() throws Exception {
        Ui.setUpApp();
        SpHelper.getInstance().markFirstLaunchDone();
        store = AppHost.server().store();
        userId = AppHost.loginAs(AlbumTest.MERCHANT).userId;
        // Each of this user's stored watermark rows is removed by its id, leaving the server with
        // only its default to serve.
        for (JsonObject w : store.where("watermarks", "user_id", userId)) store.remove("watermarks", Store.str(w, "id"));
    }

    /** Album tab → a material's 编辑分享 → the editor with the goods' pictures → 添加水印 → 默认水印. */
    private SetWaterMarkActivity openDefaultMark() throws Exception {
        MainActivity main = AlbumTest.openMain();
        RecyclerView grid = AlbumTest.albumGrid(main);
        AppHost.tap(Ui.row(grid, AlbumTest.positionOf(grid, "104")).findViewById(R.id.tv_edit_share));
        Activity edit = Ui.startedFromApp();
        assertTrue(edit instanceof EditShareActivity);
        RecyclerView pictures = edit.findViewById(R.id.recyclerview);
        assertTrue(AppHost.waitUntil(() -> Ui.count(pictures) == 1, 10000));
        // The goods logo in the editor's picture row must be visible before the watermark options
        // are used.
        assertTrue(Ui.row(pictures, 0).findViewById(R.id.goods_logo).isShown());
        AppHost.tap(edit.findViewById(R.id.ll_add_water_mark));
        AppHost.tap(edit.findViewById(R.id.ll_default_mark));
        // The watermark screen is requested for a result with request code 500; the recorded
        // intent is then started by hand to get that screen.
        ShadowActivity.IntentForResult next = Ui.startedForResult(edit);
        assertNotNull(next);
        assertEquals(500, next.requestCode);
        return (SetWaterMarkActivity) AppHost.start(next.intent);
    }

    @Test
    public void defaultWatermarkIsShownAndSavedToTheServer() throws Exception {
        SetWaterMarkActivity marks = openDefaultMark();
        // The server's default: one mark (the user's name) at position 5, bottom right.
        TextView bottomRight = marks.findViewById(R.id.tv_right_bootom_mark);
        String name = bottomRight.getText().toString();
        // The shown name is whatever the server's default carries; only its being non-empty is
        // checked here, and it is compared with the saved contents later.
        assertTrue(name.length() > 0);
        assertEquals(View.VISIBLE, marks.findViewById(R.id.rl_right_bottom).getVisibility());

        AppHost.tap(Ui.withText(marks.getWindow().getDecorView(), "完成"));
        // 完成 raises a confirm dialog, and its 确定 sends the save.
        AppHost.tap(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertTrue(AppHost.waitUntil(() -> !store.where("watermarks", "user_id", userId).isEmpty(), 10000));
        // The saved row holds its marks as an array under watermark, each with contents and
        // position.
        JsonArray saved = Store.arr(store.where("watermarks", "user_id", userId).get(0), "watermark");
        assertEquals(1, saved.size());
        assertEquals(name, Store.str(saved.get(0).getAsJsonObject(), "contents"));
        // 0 as the default keeps a missing position from passing as 5.
        assertEquals(5, Store.num(saved.get(0).getAsJsonObject(), "position", 0));
        assertTrue(AppHost.waitUntil(marks::isFinishing, 10000));
    }

    @Test
    public void clearingTheOnlyMarkIsRefusedWithoutSaving() throws Exception {
        SetWaterMarkActivity marks = openDefaultMark();
        // Deleting the bottom-right mark removes the only one, so saving with none must be refused
        // by the toast before anything reaches the store.
        AppHost.tap(marks.findViewById(R.id.iv_right_bootom_delete));
        AppHost.tap(Ui.withText(marks.getWindow().getDecorView(), "完成"));
        AppHost.tap(Ui.withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
        assertEquals("水印不能为空", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        List<JsonObject> saved = store.where("watermarks", "user_id", userId);
        assertTrue(saved.isEmpty());
    }
}
