/*
 * Holds one notice string in data; the inner Data class is not static.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiWareHouseNoticeDataBean extends ApiBeanAbstact {
    public class Data {
        public String notice;
    }

    public Data data;
}
