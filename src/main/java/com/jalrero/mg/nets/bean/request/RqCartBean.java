/*
 * Request body listing cart entries for an order call. device and address_id travel with two lists
 * of Item, one under cart and one under cart_id. Each Item pairs a cart_id with an optional
 * fra_id.
 */
package com.jalrero.mg.nets.bean.request;

import androidx.annotation.NonNull;

import java.util.List;

public class RqCartBean {

    /**
     * device : mb
     * cart_id : ["14"]
     * address_id : 1
     */

    private String device;
    private String address_id;
    /**
     * cart and cart_id hold the same Item type but are filled by different setters, setCart and
     * setCart_ids.
     */
    private List<Item> cart;
    private List<Item> cart_id;

    public String getDevice() {
        return device;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public String getAddress_id() {
        return address_id;
    }

    public void setAddress_id(String address_id) {
        this.address_id = address_id;
    }

    public List<Item> getCart() {
        return cart;
    }

    public void setCart(List<Item> cart) {
        this.cart = cart;
    }

    public List<Item> getCart_id() {
        return cart_id;
    }

    /**
     * The setter name ends in ids, while the field and getter use cart_id.
     */
    public void setCart_ids(List<Item> cart_id) {
        this.cart_id = cart_id;
    }

    public static class Item{
        private String fra_id;

        public String getFra_id() {
            return fra_id;
        }

        public void setFra_id(String fra_id) {
            this.fra_id = fra_id;
        }

        public String getCart_id() {
            return cart_id;
        }

        public void setCart_id(String cart_id) {
            this.cart_id = cart_id;
        }

        /**
         * Joins both labels with no separator between them. Ids 7 and 14 give fra_id:7cart_id:14,
         * and the one-argument constructor gives fra_id:nullcart_id:14.
         */
        @Override
        @NonNull
        public String toString() {
            return "fra_id:"+fra_id +"cart_id:"+cart_id;
        }

        private String cart_id;
        public Item(String cart_id,String fra_id) {
            this.cart_id = cart_id;
            this.fra_id = fra_id;
        }
        /**
         * Leaves fra_id null.
         */
        public Item(String cart_id) {
            this.cart_id = cart_id;
        }
    }
}
