/*
 * Single callback through which the presenter hands the loaded warehouse goods detail to the
 * screen for display.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.detail.ui;

import com.jalrero.mg.base.LoadingView;
import com.jalrero.mg.nets.bean.warehouse.ApiYunWarehouseDetailBean;

/**
 * 云仓商品详情
 */
public interface YunWarehouseDetailView extends LoadingView {


    void showDetail(ApiYunWarehouseDetailBean.Data data);

}
