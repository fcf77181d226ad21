/*
 * Holds the withdrawal account status in data.status. The status is a String rather than a numeric
 * code, and data stays null until setData is called.
 */
package com.jalrero.mg.nets.bean.withdraw;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 提现账户状态文字
 */
public class ApiWithDrawAcountStatusBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String status;

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }

}
