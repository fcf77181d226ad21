package com.jalrero.mg.mvp.module.withDraw.activity;

import com.jalrero.mg.base.LoadingView;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;

/**
 * View contract for showing, adding, removing and editing payout accounts.
 */
public interface WithDrawAccountView extends LoadingView {

    void showAlipayAccount(ApiWidthDrawAllAccountInfo.AlipayList data);

    void showBankAccount(ApiWidthDrawAllAccountInfo.BankList bankList);

    void onAccountAdded();

    void onAccountRemoved();

    void showBankAccountEdit(ApiWidthDrawAllAccountInfo.BankList data);
}
