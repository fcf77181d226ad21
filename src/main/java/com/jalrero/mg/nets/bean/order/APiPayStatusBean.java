/*
 * Carries a pay-status reply whose public data object exposes pay_status and order_payment_status
 * as plain ints, read straight off the fields with no getters.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class APiPayStatusBean extends ApiBeanAbstact {

    /**
     * data : {"pay_status":1,"order_payment_status":1}
     */

    public Data data;

    public static class Data {
        /**
         * pay_status : 1
         * order_payment_status : 1
         */
        public int pay_status;

        public int order_payment_status;
    }
}
