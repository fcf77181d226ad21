/*
 * Contract for a pull-to-refresh and load-more container found by layout id: callbacks for both
 * gestures, ways to end them with success or failure, auto-refresh, enable switches and a
 * no-more-data mark.
 */
package com.gallavo.arch.base.view;

import androidx.annotation.IdRes;

/**
 * 下拉刷新/上拉加载视图接口
 */
public interface IRefreshView {
    @IdRes
    int getRefreshLayoutId();

    void onRefresh();

    void onLoadMore();

    void finishRefreshSuccess();

    void finishLoadMoreSuccess();

    void setNoMoreData();

    void finishRefreshing();

    void setRefreshEnabled(boolean enable);

    void autoRefresh();

    void setLoadMoreEnabled(boolean enable);

    void finishRefresh(boolean success);

    void finishLoadMore(boolean success);
}
