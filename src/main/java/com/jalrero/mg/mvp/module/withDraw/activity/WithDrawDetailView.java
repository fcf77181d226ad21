/*
 * View contract for the withdrawal-record list: a loading-state callback and delivery of one page
 * of records.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

import com.jalrero.mg.base.ExtendedView;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiWithDrawDetailBean;

import java.util.List;

public interface WithDrawDetailView extends ExtendedView {

    void showStatusLoading();

    void showDetailList(List<ApiWithDrawDetailBean.Data> data);
}
