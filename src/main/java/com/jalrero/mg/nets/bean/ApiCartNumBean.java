/*
 * Carries the number of items in the cart as an int in data.shopcart_count. data is null until it
 * is set, and a missing count reads as 0.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 购物车商品数
 */
public class ApiCartNumBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int shopcart_count;

        public int getShopcart_count() {
            return shopcart_count;
        }

        public void setShopcart_count(int shopcart_count) {
            this.shopcart_count = shopcart_count;
        }
    }

}
