/*
 * Holds a page of self-pickup points. PointList gives current_page, last_page and the points, and
 * each point is a Serializable item with a string id, name, phone, business hours, address and an
 * int is_selected flag.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import java.io.Serializable;
import java.util.List;

/**
 * 自提点列表
 */
public class ApiPointListBean extends ApiBeanAbstact {
    public PointList list;


    public static class PointList {
        public int current_page;
        public int last_page;
        public List<ApiPointListItem> list;

    }


    /**
     * is_selected is set on the client.
     */
    public static class ApiPointListItem implements Serializable {
        public String id;
        public String name;
        public String phone;
        public String business_hours;
        public String address;
        public int is_selected;

    }

}
