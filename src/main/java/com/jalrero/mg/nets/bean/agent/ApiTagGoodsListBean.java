/*
 * Models goods listed under a tag. Beside the shared flags, the bean carries a Data count and a
 * list field holding an ApiTagGoodsListItem page, whose data field holds the GoodsItem rows. Each
 * GoodsItem has its own id, name and cover, a second goods_name and goods_cover pair, several
 * prices and logos, and a nested AgentGoodsItem with its own ids, is_bracket and sale_price.
 * Reading a row's agent price goes through list, getData, the item and then getAgency_goods, and
 * any of these can return null.
 */
package com.jalrero.mg.nets.bean.agent;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiTagGoodsListBean extends ApiBeanAbstact{

    private Data data;
    /**
     * Paging lives in this field while num sits in data, and nothing keeps num in step with the
     * number of rows on a page.
     */
    private ApiTagGoodsListItem list;

    public Data getData() {
        return data;
    }

    public ApiTagGoodsListItem getList() {
        return list;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setList(ApiTagGoodsListItem list) {
        this.list = list;
    }

    public static class Data {

        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }

    public static class ApiTagGoodsListItem {

        private int current_page;
        private int last_page;
        /**
         * getData hands out this list itself, so in-place changes to it are seen by every later
         * reader.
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

    public static class GoodsItem {

        private String id;
        private String name;
        private String cover;
        private double cost_price;
        /**
         * The item holds two name and cover pairs. The class does not choose between them, so a
         * display must pick which pair to show and fall back when one is null.
         */
        private String goods_cover;
        private String goods_name;
        private AgentGoodsItem agency_goods;
        private String agency_id;
        private String activity_logo;
        private String new_goods_logo;
        /**
         * These five fields are public and have no accessors, so code reads and writes them
         * directly, unlike the private fields around them. Any code that works only through
         * getters and setters will skip them.
         */
        public int is_preferential_goods;
        public int shop_show_price_type;
        /**
         * This sale_price is separate from the sale_price inside agency_goods and from
         * shop_sale_price and shop_show_price. None is derived from another in this class, so four
         * prices for one row can all differ.
         */
        public double sale_price;
        public double shop_sale_price;
        public double shop_show_price;

        public String getActivity_logo() {
            return activity_logo;
        }

        public AgentGoodsItem getAgency_goods() {
            return agency_goods;
        }

        public String getAgency_id() {
            return agency_id;
        }

        public double getCost_price() {
            return cost_price;
        }

        public String getCover() {
            return cover;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public String getGoods_name() {
            return goods_name;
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

        public void setAgency_goods(AgentGoodsItem agency_goods) {
            this.agency_goods = agency_goods;
        }

        public void setAgency_id(String agency_id) {
            this.agency_id = agency_id;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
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
        /**
         * Declared after the methods but still an ordinary field. AgentGoodsItem has its own
         * is_bracket, and the two are independent values that can differ.
         */
        private int is_bracket;

        public int getIs_bracket() {
            return is_bracket;
        }

        public void setIs_bracket(int is_bracket) {
            this.is_bracket = is_bracket;
        }
    }

    /**
     * Reached from a GoodsItem through agency_goods. Its goods_id and id are separate ids, and the
     * class checks neither against the parent's id or agency_id.
     */
    public static class AgentGoodsItem {

        private String goods_id;
        private String agency_goods_tag_id;
        private String id;
        private int is_bracket;

        private double sale_price;

        public String getAgency_goods_tag_id() {
            return agency_goods_tag_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getId() {
            return id;
        }

        public int getIs_bracket() {
            return is_bracket;
        }

        public double getSale_price() {
            return sale_price;
        }

        public void setAgency_goods_tag_id(String agency_goods_tag_id) {
            this.agency_goods_tag_id = agency_goods_tag_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_bracket(int is_bracket) {
            this.is_bracket = is_bracket;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }
    }
}
