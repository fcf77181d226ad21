/*
 * Covers checkout from cart rows to an unpaid order and the payment screen that follows. The
 * settlement test opens the settlement screen with cart ids, checks names, freight and total as
 * shown, then submits and reads the new order back from the Store before checking the payment
 * screen it opens. The customs test edits customs info from settlement and expects it shown there.
 * The payment test shows that neither Alipay nor a WeChat request alone marks order 5001 paid;
 * only after the server marks it paid and a successful WeChat callback arrives does the screen
 * confirm and open the details.
 */
package com.jalrero.mg.cart;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.order.OrderPayActivity;
import com.jalrero.mg.model.shop.order.OrderSettlementActivity;
import com.jalrero.mg.util.SpHelper;
import com.jalrero.mg.wxapi.WXPayEntryActivity;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import shopapi.Store;

/** Settle the cart's rows into an unpaid order; pay it (stand-ins answer unpaid; the server's paid mark is polled). */
@RunWith(RobolectricTestRunner.class)
public class SettleAndPayTest {

    private Store store;

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        SpHelper.getInstance().markFirstLaunchDone();
        AppHost.loginAs("13800138000");
        store = AppHost.server().store();
    }

    /** ButterKnife re-enables clicks from a posted message; a test must not end with it pending. */
    @After
    public void settle() {
        AppHost.idle();
    }

    @Test
    public void settlingTwoCartRowsStoresAnUnpaidOrderPricedFromTheSkusAndOpensPayment() throws Exception {
        // Taken first so the new order can be recognised as the count plus one.
        int ordersBefore = store.table("orders").size();
        // As the cart's settle button hands over its rows: 2 × SKU 1011 (¥169) and 1 × SKU 1042 (¥228).
        RouteNavigator.getInstance().openOrderSettlement("{\"cart\":[{\"cart_id\":\"1\"},{\"cart_id\":\"2\"}]}");
        // Settlement is started by routing with no activity, so awaitStarted(null) reads the
        // Application's started intents.
        Activity settlement = AppHost.start(CartUi.awaitStarted(null));
        assertTrue(settlement instanceof OrderSettlementActivity);
        // The address line appearing shows the settlement data has loaded; the checks below would
        // race it otherwise.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(settlement.getWindow().getDecorView())
                .stream().anyMatch(t -> t.contains("天河路 208 号")), 10000));
        List<String> texts = AppHost.visibleTexts(settlement.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.contains("雪岚 保湿修护面霜 50ml") && texts.contains("小禾苗 婴儿配方奶粉 1段 800g"));
        // The milk powder carries ¥10 freight (seed): shown with its tip, 说明 tells the rule, the total includes it.
        assertEquals("¥10", ((TextView) settlement.findViewById(R.id.tv_express_price)).getText().toString());
        // ¥576 is 2 × 169 + 228 for the goods plus the ¥10 freight.
        assertEquals("¥576", ((TextView) settlement.findViewById(R.id.tv_total_price)).getText().toString());
        AppHost.tap(settlement.findViewById(R.id.iv_refund_explain));
        assertTrue(AppHost.visibleTexts(CartUi.latestDialogView()).stream().anyMatch(t -> t.contains("奶粉、纸尿裤运费 10 元")));
        // The explanation dialog is closed by its button text so the next tap reaches the
        // settlement screen.
        CartUi.clickText(CartUi.latestDialogView(), "关闭");
        AppHost.tap(settlement.findViewById(R.id.imvExpressTips));
        // The freight tip opens a screen whose int extra under key_flag_integer_type is 11.
        assertEquals(11, CartUi.awaitStarted(settlement).getIntExtra("key_flag_integer_type", -1));

        ((EditText) settlement.findViewById(R.id.et_marks)).setText("工作日送货");
        AppHost.tap(settlement.findViewById(R.id.tv_submit));
        assertTrue(AppHost.waitUntil(() -> store.table("orders").size() == ordersBefore + 1, 10000));

        List<JsonObject> orders = store.table("orders");
        JsonObject order = orders.get(orders.size() - 1);
        assertEquals(0, Store.num(order, "pay_status", -1));
        // In hundredths: 2 × 16900 + 22800 + 1000 = 57600, the same ¥576 as shown.
        assertEquals(2 * 16900 + 22800 + 1000, Store.num(order, "total_price", -1));
        assertEquals("1", Store.str(order, "address_id"));
        assertEquals("工作日送货", Store.str(order, "remark"));
        // Settling removes cart row "1" from user "1"'s cart.
        assertTrue(store.where("carts", "user_id", "1").stream().noneMatch(c -> "1".equals(Store.str(c, "id"))));

        Intent pay = CartUi.awaitStarted(settlement);
        assertEquals(OrderPayActivity.class.getName(), pay.getComponent().getClassName());
        // The payment screen is opened for the order just stored, by its id.
        assertEquals(Store.str(order, "id"), pay.getStringExtra("key_flag_id"));
    }

    @Test
    public void customsInfoSavedFromTheSettlementShowsThere() throws Exception {
        // A single cart row is enough to make settlement ask for customs info.
        RouteNavigator.getInstance().openOrderSettlement("{\"cart\":[{\"cart_id\":\"1\"}]}");
        Activity settlement = AppHost.start(CartUi.awaitStarted(null));
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(settlement.getWindow().getDecorView())
                .contains("为保证顺利发货，请完善海关信息"), 10000));
        AppHost.tap(settlement.findViewById(R.id.ll_custom_info_container));
        Activity edit = AppHost.start(CartUi.awaitStarted(settlement));
        // The consignee comes prefilled from the address, so its length shows the editor has
        // loaded.
        assertTrue(AppHost.waitUntil(() -> ((EditText) edit.findViewById(R.id.et_consignee)).length() > 0, 10000));
        ((EditText) edit.findViewById(R.id.et_postcode)).setText("510000"); // the seed address has none
        // With the postcode filled the button is enabled, yet submit still checks the ID number on
        // its own.
        assertTrue(edit.findViewById(R.id.btn_submit).isEnabled());
        AppHost.tap(edit.findViewById(R.id.btn_submit)); // the editor asks for the ID number
        assertEquals("请填写身份证号码", CartUi.lastToast());

        ((EditText) edit.findViewById(R.id.et_idcard_num)).setText("440106199001011234");
        AppHost.tap(edit.findViewById(R.id.btn_submit));
        // After saving, the settlement screen shows the ID number on its line.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(settlement.getWindow().getDecorView())
                .contains("身份证：440106199001011234"), 10000));
    }

    @Test
    public void payingThroughTheStandInsLeavesTheOrderUnpaidUntilTheServerMarksItPaid() throws Exception {
        // Seed order 5001 of user 1: unpaid, ¥338.
        RouteNavigator.getInstance().openOrderPay("5001", 0);
        Activity pay = AppHost.start(CartUi.awaitStarted(null));
        assertTrue(pay instanceof OrderPayActivity);
        // Order 5001 is shown as ¥338 once its data loads.
        assertTrue(AppHost.waitUntil(() -> AppHost.visibleTexts(pay.getWindow().getDecorView()).contains("¥338"), 10000));

        // Alipay (preselected): the SDK answers without a success code, so nothing is confirmed.
        AppHost.tap(pay.findViewById(R.id.tv_submit));
        // A 1.5 s pause lets the Alipay answer arrive; the order stays unpaid and no screen opens.
        AppHost.waitUntil(() -> false, 1500);
        assertEquals(0, Store.num(store.find("orders", "5001"), "pay_status", -1));
        assertEquals(null, CartUi.nextStarted(pay));

        // WeChat Pay: the request goes out; then the user pays, the server learns it, WeChat calls back.
        AppHost.tap(pay.findViewById(R.id.ll_wxpay_container));
        // Idle lets the WeChat Pay selection apply before submit.
        AppHost.idle();
        AppHost.tap(pay.findViewById(R.id.tv_submit));
        AppHost.waitUntil(() -> false, 1000);
        // Sending the WeChat request alone leaves the order unpaid.
        assertEquals(0, Store.num(store.find("orders", "5001"), "pay_status", -1));
        // markPaid returns true when the server found and marked the order.
        assertTrue(AppHost.server().markPaid("5001"));
        WXPayEntryActivity callback = Robolectric.buildActivity(WXPayEntryActivity.class).setup().get();
        PayResp resp = new PayResp();
        // errCode 0 is the WeChat SDK's success code, so the callback reports a completed payment.
        resp.errCode = 0;
        callback.onResp(resp);

        // Only after the server's paid mark and the callback does the pay screen confirm with a
        // toast and open the order details for 5001.
        Intent details = CartUi.awaitStarted(pay);
        assertNotNull(details);
        assertEquals("支付成功", CartUi.lastToast());
        assertEquals("5001", details.getStringExtra("key_flag_id"));
    }
}
