package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import java.io.Serializable;
import java.util.List;

/**
 * 支付人列表
 */
public class ApiPayerListBean extends ApiBeanAbstact {
    public PayerList list;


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
