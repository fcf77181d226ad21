/*
 * Lets the order-list presenter drive its screen through a contract. The presenter supplies lists
 * of vlayout DelegateAdapter sections, either replacing or extending the current ones, and asks
 * for navigation to an order's details or shipping info by id. It also switches between content,
 * empty and custom status views and ends refresh or load-more.
 */
package com.jalrero.mg.mvp.module.cargolist.requestorder.activity;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.jalrero.mg.base.BaseView;
import com.jalrero.mg.view.base.RefreshView;

import java.util.List;

public interface RequestCargoOrderView extends BaseView, RefreshView {


    /**
     * Adds sections after the existing ones and is the counterpart of replaceAdapters.
     */
    void appendAdapters(List<DelegateAdapter.Adapter> adapters);

    void openOrderDetails(String id);

    /**
     * Replaces the current adapters, while appendAdapters adds after them.
     */
    void replaceAdapters(List<DelegateAdapter.Adapter> adapters);

    void openOrderExpress(String id);

    Context getContext();

    /**
     * isShowRetry decides whether the status view offers a retry action.
     */
    void showCustomStatus(int icRes, CharSequence text, boolean isShowRetry);

    void showContent();

    void showEmpty(int img, CharSequence content, boolean isShowRetry);

    void finishRefresh();

    void finishLoadMore();

    /**
     * Ends load-more and signals that no further pages exist, unlike finishLoadMore.
     */
    void finishLoadMoreNoMore();
}
