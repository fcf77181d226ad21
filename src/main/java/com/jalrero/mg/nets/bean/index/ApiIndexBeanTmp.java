/*
 * Models a lighter form of the home page response. list is one ApiIndexItem page holding Data
 * slots, each slot holds DetailsItem modules, each module holds DataItem cells, and a cell may
 * hold GoodsItem entries. Unlike ApiIndexBean, this page has no last_page or title. Its cells and
 * goods carry is_skip and sort values instead of link fields. All classes only store and return
 * values, defaulting to null or 0.
 */
package com.jalrero.mg.nets.bean.index;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiIndexBeanTmp extends ApiBeanAbstact {

    private ApiIndexItem list;

    public ApiIndexItem getList() {
        return list;
    }

    public void setList(ApiIndexItem list) {
        this.list = list;
    }

    public static class ApiIndexItem {

        /**
         * current_page reads 0 when never set, and this page holds no last page number.
         */
        private int current_page;
        private List<Data> data;

        public int getCurrent_page() {
            return current_page;
        }

        public List<Data> getData() {
            return data;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }

    public static class Data {

        /**
         * details is public and also has a getter and setter, so it can be read or replaced
         * directly without going through them.
         */
        public List<DetailsItem> details;
        private String id;
        private String title;
        private String vice_title;

        public List<DetailsItem> getDetails() {
            return details;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getVice_title() {
            return vice_title;
        }

        public void setDetails(List<DetailsItem> details) {
            this.details = details;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVice_title(String vice_title) {
            this.vice_title = vice_title;
        }
    }

    /**
     * One module. type follows the codes in its comment, and type_sort is an int returned as
     * stored; this class sorts nothing by it.
     */
    public static class DetailsItem {

        /** 1为自由坑，2为单商品，3为图片类，4为多商品，5为品牌，6为品类 */
        private int type;
        private List<DataItem> data;
        private int type_sort;

        public List<DataItem> getData() {
            return data;
        }

        public int getType() {
            return type;
        }

        public int getType_sort() {
            return type_sort;
        }

        public void setData(List<DataItem> data) {
            this.data = data;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setType_sort(int type_sort) {
            this.type_sort = type_sort;
        }
    }

    /**
     * One cell. sort is returned as stored, so any ordering by it happens outside this class, and
     * is_skip is an int with no range check.
     */
    public static class DataItem {

        /** 多商品信息 */
        private List<GoodsItem> goods_list;
        private String id;
        /** 图片地址 */
        private String image;
        /** 是否跳转 */
        private int is_skip;
        private int sort;

        public List<GoodsItem> getGoods_list() {
            return goods_list;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getIs_skip() {
            return is_skip;
        }

        public int getSort() {
            return sort;
        }

        public void setGoods_list(List<GoodsItem> goods_list) {
            this.goods_list = goods_list;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_skip(int is_skip) {
            this.is_skip = is_skip;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }
    }

    /**
     * One goods entry with only a cover, id, name, price and jump flag. Its price is a double,
     * like the sale_price of ApiGoodsItemBean.
     */
    public static class GoodsItem {

        /** 商品cover */
        private String cover;
        /** 商品ID */
        private String id;
        /** 是否跳转 1为跳转，0不跳转 */
        private int is_skip;
        /** 商品名称 */
        private String name;
        /** 商品售价 */
        private double sale_price;

        public String getCover() {
            return cover;
        }

        public String getId() {
            return id;
        }

        /**
         * is_skip is an int, so values other than the 1 and 0 in the field comment are stored
         * unchanged.
         */
        public int getIs_skip() {
            return is_skip;
        }

        public String getName() {
            return name;
        }

        public double getSale_price() {
            return sale_price;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_skip(int is_skip) {
            this.is_skip = is_skip;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }
    }
}
