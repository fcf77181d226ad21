/*
 * Saves a default watermark setting to the server and reports the result to the save view.
 */
package com.jalrero.mg.editshare.presenter;

import android.text.TextUtils;

import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.mvp.module.editshare.activity.EditShareSaveView;
import com.jalrero.mg.mvp.network.bean.editshare.PostDefaultWaterMark;
import com.jalrero.mg.mvp.network.bean.init.NetEmptyDataBean;

import io.reactivex.disposables.Disposable;

public class WaterMarkPresenter extends BasePresenter<EditShareSaveView> {
    public WaterMarkPresenter(EditShareSaveView view) {
        super(view);
    }

    /**
     * Loading is shown before the request and hidden on both outcomes. On success the confirmation
     * toast comes before onSaveSuccess. The subscription goes to addDisposable.
     */
    public void saveWatermark(PostDefaultWaterMark bean){
        view.showLoading();
        ApiRequestManager.getInstance().saveDefaultWaterMark(bean).subscribe(new BaseObserver<NetEmptyDataBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onApiError(ApiException apiException) {
                view.hideLoading();
                // A null exception or an empty message leaves the failure silent apart from hiding
                // the loading.
                if(apiException!=null&& !TextUtils.isEmpty(apiException.getError_msg())){
                    view.showToast(apiException.getError_msg());
                }
            }

            @Override
            public void onSuccess(NetEmptyDataBean data) {
                view.hideLoading();
                view.showToast("设置成功");
                view.onSaveSuccess();
            }
        });
    }
}
