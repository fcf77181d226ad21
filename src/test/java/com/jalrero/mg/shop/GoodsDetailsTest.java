/*
 * Robolectric tests that drive the goods-details screen against the in-process server reached
 * through AppHost. Each test logs in or sets guest state, opens the screen for a goods id and
 * waits for the goods name to load. It then taps views and checks the server store's rows, toasts,
 * dialogs, started intents or player state. The helpers return the SKU dialog's view tree, a
 * user's cart row, the picture page on screen, or a playing player. A test that replaces the
 * process-wide video URL resolver puts the server's resolver back in a finally block.
 */
package com.jalrero.mg.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.view.View;

import com.aliyun.player.source.SourceResolver;
import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.model.shop.goods.GoodsDetailsActivity;
import com.jalrero.mg.model.shop.user.GoodsCollectedActivity;
import com.jalrero.mg.util.SpHelper;
import com.jalrero.mg.widget.banner.GoodsDetailBanner;
import com.jalrero.mg.widget.aliplayerview.AliYunPlayerView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import shopapi.Store;
import shopapi.VideoRoutes;

/** Goods details with the SKU dialog (add to cart, buy now, its rules) and its visit record, collecting goods. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailsTest {

    /**
     * Runs before every test, so each one starts with the app pointed at the test server and the
     * first-launch flag already set.
     */
    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        SpHelper.getInstance().markFirstLaunchDone();
    }

    private static Activity openDetails(String goodsId) throws Exception {
        // The goods id travels under key_flag_id; the screen counts as loaded once tv_goods_name
        // has any text, which it only gets from the details reply, so the wait allows up to 10 s
        // for it.
        Activity details = AppHost.start(new Intent(AppHost.context(), GoodsDetailsActivity.class)
                .putExtra("key_flag_id", goodsId));
        AppHost.waitUntil(() -> ((android.widget.TextView) details.findViewById(R.id.tv_goods_name)).getText().length() > 0, 10000);
        return details;
    }

    /** Taps the screen's "add to cart" and returns the SKU dialog it opens. */
    private static View openSkuDialog(Activity details, int button) {
        // The screen and the dialog reuse ids such as tv_join_cart and tv_to_buy, so callers must
        // search the returned decor view, not the activity, to reach the dialog's own buttons.
        // idle lets the tap's posted work run before the latest dialog is read.
        AppHost.tap(details.findViewById(button));
        AppHost.idle();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof com.jalrero.mg.model.shop.goods.sku.SkuSelectDialog);
        assertTrue(dialog.isShowing());
        return dialog.getWindow().getDecorView();
    }

    /**
     * Scans the user's carts rows for a matching sku_id and returns null when there is none;
     * callers treat null both as "not added yet" and as a starting quantity of 0.
     */
    private static JsonObject cartRow(String userId, String skuId) {
        for (JsonObject c : AppHost.server().store().where("carts", "user_id", userId)) {
            if (skuId.equals(Store.str(c, "sku_id"))) {
                return c;
            }
        }
        return null;
    }

    @Test
    public void openingAGoodsPageRecordsTheVisitForTheShopOfTheCustomer() throws Exception {
        AppHost.loginAs("13800138000"); // user 1 is a customer of shop 2
        // Counts visit rows for shop owner 2, visitor 1 and goods 106; counting before opening
        // makes the check relative, so rows left by other runs don't matter and exactly one new
        // row is required.
        java.util.function.IntSupplier visits = () -> AppHost.server().store().where("agency_visits",
                v -> "2".equals(Store.str(v, "user_id")) && "1".equals(Store.str(v, "visitor_user_id"))
                        && "106".equals(Store.str(v, "goods_id"))).size();
        int before = visits.getAsInt();
        openDetails("106");
        assertTrue(AppHost.waitUntil(() -> visits.getAsInt() == before + 1, 10000));
    }

    @Test
    public void pickingASkuAndAddingToCartStoresTheCartRow() throws Exception {
        AppHost.loginAs("13800138000");
        Activity details = openDetails("105");
        // isShown is false when the bar or any of its ancestors is hidden.
        assertFalse(details.findViewById(R.id.fl_agency_container).isShown()); // a buyer's page has no agency bar
        View dialog = openSkuDialog(details, R.id.tv_join_cart);

        // no size picked yet: the app asks for one and sends nothing
        AppHost.tap(dialog.findViewById(R.id.tv_join_cart));
        assertEquals("请选择完整规格", ShadowToast.getTextOfLatestToast());

        // Screens.tap finds the shown text "M" and taps its nearest ancestor with a click
        // listener, i.e. the size chip.
        Screens.tap(dialog, "M");
        // One tap on plus from the starting quantity of 1 gives the stored num of 2 checked below.
        AppHost.tap(dialog.findViewById(R.id.tv_add_num));
        AppHost.tap(dialog.findViewById(R.id.tv_join_cart));
        // The cart request runs asynchronously, so the row is polled for rather than read right
        // after the tap.
        assertTrue(AppHost.waitUntil(() -> cartRow("1", "1051") != null, 10000));
        assertEquals(2, Store.num(cartRow("1", "1051"), "num", 0));
        assertTrue(AppHost.waitUntil(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()), 5000));
        // A successful add dismisses the dialog.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void buyNowOpensSettlementAndTheQuantityStopsAtTheLimit() throws Exception {
        AppHost.loginAs("13800138000");
        Activity details = openDetails("102"); // one SKU (picked by itself), limit 3 per order
        View dialog = openSkuDialog(details, R.id.tv_to_buy);
        // Starting from 1, the first two taps reach the limit of 3, so at least the last tap is
        // refused; that refusal leaves the limit toast as the latest one.
        for (int i = 0; i < 3; i++) {
            AppHost.tap(dialog.findViewById(R.id.tv_add_num));
        }
        assertEquals("限购3件", ShadowToast.getTextOfLatestToast());
        assertEquals("3", ((android.widget.EditText) dialog.findViewById(R.id.et_num)).getText().toString());

        // Drains intents recorded earlier, so nextStarted returns the one caused by the buy tap.
        Screens.forgetStarted(details);
        AppHost.tap(dialog.findViewById(R.id.tv_to_buy));
        Intent settle = Screens.nextStarted(details);
        // getShortClassName drops the package prefix, leaving the name starting with a dot.
        assertEquals(".model.shop.order.OrderSettlementActivity", Screens.screenOf(settle));
    }

    @Test
    public void aGuestIsSentToLoginInsteadOfTheSkuDialog() throws Exception {
        MegouApplication.setLoggedIn(false);
        Activity details = openDetails("105");
        // Taken before the tap, so the last check passes either when no new dialog appeared or
        // when one appeared but is not showing.
        Dialog before = ShadowDialog.getLatestDialog();
        Screens.forgetStarted(details);
        AppHost.tap(details.findViewById(R.id.tv_join_cart));
        Intent login = Screens.nextStarted(details);
        assertNotNull(login);
        // The screen name is the failure message, which shows where the guest was actually sent.
        assertTrue(Screens.screenOf(login), Screens.screenOf(login).contains("Login"));
        assertTrue(before == ShadowDialog.getLatestDialog() || !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theVideoPlaysWhenItsTimeIsTapped() throws Exception {
        AppHost.loginAs("13800138000");
        Activity details = openDetails("101"); // its video is 9001
        AliYunPlayerView player = details.findViewById(R.id.mini_ali_player);
        // The cover covers the player until a first frame arrives.
        assertTrue(player.getCoverView().isShown());
        Dialog before = ShadowDialog.getLatestDialog();
        AppHost.tap(details.findViewById(R.id.tv_small_time));
        // The tap opens a loading dialog (the stand-in may bring the first frame within the tap).
        Dialog loading = ShadowDialog.getLatestDialog();
        // The loading dialog must be a new one, not a dialog left from loading the page.
        assertTrue(loading != null && loading != before);
        // The first frame has come (the stand-in plays the server's file of the vid): the cover is gone.
        assertTrue(AppHost.waitUntil(() -> player.getCoverView().getVisibility() == View.GONE && !loading.isShowing(), 10000));
    }

    @Test
    public void theVideoPlaysOnlyWhileItsPageAndTheScreenAreShown() throws Exception {
        MegouApplication.setLoggedIn(false); // a guest's page does not load its details again on each resume
        // A clip a minute long, so that it still plays when the screen is left.
        File clip = new File(AppHost.context().getCacheDir(), "clip-9001.mp4");
        // An empty file is enough: the shadow retriever reports its duration from the metadata
        // registered for its path, here 60000 ms.
        assertTrue(clip.isFile() || clip.createNewFile());
        ShadowMediaMetadataRetriever.addMetadata(clip.getPath(), MediaMetadataRetriever.METADATA_KEY_DURATION, "60000");
        // The resolver maps every vid to the local clip; the finally block restores the server's
        // play URL so later tests are unaffected.
        SourceResolver.setVidUrlResolver(vid -> clip.getPath());
        try {
            // A controller is used instead of AppHost.start so the test can step the activity's
            // lifecycle with pause, resume, stop and restart.
            ActivityController<GoodsDetailsActivity> screen = Robolectric.buildActivity(GoodsDetailsActivity.class,
                    new Intent(AppHost.context(), GoodsDetailsActivity.class).putExtra("key_flag_id", "101")).setup();
            Activity details = screen.get();
            assertTrue(AppHost.waitUntil(() -> ((android.widget.TextView) details.findViewById(R.id.tv_goods_name)).getText().length() > 0, 10000));
            AppHost.tap(details.findViewById(R.id.tv_small_time));
            // The picture pages hold players of the same id: the one that plays is the video page's.
            AliYunPlayerView[] player = new AliYunPlayerView[1];
            // Banner pages may hold several players with the same view id, so the search picks the
            // one that is actually playing.
            assertTrue(AppHost.waitUntil(() -> (player[0] = playingPlayer(details.findViewById(R.id.banner))) != null, 10000));

            // Swiped to a picture (a prompt over the screen meanwhile leaves it paused) and back.
            androidx.viewpager.widget.ViewPager pages = details.findViewById(R.id.vp);
            // Page 1 is a picture; leaving the video page pauses the player, and a pause-resume
            // cycle while on it must not restart playback.
            pages.setCurrentItem(1);
            assertFalse(player[0].isPlaying());
            screen.pause().resume();
            assertFalse(player[0].isPlaying());
            pages.setCurrentItem(0);
            assertTrue(player[0].isPlaying());

            // Stopping the activity pauses playback, and restart plus resume starts it again
            // because the video page is current.
            screen.pause().stop();
            assertFalse(player[0].isPlaying());
            screen.restart().resume();
            assertTrue(player[0].isPlaying());
        } finally {
            SourceResolver.setVidUrlResolver(vid -> VideoRoutes.playUrl(AppHost.server(), vid));
        }
    }

    @Test
    public void picturesShownFullScreenStayFullScreenWhenTheScreenComesBackAndBackLeavesIt() throws Exception {
        AppHost.loginAs("13800138000");
        ActivityController<GoodsDetailsActivity> screen = Robolectric.buildActivity(GoodsDetailsActivity.class,
                new Intent(AppHost.context(), GoodsDetailsActivity.class).putExtra("key_flag_id", "101")).setup();
        GoodsDetailsActivity details = screen.get();
        assertTrue(AppHost.waitUntil(() -> ((android.widget.TextView) details.findViewById(R.id.tv_goods_name)).getText().length() > 0, 10000));
        GoodsDetailBanner banner = details.findViewById(R.id.banner);
        // Tapping the shown picture enters the banner's full-screen picture mode.
        AppHost.tap(shownPicture(details));
        assertTrue(banner.getIsCheckImageMode());

        // Away and back (a permission prompt does the same): the details load again.
        screen.pause().resume();
        // For a logged-in user the resume reloads the details, so the name is waited for before
        // the mode is checked again.
        assertTrue(AppHost.waitUntil(() -> details.findViewById(R.id.tv_goods_name).isShown(), 10000)); // shown again once loaded
        assertTrue(banner.getIsCheckImageMode());
        // Back first leaves picture mode instead of finishing the activity.
        details.onBackPressed();
        assertFalse(details.isFinishing());
        assertFalse(banner.getIsCheckImageMode());
    }

    /** The banner's picture page on screen. */
    private static View shownPicture(Activity details) {
        // A ViewPager scrolls its content, so the page on screen is the child whose left edge
        // equals the pager's scrollX; requiring iv_cover skips the video page. When no child
        // matches, it throws AssertionError.
        androidx.viewpager.widget.ViewPager pages = details.findViewById(R.id.vp);
        for (int i = 0; i < pages.getChildCount(); i++) {
            View page = pages.getChildAt(i);
            if (page.getLeft() == pages.getScrollX() && page.findViewById(R.id.iv_cover) != null) return page;
        }
        throw new AssertionError("no picture page shown");
    }

    @Test
    public void savingTheServiceQrCodeAfterAPictureSavesTheQrCodeAlone() throws Exception {
        AppHost.loginAs("13800138000");
        // Granting the storage permission up front keeps a permission prompt from interrupting the
        // save.
        org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity details = openDetails("101");
        View picture = shownPicture(details);
        AppHost.tap(picture); // full screen, where a held picture offers 保存图片
        picture.findViewById(R.id.iv_cover).performLongClick();
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "保存图片");
        // Saved pictures land in the public Pictures/meigou folder, and the wait requires exactly
        // one file there.
        File pictures = new File(android.os.Environment.getExternalStoragePublicDirectory(android.os.Environment.DIRECTORY_PICTURES), "meigou");
        assertTrue(AppHost.waitUntil(() -> pictures.list() != null && pictures.list().length == 1, 10000));

        // Leaves full-screen mode so the service entry on the page can be tapped.
        details.onBackPressed();
        AppHost.tap(details.findViewById(R.id.ll_service_container));
        assertTrue(AppHost.waitUntil(() -> ShadowDialog.getLatestDialog().findViewById(R.id.btnSaveQRCode) != null, 10000));
        AppHost.idle();
        // idle first lets pending toasts show, so the count taken here covers only toasts from
        // before the QR save.
        int toasts = ShadowToast.shownToastCount();
        AppHost.tap(ShadowDialog.getLatestDialog().findViewById(R.id.btnSaveQRCode));
        assertTrue(AppHost.waitUntil(() -> "保存成功".equals(ShadowToast.getTextOfLatestToast()), 10000));
        AppHost.idle();
        assertEquals(toasts + 1, ShadowToast.shownToastCount()); // no 图片已存在 for the picture saved before
    }

    private static AliYunPlayerView playingPlayer(View view) {
        // Depth-first search that checks a view before its children and returns the first playing
        // player, or null when none plays.
        if (view instanceof AliYunPlayerView && ((AliYunPlayerView) view).isPlaying()) return (AliYunPlayerView) view;
        if (view instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) view).getChildCount(); i++) {
                AliYunPlayerView playing = playingPlayer(((android.view.ViewGroup) view).getChildAt(i));
                if (playing != null) return playing;
            }
        }
        return null;
    }

    @Test
    public void collectingGoodsAddsItToTheCollectionWhereItCanBeDeleted() throws Exception {
        AppHost.loginAs("13800138000");
        Activity details = openDetails("102");
        View collectIcon = details.findViewById(R.id.iv_collect);
        // The collect icon's selected state mirrors whether the goods is collected.
        assertFalse(collectIcon.isSelected());
        AppHost.tap(details.findViewById(R.id.ll_collect_container));
        assertTrue(AppHost.waitUntil(collectIcon::isSelected, 10000));
        // User 1 already had one collect row (goods 101), so adding 102 makes two.
        assertEquals(2, AppHost.server().store().where("collects", "user_id", "1").size());

        Activity collected = AppHost.start(new Intent(AppHost.context(), GoodsCollectedActivity.class));
        View root = collected.getWindow().getDecorView();
        Screens.waitForText(root, "雪岚 烟酰胺亮肤精华 30ml");
        Screens.waitForText(root, "雪岚 保湿修护面霜 50ml");

        // findViewById returns the first delete button in the hierarchy, which belongs to the top
        // row.
        AppHost.tap(collected.findViewById(R.id.btn_delete)); // newest first: 102
        AppHost.idle();
        // Deletion goes through a confirmation dialog whose button is found by its text.
        Screens.tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "删除");
        assertTrue(AppHost.waitUntil(() -> AppHost.server().store().where("collects", "user_id", "1").size() == 1, 10000));
        assertEquals("101", Store.str(AppHost.server().store().where("collects", "user_id", "1").get(0), "goods_id"));
        // The list refreshes asynchronously after the server delete, so the removed title is
        // polled until gone.
        assertTrue(AppHost.waitUntil(() -> Screens.text(root, "雪岚 烟酰胺亮肤精华 30ml") == null, 5000));
        assertNull(Screens.text(root, "雪岚 烟酰胺亮肤精华 30ml"));
    }

    @Test
    public void aTypedQuantityAboveTheLimitIsCutToTheLimitBeforeAddingToCart() throws Exception {
        AppHost.loginAs("13800138000");
        Activity details = openDetails("102"); // one SKU (picked by itself), limit 3 per order
        View dialog = openSkuDialog(details, R.id.tv_join_cart);
        // Reads any quantity already in the cart, so the final check is relative to it.
        long before = cartRow("1", "1021") == null ? 0 : Store.num(cartRow("1", "1021"), "num", 0);
        android.widget.EditText num = dialog.findViewById(R.id.et_num);
        // The quantity field rewrites a typed value above the limit right away, before any tap, as
        // the next check shows.
        num.setText("5");
        assertEquals("3", num.getText().toString());
        AppHost.tap(dialog.findViewById(R.id.tv_join_cart));
        assertTrue(AppHost.waitUntil(() -> "成功加入购物车".equals(ShadowToast.getTextOfLatestToast()), 10000));
        // Exactly the capped 3 is added on top of the earlier quantity.
        assertEquals(before + 3, Store.num(cartRow("1", "1021"), "num", 0));
    }
}
