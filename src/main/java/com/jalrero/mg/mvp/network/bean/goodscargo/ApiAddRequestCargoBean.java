/*
 * Models an add-request reply whose data carries a single purchaseGoodsApplyId string.
 */
package com.jalrero.mg.mvp.network.bean.goodscargo;

import com.jalrero.mg.base.BaseHttpResult;

public class ApiAddRequestCargoBean extends BaseHttpResult{

    public Data data;

    public static class Data {

        public String purchaseGoodsApplyId;
    }
}
