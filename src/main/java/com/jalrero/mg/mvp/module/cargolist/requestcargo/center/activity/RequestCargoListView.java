/*
 * Contract a cargo request list screen implements on top of BaseView and RefreshView, to receive
 * item lists and to show either a custom status with icon, text and optional retry, or content.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity;

import com.jalrero.mg.base.BaseView;
import com.jalrero.mg.view.base.RefreshView;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiRequestCargoListBean;

import java.util.List;

public interface RequestCargoListView extends BaseView, RefreshView {

    void showRequestList(List<ApiRequestCargoListBean.Data> data);

    void appendRequestList(List<ApiRequestCargoListBean.Data> data);

    void showCustomStatus(int icRes, CharSequence text, boolean isShowRetry);

    void showContent();
}
