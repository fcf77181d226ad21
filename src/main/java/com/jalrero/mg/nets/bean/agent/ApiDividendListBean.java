/*
 * Models one page of per-shop dividend rows. The outer list field holds a Data page with page
 * numbers, a dividends string and the Item rows. Each row names a shop and a user, with sales,
 * commission percent and dividend amount. In this bean the rows sit under the page's list field,
 * not under a data field as in the other paged beans here.
 */
package com.jalrero.mg.nets.bean.agent;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiDividendListBean extends ApiBeanAbstact {

    /**
     * May be null when nothing was set; the rows are then reached through getList().getList(), so
     * both levels need a null check.
     */
    private Data list;

    public Data getList() {
        return list;
    }

    public void setList(Data list) {
        this.list = list;
    }

    public static class Item {

        private String id;
        private String username;
        /**
         * Amounts and the percent are kept as strings, so they hold whatever text was supplied.
         * Arithmetic needs a parse first, for example new BigDecimal("12.50"), which throws
         * NumberFormatException on text that is not a number and NullPointerException on null.
         */
        private String sales_amount;
        private String area_commision_percent;
        private String dividend_amount;
        private String shop_name;

        public String getArea_commision_percent() {
            return area_commision_percent;
        }

        public String getDividend_amount() {
            return dividend_amount;
        }

        public String getId() {
            return id;
        }

        public String getSales_amount() {
            return sales_amount;
        }

        public String getShop_name() {
            return shop_name;
        }

        public String getUsername() {
            return username;
        }

        public void setArea_commision_percent(String area_commision_percent) {
            this.area_commision_percent = area_commision_percent;
        }

        public void setDividend_amount(String dividend_amount) {
            this.dividend_amount = dividend_amount;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setSales_amount(String sales_amount) {
            this.sales_amount = sales_amount;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }

    public static class Data {

        private int current_page;
        private int last_page;
        /**
         * Also a string, and not summed from the rows, so it need not equal the total of
         * dividend_amount across the page.
         */
        private String dividends;
        /**
         * May be null or empty; an empty page still carries its page numbers.
         */
        private List<Item> list;

        public int getCurrent_page() {
            return current_page;
        }

        public String getDividends() {
            return dividends;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<Item> getList() {
            return list;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setDividends(String dividends) {
            this.dividends = dividends;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setList(List<Item> list) {
            this.list = list;
        }
    }
}
