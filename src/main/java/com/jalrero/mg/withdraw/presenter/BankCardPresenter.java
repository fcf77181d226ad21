/*
 * Validates and submits bank card forms, and loads the bank data used to fill them in.
 * submitBankCard checks four required fields, then routes to addBankCard or updateBankCard, which
 * both send model.toParamMap(). loadBankInfo looks up details for a card number, and loadAllBanks
 * fetches the full bank list. Every request shows the loading view, hides it on both outcomes and
 * toasts the server's message on error. Subscriptions go to addDisposable.
 */
package com.jalrero.mg.withdraw.presenter;

import android.text.TextUtils;

import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.withdraw.model.BankCardModel;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.withDraw.activity.WithDrawBankView;
import com.jalrero.mg.mvp.network.bean.init.NetEmptyDataBean;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiAllBankInfoBean;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiBankInfoBean;

import io.reactivex.disposables.Disposable;

public class BankCardPresenter extends BasePresenter<WithDrawBankView> {

    private final static String TAG = "Presenter";

    public BankCardPresenter(WithDrawBankView view) {
        super(view);
    }

    /**
     * Checks run in order: province, bank, account holder, card number. The first empty one shows
     * the toast and returns, so one call shows at most one toast. Example: provinceId "" and
     * cardNumber null give a single toast and no request. TextUtils.isEmpty treats null and "" as
     * empty; whitespace passes, and the card number's format is not checked.
     */
    public void submitBankCard(BankCardModel model) {

        if (TextUtils.isEmpty(model.provinceId)) {
            view.showToast("信息未填写完全");
            return;
        }
        if (TextUtils.isEmpty(model.bankId)) {
            view.showToast("信息未填写完全");
            return;
        }
        if (TextUtils.isEmpty(model.accountHolder)) {
            view.showToast("信息未填写完全");
            return;
        }

        if (TextUtils.isEmpty(model.cardNumber)) {
            view.showToast("信息未填写完全");
            return;
        }
        // isAddMode true adds the card with addBankCard and false edits it with updateBankCard.
        // Both send the same map from toParamMap and both report success with showAddBankSuccess.
        if (model.isAddMode) {
            addBankCard(model);
        } else {
            updateBankCard(model);
        }

    }

    /**
     * 添加银行卡
     */
    private void addBankCard(BankCardModel model) {


        // Private and reached only through submitBankCard, so the four field checks have always
        // passed. The request parameters are built by toParamMap at the moment of the call.
        view.showLoading();
        ApiRequestManager.getInstance().addBankCard(model.toParamMap())
                .subscribe(new BaseObserver<NetEmptyDataBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        // An error with no message only hides the loading view; the form stays as
                        // it was.
                        view.hideLoading();
                        if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showToast(e.getError_msg());
                        }
                    }

                    @Override
                    public void onSuccess(NetEmptyDataBean data) {
                        view.hideLoading();
                        view.showAddBankSuccess();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 修改银行卡
     */
    private void updateBankCard(BankCardModel model) {

        view.showLoading();
        // Takes the same map from toParamMap as adding does, so whatever names the card to edit
        // has to be inside that map.
        ApiRequestManager.getInstance().updateBankCard(model.toParamMap())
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
                        view.showAddBankSuccess();
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

    /**
     * 加载银行信息
     *
     * @param cardNumber 银行卡号
     */
    public void loadBankInfo(String cardNumber) {
        // cardNumber is sent as given, with no check or trimming here.
        view.showLoading();
        ApiRequestManager.getInstance().loadBankInfo(cardNumber)
                .subscribe(new BaseObserver<ApiBankInfoBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        view.hideLoading();
                        if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showToast(e.getError_msg());
                        }
                    }

                    @Override
                    public void onSuccess(ApiBankInfoBean data) {
                        view.hideLoading();
                        // A success without a data object is shown as the server-error toast, so
                        // showBankInfo only ever receives non-null data.
                        if (data != null && data.data != null) {
                            view.showBankInfo(data.data);
                        } else {
                            view.showToast("服务器错误");
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
    /**
     * Takes no input and asks for the full bank list; it shares the loading and error handling
     * used by the other requests.
     */
    public void loadAllBanks() {
        view.showLoading();
        ApiRequestManager.getInstance().loadAllBankInfo()
                .subscribe(new BaseObserver<ApiAllBankInfoBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        view.hideLoading();
                        if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showToast(e.getError_msg());
                        }
                    }
                    @Override
                    public void onSuccess(ApiAllBankInfoBean data) {
                        view.hideLoading();
                        // The whole chain data.list.data must be present and non-empty. An empty
                        // list gets the same server-error toast as a missing one, so showBankList
                        // never receives an empty list.
                        if (data != null && data.list!=null&& data.list.data!=null&&data.list.data.size()>0) {
                            view.showBankList(data.list.data);
                        } else {
                            view.showToast("服务器错误");
                        }
                    }
                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }
}
