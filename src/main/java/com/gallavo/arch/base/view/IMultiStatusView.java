/*
 * Contract for a screen whose content view sits inside a multi-status layout found by id,
 * switching among loading, content, error, empty and custom icon-with-hint states, with retry
 * buttons shown or hidden per state.
 */
package com.gallavo.arch.base.view;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * Fragment 多状态视图接口
 */
public interface IMultiStatusView {
    @IdRes
    int getMultiStatusViewId();

    void initMultiStatusLayout(View contentView);

    void onMultiStatusLayoutRetryClick(View view);

    void showLoading();

    void showContent();

    void showError();

    void showEmpty();

    void showCustomStatus(@DrawableRes int drawableResId, CharSequence hint, boolean isShowRetry);

    void setRetryVisible(boolean visible);

    void setLoadingRetryVisible(boolean visible);

    void setEmptyRetryVisible(boolean visible);

    void hideStatus();
}
