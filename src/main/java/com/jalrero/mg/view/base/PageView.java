/*
 * Contract for a page: it supplies its layout, sets up data and listeners, may use an event bus,
 * asks for permissions and gets their result, and shows toasts, loading and keyboard state.
 */
package com.jalrero.mg.view.base;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

/**
 * 页面基础视图接口
 */
public interface PageView {
    @LayoutRes
    int getLayoutId();

    void initData();

    void initListeners();

    boolean isEventBusEnabled();

    void registerEventBus();

    void requestPermissions(String... permissions);

    void onPermissionResult(boolean isGranted, String... permissions);

    void showToast(String msg);

    void showToastRes(@StringRes int resId);

    void showLoading();

    void hideLoading();

    void hideKeyboard();
}
