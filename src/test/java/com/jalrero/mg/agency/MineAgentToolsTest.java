/*
 * Covers the shop owner's tools on the Mine tab, each test starting from the Mine page that setUp
 * opens after storing SHOP_URL as user 2's shop_url. One test puts an off-shelf goods on the shelf
 * from the new goods list and checks is_bracket in the store. Another taps today in the restocked
 * list's calendar popup and expects only today's row. The last opens the shop page menu and checks
 * the URL the web view loaded.
 */
package com.jalrero.mg.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.replenish.ApiShelfReplenishGoodsListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import shopapi.Store;

/** The shop owner's tools on the Mine tab: the platform's new / restocked goods lists (calendar), the preview of the own shop. */
@RunWith(RobolectricTestRunner.class)
public class MineAgentToolsTest {

    /**
     * Stored as user 2's shop_url in setUp and expected as the URL the shop page's web view loads.
     */
    private static final String SHOP_URL = "https://m.shop.example/shop/2";

    private Activity main;

    @Before
    public void setUp() throws Exception {
        Shop.loginOwner();
        AppHost.server().store().set("users", "2", "shop_url", SHOP_URL);
        main = Shop.openMineTab();
        // Draining the started-activity queue means the next getNextStartedActivity in Shop.open
        // returns the tool's screen, not something the main screen launched while loading.
        while (Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) {
            // what the main screen started on its own is not the tool under test
        }
    }

    /** Robolectric keeps a test's windows; the next test's Mine page rebuilds the menu list this one's still lays out. */
    @After
    public void tearDown() {
        // removeViewImmediate detaches the window at once instead of on a later frame.
        main.getWindowManager().removeViewImmediate(main.getWindow().getDecorView());
    }

    @Test
    public void newGoodsOfTheShopPutOnTheShelfFromTheNewGoodsList() throws Exception {
        Shop.clear("agency_goods");
        // is_bracket 0 puts the row off the shelf, so the shelf button has something to change.
        String own = Shop.insert("agency_goods", "user_id", "2", "goods_id", "103", "name", "店铺下架测试商品",
                "cost_price", 1000, "sale_price", 1500, "is_bracket", 0, "created_at", 1);
        Shop.insert("goods_changes", "goods_id", "103", "type", "shelf", "created_at", System.currentTimeMillis() / 1000);

        Activity news = Shop.open(() -> Shop.click(main, R.id.ll_update_goods));
        RecyclerView rows = news.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        Shop.waitFor("the new goods", () -> !list.getData().isEmpty());
        ApiShelfReplenishGoodsListBean.GoodsItem first = (ApiShelfReplenishGoodsListBean.GoodsItem) list.getData().get(0);
        // The list item must point at the shop's own agency row, since that row is the one the
        // shelf action is checked on.
        assertEquals(own, first.getAgency_goods_id());

        Shop.clickRow(rows, 0, R.id.btn_bracket);
        Shop.waitToast("上架成功");
        assertEquals(1, Store.num(Shop.row("agency_goods", own), "is_bracket", -1));
    }

    @Test
    public void dayPickedInTheCalendarListsThatDaysGoodsOnly() throws Exception {
        long now = System.currentTimeMillis() / 1000;
        Store store = AppHost.server().store(); // without the seed's rows
        // Removing every replenish row, seeded ones included, leaves exactly the two inserted
        // below.
        store.where("goods_changes", "type", "replenish").forEach(c -> store.remove("goods_changes", Store.str(c, "id")));
        Shop.insert("goods_changes", "goods_id", "101", "type", "replenish", "created_at", now);
        // 3 * 86400 seconds puts this change three days back, on a day other than today.
        Shop.insert("goods_changes", "goods_id", "102", "type", "replenish", "created_at", now - 3 * 86400);
        Activity restocked = Shop.open(() -> Shop.click(main, R.id.ll_replenish_goods));
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) ((RecyclerView) restocked.findViewById(R.id.recyclerview)).getAdapter();
        Shop.waitFor("the goods of both days", () -> list.getData().size() == 2);

        Shop.click(restocked, R.id.iv_calendar);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View month = ((ViewGroup) popup.getContentView().findViewById(R.id.calendar)).getChildAt(0);
        month.draw(new Canvas(Bitmap.createBitmap(month.getWidth(), month.getHeight(), Bitmap.Config.ARGB_8888)));
        java.util.Calendar today = java.util.Calendar.getInstance();
        // Weekday of the 1st: today's weekday minus the days since the 1st, modulo 7. Example:
        // today the 10th, a Wednesday (4), gives 4 - 9 % 7 = 2, Monday; the result can drop to -5.
        int firstDay = today.get(java.util.Calendar.DAY_OF_WEEK) - (today.get(java.util.Calendar.DAY_OF_MONTH) - 1) % 7;
        // (firstDay + 6) % 7 turns Calendar's 1 to 7 (or -5 to 0) into a Sunday-based column, then
        // today's offset is added. Example: 1st on Monday gives column 1, so the 10th is cell 10.
        int cell = (firstDay + 6) % 7 + today.get(java.util.Calendar.DAY_OF_MONTH) - 1; // the grid starts on Sunday
        // Centre of the cell in seven equal columns and six equal rows. Example: cell 10 is column
        // 3, row 1, so x = 3.5/7 and y = 1.5/6 of the view.
        float x = (cell % 7 + 0.5f) * month.getWidth() / 7, y = (cell / 7 + 0.5f) * month.getHeight() / 6;
        for (int action : new int[]{MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            // A down then an up at the same point make the tap the calendar reacts to.
            month.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        Shop.waitFor("today's goods only", () -> list.getData().size() == 1);
        // Only goods 101 was changed today, so it must be the single row left.
        assertEquals("101", ((ApiShelfReplenishGoodsListBean.GoodsItem) list.getData().get(0)).getId());
    }

    @Test
    public void myShopMenuOpensTheShopPageForBrowsingOnly() throws Exception {
        Shop.click(main, R.id.fl_switch_util); // the collapsed tools show the first 8 menus; 我的商铺 is the 9th
        Activity web = Shop.open(() -> Shop.tapMenu(main, 14));
        assertTrue(AppHost.visibleTexts(web.getWindow().getDecorView()).contains("仅供浏览不能操作"));
        LinearLayout content = web.findViewById(R.id.ll_content);
        WebView page = null;
        // The WebView is found by type among ll_content's children; if there is none, page stays
        // null and shadowOf fails.
        for (int i = 0; i < content.getChildCount(); i++) if (content.getChildAt(i) instanceof WebView) page = (WebView) content.getChildAt(i);
        assertEquals(SHOP_URL, Shadows.shadowOf(page).getLastLoadedUrl());
    }
}
