package com.jalrero.mg.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jalrero.mg.base.BasePresenter;

/**
 * 使用MVP模式的支持刷新加载的fragment封装
 */
public abstract class MvpRefreshFragment<P extends BasePresenter> extends BaseRefreshFragment {

    protected P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Created before super.onCreate, so the presenter already exists when onCreateView calls
        // initListeners and initData.
        presenter = createPresenter();
        super.onCreate(savedInstanceState);
    }

    /**
     * 初始化presenter方法
     */
    protected abstract P createPresenter();

    @Override
    public void onDestroy() {
        // Base cleanup runs first, and the presenter is detached afterwards.
        super.onDestroy();
        if (presenter != null) {
            presenter.detachView();
            presenter = null;
        }
    }
}
