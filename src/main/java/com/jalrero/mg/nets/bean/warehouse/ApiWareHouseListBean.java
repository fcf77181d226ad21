/*
 * Holds a warehouse goods search result: DataItem gives a banner and its image size, and ListItem
 * gives a page of Data goods with current and last page numbers.
 */
package com.jalrero.mg.nets.bean.warehouse;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

/**
 * 云仓列表搜索
 */

public class ApiWareHouseListBean extends BaseHttpResult{

    /**
     * data : {"img_height":10,"img_width":10,"banner":"http://123"}
     */
    public DataItem data;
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

    public static class DataItem{
        public int img_height;
        public int img_width;
        public String banner;
    }

    public static class Data {
        /**
         * 	"start_shooting_num": "10",
         * 	"warehouse_price": 1
         */

        public String name = "";
        public String id = "";
        public String cover = "";
        public String start_shooting_num = "";
        /**
         * This price starts at 0 and is a double, while start_shooting_num is a String, so
         * comparing or multiplying them needs parsing first.
         */
        public double warehouse_price = 0d;

        public String new_goods_logo = "";
        public int is_sell_out;
    }
}
