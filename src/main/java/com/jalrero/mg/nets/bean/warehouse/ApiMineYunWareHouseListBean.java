/*
 * Holds a page of warehouse goods split into matched and matching lists, both made of Match rows.
 * Sku, Property and OrderGoods describe each row's SKU, attribute pairs and product.
 * ApiWarehouseRecordBean reuses them, so changing them changes that bean too.
 */
package com.jalrero.mg.nets.bean.warehouse;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiMineYunWareHouseListBean extends BaseHttpResult {

    public ListItem list;

    public static class ListItem {
        /**
         * current_page : 1
         * last_page : 1
         */

        public int current_page;
        public int last_page;
        /**
         * matched and matching share the Match type, so a row can be handled the same way
         * whichever list it came from.
         */
        public List<Match> matched;
        public List<Match> matching;
    }

    public static class Match {
        /**
         * goods : {"goods_id":"11010","name":"测试商品"}
         * id : 11
         * goods_id : 11010
         * matching_num : 111
         * price : 22.00
         * property : [{"sku_id":"1","sku_property_name":"性别","sku_property_value_name":"M"}]
         */

        public OrderGoods goods;
        public String id = "";
        public String goods_id = "";
        public String matching_num = "";
        /**
         * price has no initializer, unlike the other String fields here, so it can be null.
         */
        public String price;
        public List<Property> property;
        public Sku sku;

        public boolean isSelect = false;
    }

    public static class Sku {
        /**
         * id : 1
         */

        public String id = "";
        public String image = "";

    }

    public static class Property {
        /**
         * sku_id : 1
         * sku_property_name : 性别
         * sku_property_value_name : M
         */

        public String sku_id = "";
        public String sku_property_name = "";
        public String sku_property_value_name = "";
    }

    public static class OrderGoods {
        /**
         * goods_id : 11010
         * name : 测试商品
         */

        public String goods_id = "";
        public String name = "";


    }
}
