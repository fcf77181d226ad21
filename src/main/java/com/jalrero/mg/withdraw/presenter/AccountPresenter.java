/*
 * Validates an Alipay account form and sends it to the server, either as a new account or as an
 * edit of an existing one. submitAccount checks the two text fields and then calls addAlipay or
 * updateAlipay. Both requests show the loading view and hide it on every outcome. Both report
 * success through showSubmitResult. Subscriptions are registered with addDisposable from
 * BasePresenter.
 */
package com.jalrero.mg.withdraw.presenter;

import android.text.TextUtils;

import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.withdraw.model.AlipayAccountModel;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.withDraw.activity.WithDrawBaseView;
import com.jalrero.mg.mvp.network.bean.init.NetEmptyDataBean;

import io.reactivex.disposables.Disposable;

public class AccountPresenter  extends BasePresenter<WithDrawBaseView> {

    public AccountPresenter(WithDrawBaseView view) {
        super(view);
    }
    /**
     * The account is checked first, then the name. The first empty one (null or "" for
     * TextUtils.isEmpty) shows the toast and returns, so no request is sent. A value of only
     * spaces is not empty and passes. accountId is not checked, and model must be non-null.
     */
    public void submitAccount(AlipayAccountModel model) {

        if (TextUtils.isEmpty(model.alipayAccount)) {
            view.showToast("信息未填写完全");
            return;
        }
        if (TextUtils.isEmpty(model.alipayName)) {
            view.showToast("信息未填写完全");
            return;
        }
        // When selected is true a new account is added. Otherwise the existing account identified
        // by model.accountId is updated.
        if (model.selected) {
            addAlipay(model.alipayAccount, model.alipayName);
        } else {
            updateAlipay(model.accountId, model.alipayAccount, model.alipayName);
        }
    }

    /**
     * 添加支付宝账户
     */
    public void addAlipay(String account, String name) {
        // addAlipay is public, so calling it directly skips the checks in submitAccount.
        view.showLoading();
        ApiRequestManager.getInstance().addAlipayAccount(account, name)
                .subscribe(new BaseObserver<NetEmptyDataBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        // Loading is hidden first, so the indicator clears even when the error has
                        // no message; in that case nothing else is shown.
                        view.hideLoading();
                        if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showToast(e.getError_msg());
                        }
                    }

                    @Override
                    public void onSuccess(NetEmptyDataBean data) {
                        view.hideLoading();
                        view.showSubmitResult();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 修改绑定的支付宝账户信息
     */
    public void updateAlipay(String accountId, String account, String name) {
        // Same flow as addAlipay, except that accountId is also sent to name the account to
        // change.
        view.showLoading();
        ApiRequestManager.getInstance().updateAlipayAccount(accountId, account, name)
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
                        // The success callback is the same as for adding, so the view cannot tell
                        // an add from an update through it.
                        view.showSubmitResult();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

}
