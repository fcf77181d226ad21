/*
 * Holds a list of goods rows; besides the name, cover and SKU fields, each row carries selection
 * state.
 */
package com.jalrero.mg.nets.bean.warehouse;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

/**
 * 云仓匹配详情商品信息
 */

public class ApiMatchedOrderBean extends BaseHttpResult{

    public List<Data> list;

    public static class Data {
        /**
         *
         * 		"goods_name": "产品",
         * 		"sku_color": "色",
         * 		"sku_size": "M"
         */

        public String goods_name = "";
        public String id = "";
        public String cover = "";
        public String sku_color = "";
        public String sku_size = "";

        public int matching_num;
        /**
         * 当前匹配的数量
         */
        public int selectNum = 1;

        /**
         * The enable flags start true and selectNum starts at 1, and nothing in this class keeps
         * them in step with matching_num.
         */
        public boolean isSubEnable = true;
        public boolean isAddEnable = true;
    }
}
