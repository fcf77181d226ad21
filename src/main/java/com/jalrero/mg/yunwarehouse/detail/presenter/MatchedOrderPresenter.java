/*
 * Fetches pages of orders matched to a set of goods ids and passes them to the view. Page 1
 * replaces the list and ends a pull refresh, while later pages append and end load-more. API
 * errors show an empty view with the server's message. The subscription is handed to the base
 * presenter through onSubscribe.
 */
package com.jalrero.mg.yunwarehouse.detail.presenter;

import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.yunwarehouse.detail.ui.MatchedOrderView;
import com.jalrero.mg.nets.bean.warehouse.ApiMatchedOrderBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MatchedOrderPresenter extends BasePresenter<MatchedOrderView> {


    public MatchedOrderPresenter(MatchedOrderView view) {
        super(view);
    }

    /**
     * page picks both the request and which indicator is finished; showLoading pairs showLoading
     * with hideLoading in each callback, so a silent refresh can pass false.
     */
    public void loadMatchedOrders(List<String> goods_id, final int page,final boolean showLoading) {
        if (showLoading) view.showLoading();
        ApiRequestManager.getInstance().loadMatchedOrders(page, goods_id).subscribe(new BaseObserver<ApiMatchedOrderBean>() {
            @Override
            public void onApiError(ApiException apiException) {
                if (showLoading) view.hideLoading();
                if (page == 1) {
                    view.finishRefresh();
                } else {
                    view.finishLoadMore();
                }
                if (apiException != null)
                    view.showEmpty(R.mipmap.ic_request_cargo_empty,
                            apiException.getError_msg(), false);
            }

            @Override
            public void onSuccess(ApiMatchedOrderBean data) {
                if (showLoading) view.hideLoading();

                // The indicator is finished before the null checks, so a null body or list still
                // ends the refresh or load-more.
                if (page == 1) {
                    view.finishRefresh();
                } else {
                    view.finishLoadMore();
                }
                if (data != null && data.list != null) {
                    List<ApiMatchedOrderBean.Data> list = data.list;

                    if (list != null && list.size() > 0) {
                        if (page == 1) {
                            view.showGoods(list);
                        } else {
                            view.appendGoods(list);
                        }
                    } else {
                        // An empty later page leaves the existing list unchanged; only an empty
                        // first page switches to the empty view.
                        if (page == 1) {
                            view.showEmpty();/*呈现没有*/
                        }

                    }
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

}
