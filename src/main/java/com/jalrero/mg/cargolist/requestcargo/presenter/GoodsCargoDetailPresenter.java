/*
 * Fetches one goods item's detail and revokes a goods request for a RequestCargoDetailView,
 * passing each ApiRequestManager result to the view through a BaseObserver. Each subscription's
 * Disposable goes to addDisposable from BasePresenter, so the presenter keeps hold of the requests
 * it started. On error, both methods hide the loading indicator and show the server's message as a
 * toast when one is present.
 */
package com.jalrero.mg.cargolist.requestcargo.presenter;

import android.text.TextUtils;

import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity.RequestCargoDetailView;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiGoodsCargoDetailBean;
import com.jalrero.mg.mvp.network.bean.init.NetEmptyDataBean;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * 功能：查看商品详情
 */

public class GoodsCargoDetailPresenter extends BasePresenter<RequestCargoDetailView> {
    public GoodsCargoDetailPresenter(RequestCargoDetailView view) {
        super(view);
    }

    /**
     * Loading is shown only when isShowProgress is set, but both callbacks call hideLoading
     * unconditionally. The detail reaches showDetail only when the response and its data field are
     * both non-null.
     */
    public void loadGoodsDetail(String id, boolean isShowProgress) {
        if(isShowProgress) view.showLoading();
        ApiRequestManager.getInstance()
                .loadGoodsCargoDetail(id)
                .subscribe(new BaseObserver<ApiGoodsCargoDetailBean>() {
                    @Override
                    public void onApiError(ApiException apiException) {
                        view.hideLoading();
                        // A null exception or an empty message produces no toast, so the user only
                        // sees loading end.
                        if(apiException != null && !TextUtils.isEmpty(apiException.getError_msg())){
                            view.showToast(apiException.getError_msg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ApiGoodsCargoDetailBean data) {
                        view.hideLoading();
                        if(data != null && data.data != null){
                            view.showDetail(data.data);
                        }
                    }
                });
    }

    /**
     * goodsId is final so the success callback can hand the same id back through onRevokeSuccess,
     * letting the view tell which item was revoked.
     */
    public void deleteGoods(final String goodsId){
        view.showLoading();
        ApiRequestManager.getInstance()
                .cancelRequest(goodsId)
                .subscribe(new BaseObserver<NetEmptyDataBean>() {
                    @Override
                    public void onApiError(ApiException apiException) {
                        view.hideLoading();
                        if(apiException != null && !TextUtils.isEmpty(apiException.getError_msg())){
                            view.showToast(apiException.getError_msg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(NetEmptyDataBean data) {
                        view.onRevokeSuccess(goodsId);
                    }
                });
    }
}
