/*
 * Forces subclasses to supply the refresh layout id and both refresh handlers, which MvpActivity
 * otherwise stubs out.
 */
package com.jalrero.mg.base.activity;

import com.jalrero.mg.base.BasePresenter;

/**
 * 使用MVP模式的支持刷新加载的activity封装
 */
public abstract class MvpRefreshActivity<P extends BasePresenter> extends MvpActivity<P> {

    @Override
    public abstract int getRefreshLayoutId();

    @Override
    public abstract void onRefresh();

    @Override
    public abstract void onLoadMore();
}
