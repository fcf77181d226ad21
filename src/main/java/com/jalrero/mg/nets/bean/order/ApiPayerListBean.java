/*
 * Holds a page of payers in list and the remaining quota in data. Each payer has an int id, a
 * name, an ID card number and an int is_default flag, and payer items are Serializable.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import java.io.Serializable;
import java.util.List;

/**
 * 支付人列表
 */
public class ApiPayerListBean extends ApiBeanAbstact {
    public PayerList list;
    public Data data;

    /** Quota left: how many more payers may be added. */
    public static class Data {
        public int num;
    }


    public static class PayerList {
        public int current_page;
        public int last_page;
        public List<ApiPayerListItem> data;

    }


    public static class ApiPayerListItem implements Serializable {
        public int id;
        public String name;
        public String idcard_no;
        public int is_default;

    }

}
