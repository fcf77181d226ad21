package com.gallavo.arch.base.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.d.b_2;
import com.scwang.smartrefresh.layout.d.d_2;
import com.gallavo.arch.base.view.IRefreshView;

/**
 * Activity base that connects the view found by getRefreshLayoutId() to onRefresh and onLoadMore.
 */
public abstract class VRefreshBaseA extends VBaseA implements IRefreshView {

    /**
     * Page counter starting at 1; this class never changes it, so subclasses manage it.
     */
    protected int pageIndex = 1;
    private RefreshLayout refreshLayout;


    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Runs after super.onViewCreated so rootView is set; an id of 0 skips setup and leaves
        // every refresh method a no-op.
        if (getRefreshLayoutId() != 0 && rootView != null) {
            View view = rootView.findViewById(getRefreshLayoutId());
            if (view instanceof RefreshLayout) {
                refreshLayout = (RefreshLayout) view;
                refreshLayout.h0(new d_2() {
                    @Override
                    public void J0(@NonNull RefreshLayout refreshLayout) {
                        VRefreshBaseA.this.onRefresh();
                    }
                }).Q(new b_2() {
                    @Override
                    public void b0(@NonNull RefreshLayout refreshLayout) {
                        VRefreshBaseA.this.onLoadMore();
                    }
                });
            } else {
                // Fails fast when the id matches no view or a view that is not a RefreshLayout,
                // since instanceof is false for null.
                throw new ClassCastException("the refreshlayout id non-correspondence a 'RefreshLayout' instant object");
            }
        }
    }

    @Override
    public void finishRefreshSuccess(){
        finishRefresh(true);
    }

    @Override
    public void finishLoadMoreSuccess(){
        finishLoadMore(true);
    }

    @Override
    public void setNoMoreData(){
        if (refreshLayout != null) {
            refreshLayout.y();
        }
    }

    @Override
    public void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.e();
        }
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.g(enable);
        }
    }

    @Override
    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.l();
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.m(enable);
        }
    }

    @Override
    public void finishRefresh(boolean success) {
        if (refreshLayout != null) {
            if (success) {
                refreshLayout.a(false);
            }
            refreshLayout.o(success);
        }
    }

    @Override
    public void finishLoadMore(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.I(success);
        }
    }

}
