package com.gallavo.arch.contract;

import androidx.annotation.IdRes;

/**
 * 下拉刷新、上拉加载更多视图
 */
public interface RefreshView {

    /**
     * 刷新视图ID
     *
     * @return 刷新视图ID
     */
    @IdRes
    int getRefreshLayoutId();

    /**
     * 是否开启刷新
     *
     * @param enable 是否开启刷新
     */
    void setRefreshEnabled(boolean enable);

    /**
     * 是否开启加载更多
     *
     * @param enable 开启加载更多
     */
    void setLoadMoreEnabled(boolean enable);

    /**
     * 设置滑动到底部自动加载
     *
     * @param enabled 开关
     */
    void setAutoLoadMore(boolean enabled);

    /**
     * 自动刷新、下拉刷新
     */
    void autoRefresh();

    /**
     * 自动加载更多
     */
    void autoLoadMore();

    /**
     * 刷新数据（呼出刷新）
     */
    void refreshData();

    /**
     * 重置没有更多数据（重置是否上拉加载更多）
     */
    void resetNoMoreData();

    /**
     * 显示没有更多数据（上拉加载更多）
     */
    void setNoMoreData();

    /**
     * 完成刷新
     */
    void finishRefresh();

    /**
     * 完成加载更多
     */
    void finishLoadMore();

    /**
     * 设置刷新中
     */
    void setRefreshing(boolean isOnRefreshing);
}
