/*
 * Response bean whose data section carries one flag: whether the user is an area administrator.
 */
package com.jalrero.mg.model.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiLoginInfoBean extends ApiBeanAbstact {

    public Data data;


    public static class Data {
        /**
         * 是否是地区管理员
         * true为是
         */
        public boolean is_area_admin;
    }
}
