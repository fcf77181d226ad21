/*
 * Adds a presenter to the refresh fragment, plus convenience methods that map MVP view calls onto
 * the status and refresh methods it inherits. The presenter is created in onCreate and detached
 * and cleared in onDestroy.
 */
package com.jalrero.mg.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jalrero.mg.base.BasePresenter;

/**
 * 使用MVP模式的支持刷新加载的fragment封装
 */
public abstract class MvpRefreshFragment<P extends BasePresenter> extends BaseRefreshFragment {

    protected P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so it already exists when onCreateView calls
        // initListeners and initData.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化presenter方法
     */
    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        // super.onDestroy runs first, so the base cleanup happens while the presenter is still
        // attached.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /**
     * ----------------------------------------------------------------------------
     * MVP 视图 (LoadingView / ListView)
     * ----------------------------------------------------------------------------
     */
    public void hideStatusLoading() {
        showContent();
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showErrorView() {
        showError();
    }

    public void showEmpty(int img, CharSequence content, boolean isShowRetry) {
        showCustomStatus(img, content, isShowRetry);
    }

    public void finishRefresh() {
        finishRefresh(true);
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    public void setNoMoreData(boolean hasMoreData) {
        // Only false acts, ending the load with no more data; true leaves the layout as it is.
        if (!hasMoreData) {
            finishLoadMoreWithNoMoreData();
        }
    }

    public void resetPaging() {
        // Resets the shared page counter so the next request starts again from page 1.
        page = 1;
    }

    public void onRefreshEnd() {
        finishRefresh(true);
    }

    public void onLoadMoreStart() {
        autoLoadMore();
    }

    public void onLoadMoreEnd() {
        finishLoadMore(true);
    }

    public void finishRefreshFail(boolean toClosePage) {
        finishRefresh(false);
        // On failure the hosting activity can be closed too; nothing is closed if the fragment is
        // detached.
        if (toClosePage && getActivity() != null) {
            getActivity().finish();
        }
    }

    public void finishLoadMoreFail(boolean toClosePage) {
        finishLoadMore(false);
        if (toClosePage && getActivity() != null) {
            getActivity().finish();
        }
    }

    public void finishLoadMoreNoMore() {
        finishLoadMoreWithNoMoreData();
    }

    public void showRefreshing() {
        autoRefresh();
    }

    public void setPullEnabled(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    public void setSwipeEnabled(boolean enabled) {
        setRefreshEnabled(enabled);
    }
}
