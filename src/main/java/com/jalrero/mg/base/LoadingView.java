/*
 * Offers the same status-page and refresh-control methods as ExtendedView, but builds directly on
 * BaseView and has none of the ListView paging methods.
 */
package com.jalrero.mg.base;

import androidx.annotation.DrawableRes;

public interface LoadingView extends BaseView {

    void hideStatusLoading();

    void showContent();

    void showEmptyView();

    void showErrorView();

    void showEmpty(@DrawableRes int img, CharSequence content, boolean isShowRetry);

    /**===================内嵌刷新框架=======================**/

    void setRefreshEnabled(boolean enabled);

    void finishRefresh();

    void setLoadMoreEnabled(boolean enabled);

    void setNoMoreData(boolean hasMoreData);

}
