/*
 * Contract that the bank-card screen's presenter calls back into. It delivers the selectable
 * banks, a province bean plus nested area-name lists for a picker, a saved card's details and a
 * signal that adding succeeded.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

import com.jalrero.mg.base.BaseView;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiAllBankInfoBean;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiAreaListDataBean;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;

import java.util.ArrayList;
import java.util.List;

public interface WithDrawBankView extends BaseView {
    void showBankList(List<ApiAllBankInfoBean.Data> datas);

    void showAddBankSuccess();

    void showAreaList(ApiAreaListDataBean province,ArrayList<ArrayList<String>> areas);

    void showBankInfo(ApiWidthDrawAllAccountInfo.BankList data);

}
