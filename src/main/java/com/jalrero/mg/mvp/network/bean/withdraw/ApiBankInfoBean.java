/*
 * Response holder whose data field reuses the BankList type nested in ApiWidthDrawAllAccountInfo.
 */
package com.jalrero.mg.mvp.network.bean.withdraw;

import com.jalrero.mg.base.BaseHttpResult;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;

public class ApiBankInfoBean extends BaseHttpResult {

    public ApiWidthDrawAllAccountInfo.BankList data;


}
