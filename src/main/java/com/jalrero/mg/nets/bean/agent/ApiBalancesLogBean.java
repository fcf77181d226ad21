/*
 * Models one page of balance log entries. The outer bean's list field holds a Data page, whose
 * data field holds the Item rows. Each row has an id, an amount, a type name, a creation time and
 * an is_plus flag. Reading a row goes through list, then getData, then the item, and each level
 * can be null.
 */
package com.jalrero.mg.nets.bean.agent;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiBalancesLogBean extends ApiBeanAbstact {

    /**
     * Named list but typed as the page object Data. The withdrawal and dividend list beans in this
     * package use the same shape.
     */
    private Data list;

    public Data getList() {
        return list;
    }

    public void setList(Data list) {
        this.list = list;
    }

    public static class Item {

        private long created_at;
        /**
         * The amount is stored as given. The class applies no sign from is_plus, so a caller that
         * shows debits and credits must combine the two itself.
         */
        private double amount;
        private String type_name;
        /**
         * A plain int with no named values here; an unset flag reads as 0.
         */
        private int is_plus;
        private String id;

        public long getCreated_at() {
            return created_at;
        }

        public double getAmount() {
            return amount;
        }

        public String getType_name() {
            return type_name;
        }

        public int getIs_plus() {
            return is_plus;
        }

        public String getId() {
            return id;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public void setIs_plus(int is_plus) {
            this.is_plus = is_plus;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    public static class Data {

        private int current_page;
        private int last_page;
        private List<Item> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<Item> getData() {
            return data;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setData(List<Item> data) {
            this.data = data;
        }
    }
}
