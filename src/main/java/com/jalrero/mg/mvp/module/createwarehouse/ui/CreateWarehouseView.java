package com.jalrero.mg.mvp.module.createwarehouse.ui;

import com.jalrero.mg.base.ExtendedView;
import com.jalrero.mg.model.bean.GoodsFilterColumn;
import com.jalrero.mg.nets.bean.warehouse.ApiWareHouseListBean;

import java.util.List;

/**
 * Callbacks the warehouse screen exposes to its presenter. Lists arrive through replaceWarehouses and
 * appendWarehouses, and the warehouse notice arrives as text through showNotice.
 */
public interface CreateWarehouseView extends ExtendedView{

    void showNoWarehouses();
    void finishRefresh();
    void appendWarehouses(List<ApiWareHouseListBean.Data> data);

    void showBanner(ApiWareHouseListBean.DataItem item);

    void replaceWarehouses(List<ApiWareHouseListBean.Data> data);

    void showFilterColumns(List<GoodsFilterColumn> dropDownMenuTab);

    void showNotice(String notice);
}
