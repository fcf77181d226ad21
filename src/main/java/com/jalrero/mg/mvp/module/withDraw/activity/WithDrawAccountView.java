package com.jalrero.mg.mvp.module.withDraw.activity;

import com.jalrero.mg.base.LoadingView;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;

/**
 * View contract for showing payout accounts and the prompts to add or complete them.
 */
public interface WithDrawAccountView extends LoadingView {

    void showStatusLoading();

    void showAlipayAccount(ApiWidthDrawAllAccountInfo.AlipayList data);

    void showBankCardIncomplete(ApiWidthDrawAllAccountInfo.BankList bankList);

    void showAddBankCard();

    void showAddAlipay();

    void showBankCard(ApiWidthDrawAllAccountInfo.BankList data);
}
