/*
 * Loads pages of matched records for one id and keeps the view's refresh and load-more indicators
 * in step with the server's paging. On success, records are replaced or appended, and then
 * updatePageState compares current_page with last_page to decide whether more pages remain. Errors
 * finish the active indicator and show the error message in an empty view.
 */
package com.jalrero.mg.yunwarehouse.detail.presenter;

import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.yunwarehouse.detail.ui.HasMatchedRecordView;
import com.jalrero.mg.nets.bean.warehouse.ApiHasMatchedRecordBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class MatchedRecordPresenter extends BasePresenter<HasMatchedRecordView> {

    public MatchedRecordPresenter(HasMatchedRecordView view) {
        super(view);
    }


    /**
     * Needs data.list non-null. Page 1 always ends the refresh; reaching the last page marks
     * load-more as finished with no more, otherwise a later page just ends load-more. For example,
     * page 1 of 1 ends the refresh and disables load-more, and page 2 of 5 only ends load-more.
     */
    private void updatePageState(ApiHasMatchedRecordBean data, int page) {
        if (page == 1) view.finishRefresh();
        if (data.list.current_page >= data.list.last_page) {
            view.finishLoadMoreNoMore();
        } else if (page > 1) view.finishLoadMore();
    }

    public void loadMatchedRecords(String id, final int page, final boolean showLoading) {
        if (showLoading) view.showLoading();
        ApiRequestManager.getInstance().loadMatchedRecords(page, id).subscribe(new BaseObserver<ApiHasMatchedRecordBean>() {
            @Override
            public void onApiError(ApiException apiException) {
                if (showLoading) view.hideLoading();
                if (page == 1) {
                    view.finishRefresh();
                } else {
                    view.finishLoadMore();
                }
                if (apiException != null)
                    view.showEmpty(R.mipmap.ic_request_cargo_empty,
                            apiException.getError_msg(), false);
            }

            @Override
            public void onSuccess(ApiHasMatchedRecordBean data) {
                if (showLoading) view.hideLoading();

                // With null data or null data.list, the indicator this page started is still
                // finished.
                if (data != null && data.list != null) {
                    // The records sit one level down, inside the paging object that also holds
                    // current_page and last_page.
                    List<ApiHasMatchedRecordBean.Data> list = data.list.list;
                    if (page == 1) {
                        if (list != null && list.size() > 0) {
                            view.showRecords(list);
                        } else {
                            view.showEmpty();/*呈现没有*/
                        }
                    } else {
                        // An empty later page appends nothing, but updatePageState still runs
                        // below.
                        if (list != null && list.size() > 0) {
                            view.appendRecords(list);
                        }

                    }
                    updatePageState(data, page);
                } else if (page == 1) {
                    view.finishRefresh();
                } else {
                    view.finishLoadMore();
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

}
