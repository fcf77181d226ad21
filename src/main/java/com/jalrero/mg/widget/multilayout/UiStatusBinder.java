/*
 * Pairs a per-binder status config with a status layout. The constructor seeds a private config
 * from the global singleton. Configurer methods forward to that copy, and controller methods
 * forward to the UiStatusLayout that bind or bindView creates for a target. Controller calls
 * therefore need one of the bind methods to have run first. Configurer setters return the binder
 * itself, so chains stay on the binder.
 */
package com.jalrero.mg.widget.multilayout;

import android.view.View;

import androidx.annotation.NonNull;

/**
 * 页面状态绑定类
 *
 */

public class UiStatusBinder implements UiStatusConfigurer, UiStatusController {

    /**
     * This is a private copy seeded in the constructor. The cast to BaseUiStatusConfig there
     * depends on this field holding that type.
     */
    private UiStatusConfigurer configurer = new BaseUiStatusConfig<>();

    private UiStatusLayout statusLayout;

    private UiStatusBinder() {
        // The binder copies the singleton and does not share it, so its setters leave the global
        // defaults unchanged. Global settings made after this point do not reach this binder.
        GlobalUiStatusConfig.getInstance().copyTo((BaseUiStatusConfig) configurer);
    }

    public static UiStatusBinder create() {
        return new UiStatusBinder();
    }

    @Override
    public UiStatusConfigurer setCompatRetryListener(CompatRetryListener listener) {
        configurer.setCompatRetryListener(listener);
        return this;
    }

    @Override
    public CompatRetryListener getCompatRetryListener() {
        return configurer.getCompatRetryListener();
    }

    @Override
    public UiStatusConfigurer setStatusMargins(int uiStatus, int topMarginPx, int bottomMarginPx) {
        configurer.setStatusMargins(uiStatus, topMarginPx, bottomMarginPx);
        return this;
    }

    @Override
    public GlobalRetryListener getGlobalRetryListener() {
        return configurer.getGlobalRetryListener();
    }

    @Override
    public boolean isStatusShowing(int uiStatus) {
        // Every controller method dereferences statusLayout, which is null until bind or bindView
        // runs; a call before that throws NullPointerException.
        return statusLayout.isStatusShowing(uiStatus);
    }

    @Override
    public void showStatus(@UiStatus int uiStatus) {
        statusLayout.showStatus(uiStatus);
    }

    @Override
    public UiStatusConfigurer setStatusLayoutResId(int uiStatus, int layoutResId) {
        configurer.setStatusLayoutResId(uiStatus, layoutResId);
        return this;
    }

    @Override
    public int getCurrentUiStatus() {
        return statusLayout.getCurrentUiStatus();
    }

    @Override
    public UiStatusConfigurer setStatusWithRetry(int uiStatus, int layoutResId, int retryBtnId, StatusRetryListener onRetry) {
        configurer.setStatusWithRetry(uiStatus, layoutResId, retryBtnId, onRetry);
        return this;
    }

    @Override
    public StatusConfigItem getStatusConfig(int uiStatus) {
        return configurer.getStatusConfig(uiStatus);
    }

    @Override
    public UiStatusConfigurer setStatusRetryListener(int uiStatus, StatusRetryListener onRetry) {
        configurer.setStatusRetryListener(uiStatus, onRetry);
        return this;
    }

    @Override
    public void hideStatus(int uiStatus) {
        statusLayout.hideStatus(uiStatus);
    }

    @Override
    public void showDefaultStatus(@UiStatus int uiStatus) {
        statusLayout.showDefaultStatus(uiStatus);
    }

    @Override
    public boolean isAutoLoadingWithRetry() {
        return configurer.isAutoLoadingWithRetry();
    }

    @Override
    public UiStatusConfigurer setGlobalRetryListener(GlobalRetryListener listener) {
        configurer.setGlobalRetryListener(listener);
        return this;
    }

    @Override
    public void showStatusFor(int uiStatus, int duration) {
        statusLayout.showStatusFor(uiStatus, duration);
    }

    @Override
    public void restoreStatus(@UiStatus int uiStatus) {
        statusLayout.restoreStatus(uiStatus);
    }

    @Override
    public UiStatusConfigurer setAutoLoadingWithRetry(boolean enableAutoLoadingWithRetry) {
        configurer.setAutoLoadingWithRetry(enableAutoLoadingWithRetry);
        return this;
    }

    /**
     * Obtains a layout for the target from the factory, registers this binder as the layout's
     * status provider, and then shows the default for status 1 at once.
     */
    public UiStatusBinder bind(@NonNull Object target) {
        statusLayout = UiStatusLayoutFactory.forTarget(target);
        statusLayout.setUiStatusProvider(this);
        showDefaultStatus(1);
        return this;
    }

    public View bindView(@NonNull View target) {
        statusLayout = UiStatusLayoutFactory.forView(target);
        statusLayout.setUiStatusProvider(this);
        showDefaultStatus(1);
        // Returns the created status layout, not the passed view.
        return statusLayout;
    }


}
