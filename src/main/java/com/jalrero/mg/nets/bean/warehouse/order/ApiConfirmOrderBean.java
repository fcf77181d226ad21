/*
 * Holds the order id returned after a warehouse order is created.
 */
package com.jalrero.mg.nets.bean.warehouse.order;

import com.jalrero.mg.base.BaseHttpResult;

/**
 *简述：创建云仓订单成功后返回的Bean
 */
public class ApiConfirmOrderBean extends BaseHttpResult {

    /**
     * "data": {
     * "order_id": "10976"
     * }
     */

    public Data data;


    public static class Data{
        /**
         * This field has no initializer, so it is null when unset.
         */
        public String order_id;
    }
}
