/*
 * Holds one Alipay withdrawal account's name, account number and id, its raw list entry, and
 * whether it is selected.
 */
package com.jalrero.mg.withdraw.model;

import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;

/**
 * 支付宝账户数据
 */
public class AlipayAccountModel {

    public String alipayName; // 账户姓名

    public String alipayAccount; // 支付宝账号

    public String accountId; // 账户id

    public ApiWidthDrawAllAccountInfo.AlipayList alipayList;

    public boolean selected;
}
