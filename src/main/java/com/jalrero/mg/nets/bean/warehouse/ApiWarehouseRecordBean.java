/*
 * Holds a page of warehouse orders: ListItem carries page numbers and Data orders, and each order
 * lists OrderGoods lines that reuse Sku, Property and OrderGoods from ApiMineYunWareHouseListBean.
 */
package com.jalrero.mg.nets.bean.warehouse;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

/**
 * 我的订单   另外抽取的 订单bean
 */

public class ApiWarehouseRecordBean extends BaseHttpResult {

    public ListItem list;

    public static class ListItem {
        /**
         * current_page : 1
         * last_page : 1
         */

        public int current_page;
        public int last_page;
        public List<Data> data;

    }

    public static class Data {
        /**
         * created_at : 1563937024
         */

        public String id = "";
        public String order_sn = "";
        /**
         * actual_price is stored as given and is not derived from the order_goods lines here.
         */
        public double actual_price;
        public List<OrderGoods> order_goods;
        /**
         * created_at is a long, matching the numeric sample above, and nothing here converts it.
         */
        public long created_at;

    }

    public static class OrderGoods {
        /**
         * warehouse_order_id : 21
         * goods_id : 11
         * goods_sku_id : 3
         * total_num : 1
         * property : [{"sku_id":"2","sku_property_name":"色","sku_property_value_name":"红"},{"sku_id":"4","sku_property_name":"尺码","sku_property_value_name":"L"}]
         * price : 654.53
         */

        public ApiMineYunWareHouseListBean.OrderGoods goods;
        public double price;
        public String warehouse_order_id = "";

        public List<ApiMineYunWareHouseListBean.Property> property;

        public String goods_id = "";
        public String goods_sku_id = "";
        /**
         * total_num is a String while price is a double, so a line amount needs total_num parsed
         * first.
         */
        public String total_num= "";

        public ApiMineYunWareHouseListBean.Sku sku;

    }
}
