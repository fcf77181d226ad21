package com.gallavo.arch.contract;

import android.Manifest;

import androidx.annotation.LayoutRes;
import androidx.annotation.StringRes;

/**
 * 基础视图
 */
public interface BaseView {
    /**
     * 初始化布局ID
     *
     * @return 布局ID
     */
    @LayoutRes
    int getLayoutId();

    /**
     * 注册事件总线
     */
    void registerEventBus();

    /**
     * 初始化数据
     */
    void initData();
    /**
     * 初始化控件
     */
    void initView();

    /**
     * Shows the given text as a toast. In VBaseA it goes straight to ToastUtils.showBottomToast, while
     * showToastRes is the form that takes a string resource ID.
     */
    void showToast(String text);

    /**
     * 展示吐司
     *
     * @param resId 资源ID
     */
    void showToastRes(@StringRes int resId);

    /**
     * 显示Loading（菊花 or 进度）
     */
    void showLoadingDialog();

    /**
     * 动态权限申请
     *
     * @param permissions 权限列表
     */
    void requestPermissions(String... permissions);

    /**
     * 权限申请后回调
     *
     * @param value       授权结果
     * @param permissions 权限列表
     */
    void onPermissionResult(boolean value, String... permissions);

    /**
     * 隐藏键盘
     */
    void hideKeyboard();

    /**
     * 取消Loading
     */
    void dismissLoading();

    /**
     * 读写权限
     */
    String PERMISSION_WRITE_EXTERNAL_STORAGE = Manifest.permission.WRITE_EXTERNAL_STORAGE;
    /**
     * 读取权限
     */
    String PERMISSION_READ_EXTERNAL_STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;
    /**
     * 相机权限
     */
    String PERMISSION_CAMERA = Manifest.permission.CAMERA;
}
