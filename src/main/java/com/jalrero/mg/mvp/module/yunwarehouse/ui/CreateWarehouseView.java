/*
 * Callbacks that the record presenter uses to drive the record screen: first-page and later-page
 * section adapters, an empty state, order goods and a Context.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.ui;

import android.content.Context;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.jalrero.mg.base.ExtendedView;
import com.jalrero.mg.nets.bean.warehouse.ApiWarehouseRecordBean;

import java.util.List;

public interface CreateWarehouseView extends ExtendedView {

    void showRecords(List<DelegateAdapter.Adapter> adapters);

    void showEmpty();

    void showOrderGoods(ApiWarehouseRecordBean.OrderGoods data);

    void appendRecords(List<DelegateAdapter.Adapter> adapters);

    Context getContext();
}
