/*
 * Cart settlement request. Item groups cart ids under a counter id, and the bean gathers Items in
 * cart alongside a flat cart_ids list, a device id and an address id.
 */
package com.jalrero.mg.nets.bean.request;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车结算请求数据
 */
public class SelectCartBean {
    public String device;//用户设备id 个推ID
    public List<Item> cart;//购物车 fra_id 专柜ID ，cart_id:购物车ID
    public String address_id;//地址ID
    public List<String> cart_ids;

    public static class Item {
        public Item(String fra_id, List<String> cart_id) {
            this.fra_id = fra_id;
            this.cart_id = cart_id;
        }
        public Item(List<String> cart_id) {
            this.cart_id = cart_id;
        }
        public String fra_id;
        public List<String> cart_id;

        @Override
        public String toString() {
            return "{" +
                    "fra_id=" + fra_id +
                    ", cart_id=" + cart_id +
                    '}';
        }
    }

    /**
     * 添加购物车项目
     */
    public void addItem(Item item) {
        // Created lazily, so cart stays null until the first addItem. Each call appends, and
        // duplicates are kept.
        if (cart == null) {
            cart = new ArrayList<Item>();
        }
        cart.add(item);
    }

    public void setCart_ids(List<String> cart_ids) {
        // Appends rather than replaces, so two calls with [a] and then [b] leave [a, b]. The
        // argument must be non-null because addAll reads it.
        if (this.cart_ids == null) {
            this.cart_ids = new ArrayList<>();
        }
        this.cart_ids.addAll(cart_ids);
    }

    @Override
    public String toString() {
        // Prints only the cart list; device, address_id and cart_ids are left out.
        return "cart=" + cart + "}";
    }
}
