/*
 * View contract for the withdrawal form. It receives withdrawal data, the chosen account with a
 * flag saying whether it is Alipay, the full account set, a no-account prompt and a submission
 * notice.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

import com.jalrero.mg.base.LoadingView;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiWithDrawDataBean;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;

public interface WithDrawInfoView extends LoadingView {

    void showStatusLoading();

    void showWithDrawData(ApiWithDrawDataBean.Data data);

    void showAccountList(boolean selectIsAlipay, ApiWidthDrawAllAccountInfo.AlipayList alipay,ApiWidthDrawAllAccountInfo.BankList bank);

    void showNoAccount();

    void onWithdrawSubmitted();

    void showAccountDetail(ApiWidthDrawAllAccountInfo.Data accounts);
}
