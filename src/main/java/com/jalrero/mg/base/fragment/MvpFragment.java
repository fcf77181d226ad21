package com.jalrero.mg.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.jalrero.mg.base.BasePresenter;

/**
 * 使用MVP模式的fragment封装
 */
public abstract class MvpFragment<P extends BasePresenter> extends BaseFragment {

    protected P presenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before onCreateView, so initListeners and initData can use the presenter.
        presenter = createPresenter();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Normally already created in onCreate; only created here if still missing.
        if (presenter == null) {
            presenter = createPresenter();
        }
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
