/*
 * Callbacks the matched-order presenter uses to show the empty state, replace the goods list, or
 * append further goods.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.detail.ui;

import com.jalrero.mg.base.ExtendedView;
import com.jalrero.mg.nets.bean.warehouse.ApiMatchedOrderBean;

import java.util.List;

/**
 * 选择可配订单的商品
 */
public interface MatchedOrderView extends ExtendedView {

    void showEmpty();

    void showGoods(List<ApiMatchedOrderBean.Data> data);

    void appendGoods(List<ApiMatchedOrderBean.Data> data);
}
