/*
 * Holds the settlement page data shown before an order is submitted. Data gathers int flags for
 * whether a subscriber and ID-card pictures are needed, the delivery method and the chosen
 * delivery, goods, totals in OrderData, discount explanations, an optional pickup point reused
 * from ApiPointListBean, and the raw cart entries. The raw entries are SettlementPostData maps of
 * JsonElement, so nothing the server sent is dropped. OrderData and OrderExplainBean hold typed
 * values.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.google.gson.JsonElement;

import java.util.LinkedHashMap;
import java.util.List;

/**
 * 结算页数据
 */
public class ApiOrderSettlementBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * These three flags are ints rather than booleans. The class attaches no meaning to
         * particular values and leaves the check to callers.
         */
        public int is_need_subscriber;
        public int is_need_idcard_pic;
        public int is_show_idcard_no_tips;
        /**
         * delivery_method and choice_delivery are both plain strings, and nothing here checks that
         * the choice is one of the offered methods.
         */
        public String delivery_method;
        public String choice_delivery;
        /**
         * Subscriber has only public id and name fields with no accessors, and it stays null until
         * assigned.
         */
        public Subscriber subscriber;
        private String express_desc;
        private OrderData order_data;
        /**
         * Uses ApiNewOrderGoodsItem, a different type from the ApiOrderGoodsItem that the order
         * list uses.
         */
        private List<ApiNewOrderGoodsItem> goods_data;
        /**
         * Each entry is one SettlementPostData map, and the list keeps entries in the order they
         * were added.
         */
        private List<SettlementPostData> order_settlement_post_data;
        private List<OrderExplainBean> fra_zone_data;
        /**
         * Reuses the pickup point item type, so the pickup here has the same fields as a listed
         * point, is_selected included.
         */
        private ApiPointListBean.ApiPointListItem pickup;

        public String getExpress_desc() {
            return express_desc;
        }

        public void setExpress_desc(String express_desc) {
            this.express_desc = express_desc;
        }

        public OrderData getOrder_data() {
            return order_data;
        }

        public void setOrder_data(OrderData order_data) {
            this.order_data = order_data;
        }

        public List<ApiNewOrderGoodsItem> getGoods_data() {
            return goods_data;
        }

        public void setGoods_data(List<ApiNewOrderGoodsItem> goods_data) {
            this.goods_data = goods_data;
        }

        public List<SettlementPostData> getOrder_settlement_post_data() {
            return order_settlement_post_data;
        }

        public void setOrder_settlement_post_data(List<SettlementPostData> order_settlement_post_data) {
            this.order_settlement_post_data = order_settlement_post_data;
        }

        public List<OrderExplainBean> getFra_zone_data() {
            return fra_zone_data;
        }

        public void setFra_zone_data(List<OrderExplainBean> fra_zone_data) {
            this.fra_zone_data = fra_zone_data;
        }

        public ApiPointListBean.ApiPointListItem getPickup() {
            return pickup;
        }

        public void setPickup(ApiPointListBean.ApiPointListItem pickup) {
            this.pickup = pickup;
        }
    }


    public static class Subscriber {
        public String id;
        public String name;

    }


    /**
     * pay_express_price and fra_discount_amount come as strings; fra_discount_amount is in cents.
     */
    public static class OrderData {
        private int goods_num;
        /**
         * total_price and actual_price are doubles, while pay_express_price and
         * fra_discount_amount are strings. Doing arithmetic with the strings needs a parse such as
         * Double.parseDouble, which throws on a null or blank value.
         */
        private double total_price;
        private double actual_price;
        private String pay_express_price;
        private String fra_discount_amount;
        /**
         * The delivery address, held as the shared ApiAddressBean type.
         */
        private ApiAddressBean user_address;

        public int getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public double getActual_price() {
            return actual_price;
        }

        public void setActual_price(double actual_price) {
            this.actual_price = actual_price;
        }

        public String getPay_express_price() {
            return pay_express_price;
        }

        public void setPay_express_price(String pay_express_price) {
            this.pay_express_price = pay_express_price;
        }

        public String getFra_discount_amount() {
            return fra_discount_amount;
        }

        public void setFra_discount_amount(String fra_discount_amount) {
            this.fra_discount_amount = fra_discount_amount;
        }

        public ApiAddressBean getUser_address() {
            return user_address;
        }

        public void setUser_address(ApiAddressBean user_address) {
            this.user_address = user_address;
        }
    }


    public static class OrderExplainBean {
        /**
         * The total discount is a double, while fra_preferential_price is a string, so the two
         * cannot be compared without parsing.
         */
        private double fra_total_preferential_price;
        private String fra_preferential_price;
        private String fra_cur_rules_desc;

        public double getFra_total_preferential_price() {
            return fra_total_preferential_price;
        }

        public void setFra_total_preferential_price(double fra_total_preferential_price) {
            this.fra_total_preferential_price = fra_total_preferential_price;
        }

        public String getFra_preferential_price() {
            return fra_preferential_price;
        }

        public void setFra_preferential_price(String fra_preferential_price) {
            this.fra_preferential_price = fra_preferential_price;
        }

        public String getFra_cur_rules_desc() {
            return fra_cur_rules_desc;
        }

        public void setFra_cur_rules_desc(String fra_cur_rules_desc) {
            this.fra_cur_rules_desc = fra_cur_rules_desc;
        }
    }


    /**
     * Sent back unchanged as the cart of the order submit body, so every field the server sent is kept as it came.
     */
    public static class SettlementPostData extends LinkedHashMap<String, JsonElement> {
    }

}
