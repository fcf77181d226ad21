/*
 * Declares the presenter callbacks for a warehouse-creation screen: a submitting state, success,
 * failure, a detailed failure message, and the confirm-order data to display.
 */
package com.jalrero.mg.mvp.module.createwarehouse.ui;

import com.jalrero.mg.base.BaseView;
import com.jalrero.mg.nets.bean.warehouse.APiCreateWarehouseConfirmOrderBean;

/**
 *
 * 建仓列表 v
 */

public interface WareHouseListView extends BaseView {
    void showLoadingDialog();//提交中

    void showCreateSuccess();//创建成功


    void showCreateFailure();//创建失败

    void showCreateMessage(String message);//创建不成功的具体提示

    void showConfirmOrder(APiCreateWarehouseConfirmOrderBean.Data data);//显示确认订单内容
}
