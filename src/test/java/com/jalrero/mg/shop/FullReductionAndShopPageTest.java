/*
 * Runs the full-reduction zone and shop-page screens against AppHost's local server, with the
 * first launch already marked done. Zone tests reach the zone from a goods page or open it
 * directly, add goods through SkuSelectDialog, and check the carts table in the server's store.
 * Shop-page tests open SecondIndexActivity by page id and open the top-bar menu. They read
 * VBaseA's navigationPopup field by reflection to tap its share row, then inspect what was logged
 * under the UMShareStandIn tag. One test inserts a module into the store and removes it in a
 * finally block, so later tests see the original data.
 */
package com.jalrero.mg.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.gallavo.arch.base.ui.VBaseA;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.model.shop.goods.GoodsDetailsActivity;
import com.jalrero.mg.model.shop.goods.sku.SkuSelectDialog;
import com.jalrero.mg.mvp.module.fullreduction.ui.activity.FullReductionActivity;
import com.jalrero.mg.mvp.secondindex.SecondIndexActivity;
import com.jalrero.mg.util.SpHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import shopapi.Store;

/** Full-reduction zone (add a goods to cart from the list) and a shop page and its share. */
@RunWith(RobolectricTestRunner.class)
public class FullReductionAndShopPageTest {

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        // Marking the first launch done keeps the privacy consent flow out of these pages.
        SpHelper.getInstance().markFirstLaunchDone();
    }

    @Test
    public void zoneShowsItsRuleAndAddsAGoodsToCartThroughTheSkuDialog() throws Exception {
        AppHost.loginAs("13800138000");
        // a goods of the zone: its page's 满减 row opens the zone
        Activity details = AppHost.start(new Intent(AppHost.context(), GoodsDetailsActivity.class)
                .putExtra("key_flag_id", "102"));
        // Waiting for the zone's title ensures the full-reduction row is filled in before it is
        // tapped.
        Screens.waitForText(details.getWindow().getDecorView(), "美妆护肤满减专场");
        // Drops the Intents started so far, so the next one read is the one the tap starts.
        Screens.forgetStarted(details);
        AppHost.tap(details.findViewById(R.id.ll_full_reduction));
        Intent opened = Screens.nextStarted(details);
        // The tap passes zone id 1 in key_flag_id, and the zone page is then started from that
        // Intent.
        assertEquals("1", opened.getStringExtra("key_flag_id"));
        Activity zone = AppHost.start(opened);
        View root = zone.getWindow().getDecorView();
        Screens.waitForText(root, "美妆护肤满减专场");
        Screens.waitForText(root, "满199元减30元，不可叠加");
        Screens.waitForText(root, "雪岚 烟酰胺亮肤精华 30ml");

        // the cart icon of the first goods (best seller: the lipstick, two colours, one sold out)
        RecyclerView list = zone.findViewById(R.id.recyclerview);
        // findViewById on the list returns the first matching view in its hierarchy, which is the
        // first row's cart icon.
        AppHost.tap(list.findViewById(R.id.iv_cart));
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SkuSelectDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Picks the colour by its label; the other colour of this goods is sold out.
        Screens.tap(dialog, "#01 正红");
        AppHost.tap(dialog.findViewById(R.id.tv_join_cart));
        assertTrue(AppHost.waitUntil(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Filters carts to user 1 and sku 1031, and expects a single row with num 1.
        List<com.google.gson.JsonObject> rows = AppHost.server().store().where("carts",
                c -> "1".equals(Store.str(c, "user_id")) && "1031".equals(Store.str(c, "sku_id")));
        assertEquals(1, rows.size());
        assertEquals(1, Store.num(rows.get(0), "num", 0));
    }

    @Test
    public void aSkuPickedForAnotherGoodsIsNotAddedWithTheNextOne() throws Exception {
        AppHost.loginAs("13800138000");
        Activity zone = AppHost.start(new Intent(AppHost.context(), FullReductionActivity.class)
                .putExtra("key_flag_id", "1"));
        // The cream's view is kept so its row can be found later with findContainingItemView.
        View cream = Screens.waitForText(zone.getWindow().getDecorView(), "雪岚 保湿修护面霜 50ml");
        RecyclerView list = zone.findViewById(R.id.recyclerview);
        // the lipstick (first row): pick a colour, then close the dialog without adding
        AppHost.tap(list.findViewById(R.id.iv_cart));
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SkuSelectDialog
                && ShadowDialog.getLatestDialog().isShowing(), 10000));
        Dialog first = ShadowDialog.getLatestDialog();
        Screens.tap(first.getWindow().getDecorView(), "#01 正红");
        // The dialog is closed without adding, after a colour was picked.
        AppHost.tap(first.getWindow().getDecorView().findViewById(R.id.iv_close));
        // the cream (two sizes, none picked yet): add to cart at once
        AppHost.tap(list.findContainingItemView(cream).findViewById(R.id.iv_cart));
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog() instanceof SkuSelectDialog
                && ShadowDialog.getLatestDialog() != first && ShadowDialog.getLatestDialog().isShowing(), 10000));
        AppHost.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.tv_join_cart));
        // With no size picked for the cream, adding is refused with a toast instead of reusing the
        // lipstick's colour.
        assertTrue(AppHost.waitUntil(() -> "请选择完整规格".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Lets queued work finish, so a late cart request would reach the store before the check.
        AppHost.idle();
        // There is no cart row for sku 1031, so the earlier lipstick pick was not added with the
        // cream.
        assertTrue(AppHost.server().store().where("carts",
                c -> "1".equals(Store.str(c, "user_id")) && "1031".equals(Store.str(c, "sku_id"))).isEmpty());
    }

    @Test
    public void anEndedZoneSaysSo() throws Exception {
        // Zone 2 is ended, and the page shows the ended text without a login.
        Activity zone = AppHost.start(new Intent(AppHost.context(), FullReductionActivity.class)
                .putExtra("key_flag_id", "2"));
        Screens.waitForText(zone.getWindow().getDecorView(), "满减活动已结束");
    }

    /**
     * The share row sits in the PopupWindow held in VBaseA's navigationPopup field, so reflection
     * is used to reach its content view.
     */
    private static void tapShareInMenu(Activity page) throws Exception {
        AppHost.tap(Screens.rightButton(page.findViewById(R.id.topbar)));
        Field popupField = VBaseA.class.getDeclaredField("navigationPopup");
        popupField.setAccessible(true);
        PopupWindow popup = (PopupWindow) popupField.get(page);
        AppHost.tap(popup.getContentView().findViewById(R.id.ll_navigation_share));
        AppHost.idle();
    }

    @Test
    public void shopPageShowsItsSectionsAndSharesItsLinkToWeChat() throws Exception {
        AppHost.loginAs("13800138000");
        Activity page = AppHost.start(new Intent(AppHost.context(), SecondIndexActivity.class)
                .putExtra("key_flag_id", "2"));
        View root = page.getWindow().getDecorView();
        Screens.waitForText(root, "母婴专区");
        Screens.waitForText(root, "宝宝必备");

        tapShareInMenu(page);
        // Tapping share opens a dialog of share targets, which is the latest dialog.
        Dialog menu = ShadowDialog.getLatestDialog();
        assertTrue(menu.isShowing());
        // Targets are found by their view tag.
        AppHost.tap(menu.getWindow().getDecorView().findViewWithTag("微信好友"));
        AppHost.idle();
        assertFalse(menu.isShowing());
        // what the share stand-in received: the page's share card
        List<ShadowLog.LogItem> shared = ShadowLog.getLogsForTag("UMShareStandIn");
        // Exactly one share call was logged, and its message names the channel and the page's
        // title and description.
        assertEquals(1, shared.size());
        assertTrue(shared.get(0).msg, shared.get(0).msg.contains("WEIXIN"));
        assertTrue(shared.get(0).msg, shared.get(0).msg.contains("title=母婴专区"));
        assertTrue(shared.get(0).msg, shared.get(0).msg.contains("description=宝宝用品一站购齐"));
        // the stand-in reports the share done: the page stays open and keeps working
        AppHost.waitUntil(() -> false, 500);
        assertFalse(page.isFinishing());
        assertNotNull(Screens.text(root, "宝宝必备"));
    }

    @Test
    public void theMenuOpensAgainAfterAnItemOfItWasTapped() throws Exception {
        AppHost.loginAs("13800138000");
        Activity page = AppHost.start(new Intent(AppHost.context(), SecondIndexActivity.class)
                .putExtra("key_flag_id", "2"));
        Screens.waitForText(page.getWindow().getDecorView(), "母婴专区");
        tapShareInMenu(page);
        // Cancelling from the share menu counts as the tapped item; the next top-bar tap must show
        // the popup again.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "取消");
        AppHost.idle();

        AppHost.tap(Screens.rightButton(page.findViewById(R.id.topbar)));
        AppHost.idle();
        Field popupField = VBaseA.class.getDeclaredField("navigationPopup");
        popupField.setAccessible(true);
        assertTrue(((PopupWindow) popupField.get(page)).isShowing());
    }

    @Test
    public void aBrandSectionWithNoColumnCountStillShowsItsBrands() throws Exception {
        // A brand module of type 11 for page 2, pointing at brand id 3, whose attr has no column
        // count.
        com.google.gson.JsonObject module = com.google.gson.JsonParser.parseString("{\"page_id\": \"2\", \"sort\": 0,"
                + " \"title\": \"品牌特卖\", \"vice_title\": \"\", \"details\": [{\"id\": \"72\", \"type\": 11,"
                + " \"mod_status\": 0, \"brand_is_show\": 1, \"attr\": {\"height\": 0, \"mod_status\": 0,"
                + " \"bg_color\": \"#ffffff\", \"shop_show_price_enable\": 1},"
                + " \"data\": [{\"brand_ids\": \"3\", \"shop_index_mod_id\": \"72\"}]}]}").getAsJsonObject();
        Store store = AppHost.server().store();
        store.insert("home_modules", module);
        try {
            Activity page = AppHost.start(new Intent(AppHost.context(), SecondIndexActivity.class)
                    .putExtra("key_flag_id", "2"));
            View root = page.getWindow().getDecorView();
            Screens.waitForText(root, "品牌特卖");
            Screens.waitForText(root, "康源");
        } finally {
            // Removed in finally, pass or fail, so the extra section does not leak into later
            // tests.
            store.remove("home_modules", Store.str(module, "id"));
        }
    }

    @Test
    public void aGuestWhoSharesIsSentToLogin() throws Exception {
        // Clears the logged-in state explicitly, since setUp does not log out and an earlier test
        // may have logged in.
        MegouApplication.setLoggedIn(false);
        Activity page = AppHost.start(new Intent(AppHost.context(), SecondIndexActivity.class)
                .putExtra("key_flag_id", "3"));
        Screens.waitForText(page.getWindow().getDecorView(), "护肤彩妆");
        Screens.forgetStarted(page);
        tapShareInMenu(page);
        Intent login = Screens.nextStarted(page);
        assertNotNull(login);
        // The started screen's name contains Login, and nothing was logged under the share tag, so
        // the guest never reached the share call.
        assertTrue(Screens.screenOf(login), Screens.screenOf(login).contains("Login"));
        assertTrue(ShadowLog.getLogsForTag("UMShareStandIn").isEmpty());
    }
}
