/*
 * Declares the callbacks the warehouse cart screen implements for paged normal and invalid goods,
 * SKU selection, deletion, quantity and SKU changes, and resetting the bottom total.
 */
package com.jalrero.mg.mvp.cart.ui.fragment;

import com.jalrero.mg.base.ExtendedView;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;
import com.jalrero.mg.mvp.network.bean.goods.ApiGoodsDetailsDataBean;

import java.util.List;

public interface StorehouseShopCartView extends ExtendedView {
    void showNormalItems(List<ShopCartDataBean.ShopCartItem> normal);

    void appendNormalItems(List<ShopCartDataBean.ShopCartItem> normal);

    //有效商品清空
    void onEmptyNormal();

    /**
     * The flag decides whether the invalid-goods title is shown above this list.
     */
    void showInvalidItems(List<ShopCartDataBean.ShopCartItem> invalid, boolean isFirstInitInvalid);

    void appendInvalidItems(List<ShopCartDataBean.ShopCartItem> invalid, boolean isFirstInitInvalid);

    void showSkuSelect(ApiGoodsDetailsDataBean.Data data, ShopCartDataBean.ShopCartItem item);

    void resetTotal();

    void onDeleteSuccess();

    //同时修改总数
    void onNumChanged(int position, int num);

    void onModifySuccess();

    void clearInvalidItems();
}
