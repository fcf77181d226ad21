/*
 * Checks the owner's SKU price adjust screen against the shared server store. openAdjust logs in
 * and opens the goods management list from the Mine tab. It then finds the row whose agency id
 * matches an inserted agency_goods row, taps its adjust button and waits for three children in the
 * SKU container. The tests store a price exactly to the fen and show it on the goods page. They
 * also close the loading dialog when the lookup fails and refuse a price below cost.
 */
package com.jalrero.mg.agency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrero.mg.nets.bean.agent.ApiTagGoodsListBean;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopapi.Store;

/** The shop owner sets the shop's SKU prices (商品管理 → 调价 → the adjust screen); a price below cost is refused. */
@RunWith(RobolectricTestRunner.class)
public class GoodsPriceTest {

    /** Mine → 商品管理 → the goods' 调价 → the adjust screen with its SKU rows (after the title row). */
    private static ViewGroup openAdjust(String agencyId) throws Exception {
        Shop.loginOwner();
        Activity main = Shop.openMineTab();
        Activity list = Shop.open(() -> Shop.tapMenu(main, 7));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // The adapter's live data list is read on each poll below, so it sees the rows once the
        // list request returns.
        java.util.List<?> goods = ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData();
        int[] at = {-1};
        Shop.waitFor("the goods on sale", () -> {
            // Matching by agency id rather than position keeps the test independent of other
            // agency_goods rows in the shared store.
            for (int i = 0; i < goods.size(); i++) if (agencyId.equals(((ApiTagGoodsListBean.GoodsItem) goods.get(i)).getAgency_id())) at[0] = i;
            return at[0] >= 0;
        });
        Activity screen = Shop.open(() -> Shop.clickRow(rows, at[0], R.id.tv_adjust_price));
        ViewGroup skus = screen.findViewById(R.id.ll_sku_price_adjust_container);
        Shop.waitFor("the SKU rows", () -> skus.getChildCount() == 3);
        return skus;
    }

    private static EditText price(ViewGroup skus, int sku) {
        // sku + 1 skips the title row, so sku 0 is the first SKU row.
        return skus.getChildAt(sku + 1).findViewById(R.id.edt_sale_price);
    }

    @Test
    public void skuPriceSetFromGoodsDetailsIsStored() throws Exception {
        // goods 101: SKU 1011 costs 118.00, SKU 1012 210.00; the shop already sells 1012 at 305.50
        JsonObject prices = new JsonObject();
        // Prices are keyed by SKU id in hundredths: 30550 is the 305.50 the screen must prefill
        // for SKU 1012.
        prices.addProperty("1012", 30550);
        String id = Shop.insert("agency_goods", "user_id", "2", "goods_id", "101", "name", "调价测试商品",
                "cost_price", 11800, "sale_price", 16900, "is_bracket", 1, "created_at", 1, "sku_prices", prices);
        ViewGroup skus = openAdjust(id);
        assertEquals("305.50", price(skus, 1).getText().toString());

        price(skus, 0).setText("141.45"); // stored to the fen, not cut to 14144
        Shop.click((Activity) skus.getContext(), R.id.tv_submit);
        Shop.waitToast("修改成功");
        JsonObject stored = Shop.row("agency_goods", id).getAsJsonObject("sku_prices");
        assertEquals(14145, stored.get("1011").getAsLong());
        // The SKU left untouched must still hold its earlier price after the submit.
        assertEquals(30550, stored.get("1012").getAsLong());

        // The goods page of the shop's goods shows the agency bar at the shop's price; its 调价 opens the same screen.
        Activity details = Shop.open(() -> com.jalrero.mg.image.RouteNavigator.getInstance().openGoodsDetails("101"));
        Shop.waitFor("the agency bar", () -> details.findViewById(R.id.fl_agency_container).isShown());
        // Shows 141.45, the price just stored for SKU 1011, not the row's sale_price of 16900
        // hundredths.
        assertEquals("¥141.45", Shop.text(details, R.id.tv_agency_price));
        Activity adjust = Shop.open(() -> Shop.click(details, R.id.btn_agency_price_adjust));
        Shop.waitFor("the SKU rows", () -> ((ViewGroup) adjust.findViewById(R.id.ll_sku_price_adjust_container)).getChildCount() == 3);
    }

    @Test
    public void aFailedAdjustLookupFromGoodsDetailsClosesItsLoadingDialog() throws Exception {
        // A copy of goods 101 that the shop sells; the platform withdraws it while its page is open.
        Store store = AppHost.server().store();
        // The copy leaves seeded goods 101 untouched; dropping id lets insert assign a new one.
        JsonObject goods = store.find("goods", "101").deepCopy();
        goods.remove("id");
        String goodsId = Store.str(store.insert("goods", goods), "id");
        String id = Shop.insert("agency_goods", "user_id", "2", "goods_id", goodsId, "name", "调价失败测试商品",
                "cost_price", 11800, "sale_price", 16900, "is_bracket", 1, "created_at", 1);
        try {
            Shop.loginOwner();
            Activity details = Shop.open(() -> com.jalrero.mg.image.RouteNavigator.getInstance().openGoodsDetails(goodsId));
            Shop.waitFor("the agency bar", () -> details.findViewById(R.id.fl_agency_container).isShown());
            // Removing the goods after its page has loaded makes the adjust lookup fail while the
            // agency bar is still on screen.
            store.remove("goods", goodsId);
            Shop.click(details, R.id.btn_agency_price_adjust);
            Shop.waitShown(details, "加载失败");
            assertFalse(ShadowDialog.getLatestDialog().isShowing());
        } finally {
            store.remove("agency_goods", id);
            store.remove("goods", goodsId);
        }
    }

    @Test
    public void priceBelowTheSkuCostIsRefused() throws Exception {
        // goods 104: SKU 1041 costs 190.00
        String id = Shop.insert("agency_goods", "user_id", "2", "goods_id", "104", "name", "调价低于成本测试商品",
                "cost_price", 18200, "sale_price", 22800, "is_bracket", 1, "created_at", 1);
        ViewGroup skus = openAdjust(id);
        // The hint shows the SKU cost, 190 for 190.00, which is the floor the submit is checked
        // against.
        assertEquals("190", price(skus, 0).getHint().toString()); // the cost the screen checks against
        price(skus, 0).setText("150");
        Shop.click((Activity) skus.getContext(), R.id.tv_submit);
        Shop.waitToast("售价不能低于成本价");
        assertFalse(((Activity) skus.getContext()).isFinishing());
        assertFalse(Shop.row("agency_goods", id).has("sku_prices"));
    }
}
