/*
 * Activity base that finds a RefreshLayout by getRefreshLayoutId once the view is created, and
 * passes its pull-to-refresh and load-more gestures on to onRefresh and onLoadMore. The other
 * methods drive that layout: they finish refreshes and loads, switch either feature on or off, and
 * mark the end of data. All of them do nothing when no layout was found. A successful refresh
 * clears the no-more-data mark so paging can start again.
 */
package com.gallavo.arch.base.ui;

import android.view.View;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import com.gallavo.arch.base.view.IRefreshView;

public abstract class VRefreshBaseA extends VBaseA implements IRefreshView {

    /**
     * Starts at 1; this class never changes it, so advancing and resetting pages is up to
     * subclasses.
     */
    protected int pageIndex = 1;
    private RefreshLayout refreshLayout;


    @Override
    public void onViewCreated() {
        super.onViewCreated();
        // Runs after the layout is set, so contentView is there; an id of 0 skips setup and leaves
        // every refresh method a no-op.
        if (getRefreshLayoutId() != 0 && contentView != null) {
            View view = contentView.findViewById(getRefreshLayoutId());
            // A non-zero id that matches no view, or a view of another type, fails here with
            // ClassCastException instead of leaving refresh quietly disabled.
            if (view instanceof RefreshLayout) {
                refreshLayout = (RefreshLayout) view;
                refreshLayout.setOnRefreshListener(new OnRefreshListener() {
                    @Override
                    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                        VRefreshBaseA.this.onRefresh();
                    }
                }).setOnLoadMoreListener(new OnLoadMoreListener() {
                    @Override
                    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                        VRefreshBaseA.this.onLoadMore();
                    }
                });
            } else {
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
            // Ends the current load-more and marks the data as exhausted, until a successful
            // refresh clears the mark.
            refreshLayout.finishLoadMoreWithNoMoreData();
        }
    }

    @Override
    public void finishRefreshing() {
        if (refreshLayout != null) {
            refreshLayout.finishRefresh();
        }
    }

    @Override
    public void setRefreshEnabled(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableRefresh(enable);
        }
    }

    @Override
    public void autoRefresh() {
        if (refreshLayout != null) {
            refreshLayout.autoRefresh();
        }
    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {
        if (refreshLayout != null) {
            refreshLayout.setEnableLoadMore(enable);
        }
    }

    @Override
    public void finishRefresh(boolean success) {
        if (refreshLayout != null) {
            if (success) {
                // Only a successful refresh resets the no-more-data mark; after a failed refresh
                // the mark stays as it was.
                refreshLayout.setNoMoreData(false);
            }
            refreshLayout.finishRefresh(success);
        }
    }

    @Override
    public void finishLoadMore(boolean success) {
        if (refreshLayout != null) {
            refreshLayout.finishLoadMore(success);
        }
    }

}
