/*
 * Carries the Alipay payment parameters as one string in data.sign; data stays null until setData
 * is called.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 支付宝支付参数
 */
public class ApiAliPayBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String sign;

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

}
