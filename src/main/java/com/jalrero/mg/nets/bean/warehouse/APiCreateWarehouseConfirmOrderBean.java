/*
 * Holds the reply to a warehouse order request as public fields: Data carries the payment method,
 * a notice flag and text, a confirmation code, the ordered GoodsList lines and an OrderData
 * summary with goods count and total price.
 */
package com.jalrero.mg.nets.bean.warehouse;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

/**
 * 创建云仓订单
 */

public class APiCreateWarehouseConfirmOrderBean extends BaseHttpResult{

    /**
     * data : {"order_confirm_unique_code":"kkk1kasdfijiaosdfo2kjasklasd0asd9"}
     */

    public Data data;

    public static class Data {
        /**
         * 支付方式
         */
        public String pay_method = "";
        /**
         * 0 不显示
         * 1 显示
         */
        public int is_warehouse_notice;
        /**
         * 云仓须知文案
         */
        public String warehouse_notice = "";
        /**
         * order_confirm_unique_code : kkk1kasdfijiaosdfo2kjasklasd0asd9
         */
        public String order_confirm_unique_code = "";

        /**
         * This field has no initializer, so it stays null until something assigns it, unlike the
         * String fields, which start empty.
         */
        public List<GoodsList> goods_list;

        /**
         * goods_num : 2
         * total_price : 256
         */

        public OrderData order_data;
    }

    public static class GoodsList {

        public String id = "";
        public String goods_id = "";
        public String goods_name = "";
        public String image = "";
        /**
         * num is a String while warehouse_price is a double, so a line total needs num parsed
         * first.
         */
        public String num = "";
        public String erp_color = "";
        public String erp_size = "";
        public double warehouse_price;



    }

    public static class OrderData {
        public String goods_num = "";
        /**
         * 订单总价
         */
        public double total_price;
    }

}
