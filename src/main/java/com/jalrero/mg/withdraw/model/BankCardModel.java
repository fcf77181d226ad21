/*
 * Collects the fields of a bank card form, along with the bank and area lists used to pick them,
 * and turns the filled-in fields into request parameters with toParamMap. The account id is sent
 * only when it has been set.
 */
package com.jalrero.mg.withdraw.model;

import android.text.TextUtils;

import com.jalrero.mg.mvp.network.bean.withdraw.ApiAllBankInfoBean;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiAreaListDataBean;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class BankCardModel {

    public ApiWidthDrawAllAccountInfo.BankList bankInfo; // 卡信息
    public List<ApiAllBankInfoBean.Data> bankList; // 银行列表
    public List<ApiAreaListDataBean.ListItem> areaList; // 区域列表
    /**
     * areaPath is the only collection created up front; bankList and areaList stay null until they
     * are assigned.
     */
    public ArrayList<ArrayList<String>> areaPath = new ArrayList<>(); // 地址路径

    public String provinceId;
    public String cityId;
    public String bankId; // 银行id
    public String subBranch; // 开户支行
    public String accountHolder; // 账户持有者名字
    public String cardNumber;  // 银行卡号
    public String accountId;

    public boolean isAddMode;

    /**
     * Each field is added only when it is non-empty, so an unset field is left out rather than
     * sent blank, and accountId is sent under the key "id". For example, with only bankId "3" and
     * cardNumber set, the map holds just bank_id and card_num.
     */
    public Map<String, String> toParamMap() {
        Map<String, String> params = new HashMap<>();

        if (!TextUtils.isEmpty(accountId)) {
            // 如果账户已存在，就需要传入
            params.put("id", accountId);
        }

        if (!TextUtils.isEmpty(provinceId)) {
            params.put("province_id", provinceId);
        }

        if (!TextUtils.isEmpty(cityId)) {
            params.put("city_id", cityId);
        }

        if (!TextUtils.isEmpty(bankId)) {
            params.put("bank_id", bankId);
        }

        if (!TextUtils.isEmpty(subBranch)) {
            params.put("sub_branch", subBranch);
        }

        if (!TextUtils.isEmpty(accountHolder)) {
            params.put("account_holder", accountHolder);
        }

        if (!TextUtils.isEmpty(cardNumber)) {
            params.put("card_num", cardNumber);
        }

        return params;
    }

}
