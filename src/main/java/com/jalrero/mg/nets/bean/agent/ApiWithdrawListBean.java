/*
 * Models one page of withdrawal records. The outer list field holds a Data page with page numbers
 * and the Item rows. Each row has an id, an amount, a bank name, an account name, a card number, a
 * creation time and two int status flags. Rows are read through list, getData and then the item,
 * and null is possible at each step.
 */
package com.jalrero.mg.nets.bean.agent;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiWithdrawListBean extends ApiBeanAbstact {

    private Data list;

    public Data getList() {
        return list;
    }

    public void setList(Data list) {
        this.list = list;
    }

    public static class Item {

        private String id;
        private double amount;
        private String bank_name;
        private String account_name;
        /**
         * The card number is a String, which keeps leading zeros and lengths beyond the range of a
         * long. Item does not override toString, so printing an item shows only the default class
         * name and hash rather than these values.
         */
        private String bank_card_num;
        private long created_at;
        /**
         * dealed_status and is_check are plain ints with no named values here. Both read 0 when
         * unset, so 0 cannot be told apart from a missing value.
         */
        private int dealed_status;
        private int is_check;

        public String getAccount_name() {
            return account_name;
        }

        public double getAmount() {
            return amount;
        }

        public String getBank_card_num() {
            return bank_card_num;
        }

        public String getBank_name() {
            return bank_name;
        }

        public long getCreated_at() {
            return created_at;
        }

        public int getDealed_status() {
            return dealed_status;
        }

        public String getId() {
            return id;
        }

        public int getIs_check() {
            return is_check;
        }

        public void setAccount_name(String account_name) {
            this.account_name = account_name;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setBank_card_num(String bank_card_num) {
            this.bank_card_num = bank_card_num;
        }

        public void setBank_name(String bank_name) {
            this.bank_name = bank_name;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setDealed_status(int dealed_status) {
            this.dealed_status = dealed_status;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_check(int is_check) {
            this.is_check = is_check;
        }
    }

    public static class Data {

        /**
         * Both page numbers default to 0. The class does no paging itself, so any comparison of
         * the two is made by the caller.
         */
        private int current_page;
        private int last_page;
        /**
         * getData returns this list itself, so sorting or filtering it in place changes what later
         * callers of getData see.
         */
        private List<Item> data;

        public int getCurrent_page() {
            return current_page;
        }

        public List<Item> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setData(List<Item> data) {
            this.data = data;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }
    }
}
