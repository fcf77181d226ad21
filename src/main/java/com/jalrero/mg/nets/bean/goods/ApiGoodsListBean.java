/*
 * Holds one goods-list response. data carries distribution texts and display settings for the page
 * as a whole, and list carries one page of ApiGoodsItemBean records with its paging numbers. The
 * beans only store and return values, and all fields start at Java defaults until their setters
 * run.
 */
package com.jalrero.mg.nets.bean.goods;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiGoodsListBean extends ApiBeanAbstact {

    private Data data;
    /**
     * Despite its name, this is a single page object, not a List; the goods themselves are in its
     * data field.
     */
    private ApiGoodsListItem list;

    public Data getData() {
        return data;
    }

    public ApiGoodsListItem getList() {
        return list;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setList(ApiGoodsListItem list) {
        this.list = list;
    }

    /**
     * One page of results. current_page and last_page are both ints and read 0 when never set, so
     * a 0 cannot be told apart from a missing value.
     */
    public static class ApiGoodsListItem {

        private int current_page;

        /**
         * The goods on this page, as full ApiGoodsItemBean records; null until setData is called.
         */
        private List<ApiGoodsItemBean> data;

        private int last_page;

        public int getCurrent_page() {
            return current_page;
        }

        public List<ApiGoodsItemBean> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setData(List<ApiGoodsItemBean> data) {
            this.data = data;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

    }

    /**
     * Distribution texts and display switches for the whole page. The five fra_ fields share names
     * with fields of ApiGoodsItemBean and are Strings there too. They are separate copies, and
     * nothing here keeps them in step. show_category and trg_show_type are ints with no range
     * check.
     */
    public static class Data {

        private String fra_critical_num;
        private String fra_name;
        private String fra_preferential_price;
        private String fra_rules_desc;
        private String fra_title;
        private String image;
        private int show_category;
        private String title;
        /** 确认是交易信任背书 */
        private int trg_show_type;

        public String getFra_critical_num() {
            return fra_critical_num;
        }

        public String getFra_name() {
            return fra_name;
        }

        public String getFra_preferential_price() {
            return fra_preferential_price;
        }

        public String getFra_rules_desc() {
            return fra_rules_desc;
        }

        public String getFra_title() {
            return fra_title;
        }

        public String getImage() {
            return image;
        }

        public int getShow_category() {
            return show_category;
        }

        public String getTitle() {
            return title;
        }

        public int getTrg_show_type() {
            return trg_show_type;
        }

        public void setFra_critical_num(String fra_critical_num) {
            this.fra_critical_num = fra_critical_num;
        }

        public void setFra_name(String fra_name) {
            this.fra_name = fra_name;
        }

        public void setFra_preferential_price(String fra_preferential_price) {
            this.fra_preferential_price = fra_preferential_price;
        }

        public void setFra_rules_desc(String fra_rules_desc) {
            this.fra_rules_desc = fra_rules_desc;
        }

        public void setFra_title(String fra_title) {
            this.fra_title = fra_title;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setShow_category(int show_category) {
            this.show_category = show_category;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTrg_show_type(int trg_show_type) {
            this.trg_show_type = trg_show_type;
        }
    }
}
