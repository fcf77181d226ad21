/*
 * Sends an update or an add request for a sender name and keeps the view's loading indicator up
 * until the server answers. On success it shows a toast and calls finishWithResult on the view. On
 * failure it hides the loading and toasts the server's message only when one is present. The
 * subscription is passed to addDisposable.
 */
package com.jalrero.mg.editsender.presenter;

import android.text.TextUtils;

import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.mvp.module.editsender.activity.EditSenderNameView;
import com.jalrero.mg.mvp.network.bean.init.NetEmptyDataBean;
import com.jalrero.mg.mvp.network.bean.senderlist.ApiSenderNameListBean;

import io.reactivex.disposables.Disposable;

/**
 * 描述： 发货人名称添加与修改
 */
public class EditSenderPresenter extends BasePresenter<EditSenderNameView> {
    public EditSenderPresenter(EditSenderNameView view) {
        super(view);
    }

    // type 为 2 时修改已有发货人，否则新增
    public void saveSenderName(ApiSenderNameListBean.Data item, final String name , final int type){
        // The ternary evaluates only the chosen branch, so item.id is read only when type is 2,
        // and item is never dereferenced on the add path.
        view.showLoading();

        (type == 2 ? ApiRequestManager.getInstance().updateSender(item.id,name) : ApiRequestManager.getInstance().addSender(name))
                .subscribe(new BaseObserver<NetEmptyDataBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onApiError(ApiException apiException) {
                view.hideLoading();
                if(apiException!=null&& !TextUtils.isEmpty(apiException.getError_msg())){
                    view.showToast(apiException.getError_msg());
                }
            }

            @Override
            public void onSuccess(NetEmptyDataBean data) {
                view.hideLoading();
                // The message is picked by type == 1: type 1 shows the add text, and any other
                // value, including 2, shows the modify text.
                if(type == 1){
                    view.showToast("添加成功");
                }else{
                    view.showToast("修改成功");
                }
                view.finishWithResult();
            }
        });
    }
}
