/*
 * Declares the view contract for an entity-based cart screen, extending ExtendedView. It only
 * declares methods, so when and on which thread each one is called depends on the caller, and what
 * each one does depends on the implementer.
 */
package com.jalrero.mg.mvp.cart.ui.fragment;

import com.jalrero.mg.base.ExtendedView;
import com.jalrero.mg.mvp.cart.model.ShopCartEntityModel;
import com.jalrero.mg.mvp.network.bean.cart.ApiGetCartPriceBean;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;
import com.jalrero.mg.mvp.network.bean.goods.ApiGoodsDetailsDataBean;

import java.util.List;

/**
 * Callbacks for the entity-based cart screen: zones, entities, normal and invalid items, paging,
 * price, the SKU dialog, the bottom bar, and the results of updates, deletes and clears.
 */
public interface ShopCartEntityView extends ExtendedView {
    void showZone(ShopCartDataBean.ShopCartZone zone);

    void showInvalidZone(ShopCartDataBean.ShopCartZone zone);

    void showEntities(List<ShopCartEntityModel> entities);

    void showInvalid(List<ShopCartDataBean.ShopCartItem> items);

    void showInvalidList(List<ShopCartDataBean.ShopCartItem> items);

    /**
     * The parent position points at a group in the list, so one page of items can be placed under
     * the right group.
     */
    void showPage(int parentPosition, List<ShopCartDataBean.ShopCartItem> items);

    void showMessage(String title, String message);

    void showPrice(ApiGetCartPriceBean price);

    void showSkuDialog(ApiGoodsDetailsDataBean.Data data, ShopCartDataBean.ShopCartItem item);

    void hideInvalidGoods();

    void onUpdateSuccess();

    /**
     * Pairs the success flag with cart ids that arrive as a single String rather than a list.
     */
    void onResult(boolean success, String cartIds);

    void onEmpty();

    void onDeleteSuccess();

    void onAddToCartSuccess();

    /**
     * Takes the same four values as onNumberAdjusted: a group position, a position inside it,
     * whether the item is ordinary goods, and the resulting number.
     */
    void onNumberUpdated(int parentPosition, int position, boolean isOrdinaryGoods, int number);

    void onNumberAdjusted(int parentPosition, int position, boolean isOrdinaryGoods, int number);

    void onCartCleared();

    void showOperationBar();
}
