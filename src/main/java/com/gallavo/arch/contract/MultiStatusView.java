package com.gallavo.arch.contract;

import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.IdRes;

/**
 * 状态样式
 */
public interface MultiStatusView {

    /**
     * 多状态所在ID
     */
    @IdRes
    int getMultiStatusViewId();

    /**
     * 初始化多状态
     *
     * @param contentView 多状态包裹的内容视图
     */
    void initMultiStatusLayout(View contentView);

    /**
     * 多状态重试事件
     *
     * @param view 被点击的视图
     */
    void onMultiStatusLayoutRetryClick(View view);

    /**
     * 设置多状态布局显示空数据状态view状态
     *
     * @param isShowRetry 是否显示提示按钮
     */
    void setRetryOnEmpty(boolean isShowRetry);

    /**
     * 设置多状态布局显示异常状态view状态
     *
     * @param isShowRetry 是否显示提示按钮
     */
    void setRetryOnError(boolean isShowRetry);

    /**
     * 设置多状态布局显示网络异常状态view状态
     *
     * @param isShowRetry 是否显示提示按钮
     */
    void setRetryOnNetworkError(boolean isShowRetry);

    /**
     * 显示自定义多状态布局
     *
     * @param iconResId   资源ID
     * @param explain     描述信息
     * @param isShowRetry 是否显示提示
     */
    void showStatusWithIcon(@DrawableRes int iconResId, CharSequence explain, boolean isShowRetry);

    /**
     * 展示加载
     */
    void showLoading();

    /**
     * 展示内容
     */
    void showContent();

    /**
     * 展示空页面
     */
    void showEmpty();

    /**
     * 展示错误
     */
    void showError();

    /**
     * 展示网络断开
     */
    void showNetOff();
}
