/*
 * Models a settlement reply whose data returns an order_id and an int pay_done value.
 */
package com.jalrero.mg.mvp.network.bean.goodscargo.pay;

import com.jalrero.mg.base.BaseHttpResult;

public class ApiSettlementBean extends BaseHttpResult{

    public Data data;

    public static class Data {

        public String order_id;
        public int pay_done;
    }
}
