package com.jalrero.mg.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gallavo.arch.base.ui.VBaseA;

/**
 * 普通页面基类: 先读取启动参数, 再初始化视图, 按需注册事件
 */
public abstract class BaseActivity extends VBaseA {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Read before super.onCreate, so initView and initData already see the arguments.
        readArguments();
        super.onCreate(savedInstanceState);
        if (isEventBusEnabled()) {
            registerEventBus();
        }
    }

    /**
     * 读取 Intent 参数
     */
    public void readArguments() {
    }

    /**
     * 是否注册 EventBus
     */
    public boolean isEventBusEnabled() {
        return false;
    }
}
