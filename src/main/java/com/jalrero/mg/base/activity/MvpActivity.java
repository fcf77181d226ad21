package com.jalrero.mg.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gallavo.arch.base.ui.VBaseA;
import com.jalrero.mg.base.BasePresenter;

/**
 * 使用MVP模式的activity封装
 */
public abstract class MvpActivity<P extends BasePresenter> extends VBaseA {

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
     * 初始化数据 (runs after initView; subclasses that load in initView leave it empty)
     */
    @Override
    public void initData() {
    }

    /**
     * 是否注册 EventBus
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }

    /*===================== MVP 视图接口 (base.BaseView / ListView / ExtendedView) =====================*/

    /**
     * Ends showLoading(): closes the loading dialog and the loading status.
     */
    public void hideLoading() {
        dismissLoading();
        showContent();
    }

    public void hideLoading2() {
        hideLoading();
    }

    public void showEmptyView() {
        showEmpty();
    }

    public void showErrorView() {
        showError();
    }

    public void showEmpty(int img, CharSequence content, boolean oneMat) {
        showStatusWithIcon(img, content, oneMat);
    }

    // No refresh layout in this base: the refresh and paging calls of the view interfaces do nothing.
    public void setRefreshEnabled(boolean enabled) {
    }

    public void finishRefresh() {
    }

    public void setLoadMoreEnabled(boolean enabled) {
    }

    public void setNoMoreData(boolean hasMoreData) {
    }

    public void resetPaging() {
    }

    public void onLoadMoreEnd() {
    }

    public void onRefreshEnd() {
    }

    public void onLoadMoreStart() {
    }

    public void finishRefreshFail(boolean toClosePage) {
    }

    public void finishLoadMore() {
    }

    public void finishLoadMoreFail(boolean toClosePage) {
    }

    public void finishLoadMoreNoMore() {
    }

    public void showRefreshing() {
    }

    public void setPullEnabled(boolean enabled) {
    }

    public void setSwipeEnabled(boolean enabled) {
    }
}
