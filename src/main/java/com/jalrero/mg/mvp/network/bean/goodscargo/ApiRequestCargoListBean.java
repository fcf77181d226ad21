/*
 * Models the purchase request list reply: data carries a banner string, and list holds the page
 * position and the current page's request entries with their pay and review states, price and
 * quantity.
 */
package com.jalrero.mg.mvp.network.bean.goodscargo;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiRequestCargoListBean extends BaseHttpResult{

    public CargoData data;
    public CargoList list;

    public static class CargoData {

        public String banner;
    }

    public static class CargoList {

        public int current_page;
        public int last_page;
        public List<Data> data;
    }

    public static class Data {

        public int pay_status;
        public int remain_time;
        public String id;
        public String purchase_order_id;
        public String cover;
        public String name;
        public String property;
        public String num;
        public int examine_status;
        public double price;
    }
}
