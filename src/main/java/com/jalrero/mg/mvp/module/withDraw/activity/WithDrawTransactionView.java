/*
 * View contract for the transaction-detail list: a loading-state callback and delivery of
 * transaction items to display.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

import com.jalrero.mg.base.ExtendedView;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiTranscationDetailBean;

import java.util.List;

public interface WithDrawTransactionView extends ExtendedView {

    void showStatusLoading();

    void showTransactionDetails(List<ApiTranscationDetailBean.Item> datas);

}
