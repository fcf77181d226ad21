package com.jalrero.mg.withdraw.model;

import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;

/**
 * 支付宝账户数据
 */
public class AlipayAccountModel {

    public String accountCode; // 卡码

    public String accountName; // 开卡姓名

    public String account; // 账户

    public ApiWidthDrawAllAccountInfo.AlipayList alipayList;

    /**
     * Selection state is kept on this model, apart from the server entry.
     */
    public boolean selected;
}
