/*
 * Wraps the result of placing an order: the new order's id arrives as a string in data.order_id,
 * and data stays null until setData is called.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 下单结果
 */
public class ApiOrderAddBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String order_id;

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }
    }

}
