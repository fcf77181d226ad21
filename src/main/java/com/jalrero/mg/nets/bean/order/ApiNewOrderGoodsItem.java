/*
 * Models one promotion group in an order's goods list. The fra_ fields hold the group's id, names,
 * rule texts, preferential price and an overlay flag, and fra_zone_goods_list holds the goods
 * inside the group. The nested GoodsItem is a separate per-goods holder with names, ERP color and
 * size, prices as doubles, status, refund total and sku name parts. Only GoodsItem.getGoods_cover
 * does more than return a field: it falls back from goods_cover to cover.
 */
package com.jalrero.mg.nets.bean.order;

import java.util.List;

public class ApiNewOrderGoodsItem {
    /**
     * fra_id : 119
     * fra_name : 在大测试
     * fra_title : 新活动测试第一人
     * fra_critical_num : 2件3折
     * fra_rules_desc : {满2件，3折；满1折，再次折扣}
     * fra_cur_rules_desc : {正在满2件，打3折}
     * fra_preferential_price : 1.17
     * pick_card :
     * fra_is_overlying : 0
     * fra_zone_goods_list : [{"id":"mestreet82890405612032","goods_cover":null,"sku_name":"灰色","erp_color":"灰色","erp_size":"32","goods_name":"IWOW手表","unit_price":"5880.00","num":1,"order_id":"pf82890405151281152","goods_id":"何 5","sku_id":"87964258","sale_price":"1.99","sale_total_price":"1.99","actual_price":"1.99","status":1,"refund_amount":"0.00"},{"id":"mestreet82890405612033","goods_cover":null,"sku_name":"灰色","erp_color":"灰色","erp_size":"32","goods_name":"IWOW手表","unit_price":"5880.00","num":1,"order_id":"pf82890405151281152","goods_id":"何 5","sku_id":"87964258","sale_price":"1.99","sale_total_price":"1.99","actual_price":"1.99","status":1,"refund_amount":"0.00"}]
     */

    private String fra_id;
    private String fra_name;
    private String fra_title;
    /**
     * A String, and the sample value is text, not a bare count.
     */
    private String fra_critical_num;
    private String fra_rules_desc;
    private String fra_cur_rules_desc;
    /**
     * Kept as text (1.17 in the sample), so arithmetic on it needs parsing first.
     */
    private String fra_preferential_price;
    private String pick_card;

    /**
     * fra_is_overlying is declared just below these accessors. It is an int (0 in the sample), not
     * a boolean.
     */
    public int getFra_is_overlying() {
        return fra_is_overlying;
    }

    public void setFra_is_overlying(int fra_is_overlying) {
        this.fra_is_overlying = fra_is_overlying;
    }

    private int fra_is_overlying;
    /**
     * id : mestreet82890405612032
     * goods_cover : null
     * sku_name : 灰色
     * erp_color : 灰色
     * erp_size : 32
     * goods_name : IWOW手表
     * unit_price : 5880.00
     * num : 1
     * order_id : pf82890405151281152
     * goods_id : 何 5
     * sku_id : 87964258
     * sale_price : 1.99
     * sale_total_price : 1.99
     * actual_price : 1.99
     * status : 1
     * refund_amount : 0.00
     */

    private List<ApiOrderGoodsItem> fra_zone_goods_list;

    public String getFra_id() {
        return fra_id;
    }

    public void setFra_id(String fra_id) {
        this.fra_id = fra_id;
    }

    public String getFra_name() {
        return fra_name;
    }

    public void setFra_name(String fra_name) {
        this.fra_name = fra_name;
    }

    public String getFra_title() {
        return fra_title;
    }

    public void setFra_title(String fra_title) {
        this.fra_title = fra_title;
    }

    public String getFra_critical_num() {
        return fra_critical_num;
    }

    public void setFra_critical_num(String fra_critical_num) {
        this.fra_critical_num = fra_critical_num;
    }

    public String getFra_rules_desc() {
        return fra_rules_desc;
    }

    public void setFra_rules_desc(String fra_rules_desc) {
        this.fra_rules_desc = fra_rules_desc;
    }

    public String getFra_cur_rules_desc() {
        return fra_cur_rules_desc;
    }

    public void setFra_cur_rules_desc(String fra_cur_rules_desc) {
        this.fra_cur_rules_desc = fra_cur_rules_desc;
    }

    public String getFra_preferential_price() {
        return fra_preferential_price;
    }

    public void setFra_preferential_price(String fra_preferential_price) {
        this.fra_preferential_price = fra_preferential_price;
    }

    public String getPick_card() {
        return pick_card;
    }

    public void setPick_card(String pick_card) {
        this.pick_card = pick_card;
    }

    /**
     * Items are ApiOrderGoodsItem, not the nested GoodsItem below. This returns the stored list
     * itself, which is null until set.
     */
    public List<ApiOrderGoodsItem> getFra_zone_goods_list() {
        return fra_zone_goods_list;
    }

    public void setFra_zone_goods_list(List<ApiOrderGoodsItem> fra_zone_goods_list) {
        this.fra_zone_goods_list = fra_zone_goods_list;
    }

    /**
     * Static nested, so it can be built without an ApiNewOrderGoodsItem. Its fields line up with
     * the keys of the sample fra_zone_goods_list rows, plus cover and sku_name_arr.
     */
    public static class GoodsItem {
        private String id;
        /**
         * goods_cover and cover are two sources for one image path. getGoods_cover prefers
         * goods_cover and uses cover only when goods_cover is null.
         */
        private String goods_cover;
        private String cover;
        private String sku_name;
        /**
         * erp色
         */
        private String erp_color = "";
        /**
         * erp码
         */
        private String erp_size = "";
        /**
         * 商品名
         */
        private String goods_name;
        /**
         * 单价
         */
        private double unit_price;
        /**
         * 数量
         */
        private int num;
        /**
         * order_id
         */
        private String order_id;
        /**
         * 商品id
         */
        private String goods_id;
        /**
         * sku_id
         */
        private String sku_id;
        /**
         * 零售价
         */
        private double sale_price;
        /**
         * 零售总额
         */
        private double sale_total_price;
        /**
         * 实付款
         */
        private double actual_price;
        /**
         * An int code (1 in the sample rows); nothing here maps it to a meaning.
         */
        private int status;
        /**
         * 累计退款金额
         */
        private double refund_amount;

        /**
         * A list kept alongside the single sku_name string. The two are stored separately and
         * neither is derived from the other.
         */
        private List<String> sku_name_arr;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * Falls back only on null. If goods_cover is null and cover is "a.jpg", this returns
         * "a.jpg". If goods_cover is "", it returns "" without checking cover. If both are null,
         * it returns null. So setGoods_cover(null) makes cover visible again.
         */
        public String getGoods_cover() {
            return goods_cover != null ? goods_cover : cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public String getSku_name() {
            return sku_name;
        }

        public void setSku_name(String sku_name) {
            this.sku_name = sku_name;
        }

        /**
         * Returns "" rather than null when the field was never assigned, because of the field
         * default. setErp_color(null) still makes it return null.
         */
        public String getErp_color() {
            return erp_color;
        }

        public void setErp_color(String erp_color) {
            this.erp_color = erp_color;
        }

        public String getErp_size() {
            return erp_size;
        }

        public void setErp_size(String erp_size) {
            this.erp_size = erp_size;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        /**
         * unit_price and sale_price are independent doubles. In the sample, unit_price 5880.00
         * sits beside sale_price 1.99, so neither can be derived from the other.
         */
        public double getUnit_price() {
            return unit_price;
        }

        public void setUnit_price(double unit_price) {
            this.unit_price = unit_price;
        }

        public int getNum() {
            return num;
        }

        /**
         * Returns cover directly, without the goods_cover preference that getGoods_cover applies.
         */
        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getSku_id() {
            return sku_id;
        }

        public void setSku_id(String sku_id) {
            this.sku_id = sku_id;
        }

        public double getSale_price() {
            return sale_price;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }

        /**
         * Stored as given. The code does not compute it from sale_price and num; in the sample it
         * happens to equal 1.99 × 1 = 1.99.
         */
        public double getSale_total_price() {
            return sale_total_price;
        }

        public void setSale_total_price(double sale_total_price) {
            this.sale_total_price = sale_total_price;
        }

        public double getActual_price() {
            return actual_price;
        }

        public void setActual_price(double actual_price) {
            this.actual_price = actual_price;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        /**
         * A double that defaults to 0.0 when unset; the sample rows carry 0.00.
         */
        public double getRefund_amount() {
            return refund_amount;
        }

        public void setRefund_amount(double refund_amount) {
            this.refund_amount = refund_amount;
        }

        public List<String> getSku_name_arr() {
            return sku_name_arr;
        }

        public void setSku_name_arr(List<String> sku_name_arr) {
            this.sku_name_arr = sku_name_arr;
        }
    }
}
