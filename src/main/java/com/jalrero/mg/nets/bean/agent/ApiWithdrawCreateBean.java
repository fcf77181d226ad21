/*
 * Carries the withdrawal page values, balance and fee, as doubles in data.
 */
package com.jalrero.mg.nets.bean.agent;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 提现页数据
 */
public class ApiWithdrawCreateBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Doubles cannot hold most cent amounts exactly: 0.1 + 0.2 gives 0.30000000000000004, so
         * round before showing or comparing sums of money.
         */
        private double balance;
        private double fee;

        public double getBalance() {
            return balance;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }
    }

}
