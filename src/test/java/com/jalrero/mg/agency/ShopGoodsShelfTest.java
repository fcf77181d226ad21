/*
 * Seeds one on-sale agency_goods row for the owner (user 2) directly in the server store and opens
 * the agency goods list. It then takes that goods off the shelf through the row's tv_soldout
 * button and its confirm dialog. Success is read back from the store, where the row's is_bracket
 * drops from 1 to 0.
 */
package com.jalrero.mg.agency;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import shopapi.Store;

/** The shop's goods on sale, taken off the shelf from the list (the confirm dialog's 确定). */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsShelfTest {

    @Test
    public void goodsTakenOffTheShelfFromTheOnSaleList() throws Exception {
        Shop.loginOwner();
        // What the Mine page keeps after loading the user (the list adapter reads the price-adjust right from it).
        com.jalrero.mg.nets.bean.ApiUserInfoBean me = new com.jalrero.mg.nets.bean.ApiUserInfoBean();
        me.setData(new com.jalrero.mg.nets.bean.ApiUserInfoBean.ApiUserInfoItem());
        com.jalrero.mg.nets.bean.LoggedInUser.logIn_setUserInfo(me);
        JsonObject g = new JsonObject();
        g.addProperty("user_id", "2");
        g.addProperty("goods_id", "1");
        g.addProperty("name", "店铺在售测试商品");
        g.addProperty("cost_price", 1000);
        g.addProperty("sale_price", 1500);
        g.addProperty("is_bracket", 1);
        g.addProperty("created_at", 1);
        // insert returns the stored object; its generated id is kept so the same row can be looked
        // up after the change.
        String id = Store.str(AppHost.server().store().insert("agency_goods", g), "id");
        Activity list = Shop.open(() -> RouteNavigator.getInstance().openAgencyGoodsList(0, null));
        RecyclerView rows = list.findViewById(R.id.recyclerview);
        // Waits until the list holds exactly one goods, so row 0 below is unambiguously the seeded
        // one.
        Shop.waitFor("the goods on sale", () -> ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rows.getAdapter()).getData().size() == 1);

        Shop.clickRow(rows, 0, R.id.tv_soldout);
        StoreTemplateTest.clickText(ShadowDialog.getLatestDialog(), "确定");
        // -1 as the default means a missing is_bracket can never pass as 0.
        Shop.waitFor("off the shelf", () -> Store.num(Shop.row("agency_goods", id), "is_bracket", -1) == 0);
    }
}
