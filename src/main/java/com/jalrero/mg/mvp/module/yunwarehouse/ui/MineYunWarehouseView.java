/*
 * Callbacks that the list presenter uses to fill the warehouse screen: setting or extending the
 * matching and finished sections, clearing the finished one, and the two no-goods states that
 * switch what the submit button does.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.ui;

import com.jalrero.mg.base.ExtendedView;
import com.jalrero.mg.nets.bean.warehouse.ApiMineYunWareHouseListBean;

import java.util.List;

public interface MineYunWarehouseView extends ExtendedView {

    void showMatched(List<ApiMineYunWareHouseListBean.Match> matched);

    void showMatching(List<ApiMineYunWareHouseListBean.Match> matching);

    void showNoGoods();

    void appendFinished(List<ApiMineYunWareHouseListBean.Match> matched);

    void clearFinished();

    void showMatchingResult(List<ApiMineYunWareHouseListBean.Match> matching);

    void showNoMatching();

}
