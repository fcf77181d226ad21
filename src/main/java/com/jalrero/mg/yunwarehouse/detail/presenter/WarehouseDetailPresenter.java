/*
 * Loads the detail of one warehouse goods entry in a single request, with no paging. The loading
 * indicator is always shown and hidden, an error puts the server's message in an empty view, and a
 * successful body with data is handed to showDetail.
 */
package com.jalrero.mg.yunwarehouse.detail.presenter;

import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.yunwarehouse.detail.ui.YunWarehouseDetailView;
import com.jalrero.mg.nets.bean.warehouse.ApiYunWarehouseDetailBean;

import io.reactivex.disposables.Disposable;

public class WarehouseDetailPresenter extends BasePresenter<YunWarehouseDetailView> {

    public WarehouseDetailPresenter(YunWarehouseDetailView view) {
        super(view);
    }

    public void loadWarehouseDetail(String warehouseGoodsId) {
        view.showLoading();
        ApiRequestManager.getInstance().loadYunWarehouseDetail(warehouseGoodsId).subscribe(new BaseObserver<ApiYunWarehouseDetailBean>() {
            @Override
            public void onApiError(ApiException apiException) {
                view.hideLoading();
                if (apiException != null)
                    view.showEmpty(R.mipmap.ic_request_cargo_empty,
                            apiException.getError_msg(), false);
            }

            @Override
            public void onSuccess(ApiYunWarehouseDetailBean apiYunWarehouseDetailBean) {
                view.hideLoading();
                // A body without data only hides the loading indicator, leaving the view as it
                // was.
                if (apiYunWarehouseDetailBean != null&&apiYunWarehouseDetailBean.data!=null) {
                    view.showDetail(apiYunWarehouseDetailBean.data);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                // The subscription is handed to the base presenter's addDisposable as soon as the
                // request starts.
                addDisposable(disposable);
            }
        });
    }


}
