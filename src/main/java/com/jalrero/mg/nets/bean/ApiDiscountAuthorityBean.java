/*
 * Carries trade-cycle times, intro text, a purchase flag and two money totals in a public Data.
 * Data is an inner class, not static, so each instance is tied to an outer bean.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiDiscountAuthorityBean extends ApiBeanAbstact
{

    public Data data;

    public class Data
    {
        public String intro_content;
        public String trade_cycle_end_time;

        public String next_time;
        public String trade_cycle_start_time;
        public int    can_buy_preferential_goods;


        /**
         * 累计下级交易总额
         */
        public int totole_money;
        /**
         * 下级交易总额
         */
        public int trade_amount;
    }
}
