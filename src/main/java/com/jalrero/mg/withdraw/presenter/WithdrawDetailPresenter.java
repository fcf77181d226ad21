/*
 * Loads withdrawal records page by page, filtered by a type value that is passed to the request
 * unchanged, and drives refresh, load-more and empty states from the response's paging fields.
 * Page 1 resets paging and can show the empty state. Other pages only append and update the
 * load-more state. Subscriptions go to addDisposable.
 */
package com.jalrero.mg.withdraw.presenter;

import android.text.TextUtils;

import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.withDraw.activity.WithDrawDetailView;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiWithDrawDetailBean;

import io.reactivex.disposables.Disposable;

public class WithdrawDetailPresenter extends BasePresenter<WithDrawDetailView> {

    public WithdrawDetailPresenter(WithDrawDetailView view) {
        super(view);
    }

    /**
     * isShowLoading only controls the status loading view. page and type go into the request as
     * given.
     */
    public void loadWithdrawDetails(int page, int type, boolean isShowLoading) {
        if (isShowLoading) {
            view.showStatusLoading();
        }
        ApiRequestManager.getInstance().loadWithdrawDetails(page, type)
                .subscribe(new BaseObserver<ApiWithDrawDetailBean>() {
                    @Override
                    public void onApiError(ApiException e) {
                        if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                            view.showEmpty(R.drawable.mui_multistatus_default_empty, e.getError_msg(), false);
                        } else {
                            view.showEmptyView();
                        }

                    }

                    @Override
                    public void onSuccess(ApiWithDrawDetailBean data) {
                        if (page == 1) {
                            view.resetPaging();
                        }
                        // Only data.list must be present for paging to be evaluated. A null or
                        // empty data.list.data counts as an empty page, and current_page and
                        // last_page still set the load-more state.
                        if (null != data && null != data.list) {
                            if (null != data.list.data && data.list.data.size() > 0) {
                                view.finishRefresh();
                                view.showDetailList(data.list.data);
                            } else {
                                if (page == 1) {
                                    view.showEmpty(R.drawable.mui_multistatus_default_empty, "提现明细为空", false);
                                }
                            }
                            // Example: current_page 5 and last_page 4 still give
                            // finishLoadMoreNoMore, because the test is >= and not ==.
                            if (data.list.current_page >= data.list.last_page) {
                                view.finishLoadMoreNoMore();
                            } else {
                                view.finishLoadMore();
                            }

                        } else {
                            // A null body or list ends the refresh for page 1, or the load-more
                            // for later pages, then shows the empty view.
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
