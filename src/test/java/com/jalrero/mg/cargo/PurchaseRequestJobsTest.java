/*
 * Drives the purchase-request screens end to end under Robolectric. Each test signs in as the
 * merchant and reads or seeds the tables of the Store that answers the app's requests. Tests reach
 * screens from the Mine page and act on views through the shared helpers. They wait for toasts or
 * texts, then check rows in purchase_applies and orders, where amounts are kept in hundredths. The
 * static helpers storedApply, clickDialogButton, findText and requestList are also called from the
 * warehouse tests, so a change to them affects both classes.
 */
package com.jalrero.mg.cargo;

import static com.jalrero.mg.cargo.CargoTestSupport.await;
import static com.jalrero.mg.cargo.CargoTestSupport.click;
import static com.jalrero.mg.cargo.CargoTestSupport.next;
import static com.jalrero.mg.cargo.CargoTestSupport.routed;
import static com.jalrero.mg.cargo.CargoTestSupport.row;
import static com.jalrero.mg.cargo.CargoTestSupport.shows;
import static com.jalrero.mg.cargo.CargoTestSupport.toast;
import static com.jalrero.mg.cargo.CargoTestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.add.activity.AddCargoExplainActivity;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.add.activity.AddRequestCargoActivity;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity.CargoWaitPayActivity;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity.RequestCargoActivity;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity.RequestCargoDetailActivity;
import com.jalrero.mg.mvp.module.cargolist.requestorder.activity.RequestCargoOrderActivity;
import com.jalrero.mg.model.shop.order.OrderPayActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.List;

import javax.imageio.ImageIO;

import shopapi.Store;

/** Purchase requests (询货) from the form to payment, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class PurchaseRequestJobsTest {

    /**
     * Store returned by the sign-in; every test reads and writes it directly to seed rows and to
     * check what the app sent.
     */
    private Store store;

    @Before
    public void setUp() {
        store = CargoTestSupport.signInAsMerchant();
        // Both permissions are granted before any screen starts, so a permission check made by the
        // form finds them already held.
        Shadows.shadowOf(RuntimeEnvironment.getApplication())
                .grantPermissions(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** Picks a photo in the form: the add tile opens the system picker, which hands back a PNG file. */
    static void pickPhoto(AddRequestCargoActivity add) throws Exception {
        RecyclerView images = add.findViewById(R.id.recyclerview);
        // The adapter's last item is the add tile, so its index is the item count minus one.
        int last = images.getAdapter().getItemCount() - 1;
        AppHost.tap(row(images, last));
        AppHost.idle();
        // Robolectric records activities started for a result instead of launching them; this
        // takes the request the tap produced, or null if nothing was started.
        ShadowActivity.IntentForResult pick = Shadows.shadowOf(add).getNextStartedActivityForResult();
        assertNotNull("picker not opened", pick);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.intent.getAction());
        // Each call writes a fresh 40 × 30 PNG to the cache dir, and the nanoTime suffix gives
        // each of two picks in one test its own file.
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "shoe-" + System.nanoTime() + ".png");
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        // Answers the very intent the form started, so its result handler matches the request; the
        // idle that follows lets the form take in the photo before the next step.
        Shadows.shadowOf(add).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        AppHost.idle();
    }

    /**
     * Fills every text field but the photos: price "12.5" (stored as 1250) and quantity "3", so a
     * test can clear a single field to check that field's own validation.
     */
    static void fill(AddRequestCargoActivity add, String name) {
        type(add, R.id.et_goods_name, name);
        type(add, R.id.et_brand, "Nike");
        type(add, R.id.et_goods_sepcification, "42 黑色");
        type(add, R.id.et_goods_number, "3");
        type(add, R.id.et_price, "12.5");
        type(add, R.id.et_remark, "要正品");
    }

    /**
     * All purchase requests of the merchant, queried afresh on each call so that awaits see rows
     * added since the last call.
     */
    private List<JsonObject> applies() {
        return store.where("purchase_applies", "user_id", CargoTestSupport.MERCHANT_ID);
    }

    @Test
    public void submitRequestWithTwoPhotosAndExplanation() throws Exception {
        CargoTestSupport.fromMine(R.id.ll_request_cargo);
        RequestCargoActivity list = routed(RequestCargoActivity.class);
        click(list, R.id.tv_add_cargo);
        AddRequestCargoActivity add = next(list, AddRequestCargoActivity.class);

        // The explanation page is opened from the form, but the picks and typing that follow still
        // go to the form itself.
        click(add, R.id.tv_explain);
        AddCargoExplainActivity explain = next(add, AddCargoExplainActivity.class);
        assertTrue(shows(explain, "信息填写说明"));

        pickPhoto(add);
        pickPhoto(add); // two photos, uploaded at once on submit
        fill(add, "跑鞋 Air");
        click(add, R.id.tv_confirm);
        // The toast is the signal that the submit went through; the store is only read after it
        // appears.
        await(() -> "寻货商品信息已提交，等待审核".equals(toast()));

        JsonObject a = store.where("purchase_applies", "name", "跑鞋 Air").get(0);
        assertEquals("跑鞋 Air", Store.str(a, "name"));
        assertEquals("Nike", Store.str(a, "brand"));
        // The typed price 12.5 arrives as 1250, so the app sends prices in hundredths.
        assertEquals(1250, Store.num(a, "price", 0));
        assertEquals("要正品", Store.str(a, "user_remarks"));
        // Two picked photos give the stored request two upload ids.
        assertEquals(2, Store.arr(a, "upload_ids").size());
        assertTrue(add.isFinishing());
    }

    @Test
    public void aClearedPriceIsAskedForNotSentAsTheEarlierOne() throws Exception {
        CargoTestSupport.fromMine(R.id.ll_request_cargo);
        RequestCargoActivity list = routed(RequestCargoActivity.class);
        click(list, R.id.tv_add_cargo);
        AddRequestCargoActivity add = next(list, AddRequestCargoActivity.class);
        fill(add, "跑鞋 Zoom");
        click(add, R.id.tv_confirm);
        // The first submit has a price but no photos, so the form stops at the photo check.
        await(() -> "请添加商品图片".equals(toast()));

        pickPhoto(add);
        pickPhoto(add);
        // Typing an empty string clears the earlier 12.5; the test expects the price prompt rather
        // than a request carrying the old value.
        type(add, R.id.et_price, "");
        click(add, R.id.tv_confirm);
        await(() -> "请填写商品报价".equals(toast()));
        // Idling runs any pending work, so a request sent in spite of the prompt would already be
        // in the store when its absence is checked.
        AppHost.idle();
        assertTrue(store.where("purchase_applies", "name", "跑鞋 Zoom").isEmpty());
    }

    /** A request the user sent earlier (one stored photo), as POST pushase/goods/apply keeps it. */
    static String storedApply(Store store, String name) {
        // The upload row is inserted first because the request refers to it by the id the store
        // gives it on insert.
        JsonObject up = new JsonObject();
        up.addProperty("user_id", CargoTestSupport.MERCHANT_ID);
        up.addProperty("path", "upload-seed.png");
        store.insert("uploads", up);
        JsonObject a = new JsonObject();
        a.addProperty("user_id", CargoTestSupport.MERCHANT_ID);
        a.addProperty("name", name);
        a.addProperty("brand", "Adidas");
        a.addProperty("property", "M 白色");
        a.addProperty("num", "2");
        // 5000 hundredths is the 50 the edit test expects after dividing by 100.
        a.addProperty("price", 5000);
        com.google.gson.JsonArray ids = new com.google.gson.JsonArray();
        ids.add(Store.str(up, "id"));
        a.add("upload_ids", ids);
        a.addProperty("created_at", System.currentTimeMillis() / 1000);
        // examine_status 1 is the state the follow test sees shown as 待审核; cancelling moves it to
        // 4.
        a.addProperty("examine_status", 1);
        a.addProperty("pay_status", 0);
        store.insert("purchase_applies", a);
        // The id is read back from the object after insert, since the store assigns it.
        return Store.str(a, "id");
    }

    static void clickDialogButton(String text) {
        // Robolectric keeps the most recently created dialog; the helper takes the button to be in
        // that one and fails when no dialog was shown.
        android.app.Dialog d = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        android.view.View b = findText(d.getWindow().getDecorView(), text);
        assertNotNull("no button " + text, b);
        AppHost.tap(b);
        AppHost.idle();
    }

    static android.view.View findText(android.view.View v, String text) {
        // Depth-first search: a view is checked before its children, and the first TextView whose
        // text equals the string exactly is returned. Buttons are TextViews and match too, and
        // null comes back when nothing matches.
        if (v instanceof android.widget.TextView && text.equals(((android.widget.TextView) v).getText().toString())) return v;
        if (v instanceof android.view.ViewGroup) {
            android.view.ViewGroup g = (android.view.ViewGroup) v;
            for (int i = 0; i < g.getChildCount(); i++) {
                android.view.View f = findText(g.getChildAt(i), text);
                if (f != null) return f;
            }
        }
        return null;
    }

    /** The first tab (全部) of the request list once its first page has come back. */
    static RecyclerView requestList(RequestCargoActivity list) {
        // The first RequestCargoFragement found in the activity is used, and its list is returned
        // only after the first page has put at least one row in it.
        androidx.fragment.app.Fragment f = CargoTestSupport.fragment(list,
                com.jalrero.mg.mvp.module.cargolist.requestcargo.center.fragment.RequestCargoFragement.class);
        RecyclerView rv = f.getView().findViewById(R.id.recyclerview);
        await(() -> CargoTestSupport.rows(rv) > 0);
        return rv;
    }

    @Test
    public void followRequest_detailsCancelAndEdit() throws Exception {
        String id = storedApply(store, "卫衣 Zip");
        CargoTestSupport.fromMine(R.id.ll_request_cargo);
        RecyclerView rows = requestList(routed(RequestCargoActivity.class));
        // The tap goes to the goods block inside the row, and the test then expects the detail
        // page to open.
        AppHost.tap(WarehouseJobsTest.rowShowing(rows, "卫衣 Zip").findViewById(R.id.ll_goods_info_container));

        RequestCargoDetailActivity detail = routed(RequestCargoDetailActivity.class);
        await(() -> shows(detail, "待审核"));
        assertTrue(shows(detail, "Adidas"));
        // "X2" is the seeded quantity "2"; the year prefix comes from the created_at seconds set
        // moments before.
        assertTrue(shows(detail, "X2"));
        assertTrue(shows(detail, java.time.Year.now() + "-"));

        click(detail, R.id.bt_revocation);
        clickDialogButton("确定");
        await(() -> shows(detail, "已撤销"));
        // Cancelling through the dialog sets examine_status to 4 on the stored row.
        assertEquals(4, Store.num(store.find("purchase_applies", id), "examine_status", 0));

        // Edit: "request again" opens the form filled with the request; the changed count is a new request.
        click(detail, R.id.bt_again_request);
        AddRequestCargoActivity add = routed(AddRequestCargoActivity.class);
        assertEquals("卫衣 Zip", ((android.widget.TextView) add.findViewById(R.id.et_goods_name)).getText().toString());
        type(add, R.id.et_goods_number, "5");
        click(add, R.id.tv_confirm);
        // The resubmitted request is found by its new quantity "5", since the original keeps "2".
        await(() -> applies().stream().anyMatch(a -> "5".equals(Store.str(a, "num"))));
        JsonObject again = applies().stream().filter(a -> "5".equals(Store.str(a, "num"))).findFirst().get();
        assertEquals("卫衣 Zip", Store.str(again, "name"));
        assertEquals("5", Store.str(again, "num"));
        // The price is carried over from the original: 5000 / 100 = 50.
        assertEquals(50, Store.num(again, "price", 0) / 100);
        // The new request reuses the original's upload ids, so no new photos are needed.
        assertEquals(Store.arr(store.find("purchase_applies", id), "upload_ids"), Store.arr(again, "upload_ids"));
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void settleQuotedRequest_opensPayForAnUnpaidPurchaseOrder() throws Exception {
        String id = storedApply(store, "风衣 Long");
        // The quote must succeed on the seeded request; the order total later asserted, 6000,
        // equals 2000 × 3 from its arguments.
        assertTrue(shopapi.CargoRoutes.quote(store, id, 2000, 3));
        CargoTestSupport.fromMine(R.id.ll_request_cargo);
        RecyclerView rows = requestList(routed(RequestCargoActivity.class));
        // The pay button inside the row leads straight to the pending-payment page.
        AppHost.tap(WarehouseJobsTest.rowShowing(rows, "风衣 Long").findViewById(R.id.bt_pay));

        CargoWaitPayActivity pay = routed(CargoWaitPayActivity.class);
        // Waiting for the address line ensures the page has loaded before its other texts are
        // checked.
        CargoTestSupport.awaitShows(pay, "地址：广东省广州市越秀区中山五路 33 号");
        assertTrue(shows(pay, "停用账号")); // the consignee
        // 60.00 is the 6000 hundredths of the quote.
        assertTrue(shows(pay, "60.00"));
        // The countdown under 结算 ("剩余23时59分58秒失效") shows whole on the 360dp screen: one line (text is
        // measured: native graphics).
        android.widget.TextView countdown = pay.findViewById(R.id.tv_settlement_time);
        CargoTestSupport.awaitShows(pay, "秒失效");
        AppHost.idle();
        // One line means the countdown fits the screen width without wrapping.
        assertEquals(1, countdown.getLayout().getLineCount());
        type(pay, R.id.et_remark, "周末送");
        click(pay, R.id.ll_settlement);
        await(() -> "订单提交成功".equals(toast()));

        // Settling writes the new order's id onto the request row, which leads to the orders
        // table.
        String orderId = Store.str(store.find("purchase_applies", id), "purchase_order_id");
        JsonObject order = store.find("orders", orderId);
        assertEquals("purchase", Store.str(order, "order_type"));
        assertEquals(6000, Store.num(order, "total_price", 0));
        assertEquals("4", Store.str(order, "address_id"));
        assertEquals("周末送", Store.str(order, "desc"));

        OrderPayActivity payPage = routed(OrderPayActivity.class); // ARouter starts it after its interceptors
        assertEquals(orderId, payPage.getIntent().getStringExtra("key_flag_id"));
        // Type 1 marks a purchase order on the pay page, while the warehouse tests expect 2 for
        // their orders.
        assertEquals(1, payPage.getIntent().getIntExtra("key_flag_integer_type", -1));
        CargoTestSupport.awaitShows(payPage, "¥60");
        // Opening the pay page alone leaves the order unpaid.
        assertEquals(0, Store.num(store.find("orders", orderId), "pay_status", -1));
    }

    /**
     * Builds, without inserting, a merchant order with one goods line of price 3000 and sku name
     * 均码; the caller chooses type, status and pay state.
     */
    private static JsonObject order(String type, String goodsName, String status, int payStatus) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", CargoTestSupport.MERCHANT_ID);
        o.addProperty("order_type", type);
        o.addProperty("status", status);
        o.addProperty("pay_status", payStatus);
        o.addProperty("created_at", System.currentTimeMillis() / 1000);
        o.addProperty("total_price", 3000);
        com.google.gson.JsonArray goods = new com.google.gson.JsonArray();
        JsonObject g = new JsonObject();
        g.addProperty("name", goodsName);
        g.addProperty("sku_name", "均码");
        g.addProperty("num", 1);
        g.addProperty("price", 3000);
        goods.add(g);
        o.add("goods", goods);
        return o;
    }

    /** The first tab of an order list (RequestCargoOrderActivity), once its page came back. */
    static RecyclerView orderList(RequestCargoOrderActivity a) {
        // Like requestList, this returns the first tab's list only once it holds rows.
        androidx.fragment.app.Fragment f = CargoTestSupport.fragment(a,
                com.jalrero.mg.mvp.module.cargolist.requestorder.fragment.RequestCargoOrderFragemnt.class);
        RecyclerView rv = f.getView().findViewById(R.id.recyclerview);
        await(() -> CargoTestSupport.rows(rv) > 0);
        CargoTestSupport.row(rv, 0);
        return rv;
    }

    @Test
    public void purchaseOrdersAndDistributionOrdersAreListedApart() throws Exception {
        // One purchase order and one distribution order, both with the same status and pay state,
        // so only order_type tells them apart.
        for (JsonObject o : new JsonObject[]{order("purchase", "采购的风衣", "created", 1), order("distribution", "分货的卫衣", "created", 1)}) {
            store.insert("orders", o);
        }

        CargoTestSupport.fromMine(R.id.ll_request_order); // 采购订单
        RequestCargoOrderActivity purchases = routed(RequestCargoOrderActivity.class);
        RecyclerView p = orderList(purchases);
        // Both Mine entries open the same activity, and the heading text shows which list was
        // opened.
        assertTrue(shows(purchases, "订单列表"));
        assertTrue(shows(p, "采购的风衣"));
        assertTrue(shows(p, "均码")); // the line's colour
        // Each list must leave out the other type's goods.
        assertTrue(!shows(p, "分货的卫衣"));

        CargoTestSupport.fromMine(R.id.ll_allocation_order); // 分货订单
        RequestCargoOrderActivity distribution = routed(RequestCargoOrderActivity.class);
        RecyclerView d = orderList(distribution);
        assertTrue(shows(distribution, "已配订单"));
        assertTrue(shows(d, "分货的卫衣"));
        assertTrue(!shows(d, "采购的风衣"));
    }
}
