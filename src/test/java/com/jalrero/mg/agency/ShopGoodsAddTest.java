/*
 * Drives the agency goods flow end to end against the in-process server. It seeds a three-level
 * category chain for the owner, adds the first platform goods from the add page, and checks the
 * stored agency_goods row. It then shelves the next listed goods from that goods' details page.
 * Both agency tables are cleared first, so the row counts asserted below start from zero.
 */
package com.jalrero.mg.agency;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.jalrero.mg.AppHost;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.agent.ApiAgentBaseGoodsListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

import shopapi.Store;

/** A platform goods added to the shop from the goods manager's 添加商品 page, into a shop category. */
@RunWith(RobolectricTestRunner.class)
public class ShopGoodsAddTest {

    @Test
    public void platformGoodsAddedToTheShopUnderTheChosenCategory() throws Exception {
        Shop.loginOwner();
        // Registers an empty user-info item as the logged-in user's info before any page opens, so
        // screens that read it find a non-null item.
        com.jalrero.mg.nets.bean.ApiUserInfoBean me = new com.jalrero.mg.nets.bean.ApiUserInfoBean();
        me.setData(new com.jalrero.mg.nets.bean.ApiUserInfoBean.ApiUserInfoItem());
        com.jalrero.mg.nets.bean.LoggedInUser.logIn_setUserInfo(me);
        Shop.clear("agency_goods");
        Shop.clear("agency_categorys");
        // Each insert returns the new row's id, which becomes the next level's parent_id: top
        // (level 1) → mid (level 2) → leaf (level 3). The later tag_id assertion expects leaf, so
        // confirming the picker untouched must land on the deepest level.
        String top = Shop.insert("agency_categorys", "user_id", "2", "parent_id", "0", "name", "护肤", "level", 1);
        String mid = Shop.insert("agency_categorys", "user_id", "2", "parent_id", top, "name", "面部", "level", 2);
        String leaf = Shop.insert("agency_categorys", "user_id", "2", "parent_id", mid, "name", "面霜", "level", 3);

        Activity goods = Shop.open(() -> RouteNavigator.getInstance().openAgencyGoodsList(0, ""));
        // btn_submit leads to the add page; the empty action given to Shop.open is used to take
        // that newly started screen rather than open another.
        Shop.click(goods, R.id.btn_submit);
        Activity add = Shop.open(() -> { });
        RecyclerView rows = add.findViewById(R.id.recyclerview);
        BaseQuickAdapter<?, ?> list = (BaseQuickAdapter<?, ?>) rows.getAdapter();
        // The list fills from the server asynchronously, so the first goods' id is read only after
        // data arrives.
        Shop.waitFor("the platform goods", () -> !list.getData().isEmpty());
        String goodsId = ((ApiAgentBaseGoodsListBean.GoodsItem) list.getData().get(0)).getId();

        Shop.clickRow(rows, 0, R.id.btn_add_goods);
        Shop.waitFor("the category picker", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        // Nothing is chosen in the picker before 确定, so the stored category is its preselected
        // one.
        StoreTemplateTest.clickText(ShadowDialog.getLatestDialog(), "确定");
        Shop.waitToast("添加成功");
        List<JsonObject> mine = AppHost.server().store().where("agency_goods", "user_id", "2");
        assertEquals(1, mine.size());
        assertEquals(goodsId, Store.str(mine.get(0), "goods_id"));
        assertEquals(leaf, Store.str(mine.get(0), "tag_id"));
        // is_bracket 1 marks the goods as on the shelf, the same flag the shelf test expects to
        // fall to 0.
        assertEquals(1, Store.num(mine.get(0), "is_bracket", -1));
        // The added goods leaves the list of goods still to add.
        String next = ((ApiAgentBaseGoodsListBean.GoodsItem) list.getData().get(0)).getId();
        assertEquals(false, goodsId.equals(next));

        // The goods page of a goods not in the shop offers 上架 in its agency bar, which puts it on the shop's shelf.
        Activity details = Shop.open(() -> RouteNavigator.getInstance().openGoodsDetails(next));
        // The agency bar shows only once the details have loaded, so the test waits before tapping
        // btn_agency_add; a second row for user 2 proves the shelving.
        Shop.waitFor("the agency bar", () -> details.findViewById(R.id.fl_agency_container).isShown());
        Shop.click(details, R.id.btn_agency_add);
        StoreTemplateTest.clickText(ShadowDialog.getLatestDialog(), "确定");
        Shop.waitFor("the goods on the shelf", () -> AppHost.server().store().where("agency_goods", "user_id", "2").size() == 2);
    }
}
