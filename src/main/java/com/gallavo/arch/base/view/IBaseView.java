/*
 * Declares what a screen base must supply: its layout resource, view and data setup, event-bus
 * registration, toasts, a loading dialog, runtime permission requests with their result callback,
 * and keyboard hiding.
 */
package com.gallavo.arch.base.view;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

/**
 * Fragment 基础视图接口
 */
public interface IBaseView {
    @LayoutRes
    int getLayoutId();

    void initViews();

    void initData();

    void registerEventBus();

    void showToast(String text);

    void showToastRes(@StringRes int resId);

    void showLoadingDialog();

    void dismissLoadingDialog();

    void requestPermissions(String... permissions);

    void onPermissionResult(boolean granted, String... permissions);

    void hideKeyboard();
}
