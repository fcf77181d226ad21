/*
 * Walks one customer refund through the shop owner's review against the server store. The test
 * inserts a shipped order of customer 1 with two lines, each with a pending refund. It then opens
 * the agent order details, the refund list and the first row's review screen, agrees through the
 * dialog and submits. Finally it checks the refund's stored statuses and opens the row's progress
 * screen once its button appears.
 */
package com.jalrero.mg.agency;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Year;

import shopapi.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** A customer's refund reviewed by the shop owner from the order's details (a shipped order, its latest
 * logistics line shown), then its progress. */
@RunWith(RobolectricTestRunner.class)
public class RefundReviewTest {

    @Test
    public void ownerAgreesToARefundAndSeesItsProgress() throws Exception {
        Shop.loginOwner();
        // A shipped order of customer 1 (a member of shop 2) with two lines, each with a refund the buyer applied for.
        JsonArray lines = new JsonArray();
        lines.add(line("101", "1011", 16900));
        lines.add(line("102", "1021", 19900));
        // Amounts are in hundredths: total_price 36800 is the two lines' 16900 plus 19900.
        String order = Shop.insert("orders", "order_sn", "SO209901010001", "user_id", "1", "status", "shipped", "pay_status", 1,
                "total_price", 36800, "address_id", "1", "created_at", System.currentTimeMillis() / 1000, "goods", lines,
                "express_no", "SF2001", "express", com.google.gson.JsonParser.parseString(
                        "[{time:'2024-06-02 10:00',text:'快件已揽收'},{time:'2024-06-03 08:00',text:'快件到达广州'}]"));
        // order_goods_id is the order id and the SKU id joined by a dash, tying each refund to one
        // line; required_amount 12050 is the ¥120.50 checked on the review screen.
        String refund = Shop.insert("refunds", "user_id", "1", "order_id", order, "order_goods_id", order + "-1011", "type", 1,
                "reason", "不想要了", "required_amount", 12050, "status", 0, "created_at", System.currentTimeMillis() / 1000);
        Shop.insert("refunds", "user_id", "1", "order_id", order, "order_goods_id", order + "-1021", "type", 1,
                "reason", "不想要了", "required_amount", 19900, "status", 0, "created_at", System.currentTimeMillis() / 1000);

        Activity details = Shop.open(() -> RouteNavigator.getInstance().openOrderDetailsAgent(order));
        Shop.waitFor("the review button", () -> details.findViewById(R.id.btn_operate_after_check).isShown());
        assertEquals("快件到达广州", Shop.text(details, R.id.tv_exp_content));
        Activity list = Shop.open(() -> Shop.click(details, R.id.btn_operate_after_check));
        Shop.waitShown(list, "雪岚 保湿修护面霜 50ml");
        RecyclerView rows = list.findViewById(R.id.recyclerview);

        // Row 0 is expected to be the SKU 1011 line, whose refund is the one checked in the store
        // below.
        Shop.clickRow(rows, 0, R.id.btn_agent_check);
        // The empty Runnable only collects the activity started by the row tap.
        Activity review = Shop.open(() -> { });
        Shop.waitShown(review, "待店主审核");
        assertEquals("¥120.50", Shop.text(review, R.id.tv_refund_amount)); // the amount requested
        assertTrue(Shop.text(review, R.id.tv_refund_create_time).startsWith(Year.now() + "-"));
        assertEquals("-¥0", Shop.text(review, R.id.tv_express_price));
        Shop.click(review, R.id.tv_audit);
        // Picks the agree option in the dialog that tapping tv_audit opened.
        StoreTemplateTest.clickText(ShadowDialog.getLatestDialog(), "审核成功");
        Shop.click(review, R.id.btn_submit);
        Shop.waitToast("审核成功");
        // -1 is only the fallback for a missing field; 2 is the shop_status this agreed review
        // must leave.
        assertEquals(2, Store.num(Shop.row("refunds", refund), "shop_status", -1));
        // Agreed by the shop, the refund waits for the platform: the buyer sees it pending, not refunded.
        assertEquals(0, Store.num(Shop.row("refunds", refund), "status", -1));

        // The progress button shows only once the list row has refreshed, so its visibility is
        // polled rather than asserted at once.
        Shop.waitFor("the progress button", () -> {
            RecyclerView.ViewHolder h = rows.findViewHolderForAdapterPosition(0);
            return h != null && h.itemView.findViewById(R.id.btn_agent_check_progress).getVisibility() == android.view.View.VISIBLE;
        });
        Activity progress = Shop.open(() -> Shop.clickRow(rows, 0, R.id.btn_agent_check_progress));
        Shop.waitShown(progress, "店主已同意，等待平台处理退款");
        assertTrue(Shop.text(progress, R.id.tv_create_time01).startsWith(Year.now() + "-"));
    }

    /**
     * Builds one order line with quantity 1 and its unit price in hundredths.
     */
    private static JsonObject line(String goods, String sku, long price) {
        JsonObject l = new JsonObject();
        l.addProperty("goods_id", goods);
        l.addProperty("sku_id", sku);
        l.addProperty("num", 1);
        l.addProperty("price", price);
        return l;
    }
}
