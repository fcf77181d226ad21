/*
 * Drives a paged sender list: it loads pages, deletes entries and flips an entry's enabled flag
 * through server requests, then tells the view how to update. Both the page load and the local
 * footer update compare the entry count against 10, showing either a limit-reached state or how
 * many more senders can be added. Each request hands its subscription to addDisposable, and delete
 * and toggle report back with the list position the caller supplied.
 */
package com.jalrero.mg.editsender.presenter;

import android.text.TextUtils;

import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.mvp.module.editsender.activity.SenderNameListView;
import com.jalrero.mg.mvp.network.bean.init.NetEmptyDataBean;
import com.jalrero.mg.mvp.network.bean.senderlist.ApiSenderNameListBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * 描述： 发货人列表控制
 */
public class SenderListPresenter extends BasePresenter<SenderNameListView> {
    public SenderListPresenter(SenderNameListView view) {
        super(view);
    }

    /**
     * withLoading only decides whether the loading indicator is shown and hidden; the paging and
     * footer calls run either way.
     */
    public void loadSenderList(final int page, final boolean withLoading){
        if(withLoading) view.showLoading();
        ApiRequestManager.getInstance().loadSenderNameList(page).subscribe(new BaseObserver<ApiSenderNameListBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onApiError(ApiException apiException) {
                if(withLoading)
                    view.hideLoading();
                if(apiException!=null&& !TextUtils.isEmpty(apiException.getError_msg())){
                    view.showToast(apiException.getError_msg());
                }
            }

            @Override
            public void onSuccess(ApiSenderNameListBean data) {
                if(withLoading)
                    view.hideLoading();

                // A null response or null list skips every view call, so refresh and load-more
                // states are left as they were.
                if(data!=null&&data.list!=null){
                    if(page == 1){
                        view.onRefreshEnd();
                    }
                    // For example, current_page 1 with last_page 3 calls finishLoadMore, while
                    // current_page 3 with last_page 3 marks that no more pages exist.
                    if(data.list.current_page>=data.list.last_page){
                        view.finishLoadMoreNoMore();
                    }else{
                        view.finishLoadMore();
                    }

                    List<ApiSenderNameListBean.Data> list = data.list.list;
                    if(list!=null){
                        // A non-null empty list shows the empty state, while a null list shows
                        // nothing.
                        if(list.size()>0){
                            view.showSenders(data.list.list);
                            // The footer uses the size of this page only: 4 entries show 6
                            // remaining, and 10 or more show the limit.
                            if(data.list.list.size()>=10){
                                view.showAddLimitReached();
                            }else if(data.list.list.size()<10){
                                view.showAddRemaining(10-data.list.list.size());
                            }
                        }else{
                            view.showEmptyState();
                        }
                    }
                }
            }
        });
    }

    /**
     * Recomputes the footer from a count the caller keeps, such as after removing a row: 0 or less
     * shows the empty state, 12 shows the limit, and 7 shows 3 remaining.
     */
    public void updateFooterState(int size){
        if(size<=0){
            view.showEmptyState();
        }else if(size>=10){
            view.showAddLimitReached();
        }else {
            view.showAddRemaining(10-size);

        }
    }

    public void deleteSender(String id,final int position,int hasSize){
        view.showLoading();
        ApiRequestManager.getInstance().deleteSender(id).subscribe(new BaseObserver<NetEmptyDataBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onApiError(ApiException apiException) {
                view.hideLoading();
                if(apiException!=null&&!TextUtils.isEmpty(apiException.getError_msg())){
                    view.showToast(apiException.getError_msg());
                }
            }

            @Override
            public void onSuccess(NetEmptyDataBean data) {
                view.hideLoading();
                // Only the view's row at the given position is removed; the list is not reloaded
                // here.
                view.removeSender(position);
            }
        });
    }

    public void toggleEnable(final ApiSenderNameListBean.Data item, final int position) {
        // An item with a null or empty id is ignored, and no loading is shown.
        if(TextUtils.isEmpty(item.id)) return;

        view.showLoading();
        // A value of 1 becomes 0, and any other value, such as 0, becomes 1.
        final int finalEnable = item.is_enable==1?0:1;
        ApiRequestManager.getInstance().setDefaultSender(item.id,finalEnable).subscribe(new BaseObserver<NetEmptyDataBean>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onApiError(ApiException apiException) {
                // Failure shows no toast and leaves item.is_enable unchanged.
                view.hideLoading();
            }

            @Override
            public void onSuccess(NetEmptyDataBean data) {
                view.hideLoading();
                // The flag is written to the shared item only after the server accepts the change,
                // then the view refreshes that position.
                item.is_enable = finalEnable;
                view.onSenderSaved(position);
            }
        });
    }
}
