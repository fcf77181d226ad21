/*
 * Paging contract for list screens: reset paging, report the start and end of refresh or
 * load-more, and mark failure or no more data.
 */
package com.jalrero.mg.base;

public interface ListView extends BaseView {

    void resetPaging();

    void onLoadMoreEnd();

    void onRefreshEnd();

    void onLoadMoreStart();

    void finishRefreshFail(boolean toClosePage);

    void finishLoadMore();

    void finishLoadMoreFail(boolean toClosePage);

    void finishLoadMoreNoMore();

    void showRefreshing();

    void setPullEnabled(boolean enabled);

    void setSwipeEnabled(boolean enabled);
}
