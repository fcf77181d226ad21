/*
 * Models a dividend summary. The outer bean wraps one Data object holding available and frozen
 * amounts, monthly and yearly dividends and a withdrawal total as doubles, plus two shop counts
 * and an is_bank flag as ints. The class only stores these values and computes nothing from them.
 */
package com.jalrero.mg.nets.bean.agent;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiDividendBean extends ApiBeanAbstact{

    /**
     * Null until set, so every read of an amount must check it first.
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
         * The money values are primitive doubles, so each reads as 0.0 when unset, the same as a
         * true zero.
         */
        private double avaiable_balance;
        private double freezed_amount;
        /**
         * An int flag with no named values here; 0 when unset.
         */
        private int is_bank;
        private double dividends_month;
        private double dividends_year;
        /**
         * Shop counts are ints. Nothing checks that shop_num_today stays at or below
         * shop_total_num, or that either count is non-negative.
         */
        private int shop_total_num;
        private int shop_num_today;
        private double withdrawal_success;

        public double getAvaiable_balance() {
            return avaiable_balance;
        }

        public double getDividends_month() {
            return dividends_month;
        }

        public double getDividends_year() {
            return dividends_year;
        }

        public double getFreezed_amount() {
            return freezed_amount;
        }

        public int getIs_bank() {
            return is_bank;
        }

        public int getShop_num_today() {
            return shop_num_today;
        }

        public int getShop_total_num() {
            return shop_total_num;
        }

        public double getWithdrawal_success() {
            return withdrawal_success;
        }

        public void setAvaiable_balance(double avaiable_balance) {
            this.avaiable_balance = avaiable_balance;
        }

        public void setDividends_month(double dividends_month) {
            this.dividends_month = dividends_month;
        }

        public void setDividends_year(double dividends_year) {
            this.dividends_year = dividends_year;
        }

        public void setFreezed_amount(double freezed_amount) {
            this.freezed_amount = freezed_amount;
        }

        public void setIs_bank(int is_bank) {
            this.is_bank = is_bank;
        }

        public void setShop_num_today(int shop_num_today) {
            this.shop_num_today = shop_num_today;
        }

        public void setShop_total_num(int shop_total_num) {
            this.shop_total_num = shop_total_num;
        }

        public void setWithdrawal_success(double withdrawal_success) {
            this.withdrawal_success = withdrawal_success;
        }
    }
}
