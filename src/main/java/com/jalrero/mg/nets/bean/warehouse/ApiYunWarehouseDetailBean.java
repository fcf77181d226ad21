package com.jalrero.mg.nets.bean.warehouse;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

/**
 *简述：云仓详情
 */
public class ApiYunWarehouseDetailBean extends BaseHttpResult {

    /**
     * "data": {
     * "goods": {
     * "goods_id": "54822",
     * "name": "手机壳123"
     * },
     * "property": [
     * {
     * "sku_id": "1895",
     * "sku_property_name": "颜色",
     * "sku_property_value_name": "J40PH BLUE"
     * }
     * ],
     * "sku": {
     * "id": "1859"
     * },
     * "id": "42",
     * "price": "16.00",
     * "stock_num": "3",
     * "smark": "测试15",
     * "not_deliver_num": "0",
     * "matched_deliver_num": "0",
     * "purchased_num": 5,
     * "matching_num": 2,
     * "matched_num": 0
     * }
     */

    public Data data;


    public static class Data{
        /**
         *
         * purchased_num：已采购数
         * matching_num：匹配中
         * matched_num：已匹配
         */

        public String id = "";
        public String not_deliver_num = "";
        public String matched_deliver_num = "";
        public String price = "";
        public String smark = "";

        /**
         * Shares the goods, property and sku types with ApiMineYunWareHouseListBean.
         */
        public ApiMineYunWareHouseListBean.OrderGoods goods;
        public long purchased_num;
        public long matching_num;
        public long matched_num;
        /**
         * stock_num is typed long although the sample sends it quoted, as "3". The other quoted
         * counts, not_deliver_num and matched_deliver_num, stay String.
         */
        public long stock_num;

        public List<ApiMineYunWareHouseListBean.Property> property;
        public ApiMineYunWareHouseListBean.Sku sku;


    }
}
