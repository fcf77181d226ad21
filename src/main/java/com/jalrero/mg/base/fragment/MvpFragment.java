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
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Created after onCreateView, so initListeners and initData run while the presenter is
        // still null.
        presenter = createPresenter();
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
