/*
 * List view contract that adds switching between status pages (loading, content, empty, error) and
 * control of an embedded refresh and load-more layout.
 */
package com.jalrero.mg.base;

import androidx.annotation.DrawableRes;

public interface ExtendedView extends ListView {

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
