/*
 * Drives the order details screen under Robolectric against the test server reached through
 * AppHost. Each test opens an order through the app's router, acts on the screen, then checks both
 * the shown views and the order row the server stored. setUp points the app at the server, rebinds
 * routing to this test's Application, logs in, and replaces order 5101 with a shipped order that
 * carries two tracking entries. Order 5001 is used as the store already holds it, and the After
 * step sets its status back to created because the tests of a class share one store. openDetails
 * waits for the address text before any test reads the screen.
 */
package com.jalrero.mg.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.widget.EditText;

import androidx.test.platform.app.InstrumentationRegistry;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.order.OrderExpressActivity;
import com.jalrero.mg.nets.bean.order.ApiPayerListBean;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.selector.PictureSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;

import shopapi.Store;

/** Order details (OrderDetailsActivity): cancel, change payer, logistics. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailsTest {

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        OrdersUi.routeInThisApp();
        AppHost.loginAs("13800138000");
        // reseed replaces any earlier 5101, so each test starts from this exact shipped order.
        // created_at is the current time in seconds (milliseconds / 1000), which is why the
        // create-time check expects the current year. Of the two tracking entries, the later one
        // is the one the details row is expected to show.
        OrdersUi.reseed("orders", "{id:'5101',order_sn:'SO5101',user_id:'1',status:'shipped',pay_status:1,total_price:16900,"
                + "address_id:'1',created_at:" + System.currentTimeMillis() / 1000 + ",remark:'口红两支',express_no:'SF1001',goods:[{goods_id:'101',sku_id:'1011',num:1,price:16900}],"
                + "express:[{time:'2024-06-02 10:00',text:'快件已揽收'},{time:'2024-06-03 08:00',text:'快件到达广州'}]}");
    }

    @org.junit.After
    public void reopenOrder5001() {
        // Cancel tests move 5001 to cancelled in the shared store. Resetting it after each test
        // lets the next test find it unpaid again.
        OrdersUi.store().set("orders", "5001", "status", "created");
    }

    private Activity openDetails(String orderId, String sn) throws Exception {
        // open runs this navigation, waits until the router has started the details screen, and
        // brings that screen up.
        Activity details = OrdersUi.open(() -> RouteNavigator.getInstance().openOrderDetails(orderId, 0));
        // The address text marks that the details reply has been bound to the views. Waiting up to
        // 10000 ms for it keeps later reads from seeing an unfilled layout.
        boolean shown = AppHost.waitUntil(() -> AppHost.visibleTexts(details.getWindow().getDecorView())
                .stream().anyMatch(t -> t.contains("天河路 208 号")), 10000);
        // On a timeout, the message carries the latest toast and every visible text, so a failing
        // run shows what the screen held instead.
        assertTrue("details shown: " + OrdersUi.toast() + " " + AppHost.visibleTexts(details.getWindow().getDecorView()), shown);
        return details;
    }

    /** The status the server sent, and its buttons shown. */
    private static void assertStatus(Activity details, String title, int... buttons) {
        // Only the listed buttons are checked to be shown; buttons left off the list are not
        // checked to be hidden.
        assertEquals(title, ((android.widget.TextView) details.findViewById(R.id.tv_order_status_title)).getText().toString());
        for (int id : buttons) assertTrue(details.findViewById(id).isShown());
    }

    private static JsonObject order(String id) {
        return OrdersUi.store().find("orders", id);
    }

    @Test
    public void cancelAnUnpaidOrder() throws Exception {
        Activity details = openDetails("5001", "SO202406010001");
        assertStatus(details, "待付款", R.id.btn_operate_cancel, R.id.btn_operate_pay);
        // The amount read from tv_express_rate_sum_price is expected to be exactly "-¥0" for this
        // order.
        assertEquals("-¥0", ((android.widget.TextView) details.findViewById(R.id.tv_express_rate_sum_price)).getText().toString());
        AppHost.tap(details.findViewById(R.id.btn_operate_cancel));
        // Cancelling asks for confirmation first, so the dialog's confirm text has to be tapped
        // before the request goes out.
        OrdersUi.tapInDialog("确定");
        // The store is checked rather than the screen, which proves the cancel request reached the
        // server.
        OrdersUi.await("cancelled", () -> "cancelled".equals(Store.str(order("5001"), "status")));
        // The screen reloads by reopening its route; its launch mode makes Android hand that intent to this screen.
        Intent[] reopen = new Intent[1];
        // Robolectric only records started activities. getNextStartedActivity takes that intent
        // off the application's queue, and the one-element array carries it out of the lambda.
        OrdersUi.await("route reopened", () -> (reopen[0] = Shadows.shadowOf(details.getApplication()).getNextStartedActivity()) != null);
        assertEquals(details.getComponentName(), reopen[0].getComponent());
        // With singleTask launch mode, the existing screen receives the intent through onNewIntent
        // instead of a new instance being made. Robolectric does not deliver it on its own, so the
        // next line does.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, details.getPackageManager().getActivityInfo(reopen[0].getComponent(), 0).launchMode);
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(details, reopen[0]);
        // The cancelled title can only come from the reload that onNewIntent triggers, because the
        // screen was showing the unpaid state before it.
        OrdersUi.await("reloaded as cancelled", () -> AppHost.visibleTexts(details.findViewById(R.id.tv_order_status_title)).contains("已取消"));
        assertFalse(details.findViewById(R.id.btn_operate_cancel).isShown());
    }

    @Test
    public void changeThePayerOfAnUnpaidOrder() throws Exception {
        // With no stored subscriber, a subscriber found afterwards can only have come from the
        // payer change.
        order("5001").remove("subscriber"); // no payer yet
        Activity details = openDetails("5001", "SO202406010001");
        AppHost.tap(details.findViewById(R.id.ll_select_payer));
        org.robolectric.shadows.ShadowActivity.IntentForResult[] started = new org.robolectric.shadows.ShadowActivity.IntentForResult[1];
        // The payer row opens its list for a result, and the recorded intent is needed to answer
        // that request.
        OrdersUi.await("payer list opened", () -> (started[0] = Shadows.shadowOf(details).getNextStartedActivityForResult()) != null);
        Intent picker = started[0].intent;
        ApiPayerListBean.ApiPayerListItem payer = new ApiPayerListBean.ApiPayerListItem();
        payer.name = "王芳";
        payer.idcard_no = "11010519491231002X";
        // Answers the request with result code 100 and the chosen payer under key_flag_data, as
        // the payer list would; no list screen actually runs.
        Shadows.shadowOf(details).receiveResult(picker, 100, new Intent().putExtra("key_flag_data", payer));
        // The payer is sent to the server when the result comes back, and the await covers that
        // round trip.
        OrdersUi.await("payer stored", () -> order("5001").has("subscriber"));
        JsonObject sub = order("5001").getAsJsonObject("subscriber");
        assertEquals("王芳", Store.str(sub, "name"));
        // The item's idcard_no is expected under the key idcard_number in the stored subscriber.
        assertEquals("11010519491231002X", Store.str(sub, "idcard_number"));
    }

    @Test
    public void theRouteReopenedForAnotherKindOfOrderShowsThatOrder() throws Exception {
        // 5201 is a distribution order. reseed makes its row the same on every run.
        OrdersUi.reseed("orders", "{id:'5201',order_sn:'DO5201',order_type:'distribution',user_id:'1',status:'created',pay_status:1,"
                + "total_price:33800,address_id:'1',created_at:" + System.currentTimeMillis() / 1000 + ",goods:[{goods_id:'101',sku_id:'1011',num:2,price:16900}]}");
        Activity details = openDetails("5001", "SO202406010001");
        // As a matched cloud-warehouse record opens its distribution order (type 2) while this screen is open.
        Intent reopen = new Intent(details, details.getClass()).putExtra(RouteNavigator.KEY_FLAG_ID, "5201")
                .putExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, 2);
        // onNewIntent is called directly with the new id and type 2, since Robolectric does not
        // deliver the intent itself.
        InstrumentationRegistry.getInstrumentation().callActivityOnNewIntent(details, reopen);
        // The details screen is expected to start another screen for this kind of order. follow
        // takes the intent from either the activity's or the application's start queue and brings
        // that screen up.
        Activity shown = OrdersUi.follow(details);
        OrdersUi.await("the distribution order shown", () -> AppHost.visibleTexts(shown.getWindow().getDecorView())
                .stream().anyMatch(t -> t.contains("DO5201")));
    }

    @Test
    public void logisticsOfAShippedOrderOpenFromItsTrackingRow() throws Exception {
        Activity details = openDetails("5101", "SO5101");
        // No buttons are listed, so only the shipped title is checked here.
        assertStatus(details, "待收货");
        // created_at was set to now in setUp, so the formatted create time starts with this year
        // followed by a dash.
        assertTrue(((android.widget.TextView) details.findViewById(R.id.tv_order_create_time)).getText().toString()
                .contains(java.time.Year.now() + "-"));
        // Of the two express entries, the later one is expected in the summary row.
        assertEquals("快件到达广州", ((android.widget.TextView) details.findViewById(R.id.tv_exp_content)).getText().toString());
        // The buyer's note (kept as settlement stores it) under 备注, not as the close reason.
        assertEquals("口红两支", ((android.widget.TextView) details.findViewById(R.id.tv_desc)).getText().toString());
        // The close-reason block stays hidden for this shipped order, so the remark appears only
        // under its own field.
        assertFalse(details.findViewById(R.id.ll_close_container).isShown());
        AppHost.tap(details.findViewById(R.id.ll_express_container));
        // Tapping the tracking row starts OrderExpressActivity. follow brings that started screen
        // up so its list can be read.
        Activity express = OrdersUi.follow(details);
        assertTrue(express instanceof OrderExpressActivity);
        OrdersUi.await("tracking shown", () -> AppHost.visibleTexts(express.getWindow().getDecorView())
                .stream().anyMatch(t -> t.contains("快件到达广州")));
    }

    @Test
    public void confirmingReceiptOfAShippedOrderFinishesIt() throws Exception {
        Activity details = openDetails("5101", "SO5101");
        // A shipped order is expected to offer the tracking button and the confirm-receipt button.
        assertStatus(details, "待收货", R.id.btn_operate_express, R.id.btn_operate_conform);
        AppHost.tap(details.findViewById(R.id.btn_operate_conform));
        OrdersUi.tapInDialog("确定");
        // Confirming, followed by the dialog's confirm, is expected to move the stored order to
        // finished.
        OrdersUi.await("receipt confirmed", () -> "finished".equals(Store.str(order("5101"), "status")));
    }

    @Test
    public void aCustomsPhotoWhoseUploadFailedIsNotSentAsTheOneBeforeIt() throws Exception {
        // Camera and storage permissions are granted first, so tapping a photo slot goes straight
        // to the picker.
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Activity details = openDetails("5101", "SO5101");
        AppHost.tap(details.findViewById(R.id.ll_custom_info_container));
        Activity fill = OrdersUi.follow(details);
        ((EditText) fill.findViewById(R.id.et_idcard_num)).setText("11010519491231002X");
        // Uploads are counted beforehand, since earlier tests of the class may already have added
        // rows.
        int uploads = OrdersUi.store().table("uploads").size();
        // Size 8 writes an 8 by 8 PNG, so this upload has a real file to send.
        pickPhoto(fill, R.id.rl_photo_face_container, 8);
        pickPhoto(fill, R.id.rl_photo_emblem_container, 8);
        OrdersUi.await("both uploaded", () -> OrdersUi.store().table("uploads").size() == uploads + 2);
        // The condition never holds, so this only lets 500 ms pass before the next pick.
        AppHost.waitUntil(() -> false, 500);
        // A new front photo whose upload fails (its file is gone): the first one's id must not go in its place.
        pickPhoto(fill, R.id.rl_photo_face_container, 0);
        OrdersUi.await("upload refused", () -> ShadowToast.showedToast("图片上传失败"));
        AppHost.tap(fill.findViewById(R.id.btn_submit));
        // The submit must be refused with the prompt to upload both sides, which shows the failed
        // front slot was cleared and not refilled with the first photo's id.
        assertEquals("请上传身份证正反面", OrdersUi.toast());
    }

    /**
     * Taps a photo slot, answers its picker with one PNG from the cache dir, and lets the looper
     * run after each step.
     */
    private static void pickPhoto(Activity fill, int side, int size) throws Exception {
        AppHost.tap(fill.findViewById(side));
        // Idling the looper lets the tap's handler start the picker before the test reads the
        // recorded intent.
        AppHost.idle();
        ShadowActivity.IntentForResult picker = Shadows.shadowOf(fill).getNextStartedActivityForResult();
        // The name includes the slot id and the size, so size 8 and size 0 for the same slot give
        // two different files, and a failed pick never finds the earlier image.
        File photo = new File(fill.getCacheDir(), "idcard-" + side + "-" + size + ".png");
        // Only a positive size writes a file; with 0 the path is left with nothing on disk.
        if (size > 0) {
            try (FileOutputStream out = new FileOutputStream(photo)) {
                Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
            }
        }
        // The result intent is built with the picker library's own helper, so the screen reads it
        // as it would a real pick.
        Shadows.shadowOf(fill).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.Companion.resultIntent(
                Collections.singletonList(new LocalMedia(photo.getAbsolutePath(), "image/png"))));
        // Idling again runs the result handler, which starts the upload.
        AppHost.idle();
    }
}
