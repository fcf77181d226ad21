/*
 * Models a paged purchase order list reply: list holds the page position and the orders of the
 * current page. Each order carries its status, payment and delivery fields, totals and the goods
 * lines it contains.
 */
package com.jalrero.mg.mvp.network.bean.goodscargo.orderlist;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiCargoOrderListBean extends BaseHttpResult{

    public ListData list;

    public static class ListData {

        public int current_page;
        public int last_page;
        public List<Data> data;
    }

    public static class Data {

        /**
         * order_sn, status_name and the Goods text fields start as empty strings rather than null,
         * unlike the other String fields.
         */
        public String order_sn = "";
        public String id;
        public int pay_method;      // 支付方式

        public double order_price;

        public int status;  // 订单状态
        public String status_name = "";
        public long created_at;
        public int pay_status;
        public int express_status;
        public String total_num;    // 商品总数量
        public double goods_price;  // 商品总价格
        public double total_price;  // 总价格
        public double paid_price;   // 已支付金额
        /**
         * actual_price is a String while the other totals are doubles, so any sum that includes it
         * needs parsing first.
         */
        public String actual_price;   // 实际金额合计
        public String goods_num;  // 商品总数量
        public String addressee_name;
        public List<Goods> goods;
    }

    public static class Goods {

        public String id;
        public String purchase_order_id;
        public String goods_name = "";
        public String sku_name = "";
        public String goods_cover;
        public String num = "";
        public String goods_id = "";
        public String sku_id = "";
        public String erp_color = "";
        public String erp_size = "";
        public String sku_color = "";
        public String sku_size = "";
        public double unit_price;
    }

}
