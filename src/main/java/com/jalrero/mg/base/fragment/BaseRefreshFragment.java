/*
 * Adds pull-to-refresh and load-more to BaseFragment by finding a RefreshLayout under
 * getRefreshLayoutId during initListeners and routing its callbacks to the subclass's onRefresh
 * and onLoadMore. The RefreshView methods forward to that layout and are no-ops when the id is 0
 * or before the view is built.
 */
package com.jalrero.mg.base.fragment;

import android.view.View;

import androidx.annotation.NonNull;

import com.jalrero.mg.view.base.RefreshView;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;

/**
 * 支持上拉加载下拉刷新
 */
public abstract class BaseRefreshFragment extends BaseFragment implements RefreshView {

    private RefreshLayout refreshLayout;
    /**
     * Page counter for paged requests, starting at 1; this class never changes it, leaving paging
     * to subclasses.
     */
    protected int page = 1; // 默认请求首页

    @Override
    public void initListeners() {
        super.initListeners();
        if (getRefreshLayoutId() != 0 && rootView != null) {
            View childView = rootView.findViewById(getRefreshLayoutId());
            // A missing view fails this check too, since null is not an instance, so a wrong or
            // absent id throws ClassCastException during onCreateView.
            if (!(childView instanceof RefreshLayout)) {
                throw new ClassCastException("the refreshlayout id non-correspondence a 'RefreshLayout' instant object");
            }
            refreshLayout = (RefreshLayout) childView;

            refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                @Override
                public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                    BaseRefreshFragment.this.onRefresh();
                }
            }).setOnLoadMoreListener(new OnLoadMoreListener() {
                @Override
                public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                    BaseRefreshFragment.this.onLoadMore();
                }
            });
        }
    }

    @Override
    public void autoRefresh() {
        if (refreshLayout != null)
            refreshLayout.autoRefresh();
    }

    @Override
    public void setRefreshEnabled(boolean isEnabled) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(isEnabled);
        }
    }

    @Override
    public void autoLoadMore() {
        if (refreshLayout != null)
            refreshLayout.autoLoadMore();
    }

    @Override
    public void setLoadMoreEnabled(boolean isEnabled) {
        if (refreshLayout != null)
            refreshLayout.setEnableLoadMore(isEnabled);
    }

    @Override
    public void onRefreshSuccess() {
        finishRefresh(true);
    }

    @Override
    public void onLoadMoreSuccess() {
        finishLoadMore(true);
    }

    @Override
    public void finishLoadMoreWithNoMoreData() {
        if (refreshLayout != null)
            refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void finishRefresh(boolean success) {
        if (refreshLayout != null) {
            if (success) {
                // A successful refresh clears the no-more-data state, so load-more works again
                // after the list has been reloaded.
                refreshLayout.setNoMoreData(false);
            }
            refreshLayout.finishRefresh(success);
        }
    }

    @Override
    public void finishLoadMore(boolean loadMoreSuccess) {
        if (refreshLayout != null)
            refreshLayout.finishLoadMore(loadMoreSuccess);
    }

}
