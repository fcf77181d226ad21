/*
 * Checks that refusals and limits in the purchase-request and warehouse flows reach the screen and
 * leave the server's store unchanged where they should. Each test signs in as the merchant, seeds
 * store rows through helpers in the sibling job tests and CargoRoutes, opens a screen with a
 * RouteNavigator route and brings it up with routed or next. Assertions then compare the toast or
 * shown texts and query the store.
 */
package com.jalrero.mg.cargo;

import static com.jalrero.mg.cargo.CargoTestSupport.await;
import static com.jalrero.mg.cargo.CargoTestSupport.awaitShows;
import static com.jalrero.mg.cargo.CargoTestSupport.click;
import static com.jalrero.mg.cargo.CargoTestSupport.next;
import static com.jalrero.mg.cargo.CargoTestSupport.routed;
import static com.jalrero.mg.cargo.CargoTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.cart.ShopCartActivity;
import com.jalrero.mg.model.shop.order.OrderSettlementActivity;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.add.activity.AddRequestCargoActivity;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity.RequestCargoActivity;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity.RequestCargoDetailActivity;
import com.jalrero.mg.mvp.module.yunwarehouse.detail.ui.MatchedOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import shopapi.CargoRoutes;
import shopapi.Store;

/** Rules the purchase-request and warehouse jobs rest on: the form's checks, refusals and limits reach the screen. */
@RunWith(RobolectricTestRunner.class)
public class CargoRulesTest {

    /**
     * Returned by signInAsMerchant, which also rebinds ARouter and EventBus to this test's
     * Application.
     */
    private Store store;

    @Before
    public void setUp() {
        store = CargoTestSupport.signInAsMerchant();
    }

    @Test
    public void requestFormWithoutAPhotoIsNotSent() throws Exception {
        RouteNavigator.getInstance().openRequestCargo();
        RequestCargoActivity list = routed(RequestCargoActivity.class);
        click(list, R.id.tv_add_cargo);
        AddRequestCargoActivity add = next(list, AddRequestCargoActivity.class);
        // Fills the form's fields but adds no photo.
        PurchaseRequestJobsTest.fill(add, "无图的请求");
        click(add, R.id.tv_confirm);
        assertEquals("请添加商品图片", toast());
        // No purchase_applies row carries the name, so nothing was sent.
        assertTrue(store.where("purchase_applies", "name", "无图的请求").isEmpty());
        assertTrue(!add.isFinishing());
    }

    @Test
    public void refusedRequestShowsTheServersReason() throws Exception {
        String id = PurchaseRequestJobsTest.storedApply(store, "拒绝的请求");
        // refuse must report success, so the refused state and reason are stored before the detail
        // opens.
        assertTrue(CargoRoutes.refuse(store, id, "该品牌暂不支持采购"));
        RouteNavigator.getInstance().openAddcargoDetail(id);
        RequestCargoDetailActivity detail = routed(RequestCargoDetailActivity.class);
        awaitShows(detail, "审核拒绝");
        // The detail shows the stored reason after its label.
        assertTrue(CargoTestSupport.shows(detail, "原因：该品牌暂不支持采购"));
    }

    @Test
    public void warehouseCartUnderTheStartNumberIsNotSettled() throws Exception {
        // Empties the merchant's warehouse cart so select-all picks only the row inserted below.
        WarehouseJobsTest.clearWarehouseCart(store);
        JsonObject c = new JsonObject();
        c.addProperty("user_id", CargoTestSupport.MERCHANT_ID);
        // Type 2 matches openShopcart(2), the cart this test opens.
        c.addProperty("type", 2);
        c.addProperty("goods_id", "105");
        c.addProperty("sku_id", "1051");
        c.addProperty("num", 9); // 10 to start with
        store.insert("carts", c);
        RouteNavigator.getInstance().openShopcart(2);
        ShopCartActivity cart = routed(ShopCartActivity.class);
        WarehouseJobsTest.rowShowing(WarehouseJobsTest.cartList(cart), "小禾苗 轻薄透气纸尿裤 M码 64片");
        click(cart, R.id.rb_all_sellect);
        click(cart, R.id.tv_submit);
        assertEquals("小禾苗 轻薄透气纸尿裤 M码 64片 未达到起拍件数要求", toast());
        // No settlement screen was started on the application after the refusal.
        assertNull(Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void shippingMoreThanIsLeftIsRefusedAndTheScreenSaysSo() throws Exception {
        WarehouseJobsTest.paidWarehouseOrder(store, "106", "1061", 2, 10200);
        MatchedOrderActivity pick = WarehouseJobsTest.chooseStock("康源 复合维生素片 60片");
        // Taps the plus on the row listing 2 available before settling.
        AppHost.tap(WarehouseJobsTest.rowShowing(pick.findViewById(R.id.recyclerview), "可配数量：2")
                .findViewById(R.id.iv_add_num));
        OrderSettlementActivity settle = WarehouseJobsTest.settleDistribution(pick);
        // Meanwhile one piece went out in another distribution order (e.g. from another device).
        String stockId = pick.getIntent().getStringArrayListExtra("key_flag_id").get(0);
        JsonObject other = new JsonObject();
        other.addProperty("user_id", CargoTestSupport.MERCHANT_ID);
        other.addProperty("order_type", "distribution");
        other.addProperty("status", "created");
        other.add("goods", com.google.gson.JsonParser.parseString("[{\"stock_id\":\"" + stockId + "\",\"num\":1}]"));
        // This created order holds one piece of the same stock, leaving less than the settlement
        // asks for.
        store.insert("orders", other);

        WarehouseJobsTest.confirmDistribution(settle);
        // The confirm is refused and the toast shows the server's reason.
        await(() -> "可配数量不足".equals(toast()));
        // Only the order inserted above mentions this stock id in its goods, so the refused
        // confirm created no distribution order.
        assertEquals(1, store.where("orders", o -> "distribution".equals(Store.str(o, "order_type"))
                && Store.arr(o, "goods").toString().contains("\"" + stockId + "\"")).size());
    }
}
