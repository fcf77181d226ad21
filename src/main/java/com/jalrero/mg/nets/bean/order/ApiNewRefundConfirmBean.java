/*
 * Holds the data for the refund confirmation screen as read from the API. Data lists the goods
 * being refunded (one GoodsItem per product) and carries the postage, the refund amount, a type
 * code and a rate price. The outer class only wraps Data, and every nested getter returns exactly
 * what its setter stored, with no checks or conversion.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

/************************************************************************
 ** Class Name: ApiNewRefundConfirmBean
 * Des : 订单退款流程新接口，退款确认页数据
 ************************************************************************/
public class ApiNewRefundConfirmBean extends ApiBeanAbstact {

    /**
     * Stays null until setData is called, so readers of getData must handle a missing block.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 接口 data 字段
     */
    public static class Data {

        /**
         * 商品列表
         */
        private List<GoodsItem> goods;
        /**
         * 邮费
         */
        private double pay_express_price;
        /**
         * 退款金额
         */
        private double refund_amount;
        private int type;

        /**
         * Named express_price but backed by the field pay_express_price; setExpress_price writes
         * the same field, so renaming either the field or the accessors must keep the two paired.
         */
        public double getExpress_price() {
            return pay_express_price;
        }

        public List<GoodsItem> getGoods() {
            return goods;
        }

        public double getRate_price() {
            return rate_price;
        }

        public double getRefund_amount() {
            return refund_amount;
        }

        public int getType() {
            return type;
        }

        public void setExpress_price(double express_price) {
            this.pay_express_price = express_price;
        }

        public void setGoods(List<GoodsItem> goods) {
            this.goods = goods;
        }

        public void setRate_price(double rate_price) {
            this.rate_price = rate_price;
        }

        public void setRefund_amount(double refund_amount) {
            this.refund_amount = refund_amount;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Declared after its accessors, which changes nothing; it is only reached through
         * getRate_price and setRate_price.
         */
        private double rate_price;

    }

    /**
     * 单个商品详情
     */
    public static class GoodsItem {
        // "goods_id": "2999367096107600",
        // "goods_name": "【自制】£30益生菌面膜",
        // "sale_price": 38.0,
        // "num": 1,
        // "sku_name_arr": []
        private String goods_id;
        /**
         * goods_cover is not in the sample block above but is stored and read like the other item
         * fields.
         */
        private String goods_cover;
        private String goods_name;
        private List<String> sku_name_arr;
        /**
         * No line total is kept; a caller wanting one multiplies the two, for example sale_price
         * 38.0 times num 1 gives 38.0.
         */
        private double sale_price;
        private int num;

        public String getGoods_id() {
            return goods_id;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public int getNum() {
            return num;
        }

        public double getSale_price() {
            return sale_price;
        }

        public List<String> getSku_name_arr() {
            return sku_name_arr;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }
    }
}
