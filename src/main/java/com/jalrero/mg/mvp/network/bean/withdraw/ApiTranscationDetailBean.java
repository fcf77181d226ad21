/*
 * Paged response holder: list carries current_page, last_page and that page's Items, each with id,
 * type_name, amount, created_at and an is_plus int flag.
 */
package com.jalrero.mg.mvp.network.bean.withdraw;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiTranscationDetailBean extends BaseHttpResult {

    public Data list;



    public static class Data {

        public int current_page;
        public int last_page;
        public List<Item> data;


    }

    public static class Item {

        public String id;
        public String type_name;
        public double amount;
        public long created_at;
        public int is_plus;
    }
}
