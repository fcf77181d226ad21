/*
 * Retail order confirmation request: a list of single-cart-id wrappers plus pickup, address and
 * device ids, matching the sample in the class comment.
 */
package com.jalrero.mg.nets.bean.request;

import java.util.List;

/**
 * 应用于零售订单 确认订单接口
 */

public class SettlementCartBean {

    /**
     * cart : [{"cart_id":"172"},{"cart_id":"176"}]
     * pickup_id : POR5129a20006c3b3559012e209670a29dc
     * address_id : PAD0000000000011996
     */

    public String device;
    public String pickup_id;
    public String address_id;
    public List<SigleCartItem> cart;


    /**
     * Stores the given list itself, so later changes to that list show up here.
     */
    public void  setCart(List<SigleCartItem> cart){
        this.cart = cart;
    }

    /**
     * Wraps one cart id so that each list element takes the sample's object form, such as
     * {"cart_id":"172"}.
     */
    public static class SigleCartItem {
        public String cart_id;

        public SigleCartItem(String cart_id) {
            this.cart_id = cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }
        @Override
        public String toString() {
            return "sigleCartItem{" +
                    "cart_id=" + cart_id +
                    '}';
        }
    }
}
