/*
 * Holds one withdrawal's source, account type, account id and amount, together with the account
 * data behind it, and flattens the four request fields into a parameter map.
 */
package com.jalrero.mg.withdraw.model;

import com.jalrero.mg.mvp.network.bean.withdraw.ApiWithDrawDataBean;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * 提现请求数据
 */
public class WithdrawRequest {

    public static final String TYPE_BANK_CARD = "bank_card"; // 银行卡
    public static final String TYPE_ALIPAY = "alipay"; // 支付宝

    public int sourceType; // 来源类型

    public String accountType; // 类型

    public String accountId; // 账户id

    public String amount; // 提现金额

    public ApiWithDrawDataBean.Data accountData; // 账户信息

    public ApiWidthDrawAllAccountInfo.Data withdrawAccount;

    /**
     * Unlike BankCardModel.toParamMap, every key is always put. A null accountType, accountId or
     * amount is therefore stored as a null value, and an unset sourceType is sent as "0".
     */
    public Map<String, String> toParams() {
        Map<String, String> params = new HashMap<>();

        params.put("source", Integer.toString(sourceType));
        params.put("withdraw_account_type", accountType);
        params.put("withdraw_account_id", accountId);
        params.put("amount", amount);

        return params;
    }

}
