/*
 * Models one page of a goods listing. The outer bean adds a single list field to the shared
 * outcome flags. That field holds the page numbers and the item list, and each item carries an id,
 * name, cover, cost price and two logo strings. Callers read list, then getData, then each
 * GoodsItem, and any of these steps may return null when nothing was set.
 */
package com.jalrero.mg.nets.bean.agent;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiAgentBaseGoodsListBean extends ApiBeanAbstact {

    /**
     * Despite its name, this field is a single page object, not a collection; the rows sit in that
     * object's data field.
     */
    private ApiAgentBaseGoodsListItem list;

    public ApiAgentBaseGoodsListItem getList() {
        return list;
    }

    public void setList(ApiAgentBaseGoodsListItem list) {
        this.list = list;
    }

    public static class GoodsItem {

        private String id;
        private String name;
        private String cover;
        /**
         * Held as a primitive double, so an item with no price set reads as 0.0, the same as a
         * real zero price, not as null.
         */
        private double cost_price;
        private String activity_logo;
        private String new_goods_logo;

        public String getActivity_logo() {
            return activity_logo;
        }

        public double getCost_price() {
            return cost_price;
        }

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getNew_goods_logo() {
            return new_goods_logo;
        }

        public void setActivity_logo(String activity_logo) {
            this.activity_logo = activity_logo;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNew_goods_logo(String new_goods_logo) {
            this.new_goods_logo = new_goods_logo;
        }
    }

    public static class ApiAgentBaseGoodsListItem {

        /**
         * Both page numbers are primitive ints that read 0 when unset. The class compares neither,
         * so any paging test such as current_page < last_page is made by the caller.
         */
        private int current_page;
        private int last_page;
        /**
         * May be null as well as empty. getData returns this same list object, not a copy, so
         * changes made through it show up in the bean.
         */
        private List<GoodsItem> data;

        public int getCurrent_page() {
            return current_page;
        }

        public List<GoodsItem> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setData(List<GoodsItem> data) {
            this.data = data;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }
    }
}
