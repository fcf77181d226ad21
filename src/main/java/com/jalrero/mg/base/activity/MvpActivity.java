package com.jalrero.mg.base.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.gallavo.arch.base.ui.VBaseA;
import com.jalrero.mg.base.BasePresenter;

/**
 * 使用MVP模式的activity封装
 */
public abstract class MvpActivity<P extends BasePresenter> extends VBaseA {

    protected P presenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Intent extras are read and the presenter created before super.onCreate, so both are
        // ready when initView and initData run.
        parseIntent();
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
        if (isEventBusEnabled()) {
            registerEventBus();
        }
    }

    /**
     * 初始化presenter方法
     */
    protected abstract P createPresenter();

    /**
     * 读取 Intent 参数
     */
    public void parseIntent() {
    }

    /**
     * 是否注册 EventBus
     */
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
