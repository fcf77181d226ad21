/*
 * Contract for a pull-to-refresh list screen: it names its refresh layout, receives refresh and
 * load-more calls, can trigger or disable each, and reports how each finished.
 */
package com.jalrero.mg.view.base;

import androidx.annotation.IdRes;

/**
 * 下拉刷新/上拉加载视图接口
 */
public interface RefreshView {
    @IdRes
    int getRefreshLayoutId();

    void onRefresh();

    void onLoadMore();

    void autoRefresh();

    void autoLoadMore();

    void setRefreshEnabled(boolean isEnabled);

    void setLoadMoreEnabled(boolean isEnabled);

    void onRefreshSuccess();

    void onLoadMoreSuccess();

    void finishLoadMoreWithNoMoreData();

    void finishRefresh(boolean success);

    void finishLoadMore(boolean loadMoreSuccess);
}
