package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity;

import com.jalrero.mg.base.BaseView;
import com.jalrero.mg.mvp.network.bean.goodscargo.pay.ApiCargoPayDetailBean;
import com.jalrero.mg.mvp.network.bean.goodscargo.pay.ApiSettlementBean;

/**
 * Screen callbacks for paying a cargo request: detail, settlement, address, and enabling or
 * disabling the settle button.
 */
public interface RequestCargoPayView extends BaseView {

    void showPayDetail(ApiCargoPayDetailBean.Data data);

    void showSettlement(ApiSettlementBean.Data data);

    void showAddress(ApiCargoPayDetailBean.Address data);

    void enableSettlement();

    void showNoAddress();

    void disableSettlement();
}
