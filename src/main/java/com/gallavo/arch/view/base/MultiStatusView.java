/*
 * Contract for a screen that swaps its content view, inside a layout found by id, for loading,
 * empty, error, no-network or custom icon-and-text states; the overloads taking isShowRetry decide
 * whether the retry button appears.
 */
package com.gallavo.arch.view.base;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * 多状态视图接口: 加载中、空数据、错误、无网络、自定义与内容
 */
public interface MultiStatusView {
    @IdRes
    int getMultiStatusLayoutId();

    void initMultiStatusLayout(View contentView);

    void onMultiStatusLayoutRetryClick(View view);

    void showLoadingStatus();

    void showContent();

    void showEmpty();

    void showEmpty(boolean isShowRetry);

    void showError();

    void showError(boolean isShowRetry);

    void showNetOff();

    void showNetOff(boolean isShowRetry);

    void showCustomStatus(@DrawableRes int icRes, CharSequence text, boolean isShowRetry);
}
