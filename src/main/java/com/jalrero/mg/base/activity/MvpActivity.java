/*
 * MVP base activity: the presenter is built before the base class's onCreate and detached in
 * onDestroy. The MVP view methods (status loading, finishRefresh, paging and so on) are mapped
 * onto the dialog, status-layout and refresh methods of the base class. Refresh is off unless a
 * subclass overrides getRefreshLayoutId and the two refresh handlers.
 */
package com.jalrero.mg.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.jalrero.mg.base.BasePresenter;

/**
 * 使用MVP模式的activity封装. 刷新控件可选: getRefreshLayoutId() 返回0时没有刷新控件,
 * 刷新相关的视图方法不做任何事.
 */
public abstract class MvpActivity<P extends BasePresenter> extends VRefreshBaseA {

    /**
     * Null before onCreate and again after onDestroy.
     */
    protected P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Intent extras are read and the presenter created before super.onCreate, so both are
        // ready when initView and initData run.
        parseIntent();
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
        if (isEventBusEnabled()) {
            registerEventBus();
        }
    }

    /**
     * 初始化presenter方法
     */
    protected abstract P createPresenter();

    /**
     * 读取 Intent 参数
     */
    public void parseIntent() {
    }

    /**
     * 是否注册 EventBus
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public int getRefreshLayoutId() {
        return 0;
    }

    @Override
    public void onRefresh() {
    }

    @Override
    public void onLoadMore() {
    }

    /**
     * ----------------------------------------------------------------------------
     * MVP 视图 (BaseView / LoadingView / ListView)
     * ----------------------------------------------------------------------------
     */
    @Override
    public void showLoading() {
        // Here showLoading means the blocking dialog; the status-layout loading state is reached
        // through showStatusLoading, which calls the base version.
        showLoadingDialog();
    }

    public void hideLoading() {
        dismissLoading();
    }

    public void showStatusLoading() {
        super.showLoading();
    }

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
        showStatusWithIcon(img, content, isShowRetry);
    }

    public void finishRefresh() {
        // Ends the refresh animation and also switches the status layout back to content.
        finishRefreshing();
        showContent();
    }

    public void finishLoadMore() {
        finishLoadMore(true);
    }

    /**
     * Only false acts; passing true does not clear an earlier no-more-data mark.
     */
    public void setNoMoreData(boolean hasMoreData) {
        if (!hasMoreData) {
            setNoMoreData();
        }
    }

    public void resetPaging() {
        pageIndex = 1;
    }

    public void onRefreshEnd() {
        finishRefresh(true);
    }

    public void onLoadMoreStart() {
        // Just forwards to onLoadMore, which does nothing unless a subclass overrides it.
        onLoadMore();
    }

    public void onLoadMoreEnd() {
        finishLoadMore(true);
    }

    public void finishRefreshFail(boolean toClosePage) {
        finishRefresh(false);
        // The refresh is ended before finish(), so the refresh layout is finished either way.
        if (toClosePage) {
            finish();
        }
    }

    public void finishLoadMoreFail(boolean toClosePage) {
        finishLoadMore(false);
        if (toClosePage) {
            finish();
        }
    }

    public void finishLoadMoreNoMore() {
        setNoMoreData();
    }

    public void showRefreshing() {
        autoRefresh();
    }

    public void setPullEnabled(boolean enabled) {
        setRefreshEnabled(enabled);
    }

    public void setSwipeEnabled(boolean enabled) {
        // Same effect as setPullEnabled; both toggle pull-to-refresh.
        setRefreshEnabled(enabled);
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first; the presenter is then detached and the reference dropped.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
