/*
 * Drives the refund screens: applying from an order's goods list with a reason, an amount and two
 * photos; checking how the amount field edits; and, from the refund list or details, sending a
 * return tracking number or revoking. Each test reaches its screen through the router and checks
 * the refund rows stored on the test server. setUp grants camera and storage permissions for the
 * photo pickers and seeds orders 5101 (shipped) and 5103 (paid, created). seed leaves existing
 * rows in place, so a refund stored for 5103 stays for the rest of the class.
 */
package com.jalrero.mg.orders;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.refund.RefundApplyActivity;
import com.jalrero.mg.model.shop.refund.RefundDetailsActivity;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.selector.PictureSelector;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Collections;
import java.util.List;

import shopapi.Store;

/** Apply for a refund with two photos, and follow refunds: return tracking number, revoke. */
@RunWith(RobolectricTestRunner.class)
public class RefundTest {

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        OrdersUi.routeInThisApp();
        AppHost.loginAs("13800138000");
        Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        OrdersUi.seed("orders", "{id:'5101',order_sn:'SO5101',user_id:'1',status:'shipped',pay_status:1,total_price:16900,"
                + "address_id:'1',created_at:1717300000,goods:[{goods_id:'101',sku_id:'1011',num:1,price:16900}]}");
        OrdersUi.seed("orders", "{id:'5103',order_sn:'SO5103',user_id:'1',status:'created',pay_status:1,total_price:16900,"
                + "address_id:'1',created_at:1717200000,goods:[{goods_id:'101',sku_id:'1011',num:1,price:16900}]}");
    }

    private static List<JsonObject> refundsOf(String orderId) {
        return OrdersUi.store().where("refunds", "order_id", orderId);
    }

    @Test
    public void applyForARefundWithTwoPhotos() throws Exception {
        // 5103 is paid, not shipped: a refund-only request (reason + amount) is enough.
        Activity goods = OrdersUi.open(() -> RouteNavigator.getInstance().openRefundGoodsList("5103"));
        // The goods list of 5103 has one row per order item, and a row's refund button opens the
        // apply screen.
        RecyclerView rows = goods.findViewById(R.id.recyclerview);
        OrdersUi.await("goods listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        OrdersUi.tapRow(rows, 0, R.id.btn_operate_refund);
        Activity apply = OrdersUi.follow(goods);
        assertTrue(apply instanceof RefundApplyActivity);
        // The condition never holds, so this waits out 1500 ms before any field is filled.
        AppHost.waitUntil(() -> false, 1500); // confirm/order/refund and the reasons arrive

        // Two photos: both are uploaded at once on submit.
        for (int slot : new int[]{R.id.fl_img_01, R.id.fl_img_02}) {
            // Each slot opens the picker for a result. The looper is idled so the start is
            // recorded before it is read.
            AppHost.tap(apply.findViewById(slot));
            AppHost.idle();
            ShadowActivity.IntentForResult picker = Shadows.shadowOf(apply).getNextStartedActivityForResult();
            // Each file is named by its slot id, so the two photos are separate files.
            File photo = new File(apply.getCacheDir(), "evidence-" + slot + ".png");
            try (FileOutputStream out = new FileOutputStream(photo)) {
                android.graphics.Bitmap.createBitmap(8, 8, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            // The picker is answered with the picker library's helper, holding one PNG.
            Shadows.shadowOf(apply).receiveResult(picker.intent, Activity.RESULT_OK, PictureSelector.Companion.resultIntent(
                    Collections.singletonList(new LocalMedia(photo.getAbsolutePath(), "image/png"))));
            AppHost.idle();
        }

        // Submit without a reason is stopped on the screen.
        ((EditText) apply.findViewById(R.id.et_refund_amount)).setText("100");
        AppHost.tap(apply.findViewById(R.id.btn_submit));
        AppHost.idle(); // butterknife takes the next click once the looper ran
        // With no reason chosen, the screen refuses on its own, and the empty refund list on the
        // next line shows nothing was sent.
        assertEquals("请选择退款原因", OrdersUi.toast());
        assertTrue(refundsOf("5103").isEmpty());

        // The reason row opens a dialog of reasons, and tapping one by its text picks it.
        AppHost.tap(apply.findViewById(R.id.ll_reason_container));
        AppHost.idle();
        OrdersUi.tapInDialog("拍错/多拍");
        AppHost.tap(apply.findViewById(R.id.btn_submit));
        // This submit is expected to upload both photos and store one refund.
        OrdersUi.await("refund stored", () -> refundsOf("5103").size() == 1);
        JsonObject refund = refundsOf("5103").get(0);
        // The chosen reason is expected to be stored with reason_id 2.
        assertEquals("2", Store.str(refund, "reason_id"));
        // Amounts are stored in hundredths: typing 100 gives 100 × 100 = 10000.
        assertEquals(10000, Store.num(refund, "required_amount", 0));
        // The ids of both uploads are stored with the refund.
        assertEquals(2, Store.arr(refund, "upload_ids").size());
        OrdersUi.await("toast", () -> "申请成功".equals(OrdersUi.toast()));
    }

    @Test
    public void deletingTheZeroBeforeTheAmountsPointKeepsTheApplyScreen() throws Exception {
        // An order of its own: the tests of this class share a store, and another one applies for 5103.
        OrdersUi.reseed("orders", "{id:'5104',order_sn:'SO5104',user_id:'1',status:'created',pay_status:1,total_price:16900,"
                + "address_id:'1',created_at:1717100000,goods:[{goods_id:'101',sku_id:'1011',num:1,price:16900}]}");
        Activity goods = OrdersUi.open(() -> RouteNavigator.getInstance().openRefundGoodsList("5104"));
        RecyclerView rows = goods.findViewById(R.id.recyclerview);
        OrdersUi.await("goods listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        OrdersUi.tapRow(rows, 0, R.id.btn_operate_refund);
        Activity apply = OrdersUi.follow(goods);
        AppHost.waitUntil(() -> false, 1500); // confirm/order/refund and the reasons arrive

        // A leading "." is typed as "0."; the user then deletes the "0".
        EditText amount = apply.findViewById(R.id.et_refund_amount);
        // Per the comment above, a lone "." is turned into "0."; the next line then deletes the
        // character at index 0.
        amount.setText(".");
        amount.getText().delete(0, 1);
        // After the deletion, the field is expected to hold just ".".
        assertEquals(".", amount.getText().toString());
        // The apply screen must still be up after this edit.
        assertTrue(!apply.isFinishing());
    }

    @Test
    public void sendTheReturnTrackingNumberFromTheRefundList() throws Exception {
        // Refund 7901 is in status 2 with required_amount 12050. reseed makes each run start
        // before any tracking number has been sent.
        OrdersUi.reseed("refunds", "{id:'7901',sn:'RF7901',user_id:'1',order_id:'5101',order_goods_id:'5101-1011',confirm_type:2,"
                + "type:2,is_receiving:1,reason_id:'11',reason:'商品质量问题',required_amount:12050,upload_ids:[],status:2,created_at:1717400000}");
        Activity list = OrdersUi.open(() -> RouteNavigator.getInstance().openRefundList());
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        OrdersUi.await("refunds listed", () -> rows.getAdapter() != null && rows.getAdapter().getItemCount() > 0);
        // The row's goods area, not a button, opens the refund details.
        OrdersUi.tapRow(rows, OrdersUi.rowOf(rows, "7901"), R.id.fl_goods_container);
        Activity details = OrdersUi.follow(list);
        assertTrue(details instanceof RefundDetailsActivity);
        // The refund's sn appearing is taken as the sign that the details have loaded. On failure,
        // the message shows the intent extras and every visible text.
        boolean shown = AppHost.waitUntil(() -> AppHost.visibleTexts(details.getWindow().getDecorView())
                .stream().anyMatch(t -> t.contains("RF7901")), 10000);
        assertTrue("details shown: " + details.getIntent().getExtras() + " "
                + AppHost.visibleTexts(details.getWindow().getDecorView()), shown);
        // The application time (stored 2024-06-03) is shown as a date of that day.
        assertTrue(AppHost.visibleTexts(details.getWindow().getDecorView()).stream().anyMatch(t -> t.startsWith("2024-06-03")));
        // The amount in hundredths is shown with two decimals: 12050 / 100 = 120.50.
        assertEquals("¥120.50", ((android.widget.TextView) details.findViewById(R.id.tv_refund_amount)).getText().toString());

        AppHost.tap(details.findViewById(R.id.btn_submit));
        AppHost.idle();
        // Submitting with an empty tracking field is refused on the screen with a prompt to enter
        // the number.
        assertEquals("请输入回寄物流单号", OrdersUi.toast());
        ((EditText) details.findViewById(R.id.et_input_express)).setText("SF2024060901");
        AppHost.tap(details.findViewById(R.id.btn_submit));
        // express_no is read with an empty default, so a field that has not been stored yet
        // compares false and the await keeps polling.
        OrdersUi.await("tracking stored", () -> "SF2024060901".equals(
                Store.str(OrdersUi.store().find("refunds", "7901"), "express_no", "")));
        // Sending the number is expected to leave the refund in status 6.
        assertEquals(6, Store.num(OrdersUi.store().find("refunds", "7901"), "status", 0));
    }

    @Test
    public void revokeARefundUnderReview() throws Exception {
        // Refund 7900 starts in status 0, the state from which this test revokes it.
        OrdersUi.reseed("refunds", "{id:'7900',sn:'RF7900',user_id:'1',order_id:'5101',order_goods_id:'5101-1011',confirm_type:1,"
                + "type:1,reason_id:'1',reason:'不想要了',required_amount:16900,upload_ids:[],status:0,created_at:1717300000}");
        Activity details = OrdersUi.open(() -> RouteNavigator.getInstance().openRefundDetails("7900"));
        OrdersUi.await("details shown", () -> AppHost.visibleTexts(details.getWindow().getDecorView())
                .stream().anyMatch(t -> t.contains("RF7900")));
        AppHost.tap(details.findViewById(R.id.bt_revocation));
        OrdersUi.tapInDialog("确定");
        // Revoking is expected to store status 4; the read falls back to 0 when status is absent.
        OrdersUi.await("revoked", () -> Store.num(OrdersUi.store().find("refunds", "7900"), "status", 0) == 4);
        OrdersUi.await("toast", () -> "撤销成功".equals(OrdersUi.toast()));
    }
}
