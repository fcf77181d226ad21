/*
 * Loads the cart page by page and edits it: deleting items, changing quantity or SKU, and fetching
 * goods detail to open the SKU selector. Page 1 replaces the shown lists through renderCart, later
 * pages add to them through appendCart, and updateLoadState then closes refresh or load-more.
 * firstInvalidPage is the state these share: it tells the view whether invalid items are the first
 * block shown, and renderCart clears it once invalid items have been displayed. Each request
 * registers its subscription with addDisposable and ends the loading indicator on success and on
 * error.
 */
package com.jalrero.mg.cart.presenter;

import android.text.TextUtils;

import com.gallavo.arch.helper.ToastUtils;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.cart.ui.fragment.StorehouseShopCartView;
import com.jalrero.mg.mvp.network.bean.cart.ApiStoreShopCartBean;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;
import com.jalrero.mg.mvp.network.bean.goods.ApiGoodsDetailsDataBean;
import com.jalrero.mg.mvp.network.bean.init.NetEmptyDataBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 购物车 Presenter
 */
public class CartPresenter2 extends BasePresenter<StorehouseShopCartView> {
    /**失效商品是否是第一页*/
    public boolean firstInvalidPage = true;

    public CartPresenter2(StorehouseShopCartView view) {
        super(view);
    }

    /**刷新购物车*/
    private void renderCart(List<ShopCartDataBean.ShopCartItem> normalItems,
                            List<ShopCartDataBean.ShopCartItem> invalidItems) {

        // Set when either list is non-empty; if both are empty or null, the empty layout replaces
        // the content. Example: no normal items and two invalid ones still count as goods, so
        // showContent runs.
        boolean hasGoods = false; //购物车内是否有商品

        if (normalItems != null && normalItems.size() > 0) {
            view.showNormalItems(normalItems);
            hasGoods = true;
        } else {
            view.onEmptyNormal();
        }

        if (invalidItems != null && invalidItems.size() > 0) {
            view.showInvalidItems(invalidItems, firstInvalidPage);
            // Only the first render that shows invalid items passes true. Later calls pass false
            // until a caller sets the public field back to true.
            firstInvalidPage = false;
            hasGoods = true;
        } else {
            view.clearInvalidItems(); //清除所有失效商品
        }

        //显示无商品空布局
        if (!hasGoods) {
            view.showEmpty(R.drawable.ic_cart_empty, "购物车没有商品", false);
        } else {
            view.showContent();
        }
    }
    /**添加到购物车*/
    private void appendCart(List<ShopCartDataBean.ShopCartItem> normalItems,
                            List<ShopCartDataBean.ShopCartItem> invalidItems) {
        // Empty or null lists are skipped. Unlike renderCart, nothing is cleared and no empty
        // layout is shown, so earlier pages stay. firstInvalidPage is passed here but not changed.
        if (normalItems != null && normalItems.size() > 0) {
            view.appendNormalItems(normalItems);
        }

        if (invalidItems != null && invalidItems.size() > 0) {
            view.appendInvalidItems(invalidItems, firstInvalidPage);
        }
    }
    /**更新刷新状态*/
    private void updateLoadState(int current, ApiStoreShopCartBean.ListData listData) {
        // Only page 1 ends a refresh. When current_page reaches last_page, for example 3 of 3,
        // load-more is closed with no more data; 2 of 3 leaves it open.
        if (current == 1) {
            view.finishRefresh();
        }

        if (listData.current_page >= listData.last_page) {
            view.finishLoadMoreNoMore();
        } else {
            view.finishLoadMore();
        }
    }
    /**
     * 删除 购物车中的
     */
    public void deleteCartItems(String ids) {
        view.showLoading();
        // Sends the ids string as given through submitCartList. Errors show a bottom toast from
        // the application context instead of going through the view.
        ApiRequestManager.getInstance().submitCartList(ids).subscribe(new BaseObserver<NetEmptyDataBean>() {
            @Override
            public void onApiError(ApiException e) {
                view.hideLoading();
                ToastUtils.showBottomToast(MegouApplication.getAppContext(), String.valueOf(e.getError_msg()));
            }

            @Override
            public void onSuccess(NetEmptyDataBean data) {
                view.hideLoading();
                view.onDeleteSuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * 修改规格型号
     */
    public void updateSkuNum(String cartId, String skuId, String num) {
        view.showLoading();
        // Sends the cart id, new SKU id and count, with a fixed 2 as the last argument. The
        // response body is not read, and the view is told only through onModifySuccess.
        ApiRequestManager.getInstance().updateCartSku(cartId, skuId, num, 2).subscribe(new BaseObserver<NetEmptyDataBean>() {
            @Override
            public void onApiError(ApiException e) {
                view.hideLoading();
                if (null != e && !TextUtils.isEmpty(e.getError_msg())) {
                    view.showToast(e.getError_msg());
                }
            }

            @Override
            public void onSuccess(NetEmptyDataBean data) {
                view.hideLoading();
                view.onModifySuccess();
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }



    /**
     * 修改数量
     */
    public void changeQuantity(String cartId, int num, boolean isAdd, int position) {
        // Counts below 1 are rejected before any request, so decreasing from 1 does nothing. The
        // view gets onNumChanged with the row position and new count only after the server accepts
        // it.
        if (num < 1) {
            return;
        }
        view.showLoading();
        ApiRequestManager.getInstance().updateCartItem(cartId, num, isAdd, 2).subscribe(new BaseObserver<NetEmptyDataBean>() {
            @Override
            public void onApiError(ApiException e) {
                view.hideLoading();
                ToastUtils.showBottomToast(MegouApplication.getAppContext(), String.valueOf(e.getError_msg()));
            }

            @Override
            public void onSuccess(NetEmptyDataBean data) {
                view.hideLoading();
                view.onNumChanged(position, num);
            }

            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }
        });
    }

    /**
     * 通过查询商品详情，以此初始化 skuSelector
     */
    public void openSkuSelector(ShopCartDataBean.ShopCartItem shopCartItem) {
        // Fetches the goods detail by the item's goods_id and passes it to showSkuSelect together
        // with the original cart item. Nothing is shown if the response has no data.
        view.showLoading();
        ApiRequestManager.getInstance().loadGoodsDetailsSimple(shopCartItem.goods_id)
                .subscribe(new BaseObserver<ApiGoodsDetailsDataBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        view.hideLoading();
                        if (null != e && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showToast(e.getError_msg());
                        }
                    }

                    @Override
                    public void onSuccess(ApiGoodsDetailsDataBean data) {
                        view.hideLoading();
                        if (null != data && null != data.data) {
                            view.showSkuSelect(data.data, shopCartItem);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 分页查询接口 代理查询 加载购物车
     */
    public void loadCartPage(final int current, final boolean showLoading) {
        if (showLoading) {
            view.showLoading();
        }

        // Fixed page size of 15 items per request.
        final int count = 15;
        //查询
        ApiRequestManager.getInstance().loadStoreShopCart(current, count)
                .subscribe(new BaseObserver<ApiStoreShopCartBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        // Errors end whichever of refresh or load-more started this page, then
                        // show the empty layout with the server message. The last flag passed is
                        // true, where renderCart passes false.
                        if (showLoading) {
                            view.hideLoading();
                        }
                        if (current == 1) {
                            view.finishRefresh();
                        } else {
                            view.finishLoadMore();
                        }

                        if (null != e) {
                            view.showEmpty(R.drawable.ic_cart_empty, e.getError_msg(), true);
                        }
                    }

                    @Override
                    public void onSuccess(ApiStoreShopCartBean cartListData) {
                        if (showLoading) {
                            view.hideLoading();
                        }
                        if (null != cartListData && null != cartListData.list
                                && null != cartListData.list.list) {
                            if (current == 1) {
                                renderCart(cartListData.list.list.normal, cartListData.list.list.invalid);
                            } else {
                                appendCart(cartListData.list.list.normal, cartListData.list.list.invalid);
                            }
                            // resetTotal runs after the lists change on every successful page, the
                            // first or a later one.
                            view.resetTotal();

                            updateLoadState(current, cartListData.list);
                        } else {
                            // A response without the nested list ends refresh or load-more and
                            // shows the error view instead of the empty layout.
                            if (current == 1) {
                                view.finishRefresh();
                            } else {
                                view.finishLoadMore();
                            }
                            view.showErrorView();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }


}
