/*
 * Tells whether an order can enter after-sales, as the int data.is_refund. The bean stores the
 * number as it gets it and does not turn it into a boolean.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 订单能否售后
 */
public class ApiOrderIsRefundBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private int is_refund;

        public int getIs_refund() {
            return is_refund;
        }

        public void setIs_refund(int is_refund) {
            this.is_refund = is_refund;
        }
    }

}
