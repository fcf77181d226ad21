package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity;

import com.jalrero.mg.base.ExtendedView;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiRequestCargoListBean;

import java.util.List;

/**
 * List screen contract with separate calls to show results and to append further results.
 */
public interface RequestCargoListView extends ExtendedView {

    void showRequestList(List<ApiRequestCargoListBean.Data> data);

    void appendRequestList(List<ApiRequestCargoListBean.Data> data);
}
