/*
 * Loads transaction records one page at a time and drives the list's refresh, load-more and empty
 * states. The caller's page number decides whether paging is reset and whether an empty result
 * shows the empty state. current_page and last_page from the response decide whether more pages
 * remain. Subscriptions go to addDisposable.
 */
package com.jalrero.mg.withdraw.presenter;

import android.text.TextUtils;

import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.withDraw.activity.WithDrawTransactionView;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiTranscationDetailBean;

import io.reactivex.disposables.Disposable;

public class TransactionDetailPresenter extends BasePresenter<WithDrawTransactionView> {

    public TransactionDetailPresenter(WithDrawTransactionView view) {
        super(view);
    }

    /**
     * Page 1 is treated as the first page: on success it resets paging, and an empty result shows
     * the empty state. Later pages only append.
     */
    public void loadTransactions(int page, boolean isShowLoading) {
        if (isShowLoading) {
            view.showStatusLoading();
        }
        ApiRequestManager.getInstance().loadTranscationDetail(page)
                .subscribe(new BaseObserver<ApiTranscationDetailBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showEmpty(R.drawable.mui_multistatus_default_empty, e.getError_msg(), false);
                        } else {
                            view.showEmptyView();
                        }

                    }

                    @Override
                    public void onSuccess(ApiTranscationDetailBean data) {
                        // resetPaging runs before the body is checked, so a first page resets
                        // paging even when the body is missing.
                        if (page == 1) {
                            view.resetPaging();
                        }
                        if (null != data && null != data.list && null != data.list.data) {
                            // An empty later page shows nothing extra; only the load-more state
                            // set below changes.
                            if (data.list.data.size() > 0) {
                                view.finishRefresh();
                                view.showTransactionDetails(data.list.data);
                            } else {
                                if (page == 1) {
                                    view.showEmpty(R.drawable.mui_multistatus_default_empty, "交易信息为空", false);
                                }

                            }
                            // Example: current_page 3 and last_page 3 give finishLoadMoreNoMore;
                            // current_page 2 and last_page 3 give finishLoadMore.
                            if (data.list.current_page >= data.list.last_page) {
                                view.finishLoadMoreNoMore();
                            } else {
                                view.finishLoadMore();
                            }
                        } else {
                            // A body without list data first ends the indicator that fits the page
                            // (refresh for page 1, load-more otherwise), then shows the empty
                            // view.
                            if (page == 1) view.finishRefresh(); else view.finishLoadMore();
                            view.showEmptyView();
                        }

                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }
                });
    }

}
