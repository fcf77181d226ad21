/*
 * Describes the goods a user can pick from when starting a refund, grouped into GoodsList entries.
 * Each group carries a set of fra_ attributes, a status that selects normal-order or pre-sale
 * handling, and its rows as ZoneGoodList. Each row describes one ordered product with its counts,
 * prices and shipping state, plus an optional nested Refund that links a refund id to an order
 * goods id. The classes only store what is set: list fields stay null until filled, and none of
 * the values are validated or converted.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiNewRefundGoodsListBean extends ApiBeanAbstact {

    /**
     * One entry per group; null means the list was never filled, while an empty list means no
     * groups.
     */
    private List<GoodsList> list;

    public List<GoodsList> getList() {
        return list;
    }

    public void setList(List<GoodsList> list) {
        this.list = list;
    }

    public static class GoodsList {
        private String fra_id;
        private String fra_name;
        private String fra_title;
        private String pick_card;
        private String fra_rules_desc;
        private String fra_cur_rules_desc;
        /**
         * These counts and amounts are Strings, so any arithmetic on them needs a parse first and
         * must cope with null or non-numeric text.
         */
        private String fra_critical_num;
        private String fra_preferential_price;
        /**
         * An int flag whose values are given no meaning in this class.
         */
        private int fra_is_overlying;
        /**
         * The rows belonging to this group, in the order received.
         */
        private List<ZoneGoodList> fra_zone_goods_list;
        private int status;// 0 做普通订单处理, 1 做预售处理

        public String getFra_id() {
            return fra_id;
        }

        public String getFra_name() {
            return fra_name;
        }

        public String getFra_title() {
            return fra_title;
        }

        public String getFra_preferential_price() {
            return fra_preferential_price;
        }

        public String getFra_rules_desc() {
            return fra_rules_desc;
        }

        public String getFra_cur_rules_desc() {
            return fra_cur_rules_desc;
        }

        public List<ZoneGoodList> getFra_zone_goods_list() {
            return fra_zone_goods_list;
        }

        public int getFra_is_overlying() {
            return fra_is_overlying;
        }

        public String getFra_critical_num() {
            return fra_critical_num;
        }

        public int getStatus() {
            return status;
        }

        public String getPick_card() {
            return pick_card;
        }

        public void setFra_id(String fra_id) {
            this.fra_id = fra_id;
        }

        public void setFra_name(String fra_name) {
            this.fra_name = fra_name;
        }

        public void setFra_title(String fra_title) {
            this.fra_title = fra_title;
        }

        public void setFra_preferential_price(String fra_preferential_price) {
            this.fra_preferential_price = fra_preferential_price;
        }

        public void setFra_rules_desc(String fra_rules_desc) {
            this.fra_rules_desc = fra_rules_desc;
        }

        public void setFra_cur_rules_desc(String fra_cur_rules_desc) {
            this.fra_cur_rules_desc = fra_cur_rules_desc;
        }

        public void setFra_zone_goods_list(List<ZoneGoodList> fra_zone_goods_list) {
            this.fra_zone_goods_list = fra_zone_goods_list;
        }

        public void setFra_is_overlying(int fra_is_overlying) {
            this.fra_is_overlying = fra_is_overlying;
        }

        public void setFra_critical_num(String fra_critical_num) {
            this.fra_critical_num = fra_critical_num;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setPick_card(String pick_card) {
            this.pick_card = pick_card;
        }

        private List<String> sku_name_arr;

        public List<String> getSku_name_arr() {
            return sku_name_arr;
        }

    }

    /**
     * One product row inside a group, including its order id, quantities and any refund already
     * linked to it.
     */
    public static class ZoneGoodList {
        private String id;
        private int shop_status; // 1 不可售，2 已下架
        private String order_id;
        private String goods_name;
        private String goods_cover;
        /**
         * num is an int while close_num, send_num and refund_num are Strings, so comparing num 3
         * with refund_num "1" requires parsing the String side first.
         */
        private int num;
        private String close_num;
        private String send_num;
        private String refund_num;
        private String sku_name;
        private String express_status;
        private double sale_price;
        /**
         * Separate from shop_status, whose codes are noted inline; no values for this status are
         * defined here.
         */
        private int status;
        /**
         * Stored as received; it is not computed from sale_price and num in this class.
         */
        private double sale_total_price;
        private List<String> sku_name_arr;
        /**
         * Null until set; holds the refund id and order goods id tied to this row.
         */
        private Refund refund;

        public String getId() {
            return id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public int getNum() {
            return num;
        }

        public double getSale_price() {
            return sale_price;
        }

        public int getStatus() {
            return status;
        }

        public String getClose_num() {
            return close_num;
        }

        public int getShop_status() {
            return shop_status;
        }

        public double getSale_total_price() {
            return sale_total_price;
        }

        /**
         * getSku_names and setSku_names use the same sku_name field as getSku_name and
         * setSku_name, so a write through either pair is seen by both getters.
         */
        public String getSku_names() {
            return sku_name;
        }

        public List<String> getSku_name_arr() {
            return sku_name_arr;
        }

        // 退款数量
        public String getRefund_num() {
            return refund_num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setClose_num(String close_num) {
            this.close_num = close_num;
        }

        public void setShop_status(int shop_status) {
            this.shop_status = shop_status;
        }

        public void setSale_total_price(double sale_total_price) {
            this.sale_total_price = sale_total_price;
        }

        public void setSku_names(String sku_name) {
            this.sku_name = sku_name;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getSend_num() {
            return send_num;
        }

        public void setSend_num(String send_num) {
            this.send_num = send_num;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setRefund_num(String refund_num) {
            this.refund_num = refund_num;
        }

        public String getExpress_status() {
            return express_status;
        }

        public void setExpress_status(String express_status) {
            this.express_status = express_status;
        }

        public Refund getRefund() {
            return refund;
        }

        public void setRefund(Refund refund) {
            this.refund = refund;
        }

        /**
         * The second accessor pair over sku_name, sharing state with getSku_names and
         * setSku_names.
         */
        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }
        // "refund": {
        //        "id": "11221641237833829",
        //            "order_goods_id": "3267391096114703"
        //      },

    }

    /**
     * Links a refund id to an order goods id, matching the sample refund block shown in
     * ZoneGoodList.
     */
    public static class Refund{
        private String id;
        private String order_goods_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_goods_id() {
            return order_goods_id;
        }

        public void setOrder_goods_id(String order_goods_id) {
            this.order_goods_id = order_goods_id;
        }
    }
}
