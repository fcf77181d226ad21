/*
 * Fetches course details and paged course lists through the shared ApiRequestManager and sends the
 * results to MerchantCourseView. Each request subscribes an anonymous BaseObserver and passes its
 * Disposable to addDisposable from the base presenter. loadCourseDetail brackets its request with
 * the view's loading indicator. loadCourseList instead picks the refresh or load-more indicator
 * from the page number, and tells the view when the last page has been reached.
 */
package com.jalrero.mg.merchantschool.presenter;

import android.text.TextUtils;

import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.merchantschool.activity.MerchantCourseView;
import com.jalrero.mg.mvp.network.bean.school.ApiCourseDetailBean;
import com.jalrero.mg.mvp.network.bean.school.ApiCourseListBean;

import io.reactivex.disposables.Disposable;

/**
 * @package com.jalrero.mg.merchantschool.presenter
 */
public class MerchantCoursePresenter extends BasePresenter<MerchantCourseView> {

    public MerchantCoursePresenter(MerchantCourseView view) {
        super(view);
    }

    /**
     * 获取教程内容
     */
    public void loadCourseDetail(String cid, ApiCourseListBean.Data data) {
        // Both callbacks hide this indicator, so the loading state always ends once the request
        // either succeeds or fails.
        view.showLoading();
        ApiRequestManager.getInstance().loadCourseDetail(cid).subscribe(new BaseObserver<ApiCourseDetailBean>() {
            @Override
            public void onSubscribe(Disposable _disposable) {
                addDisposable(_disposable);
            }

            @Override
            public void onApiError(ApiException _apiException) {
                view.hideLoading();
                // An error without a message only hides the loading indicator; nothing else is
                // shown to the user.
                if (_apiException != null && !TextUtils.isEmpty(_apiException.getError_msg())) {
                    view.showToast(_apiException.getError_msg());
                }
            }

            @Override
            public void onSuccess(ApiCourseDetailBean _bean) {
                view.hideLoading();
                // A detail counts as present only when its content is non-empty text. The list
                // item passed in as data is forwarded unchanged next to it, so the view receives
                // both the fetched detail and the row it was requested for.
                if (_bean != null && _bean.data != null && !TextUtils.isEmpty(_bean.data.content)) {
                    view.showCourseDetail(_bean.data, data);
                    return;
                }
                // A null response, null data and empty content all reach this same fixed toast.
                view.showToast("无教程内容");
            }
        });
    }

    /**
     * Page 1 counts as a refresh and any other page as a load-more. On success the matching finish
     * call is made only when the response has a list; on error it is always made.
     */
    public void loadCourseList(final int _page, String _id) {
        // The observer captures _page so both callbacks can choose between the refresh and
        // load-more finish calls.
        ApiRequestManager.getInstance().loadCourseList(_page, _id).subscribe(new BaseObserver<ApiCourseListBean>() {
            @Override
            public void onSubscribe(Disposable _disposable) {
                addDisposable(_disposable);
            }

            @Override
            public void onApiError(ApiException _apiException) {
                // Errors raise a toast and finish the refresh or load-more indicator.
                if (_page == 1) {
                    view.onRefreshEnd();
                } else {
                    view.finishLoadMore();
                }
                if (_apiException != null && !TextUtils.isEmpty(_apiException.getError_msg())) {
                    view.showToast(_apiException.getError_msg());
                }
            }

            @Override
            public void onSuccess(ApiCourseListBean _bean) {
                // A null response makes no view calls at all, so neither indicator is finished in
                // that case.
                if (_bean != null) {
                    //判断是否到底了
                    if (_bean.list != null) {
                        // For example, current_page 3 with last_page 3 reports that there is no
                        // more data, while 2 of 3 leaves load-more enabled. This check runs before
                        // the finish calls below, on refresh as well as on load-more.
                        if (_bean.list.current_page >= _bean.list.last_page) {
                            view.finishLoadMoreNoMore();
                        }
                    }
                    if (_page == 1) {
                        if (_bean.list != null) {
                            view.onRefreshEnd();
                        }
                    } else if (_bean.list != null) {
                        view.finishLoadMore();
                    }
                    // showCourses is only called for a non-empty page, so an empty or missing data
                    // list produces no course update.
                    if (_bean.list != null && _bean.list.data != null && _bean.list.data.size() > 0) {
                        view.showCourses(_bean.list.data);
                    }
                }
            }
        });

    }
}
