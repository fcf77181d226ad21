/*
 * Drives the orders list screen. Each test opens one tab through the router, waits for that tab's
 * list fragment to load, taps a row's button, and checks the server's store for the resulting
 * order or cart change along with the toast shown. setUp replaces shipped order 5101 and finished
 * order 5102. Order 5001 is used as the store holds it, and the After step resets it to created
 * and unpaid, because cancelling and markPaid change it in the shared store.
 */
package com.jalrero.mg.orders;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import shopapi.Store;

/** My orders list (OrderListActivity tabs) and its row actions: cancel, confirm receipt, buy again. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {

    @Before
    public void setUp() {
        AppHost.pointAppAtServer();
        OrdersUi.routeInThisApp();
        AppHost.loginAs("13800138000");
        OrdersUi.reseed("orders", "{id:'5101',order_sn:'SO5101',user_id:'1',status:'shipped',pay_status:1,total_price:16900,"
                + "address_id:'1',created_at:1717300000,goods:[{goods_id:'101',sku_id:'1011',num:1,price:16900}]}");
        OrdersUi.reseed("orders", "{id:'5102',order_sn:'SO5102',user_id:'1',status:'finished',pay_status:1,total_price:16900,"
                + "address_id:'1',created_at:1717200000,goods:[{goods_id:'101',sku_id:'1011',num:1,price:16900}]}");
    }

    @org.junit.After
    public void reopenOrder5001() {
        OrdersUi.store().set("orders", "5001", "status", "created");
        // pay_status is reset as well, because serverRefusalOfACancelReachesTheScreen marks 5001
        // paid.
        OrdersUi.store().set("orders", "5001", "pay_status", 0);
    }

    /** Opens the list the way the Mine tab does (openOrderList(tab)) and returns the shown tab's list once loaded. */
    private RecyclerView openList(int tab, int listType, int rows) throws Exception {
        Activity activity = OrdersUi.open(() -> RouteNavigator.getInstance().openOrderList(tab));
        Fragment shown = null;
        // The activity holds one fragment per tab, and the wanted one is picked by its
        // key_flag_integer_type argument. For example, openList(1, 0, 1) keeps the fragment whose
        // argument is 0.
        for (Fragment f : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            if (f.getArguments() != null && f.getArguments().getInt("key_flag_integer_type") == listType) shown = f;
        }
        RecyclerView list = shown.getView().findViewById(R.id.recyclerview);
        // Waits for at least rows items rather than an exact count, because other tests' seeded
        // orders may make the list longer.
        OrdersUi.await("orders listed", () -> list.getAdapter() != null && list.getAdapter().getItemCount() >= rows);
        return list;
    }

    private static String status(String orderId) {
        return Store.str(OrdersUi.store().find("orders", orderId), "status");
    }

    @Test
    public void cancelAnUnpaidOrderFromTheUnpaidTab() throws Exception {
        // Tab 1 lists the unpaid orders, and its first row is taken to be 5001.
        RecyclerView list = openList(1, 0, 1);
        OrdersUi.tapRow(list, 0, R.id.btn_operate_cancel);
        OrdersUi.tapInDialog("确定");
        // The store is checked first, then the toast, so both the request and the reply's message
        // are covered.
        OrdersUi.await("cancelled", () -> "cancelled".equals(status("5001")));
        OrdersUi.await("toast", () -> "订单取消成功".equals(OrdersUi.toast()));
    }

    @Test
    public void confirmReceiptOfAShippedOrder() throws Exception {
        RecyclerView list = openList(3, 2, 1);
        // rowOf finds 5101 through its item's getId, since the shipped tab may hold other rows
        // too.
        OrdersUi.tapRow(list, OrdersUi.rowOf(list, "5101"), R.id.btn_operate_confirm);
        OrdersUi.tapInDialog("确定");
        OrdersUi.await("finished", () -> "finished".equals(status("5101")));
    }

    @Test
    public void buyAgainPutsTheOrdersGoodsInTheCart() throws Exception {
        // The cart count is read beforehand so the check is relative: a cart that already holds
        // the SKU still needs exactly one more.
        long before = cartNum("1011");
        RecyclerView list = openList(4, 3, 1);
        OrdersUi.tapRow(list, OrdersUi.rowOf(list, "5102"), R.id.btn_operate_again);
        OrdersUi.await("in cart", () -> cartNum("1011") == before + 1);
        OrdersUi.await("toast", () -> "成功加入购物车".equals(OrdersUi.toast())); // the reply reaches the screen after the server stored the row
    }

    @Test
    public void serverRefusalOfACancelReachesTheScreen() throws Exception {
        RecyclerView list = openList(1, 0, 1);
        // Marking 5001 paid on the server after the list has loaded leaves the screen offering a
        // cancel that the server will refuse.
        AppHost.server().markPaid("5001"); // paid meanwhile (another device)
        OrdersUi.tapRow(list, 0, R.id.btn_operate_cancel);
        OrdersUi.tapInDialog("确定");
        OrdersUi.await("refusal shown", () -> "当前订单状态不能取消".equals(OrdersUi.toast()));
        // The refusal leaves the order in created state in the store.
        assertEquals("created", status("5001"));
    }

    @Test
    public void loadMoreAppendsTheNextPage() throws Exception {
        // Adds twelve finished orders with ids 60 to 611 and created_at of 1700000000 plus i. seed
        // skips any row that is already stored, so reruns against the shared store add none twice.
        for (int i = 0; i < 12; i++) {
            OrdersUi.seed("orders", "{id:'6" + i + "',order_sn:'SO6" + i + "',user_id:'1',status:'finished',pay_status:1,"
                    + "total_price:100,address_id:'1',created_at:" + (1700000000 + i) + ",goods:[{goods_id:'101',sku_id:'1011',num:1,price:100}]}");
        }
        // Waits for a full first page of 10 rows before loading more.
        RecyclerView list = openList(4, 3, 10);
        Fragment fragment = fragmentOf(list);
        ((com.jalrero.mg.model.shop.order.OrderListFragment) fragment).onLoadMore();
        // 13+ done orders (5102, 12 more, maybe 5101): page 2 adds the rest under the first 10.
        int firstPage = list.getAdapter().getItemCount();
        // The count read right after onLoadMore is expected to still be the first page's 10, with
        // page 2 arriving later through the server.
        org.junit.Assert.assertEquals(10, firstPage);
        OrdersUi.await("page 2", () -> list.getAdapter().getItemCount() > 10);
        BaseQuickAdapter<?, ?> adapter = (BaseQuickAdapter<?, ?>) list.getAdapter();
        // All twelve seeded rows have an older created_at than 5102's, so 5102 is expected at row
        // 0 after the append.
        assertEquals("5102", ((com.jalrero.mg.nets.bean.order.ApiOrderListBean.Data) adapter.getData().get(0)).getId());
    }

    private static Fragment fragmentOf(RecyclerView list) {
        // FragmentManager.findFragment walks up from the view to the fragment that owns it.
        return androidx.fragment.app.FragmentManager.findFragment(list);
    }

    private static long cartNum(String skuId) {
        long n = 0;
        // Sums num over user 1's cart rows for the SKU, counting a row with no num as 0.
        for (JsonObject c : OrdersUi.store().where("carts", "user_id", "1")) {
            if (skuId.equals(Store.str(c, "sku_id"))) n += Store.num(c, "num", 0);
        }
        return n;
    }
}
