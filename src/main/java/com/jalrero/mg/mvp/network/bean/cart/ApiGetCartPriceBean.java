/*
 * Holds the cart price totals response, whose data object carries the reduction, the original
 * total and the discounted price as long values.
 */
package com.jalrero.mg.mvp.network.bean.cart;

import com.jalrero.mg.base.BaseHttpResult;

public class ApiGetCartPriceBean extends BaseHttpResult {

    public PriceData data;

    public class PriceData {

        public long fra_discount_amount; //减免价格
        public long total_price; //商品原价总计
        public long goods_actual_price; //优惠后的价格

    }


}
