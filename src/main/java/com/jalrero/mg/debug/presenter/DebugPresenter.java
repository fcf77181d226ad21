/*
 * Presenter for the debug screen. It loads init data once through ApiRequestManager and passes it
 * to DebugView, keeping the subscription so detachView can cancel it. Errors only hide loading and
 * write a log line; no message reaches the user.
 */
package com.jalrero.mg.debug.presenter;

import android.util.Log;

import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.debug.view.DebugView;
import com.jalrero.mg.mvp.network.bean.init.InitDataBean;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;

import io.reactivex.disposables.Disposable;

public class DebugPresenter extends BasePresenter<DebugView> {

    /**
     * Log tag taken from the class's simple name.
     */
    private String tag = DebugPresenter.class.getSimpleName();

    public DebugPresenter(DebugView view) {
        super(view);
    }


    /**
     * Loading is hidden on both outcomes; showInitData is called only on success.
     */
    public void loadInitData(){
        view.showLoading();
        ApiRequestManager.getInstance().loadInitData().subscribe(new BaseObserver<InitDataBean>() {
            @Override
            public void onApiError(ApiException e) {
                Log.e(tag, "onFail: =======================");
                view.hideLoading();
            }

            @Override
            public void onSuccess(InitDataBean data) {
                view.hideLoading();
                Log.e(tag, "onSuccess: =====================");
                view.showInitData(data);
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }
}
