/*
 * Backs the warehouse order confirmation screen with two requests: loadConfirmOrder fetches the
 * confirmation data for an order description and passes it to the view, and submitOrder confirms
 * an order by its unique code and then opens the payment screen. Each request registers its
 * subscription through addDisposable in the base presenter. Both report results only through
 * WareHouseListView calls.
 */
package com.jalrero.mg.warehouse.presenter;

import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.createwarehouse.ui.WareHouseListView;
import com.jalrero.mg.nets.bean.order.ApiOrderAddTwoBean;
import com.jalrero.mg.nets.bean.warehouse.APiCreateWarehouseConfirmOrderBean;

import io.reactivex.disposables.Disposable;

public class
OrderConfirmPresenter extends BasePresenter<WareHouseListView> {

    public OrderConfirmPresenter(WareHouseListView view) {
        super(view);
    }

    /**
     * The code is sent unchanged to confirmOrder. The view shows the failure or success state
     * before any toast or navigation.
     */
    public void submitOrder(String order_confirm_unique_code) {
        view.showLoading();
        view.showLoadingDialog();
        ApiRequestManager.getInstance().confirmOrder(order_confirm_unique_code).subscribe(new BaseObserver<ApiOrderAddTwoBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onApiError(ApiException e) {
                view.hideLoading();
                view.showCreateFailure();
                // A null error still shows the failure state; only the toast is skipped.
                if(e!=null) {
                    view.showToast(e.getError_msg());
                }
            }

            @Override
            public void onSuccess(ApiOrderAddTwoBean bean) {
                view.hideLoading();
                view.showCreateSuccess();
                view.showToast("订单提交成功");
                // A response without data still counts as success. The success state and toast
                // appear, but no payment screen opens.
                if (bean != null && bean.data != null) {
                    ApiOrderAddTwoBean.Data orderData = bean.data;
                    // The payment screen gets the order id and the full data object, so it has
                    // everything it needs without another request.
                    RouteNavigator.getInstance().openOrderPayWithData(orderData.order_id,2,orderData);
                }
            }
        });
    }

    /**
     * fromCase and json are forwarded unchanged to createWarehouseConfirmOrder.
     */
    public void loadConfirmOrder(int fromCase, String json) {

        view.showLoading();
        ApiRequestManager.getInstance().createWarehouseConfirmOrder(fromCase, json).subscribe(new BaseObserver<APiCreateWarehouseConfirmOrderBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onApiError(ApiException e) {
                view.hideLoading();
                if (e != null) {
                    view.showCreateMessage(e.getError_msg());
                }
            }

            @Override
            public void onSuccess(APiCreateWarehouseConfirmOrderBean bean) {
                view.hideLoading();
                // A missing bean or missing data is reported with a fixed message and is never
                // passed to showConfirmOrder.
                if ((bean != null) && (bean.data != null)){
                    view.showConfirmOrder(bean.data);
                } else{
                    view.showCreateMessage("服务器错误");
                }
            }
        });
    }
}
