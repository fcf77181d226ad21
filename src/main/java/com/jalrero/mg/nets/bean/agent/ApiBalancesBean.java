/*
 * Models a balance summary. The outer bean wraps one Data object, which holds a balance and order,
 * profit and withdrawal sums as doubles, plus an is_bank flag as an int. Every value is stored as
 * given. The class derives none of them from the others; for example, balance is not computed from
 * the withdrawal or order fields.
 */
package com.jalrero.mg.nets.bean.agent;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiBalancesBean extends ApiBeanAbstact {

    /**
     * Null until set, so callers must check it before reading any amount.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        /**
         * All amounts are primitive doubles, so an amount missing from the source reads as 0.0,
         * the same as a real zero.
         */
        private double balance;
        /**
         * An int rather than a boolean, so its meaning comes from whoever fills it. Unset, it
         * reads as 0.
         */
        private int is_bank;
        private double order_underway;
        private double order_total;
        private double profit_send;
        private double withdraw_succeed;
        private double withdraw_underway;

        public double getBalance() {
            return balance;
        }

        public int getIs_bank() {
            return is_bank;
        }

        public double getOrder_underway() {
            return order_underway;
        }

        public double getOrder_total() {
            return order_total;
        }

        public double getProfit_send() {
            return profit_send;
        }

        public double getWithdraw_succeed() {
            return withdraw_succeed;
        }

        public double getWithdraw_underway() {
            return withdraw_underway;
        }

        public void setBalance(double balance) {
            this.balance = balance;
        }

        public void setIs_bank(int is_bank) {
            this.is_bank = is_bank;
        }

        public void setOrder_underway(double order_underway) {
            this.order_underway = order_underway;
        }

        public void setOrder_total(double order_total) {
            this.order_total = order_total;
        }

        public void setProfit_send(double profit_send) {
            this.profit_send = profit_send;
        }

        public void setWithdraw_succeed(double withdraw_succeed) {
            this.withdraw_succeed = withdraw_succeed;
        }

        public void setWithdraw_underway(double withdraw_underway) {
            this.withdraw_underway = withdraw_underway;
        }
    }
}
