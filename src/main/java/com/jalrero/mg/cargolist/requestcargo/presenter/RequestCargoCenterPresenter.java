/*
 * Drives the payment preview for a purchase order. loadPayDetail fetches the pay detail for an
 * order id and delivery address, and submitSettlement places the order. Results reach the
 * RequestCargoPayView through BaseObserver callbacks, and each Disposable is registered via
 * addDisposable. The view's no-address prompt appears both when the detail request fails and when
 * a returned detail has no address, so a failed load leaves the page looking as if no address were
 * set.
 */
package com.jalrero.mg.cargolist.requestcargo.presenter;

import android.text.TextUtils;

import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity.RequestCargoPayView;
import com.jalrero.mg.mvp.network.bean.goodscargo.pay.ApiCargoPayDetailBean;
import com.jalrero.mg.mvp.network.bean.goodscargo.pay.ApiSettlementBean;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;

import io.reactivex.disposables.Disposable;

/**
 * 功能：代购中心订单支付预览
 */

public class RequestCargoCenterPresenter extends BasePresenter<RequestCargoPayView> {
    public RequestCargoCenterPresenter(RequestCargoPayView view) {
        super(view);
    }

    /**
     * addressId travels with the order id to loadCargoPayDetail, so switching addresses means
     * calling this again and repeating the full request and view update.
     */
    public void loadPayDetail(String id, String addressId, boolean isShowProgress){
        if(isShowProgress) view.showLoading();
        ApiRequestManager.getInstance()
                .loadCargoPayDetail(id, addressId)
                .subscribe(new BaseObserver<ApiCargoPayDetailBean>() {
                    @Override
                    public void onApiError(ApiException apiException) {
                        view.hideLoading();
                        // showNoAddress runs before the message check, so it happens even when the
                        // exception carries no text to toast.
                        view.showNoAddress();
                        if(apiException != null && !TextUtils.isEmpty(apiException.getError_msg())){
                            view.showToast(apiException.getError_msg());
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ApiCargoPayDetailBean data) {
                        view.hideLoading();
                        // The pay detail is shown before the address check, so the view already
                        // has the preview when it then prompts for an address.
                        if(data != null && data.data != null){
                            //更新支付详情
                            view.showPayDetail(data.data);

                            // 如果地址为空, 则处理提示
                            if(data.data.address == null){
                                view.showNoAddress();
                            }
                        }
                    }
                });
    }

    /**
     * 下单
     */
    public void submitSettlement(String addressId, String id, String userRemark, String pickupId){
                // The settlement action is disabled before the request and re-enabled in both
                // onApiError and onSuccess. This keeps a second order from being submitted while
                // one is pending, and lets the user retry after an error.
                view.disableSettlement();
                view.showLoading();
                ApiRequestManager.getInstance()
                        .submitSettlement(addressId, id, userRemark, pickupId)
                        .subscribe(new BaseObserver<ApiSettlementBean>() {
                            @Override
                            public void onApiError(ApiException apiException) {
                                view.hideLoading();
                                view.enableSettlement();
                                if(apiException != null && !TextUtils.isEmpty(apiException.getError_msg())){
                                    view.showToast(apiException.getError_msg());
                                }
                            }

                            @Override
                            public void onSubscribe(Disposable d) {
                                addDisposable(d);
                            }

                            @Override
                            public void onSuccess(ApiSettlementBean data) {
                                view.hideLoading();
                                view.enableSettlement();
                                // The settlement is shown only when the body and its data are
                                // present. hideLoading and enableSettlement run either way.
                                if(data != null && data.data != null){
                                    view.showSettlement(data.data);
                                }
                            }
                        });
}
}
