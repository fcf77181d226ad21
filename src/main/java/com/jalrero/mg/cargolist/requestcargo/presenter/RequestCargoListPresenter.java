/*
 * Loads the user's purchase-request goods list page by page and drives a list view with refresh
 * and load-more. loadCargoList requests one page. Page 1 goes to refreshCargoList, which replaces
 * the list or shows an empty state, and later pages go to appendCargoList. The requested page is
 * then compared with last_page from the response to close load-more. Each request's Disposable is
 * registered via addDisposable.
 */
package com.jalrero.mg.cargolist.requestcargo.presenter;

import android.text.TextUtils;

import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity.RequestCargoListView;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiRequestCargoListBean;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;

import io.reactivex.disposables.Disposable;

import java.util.List;

/**
 * Name : RequestCargoListPresenter
 * Description : 我的代购商品列表Presenter
 */

public class RequestCargoListPresenter extends BasePresenter<RequestCargoListView> {


    public RequestCargoListPresenter(RequestCargoListView view) {
        super(view);
    }

    /**
     * 加载我的代购商品列表
     *
     * @param pageNum    加载页数
     * @param status     状态
     * @param search     关键字
     * @param isShowLoading 是否显示加载动画
     */
    public void loadCargoList(final int pageNum, String status, String search, final boolean isShowLoading) {
        // The same isShowLoading flag guards hideLoading in both callbacks, so a silent reload
        // never hides a loader it did not show.
        if (isShowLoading) view.showLoading();
        // An empty keyword is turned into null, so "" and null reach loadRequestCargoList the same
        // way.
        if (TextUtils.isEmpty(search)) search = null;
        ApiRequestManager
                .getInstance()
                .loadRequestCargoList(pageNum, status, search)
                .subscribe(new BaseObserver<ApiRequestCargoListBean>() {
                    @Override
                    public void onApiError(ApiException apiException) {
                        if (isShowLoading) view.hideLoading();
                        if (apiException != null && !TextUtils.isEmpty(apiException.getError_msg())) {
                            view.showCustomStatus(R.drawable.mui_multistatus_default_error, apiException.getError_msg(), false);
                        }
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                        addDisposable(d);
                    }

                    @Override
                    public void onSuccess(ApiRequestCargoListBean apiRequestCargoListBean) {
                        if (isShowLoading) view.hideLoading();
                        // 数据无效
                        if (apiRequestCargoListBean == null || apiRequestCargoListBean.list == null) {
                            // A bad response still finishes whichever indicator this page started:
                            // page 1 ends the refresh and any later page ends load-more. The error
                            // status is shown after that.
                            if (pageNum == 1) view.finishRefresh(true); else view.finishLoadMore(true);
                            view.showCustomStatus(R.drawable.mui_multistatus_default_error, "服务器无数据", false);
                            return;
                        }
                        // 刷新
                        if (pageNum == 1) {
                            refreshCargoList(apiRequestCargoListBean.list);
                        }
                        // 追加
                        else {
                            appendCargoList(apiRequestCargoListBean.list);
                        }
                        // 已是最后一页
                        if (pageNum >= apiRequestCargoListBean.list.last_page) {
                            // This runs after the refresh or append. For example, pageNum 3 with
                            // last_page 3 both shows the page and stops further load-more, and
                            // last_page 0 stops at page 1 as well.
                            view.finishLoadMoreWithNoMoreData();
                        }
                    }
                });
    }

    /**
     * 刷新列表
     *
     * @param data
     */
    private void refreshCargoList(ApiRequestCargoListBean.CargoList data) {
        // The refresh indicator ends before the content check, so an empty first page still stops
        // refreshing. Load-more is disabled on an empty result because there is nothing to page
        // after it.
        view.finishRefresh(true);
        List<ApiRequestCargoListBean.Data> goodsList = data.data;
        if (goodsList != null && goodsList.size() > 0) {
            view.showContent();
            view.setLoadMoreEnabled(true);
            view.showRequestList(data.data);
        } else {
            view.setLoadMoreEnabled(false);
            view.showCustomStatus(R.mipmap.ic_request_cargo_empty, "暂无相关寻货商品信息", false);
        }
    }

    private void appendCargoList(ApiRequestCargoListBean.CargoList data) {
        // 添加列表
        List<ApiRequestCargoListBean.Data> goodsList = data.data;
        // A null or empty page adds nothing but still reaches the load-more check below.
        if (goodsList != null && goodsList.size() > 0)
            view.appendRequestList(data.data);

        // Load-more is finished only while pages remain, e.g. current_page 2 of last_page 5. On
        // the last page loadCargoList calls finishLoadMoreWithNoMoreData instead.
        if (data.current_page < data.last_page)
            view.finishLoadMore(true);
    }
}
