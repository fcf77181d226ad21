/*
 * Drives the cloud-warehouse screens under Robolectric, from picking warehouse goods into the cart
 * to shipping stock. It covers paging the goods list, settling the cart into a warehouse order,
 * and viewing the stock and records of a paid order. Each test signs in as the merchant, seeds the
 * Store directly, walks the screens from the Mine page and afterwards checks the orders and carts
 * tables. Tests that add warehouse goods remove them in a finally block, so later tests see the
 * table as it was.
 */
package com.jalrero.mg.cargo;

import static com.jalrero.mg.cargo.CargoTestSupport.await;
import static com.jalrero.mg.cargo.CargoTestSupport.awaitShows;
import static com.jalrero.mg.cargo.CargoTestSupport.click;
import static com.jalrero.mg.cargo.CargoTestSupport.routed;
import static com.jalrero.mg.cargo.CargoTestSupport.row;
import static com.jalrero.mg.cargo.CargoTestSupport.rows;
import static com.jalrero.mg.cargo.CargoTestSupport.shows;
import static com.jalrero.mg.cargo.CargoTestSupport.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.model.shop.cart.ShopCartActivity;
import com.jalrero.mg.model.shop.goods.GoodsDetailsActivity;
import com.jalrero.mg.model.shop.order.OrderPayActivity;
import com.jalrero.mg.model.shop.order.OrderSettlementActivity;
import com.jalrero.mg.mvp.cart.ui.fragment.StorehouseShopCartFragment;
import com.jalrero.mg.mvp.module.createwarehouse.ui.CreatehouseConfirmOrderActivity;
import com.jalrero.mg.mvp.module.createwarehouse.ui.WareHouseListActivity;
import com.jalrero.mg.mvp.module.yunwarehouse.detail.ui.HasMatchedRecordActivity;
import com.jalrero.mg.mvp.module.yunwarehouse.detail.ui.MatchedOrderActivity;
import com.jalrero.mg.mvp.module.yunwarehouse.detail.ui.YunWarehouseDetailActivity;
import com.jalrero.mg.mvp.module.yunwarehouse.ui.CreateWarehouseRecordActivity;
import com.jalrero.mg.mvp.module.yunwarehouse.ui.MineYunWarehouseActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import shopapi.Store;

/** The cloud warehouse (建仓) from picking goods to shipping stock, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class WarehouseJobsTest {

    /**
     * Store from the sign-in; tests seed and check it directly.
     */
    private Store store;

    @Before
    public void setUp() {
        store = CargoTestSupport.signInAsMerchant();
    }

    /** Empties the merchant's warehouse cart (each test that reads it starts from its own rows). */
    static void clearWarehouseCart(Store store) {
        // Only the merchant's type 2 rows are removed, the kind the warehouse details page adds;
        // other carts stay.
        for (JsonObject c : store.where("carts", c -> CargoTestSupport.MERCHANT_ID.equals(Store.str(c, "user_id")) && Store.num(c, "type", 0) == 2)) {
            store.remove("carts", Store.str(c, "id"));
        }
    }

    /**
     * Returns the first type 2 cart row of that user and SKU, or null, so awaits can poll until
     * the app's add has been stored.
     */
    static JsonObject cartRow(Store store, String userId, String skuId) {
        List<JsonObject> rows = store.where("carts", c -> userId.equals(Store.str(c, "user_id"))
                && Store.num(c, "type", 0) == 2 && skuId.equals(Store.str(c, "sku_id")));
        return rows.isEmpty() ? null : rows.get(0);
    }

    /** A warehouse order of the merchant that was paid (the server puts it into stock when stock is next read). */
    static JsonObject paidWarehouseOrder(Store store, String goodsId, String skuId, int num, long priceFen) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", CargoTestSupport.MERCHANT_ID);
        o.addProperty("order_type", "warehouse");
        o.addProperty("status", "created");
        o.addProperty("pay_status", 1);
        o.addProperty("created_at", System.currentTimeMillis() / 1000);
        o.addProperty("paid_at", System.currentTimeMillis() / 1000);
        // Total is unit price times count, for example 24000 × 6 = 144000 in the stock test.
        o.addProperty("total_price", priceFen * num);
        JsonArray goods = new JsonArray();
        JsonObject line = new JsonObject();
        line.addProperty("goods_id", goodsId);
        line.addProperty("sku_id", skuId);
        line.addProperty("num", num);
        line.addProperty("price", priceFen);
        goods.add(line);
        o.add("goods", goods);
        store.insert("orders", o);
        // The order number depends on the id assigned on insert, so it is added afterwards: an id
        // of 7 gives YC100007. The id must be numeric for parseLong.
        o.addProperty("order_sn", "YC" + (100000 + Long.parseLong(Store.str(o, "id"))));
        return o;
    }

    /** The row of a list that shows that text (laid out first). */
    static View rowShowing(RecyclerView list, String text) {
        // The wait also covers rows not yet laid out, for which row gives null. Once a row shows
        // the text, the second pass returns the first match, and a row gone in between ends in
        // AssertionError.
        await(() -> {
            for (int i = 0; i < rows(list); i++) if (row(list, i) != null && shows(row(list, i), text)) return true;
            return false;
        });
        for (int i = 0; i < rows(list); i++) if (shows(row(list, i), text)) return row(list, i);
        throw new AssertionError(text);
    }

    static RecyclerView cartList(ShopCartActivity cart) {
        // The cart screen's goods list is the one inside its StorehouseShopCartFragment.
        return CargoTestSupport.fragment(cart, StorehouseShopCartFragment.class).getView().findViewById(R.id.recyclerview);
    }

    @Test
    public void pickWarehouseGoodsIntoTheWarehouseCart() throws Exception {
        CargoTestSupport.fromMine(R.id.ll_create_store); // Mine → 建仓
        WareHouseListActivity list = routed(WareHouseListActivity.class);
        View goods = rowShowing(list.findViewById(R.id.recyclerview), "康源 复合维生素片 60片");
        // The listed goods must show the minimum order of 3 and the warehouse price.
        assertTrue(shows(goods, "3件起拍"));
        assertTrue(shows(goods, "建仓价：¥102"));
        AppHost.tap(goods);

        GoodsDetailsActivity details = routed(GoodsDetailsActivity.class);
        awaitShows(details, "康源 复合维生素片 60片");
        assertTrue(shows(details, "建仓价：¥102")); // the warehouse row's price, not the retail ¥128
        click(details, R.id.tv_join_cart);
        // The SKU dialog opened by the join button is the latest dialog Robolectric recorded.
        View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView(); // its one SKU is picked by itself
        AppHost.tap(dialog.findViewById(R.id.tv_add_num));
        // Two taps on plus bring the count to the 3 the store is then expected to hold.
        AppHost.tap(dialog.findViewById(R.id.tv_add_num));
        AppHost.tap(dialog.findViewById(R.id.tv_join_cart));
        // The cart row for SKU 1061 is written asynchronously, so the test polls for it before
        // reading its count.
        await(() -> cartRow(store, CargoTestSupport.MERCHANT_ID, "1061") != null);
        assertEquals(3, Store.num(cartRow(store, CargoTestSupport.MERCHANT_ID, "1061"), "num", 0));

        click(details, R.id.ll_cart_container);
        ShopCartActivity cart = routed(ShopCartActivity.class);
        // The cart opened from the warehouse goods must carry the warehouse cart heading and the
        // ¥102 warehouse price.
        assertTrue(shows(cart, "建仓购物车"));
        assertTrue(shows(rowShowing(cartList(cart), "康源 复合维生素片 60片"), "¥102"));
    }

    /** Adds copies of the first warehouse goods (ten rows a page); the caller removes them again. */
    private List<String> copiesOfTheFirstWarehouseGoods(int count) {
        List<String> added = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each copy is a deep copy of the table's first row with its id removed, so insert
            // gives it a new id; the new ids are returned for the caller's cleanup.
            JsonObject copy = store.table("warehouse_goods").get(0).deepCopy();
            copy.remove("id");
            added.add(Store.str(store.insert("warehouse_goods", copy), "id"));
        }
        return added;
    }

    /** Mine → 建仓, once its first page of ten rows is listed. */
    private static WareHouseListActivity openWarehouseGoodsList() throws Exception {
        CargoTestSupport.fromMine(R.id.ll_create_store);
        WareHouseListActivity list = routed(WareHouseListActivity.class);
        // Waits for exactly ten rows, the size of the first page.
        await(() -> rows(list.findViewById(R.id.recyclerview)) == 10);
        return list;
    }

    @Test
    public void pullingAWarehouseGoodsListOfTwoPagesEndsItsRefresh() throws Exception {
        // Eight copies push the list past one ten-row page, so a refresh has more than one page
        // behind it.
        List<String> added = copiesOfTheFirstWarehouseGoods(8); // a second page
        try {
            SmartRefreshLayout refresh = openWarehouseGoodsList().findViewById(R.id.refreshlayout);
            // autoRefresh returns true when it starts a refresh. Waiting for a state other than
            // None and then for None again shows the refresh began and was ended.
            assertTrue(refresh.autoRefresh());
            await(() -> refresh.getState() != RefreshState.None);
            await(() -> refresh.getState() == RefreshState.None);
        } finally {
            // The copies are removed even when an await fails, so other tests see the table
            // unchanged.
            for (String id : added) store.remove("warehouse_goods", id);
        }
    }

    @Test
    public void loadingTheMiddlePageOfAWarehouseGoodsListShowsItsRowsAndEndsTheLoadMore() throws Exception {
        // With eighteen copies, one load-more must add a full second page of ten, bringing the
        // list to 20 rows.
        List<String> added = copiesOfTheFirstWarehouseGoods(18); // three pages
        try {
            WareHouseListActivity list = openWarehouseGoodsList();
            RecyclerView rows = list.findViewById(R.id.recyclerview);
            SmartRefreshLayout refresh = list.findViewById(R.id.refreshlayout);
            assertTrue(refresh.autoLoadMore());
            await(() -> rows(rows) == 20);
            await(() -> refresh.getState() == RefreshState.None);
            assertTrue(rows.isShown());
        } finally {
            for (String id : added) store.remove("warehouse_goods", id);
        }
    }

    @Test
    public void settleTheWarehouseCart_opensPayForAnUnpaidWarehouseOrder() throws Exception {
        // Cleared first so that the one seeded row is all the cart holds, and select-all picks
        // only it.
        clearWarehouseCart(store);
        JsonObject c = new JsonObject();
        c.addProperty("user_id", CargoTestSupport.MERCHANT_ID);
        c.addProperty("type", 2);
        c.addProperty("goods_id", "104");
        c.addProperty("sku_id", "1041");
        c.addProperty("num", 4);
        store.insert("carts", c);

        CargoTestSupport.fromMine(R.id.ll_create_store); // Mine → 建仓 → goods → cart icon
        AppHost.tap(rowShowing(routed(WareHouseListActivity.class).findViewById(R.id.recyclerview), "小禾苗 婴儿配方奶粉 1段 800g"));
        GoodsDetailsActivity details = routed(GoodsDetailsActivity.class);
        awaitShows(details, "小禾苗 婴儿配方奶粉 1段 800g");
        click(details, R.id.ll_cart_container);
        ShopCartActivity cart = routed(ShopCartActivity.class);
        rowShowing(cartList(cart), "小禾苗 婴儿配方奶粉 1段 800g");
        // Select-all and then submit carry the selected rows to the confirm page.
        click(cart, R.id.rb_all_sellect);
        click(cart, R.id.tv_submit);

        CreatehouseConfirmOrderActivity confirm = routed(CreatehouseConfirmOrderActivity.class);
        awaitShows(confirm, "共 4 件商品");
        // Four items for ¥820, stored below as 82000 hundredths.
        assertTrue(shows(confirm, "¥820"));
        click(confirm, R.id.tv_submit);
        await(() -> "订单提交成功".equals(toast()));

        // The new order is told apart by a non-empty confirm_code and a goods list mentioning SKU
        // 1041.
        JsonObject order = store.where("orders", o -> "warehouse".equals(Store.str(o, "order_type"))
                && Store.str(o, "confirm_code", "").length() > 0 && Store.arr(o, "goods").toString().contains("1041")).get(0);
        assertEquals(82000, Store.num(order, "total_price", 0));
        // Submitting the order removes the cart row from the store.
        assertEquals(null, store.find("carts", Store.str(c, "id")));
        OrderPayActivity pay = routed(OrderPayActivity.class);
        assertEquals(Store.str(order, "id"), pay.getIntent().getStringExtra("key_flag_id"));
        // Type 2 on the pay page for a warehouse order, against 1 for the purchase order.
        assertEquals(2, pay.getIntent().getIntExtra("key_flag_integer_type", -1));
        awaitShows(pay, "¥820");
        // Opening the pay page leaves the order unpaid.
        assertEquals(0, Store.num(store.find("orders", Store.str(order, "id")), "pay_status", -1));
    }

    @Test
    public void stockDetailsAndRecordsOfAPaidWarehouseOrder() throws Exception {
        // Six units of SKU 1012 paid at 24000 each; the stock page is expected to list them once
        // stock is read.
        JsonObject order = paidWarehouseOrder(store, "101", "1012", 6, 24000);
        CargoTestSupport.fromMine(R.id.ll_mine_store); // Mine → 云仓库
        MineYunWarehouseActivity mine = routed(MineYunWarehouseActivity.class);
        View stock = rowShowing(mine.findViewById(R.id.recyclerview), "规格：100ml");
        assertTrue(shows(stock, "x6"));
        AppHost.tap(stock.findViewById(R.id.ll_container));

        YunWarehouseDetailActivity detail = routed(YunWarehouseDetailActivity.class);
        // All six units are in stock, with none waiting to be purchased.
        awaitShows(detail, "6 (现货*6，待采购*0)");
        assertTrue(shows(detail, "雪岚 保湿修护面霜 50ml"));
        click(detail, R.id.ll_check);
        HasMatchedRecordActivity records = routed(HasMatchedRecordActivity.class);
        awaitShows(records, "建仓");
        // The record line of that order adds 6.
        assertTrue(shows(records, "+6"));
        assertTrue(shows(records, java.time.Year.now() + "-"));

        // The order-records entry on the warehouse page is reached through findText by its text
        // 建仓记录.
        AppHost.tap(PurchaseRequestJobsTest.findText(mine.getWindow().getDecorView(), "建仓记录"));
        CreateWarehouseRecordActivity orders = routed(CreateWarehouseRecordActivity.class);
        // The record must list the order number built by paidWarehouseOrder.
        awaitShows(orders, "建仓订单编号：" + Store.str(order, "order_sn"));
        assertTrue(shows(orders, java.time.Year.now() + "-"));
    }

    /** My warehouse (Mine → 云仓库): ticks the stock row that shows that text and goes on to choosing numbers. */
    static MatchedOrderActivity chooseStock(String rowText) throws Exception {
        CargoTestSupport.fromMine(R.id.ll_mine_store);
        MineYunWarehouseActivity mine = routed(MineYunWarehouseActivity.class);
        // The tap goes to the row's checkbox, not the row, and the selection is then submitted.
        AppHost.tap(rowShowing(mine.findViewById(R.id.recyclerview), rowText).findViewById(R.id.fl_checkbox));
        click(mine, R.id.tv_submit);
        return routed(MatchedOrderActivity.class);
    }

    /** 下一步 → the settlement (warehouse mode) once it shows the default address. */
    static OrderSettlementActivity settleDistribution(MatchedOrderActivity pick) throws Exception {
        // Waiting for the address shows the settlement page has loaded before it is confirmed.
        click(pick, R.id.tv_submit);
        OrderSettlementActivity settle = routed(OrderSettlementActivity.class);
        awaitShows(settle, "中山五路 33 号");
        return settle;
    }

    /** 确认分配 and 确定 in its dialog. */
    static void confirmDistribution(OrderSettlementActivity settle) {
        click(settle, R.id.tv_confirm);
        // The dialog's 确定 button sends the distribution.
        PurchaseRequestJobsTest.clickDialogButton("确定");
    }

    @Test
    public void shipStockAsADistributionOrder() throws Exception {
        paidWarehouseOrder(store, "105", "1052", 5, 9000);
        MatchedOrderActivity pick = chooseStock("尺码：L");
        // The line showing 5 available units is the one adjusted.
        View line = rowShowing(pick.findViewById(R.id.recyclerview), "可配数量：5");
        AppHost.tap(line.findViewById(R.id.iv_add_num));
        AppHost.tap(line.findViewById(R.id.iv_add_num));
        confirmDistribution(settleDistribution(pick));
        // The SKU is matched with its quotes, so only the exact value "1052" counts, not a longer
        // id that contains those digits.
        await(() -> !store.where("orders", o -> "distribution".equals(Store.str(o, "order_type"))
                && Store.arr(o, "goods").toString().contains("\"1052\"")).isEmpty());
        JsonObject order = store.where("orders", o -> "distribution".equals(Store.str(o, "order_type"))
                && Store.arr(o, "goods").toString().contains("\"1052\"")).get(0);
        // Address id 4 is the one the settlement page loaded.
        assertEquals("4", Store.str(order, "address_id"));
        JsonObject shipped = Store.arr(order, "goods").get(0).getAsJsonObject();
        // The shipped line points at the stock id passed to the choosing page as the first entry
        // of key_flag_id.
        assertEquals(pick.getIntent().getStringArrayListExtra("key_flag_id").get(0), Store.str(shipped, "stock_id"));
        assertEquals(3, Store.num(shipped, "num", 0)); // 1 to start with, twice +
        // routed(Activity.class) takes whatever page opens next; only its extras are checked: the
        // new order's id and type 2.
        Activity details = routed(Activity.class);
        assertEquals(Store.str(order, "id"), details.getIntent().getStringExtra("key_flag_id"));
        assertEquals(2, details.getIntent().getIntExtra("key_flag_integer_type", -1));
    }
}
