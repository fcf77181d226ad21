/*
 * Drives the shopping cart screen. Each public method shows loading, calls one ApiRequestManager
 * request and registers the subscription through addDisposable, so detachView can cancel it. On
 * success or error it hides loading and calls back into ShopCartEntityView. loadCartList is the
 * paging entry point: page 1 goes through handleCartData, which renders valid and invalid items or
 * the empty page, and later pages go through handleLoadMoreData, which appends zones. Both paths
 * then reach updatePagingState. settleCart turns the selection JSON into a flat list of cart ids
 * for settlement.
 */
package com.jalrero.mg.cart.presenter;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.gallavo.arch.helper.ToastUtils;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.mvp.cart.model.ShopCartEntityModel;
import com.jalrero.mg.mvp.cart.ui.fragment.ShopCartEntityView;
import com.jalrero.mg.mvp.network.bean.cart.ApiGetCartPriceBean;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;
import com.jalrero.mg.mvp.network.bean.goods.ApiGoodsDetailsDataBean;
import com.jalrero.mg.mvp.network.bean.init.NetEmptyDataBean;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.nets.bean.request.SelectCartBean;
import com.jalrero.mg.nets.bean.request.SettlementCartBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CartPresenter extends BasePresenter<ShopCartEntityView> {

    public CartPresenter(ShopCartEntityView shopCartEntityView) {
        super(shopCartEntityView);
    }

    /**
     * 第一页数据
     */
    private void handleCartData(ShopCartDataBean bean) {

        // Valid items (list.list.normal) and invalid items (list.list.invalid) are checked
        // separately, and the two flags then decide whether the operation bar or the empty page
        // appears. Example: 0 normal and 3 invalid items calls onEmpty, then showInvalidList, then
        // showOperationBar, and skips showEmpty.
        boolean hasInvalid = false;
        boolean hasValid = false;

        // finishRefresh is called only when valid items exist. The whole DataList, not just the
        // normal list, is passed to ShopCartEntityModel.generateCartDataList to build the
        // entities.
        if (bean != null && bean.list != null && bean.list.list != null && bean.list.list.normal != null && bean.list.list.normal.size() > 0) {
            hasValid = true;
            view.finishRefresh();
            view.showEntities(ShopCartEntityModel.generateCartDataList(bean.list));
        } else {
            view.onEmpty();
        }

        if (bean != null && bean.list != null && bean.list.list != null && bean.list.list.invalid != null && bean.list.list.invalid.size() > 0) {
            hasInvalid = true;
            view.showInvalidList(bean.list.list.invalid);
        } else {
            view.hideInvalidGoods();
        }

        if (hasValid || hasInvalid) {
            view.showOperationBar();
        }

        // The empty page with the cart-empty drawable appears only when both lists are missing or
        // empty, which includes a null bean.
        if (!hasInvalid && !hasValid) {
            view.showEmpty(R.drawable.ic_cart_empty, "购物车没有商品", false);
        }
    }

    /**
     * 加载更多
     */
    private void handleLoadMoreData(ShopCartDataBean data) {

        // Later pages are appended zone by zone, in server order. A zone whose pick_card equals
        // "fra_zone" goes to showInvalidZone, and every other zone goes to showZone.
        if (data != null && data.list != null && data.list.list != null && data.list.list.normal != null && data.list.list.normal.size() > 0) {
            int size = data.list.list.normal.size();
            Log.e("", "handleLoadMoreData: size = " + size);
            for (int i = 0; i < size; i++) {
                ShopCartDataBean.ShopCartZone zone = data.list.list.normal.get(i);
                if ("fra_zone".equals(zone.pick_card)) {
                    view.showInvalidZone(zone);
                } else {
                    view.showZone(zone);
                }
            }
        }

        if (data != null && data.list != null && data.list.list != null && data.list.list.invalid != null && data.list.list.invalid.size() > 0) {

            // Invalid items are copied into a new list, so showInvalid receives its own list
            // rather than the bean's.
            List<ShopCartDataBean.ShopCartItem> shopCartItemList = new ArrayList<>();
            int size = data.list.list.invalid.size();

            for (int i = 0; i < size; i++) {
                ShopCartDataBean.ShopCartItem item = data.list.list.invalid.get(i);
                shopCartItemList.add(item);
            }

            if (shopCartItemList.size() > 0) {
                view.showInvalid(shopCartItemList);
            }
        }

    }

    /**
     * Runs after each successful load. A null DataList leaves paging untouched, and page 1 resets
     * paging first. Then current_page >= last_page ends load-more with no more data; otherwise
     * load-more finishes normally. Example: current_page 2 with last_page 2 calls
     * finishLoadMoreNoMore, while current_page 1 with last_page 3 calls finishLoadMore.
     */
    private void updatePagingState(int pageNo, ShopCartDataBean.DataList list){
        if (list == null) {
            return;
        }
        if (pageNo == 1) {
            view.resetPaging();
        }
        if (list.current_page >= list.last_page) {
            view.finishLoadMoreNoMore();
        } else {
            view.finishLoadMore();
        }
    }

    /**
     * Sends cartJson through submitCartList. On success the view gets onDeleteSuccess, and on
     * error the API message is shown as a bottom toast.
     */
    public void deleteCart(String cartJson) {

        view.showLoading();

        ApiRequestManager.getInstance()
                .submitCartList(cartJson)
                .subscribe(new BaseObserver<NetEmptyDataBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        view.hideLoading();
                        // String.valueOf turns a null message into the text "null" instead of
                        // throwing.
                        ToastUtils.showBottomToast(MegouApplication.getAppContext(), String.valueOf(e.getError_msg()));
                    }

                    @Override
                    public void onSuccess(NetEmptyDataBean data) {
                        view.hideLoading();
                        view.onDeleteSuccess();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Sends the cart id, SKU id and new count as strings, plus a fixed last argument 1, to
     * updateCartSku. Errors show a toast only when the exception exists and its message is
     * non-empty.
     */
    public void updateCartNum(String cartId, String skuId, String num) {

        view.showLoading();
        ApiRequestManager.getInstance()
                .updateCartSku(cartId, skuId, num, 1)
                .subscribe(new BaseObserver<NetEmptyDataBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        view.hideLoading();
                        if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showToast(e.getError_msg());
                        }
                    }
                    @Override
                    public void onSuccess(NetEmptyDataBean data) {
                        view.hideLoading();
                        view.onUpdateSuccess();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * cartIds is passed unchanged to loadCartPrice, and the returned ApiGetCartPriceBean goes
     * straight to showPrice.
     */
    public void loadCartPrice(String cartIds) {
        view.showLoading();

        ApiRequestManager.getInstance()
                .loadCartPrice(cartIds)
                .subscribe(new BaseObserver<ApiGetCartPriceBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        view.hideLoading();
                        ToastUtils.showBottomToast(MegouApplication.getAppContext(), String.valueOf(e.getError_msg()));
                    }

                    @Override
                    public void onSuccess(ApiGetCartPriceBean data) {
                        view.hideLoading();
                        view.showPrice(data);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Fetches details for item.goods_id. When both the bean and its data are present, it opens the
     * SKU dialog with those details and the original cart item.
     */
    public void loadGoodsDetail(final ShopCartDataBean.ShopCartItem item) {

        view.showLoading();

        ApiRequestManager.getInstance()
                .loadGoodsDetails(item.goods_id)
                .subscribe(new BaseObserver<ApiGoodsDetailsDataBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        view.hideLoading();
                        if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showToast(e.getError_msg());
                        }
                    }

                    @Override
                    public void onSuccess(ApiGoodsDetailsDataBean bean) {
                        view.hideLoading();

                        if (bean != null && bean.data != null) {
                            view.showSkuDialog(bean.data, item);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Page 1 means a refresh and any other page means load-more. The page number selects both the
     * failure callback and the handler that renders the data. showLoading controls whether the
     * loading indicator is shown and hidden, and hot makes a successful load also call
     * onCartCleared.
     */
    public void loadCartList(final int page, int per_page_num, boolean showLoading, boolean hot) {

       if (showLoading) {
           view.showLoading();
       }

        ApiRequestManager.getInstance()
                .loadShopCart(page,per_page_num)
                .subscribe(new BaseObserver<ShopCartDataBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        if (showLoading) {
                            view.hideLoading();
                        }
                        // A failed first page ends the refresh and any other page ends load-more;
                        // both calls pass false.
                        if (page == 1) {
                            view.finishRefreshFail(false);
                        } else {
                            view.finishLoadMoreFail(false);
                        }
                        ToastUtils.showBottomToast(MegouApplication.getAppContext(), String.valueOf(e.getError_msg()));
                    }

                    @Override
                    public void onSuccess(ShopCartDataBean bean) {

                        // A null bean skips rendering, loading handling and the paging update.
                        if (bean == null) {
                            return;
                        }

                        if (page == 1) {
                            handleCartData(bean);
                            // The refund notice, when present, is shown only with the first page.
                            if (bean.list != null && bean.list.refund_tis != null) {
                                view.showMessage(bean.list.refund_tis.title, bean.list.refund_tis.content);
                            }
                        } else {
                            handleLoadMoreData(bean);
                        }

                        if (showLoading) {
                            view.hideLoading();
                        }

                        if (hot) {
                            view.onCartCleared();
                        }

                        // Paging state is updated last, after rendering and the optional
                        // onCartCleared call.
                        updatePagingState(page, bean.list);
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });

    }

    /**
     * A null selectSku means no complete specification was chosen, so a toast asks for one and no
     * request is sent. Otherwise the count and the SKU id are sent through addToCart.
     */
    public void updateSku(int num, ApiGoodsDetailsDataBean.SkuItem selectSku) {

        if (selectSku == null) {
            view.showToast("请选择完整规格");
            return;
        }

        view.showLoading();

        ApiRequestManager.getInstance()
                .addToCart(Integer.toString(num), selectSku.id)
                .subscribe(new BaseObserver<NetEmptyDataBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        view.hideLoading();
                        if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showToast(e.getError_msg());
                        }
                    }

                    @Override
                    public void onSuccess(NetEmptyDataBean data) {
                        view.hideLoading();
                        view.onAddToCartSuccess();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });

    }

    /**
     * cartJson goes to batchRequest. On success the same JSON is parsed again as SelectCartBean,
     * its ids are flattened into SigleCartItem entries, and the result is serialized and passed to
     * onResult with the response status.
     */
    public void settleCart(final String cartJson) {
        view.showLoading();

        ApiRequestManager.getInstance()
                .batchRequest(cartJson)
                .subscribe(new BaseObserver<NetEmptyDataBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        view.hideLoading();

                        String pResult = e.getError_msg();

                        if (!TextUtils.isEmpty(pResult)) {

                            // When the error text contains "限" and more than 12 characters come
                            // before it, that prefix is cut to 12 characters. Then "...", a line
                            // break and padding spaces are added, and the part from "限" onward is
                            // kept. Example: a 20-character prefix keeps only its first 12
                            // characters before the ellipsis. A shorter prefix leaves the message
                            // unchanged.
                            int pPosintion = pResult.indexOf("限");
                            if (pPosintion >= 0) {
                                String lostFront = pResult.substring(0, pPosintion);//掐头
                                if (lostFront.length() > 12) {
                                    lostFront = lostFront.substring(0, 12) + "...\n       ";
                                    String lostTail = pResult.substring(pPosintion, pResult.length());//去尾
                                    pResult = lostFront + lostTail;
                                }
                            }

                            // A platform Toast is used here instead of ToastUtils, and nothing is
                            // shown for an empty message.
                            Toast toast = Toast.makeText(MegouApplication.getAppContext(), pResult, Toast.LENGTH_SHORT);
                            toast.show();
                        }
                    }

                    @Override
                    public void onSuccess(NetEmptyDataBean bean) {
                        view.hideLoading();
                        Gson jsonHelper = new Gson();
                        SelectCartBean selectCartBean = jsonHelper.fromJson(cartJson, SelectCartBean.class);
                        SettlementCartBean cartBean = new SettlementCartBean();
                        List<SettlementCartBean.SigleCartItem> sigleCartList = new ArrayList<>();
                        // Nested loops flatten the ids in order. Example: zones
                        // [{cart_id:[a,b]},{cart_id:[c]}] give the items a, b, c.
                        for (int i = 0; i < selectCartBean.cart.size(); i++) {
                            for (String id : selectCartBean.cart.get(i).cart_id) {
                                sigleCartList.add(new SettlementCartBean.SigleCartItem(id));
                            }
                        }
                        // When no ids are found, onResult is not called at all.
                        if (sigleCartList.size() > 0) {
                            cartBean.setCart(sigleCartList);
                            view.onResult(bean.status, jsonHelper.toJson(cartBean));
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }

    /**
     * Only the cart id, number, justNumber and a fixed 1 go to the server. zoneIndex, itemIndex
     * and checked are carried into the success callback and handed back to the view. justNumber
     * chooses onNumberUpdated or onNumberAdjusted.
     */
    public void updateCartItem(String cartId, final int number, final boolean justNumber, final boolean checked, final int zoneIndex, final int itemIndex) {
        view.showLoading();
        ApiRequestManager.getInstance()
                .updateCartItem(cartId, number, justNumber, 1)
                .subscribe(new BaseObserver<NetEmptyDataBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        view.hideLoading();
                        ToastUtils.showBottomToast(MegouApplication.getAppContext(), String.valueOf(e.getError_msg()));
                    }

                    @Override
                    public void onSuccess(NetEmptyDataBean bean) {
                        view.hideLoading();
                        if (justNumber) {
                            view.onNumberUpdated(zoneIndex, itemIndex, checked, number);
                        } else {
                            view.onNumberAdjusted(zoneIndex, itemIndex, checked, number);
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        addDisposable(disposable);
                    }
                });
    }
}
