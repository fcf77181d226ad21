/*
 * Callbacks for the cargo request detail screen: a loaded detail, and the id of a revoked request.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity;

import com.jalrero.mg.base.BaseView;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiGoodsCargoDetailBean;

public interface RequestCargoDetailView extends BaseView {
    void showDetail(ApiGoodsCargoDetailBean.Data data);

    /**
     * 撤销成功
     */
    void onRevokeSuccess(String id);
}
