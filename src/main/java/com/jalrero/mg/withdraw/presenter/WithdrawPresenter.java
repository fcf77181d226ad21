/*
 * Backs the withdrawal screen with three separate requests. submitWithdraw sends a WithdrawRequest
 * converted by toParams. loadWithdrawData loads the data for a withdrawal type into the status
 * view. fetchAccountInfo fetches the user's accounts and picks one to show as the target. None of
 * them waits on another, and each subscription goes to addDisposable. They differ in feedback: a
 * loading dialog, the status loading view, and no indicator at all.
 */
package com.jalrero.mg.withdraw.presenter;

import android.text.TextUtils;

import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.withdraw.model.WithdrawRequest;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.withDraw.activity.WithDrawInfoView;
import com.jalrero.mg.mvp.network.bean.init.NetEmptyDataBean;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiWithDrawDataBean;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;

import io.reactivex.disposables.Disposable;

public class WithdrawPresenter extends BasePresenter<WithDrawInfoView> {


    public WithdrawPresenter(WithDrawInfoView view) {
        super(view);
    }

    /**
     * 提交提现申请
     */
    public void submitWithdraw(WithdrawRequest params) {
        // No field is checked here; the parameters come entirely from params.toParams().
        view.showLoading();
        ApiRequestManager.getInstance().submitWithdraw(params.toParams())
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
                        // Loading is hidden on every success, but onWithdrawSubmitted is called
                        // only when the body is non-null.
                        if (null!=data) {
                            view.onWithdrawSubmitted();
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 加载提现数据
     *
     * @param type 提现类型
     */
    public void loadWithdrawData(final int type) {
        // Unlike the other list loaders, this always shows the status loading view; there is no
        // flag to skip it.
        view.showStatusLoading();
        ApiRequestManager.getInstance().loadWithdrawData(type)
                .subscribe(new BaseObserver<ApiWithDrawDataBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        // An error without a message shows the error view.
                        if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showEmpty(R.drawable.mui_multistatus_default_error, e.getError_msg(), false);
                        } else {
                            view.showErrorView();
                        }

                    }

                    @Override
                    public void onSuccess(ApiWithDrawDataBean data) {
                        // finishRefresh is called only when data is present; a missing body goes
                        // straight to the empty view.
                        if (data != null && data.data != null) {
                            view.finishRefresh();
                            view.showWithDrawData(data.data);
                        } else {
                            view.showEmptyView();
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }


    /**
     * 获取提现账户信息
     */
    public void fetchAccountInfo() {
        // No loading indicator is shown, and a failure without a message leaves the screen
        // unchanged.
        ApiRequestManager.getInstance().loadWithdrawAccountInfo()
                .subscribe(new BaseObserver<ApiWidthDrawAllAccountInfo>() {
                    @Override
                    public void onApiError(ApiException e) {
                        if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                           view.showToast(e.getError_msg());
                        }

                    }

                    @Override
                    public void onSuccess(ApiWidthDrawAllAccountInfo resp) {
                        if (null != resp && null != resp.data) {
                            // The full account data reaches the view before a default account is
                            // chosen below.
                            view.showAccountDetail(resp.data);

                            // Alipay takes precedence: when its status is added and its list has
                            // an entry, the first Alipay account is shown and the method returns
                            // before the bank card is looked at. Example: Alipay added with one
                            // entry and bank card perfect shows only the Alipay account, with
                            // true.
                            ApiWidthDrawAllAccountInfo.Alipay alipay = resp.data.alipay;
                            if (alipay != null && alipay.list != null && alipay.list.size() > 0) {
                                if ("added".equals(resp.data.alipay.status)) {
                                    view.showAccountList(true, resp.data.alipay.list.get(0), null);
                                    return;
                                }
                            }
                            ApiWidthDrawAllAccountInfo.Bankcard bankcard = resp.data.bankcard;
                            // A bank card is used only when its status is perfect and its list has
                            // an entry. The boolean tells the view which of the two other
                            // arguments is set; the other one is null.
                            if (bankcard != null && bankcard.list != null && bankcard.list.size() > 0) {
                                if ("perfect".equals(resp.data.bankcard.status)) {
                                    view.showAccountList(false, null, resp.data.bankcard.list.get(0));
                                    return;
                                }

                            }
                            // Reached when neither check returns, including when both sections are
                            // null. A null resp or resp.data calls nothing at all.
                            view.showNoAccount();
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

}
