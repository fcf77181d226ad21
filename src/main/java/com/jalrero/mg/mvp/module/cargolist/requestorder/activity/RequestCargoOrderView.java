package com.jalrero.mg.mvp.module.cargolist.requestorder.activity;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.jalrero.mg.base.ExtendedView;

import java.util.List;

/**
 * View contract for the order list. The list content is given as vlayout DelegateAdapter sections.
 */
public interface RequestCargoOrderView extends ExtendedView {


    void setAdapters(List<DelegateAdapter.Adapter> adapters);

    void showMessage(String msg);

    /**
     * Adds adapters after the current ones, while setAdapters replaces them.
     */
    void appendAdapters(List<DelegateAdapter.Adapter> adapters);

    void showEmptyMessage(String msg);

    Context getContext();
}
