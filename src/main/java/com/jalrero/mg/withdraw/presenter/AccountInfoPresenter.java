/*
 * Loads the user's withdrawal accounts and turns the server's Alipay and bank card status strings
 * into view calls, one section at a time. loadAccountInfo sends the request. On success it hands
 * each non-null part to applyAlipayStatus, then to applyBankcardStatus, so Alipay view calls
 * always come before bank card ones. Errors and bodies without data end in an empty-state view
 * instead. Each subscription's Disposable goes to addDisposable from BasePresenter.
 */
package com.jalrero.mg.withdraw.presenter;

import android.text.TextUtils;

import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.withDraw.activity.WithDrawAccountView;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;

import io.reactivex.disposables.Disposable;

public class AccountInfoPresenter extends BasePresenter<WithDrawAccountView> {

    public AccountInfoPresenter(WithDrawAccountView view) {
        super(view);
    }

    /**
     * isShowLoading only decides whether the status loading view is shown first; the request is
     * sent either way.
     */
    public void loadAccountInfo(boolean isShowLoading) {
        if (isShowLoading) {
            view.showStatusLoading();
        }
        ApiRequestManager.getInstance().loadWithdrawAccountInfo()
                .subscribe(new BaseObserver<ApiWidthDrawAllAccountInfo>() {
                    @Override
                    public void onApiError(ApiException e) {
                        // finishRefresh runs before either error view, so the refresh state ends
                        // whether or not the error carries a message. A message is shown with the
                        // error drawable; a null exception or empty message falls back to
                        // showEmptyView.
                        view.finishRefresh();
                        if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showEmpty(R.drawable.mui_multistatus_default_error, e.getError_msg(), false);
                        } else {
                            view.showEmptyView();
                        }

                    }

                    @Override
                    public void onSuccess(ApiWidthDrawAllAccountInfo data) {
                        // A missing body or missing data object is handled like an empty result,
                        // with showEmptyView.
                        if (null != data && null != data.data ) {
                            view.finishRefresh();
                            ApiWidthDrawAllAccountInfo.Alipay alipay = data.data.alipay;
                            ApiWidthDrawAllAccountInfo.Bankcard bankcard = data.data.bankcard;

                            // Each section is optional: a null part leaves that section's views
                            // untouched, and the other section is still applied.
                            if (alipay != null) {
                                applyAlipayStatus(alipay);
                            }
                            if (bankcard != null) {
                                applyBankcardStatus(bankcard);
                            }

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

    private void applyBankcardStatus(ApiWidthDrawAllAccountInfo.Bankcard bankcard) {
        // A switch on a String compares with equals, so the status must match exactly, case
        // included. A null status makes the switch throw NullPointerException. Any unlisted status
        // reaches default and changes nothing.
        switch (bankcard.status) {
            case "not_add":
                view.showAddBankCard();
                break;
            // perfect shows the first card in full; not_perfect shows only a prompt to complete it.
            // Either status with a null or empty list falls back to the same call as not_add. Only
            // the first entry of the list is ever used.
            case "perfect":
                if (bankcard.list!=null&&bankcard.list.size()>0) {
                    view.showBankCard(bankcard.list.get(0));
                }else{
                    view.showAddBankCard();
                }
                break;
            case "not_perfect":
                if (bankcard.list!=null&&bankcard.list.size()>0) {
                    view.showBankCardIncomplete(bankcard.list.get(0));
                }else{
                    view.showAddBankCard();
                }
                break;
            default:
        }
    }

    /**
     * Only added and not_add are handled. added shows the first account in the list, or the add
     * prompt when the list is null or empty; not_add always shows the add prompt. Any other value
     * leaves the Alipay section unchanged, and a null status throws from the switch.
     */
    private void applyAlipayStatus(ApiWidthDrawAllAccountInfo.Alipay alipay) {
        switch (alipay.status) {
            case "added":
                if (alipay.list!=null&&alipay.list.size()>0) {
                    view.showAlipayAccount(alipay.list.get(0));
                }else{
                    view.showAddAlipay();
                }
                break;
            case "not_add":
                view.showAddAlipay();
                break;

            default:
        }
    }
}
