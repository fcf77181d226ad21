/*
 * Holds a list of countries or regions, each with an id, a name and the dialling prefix used
 * before a mobile number.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import java.util.List;

/**
 * 手机号国家/地区区号列表
 */
public class ApiAreaCodeBean extends ApiBeanAbstact {
    private List<Data> data;

    public List<Data> getData() {
        return data;
    }

    public void setData(List<Data> data) {
        this.data = data;
    }

    public static class Data {
        private String id;
        private String country;
        /**
         * mobile_prefix stays a string, so a leading plus sign or zero survives as sent. Nothing
         * here joins it to a number.
         */
        private String mobile_prefix;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getMobile_prefix() {
            return mobile_prefix;
        }

        public void setMobile_prefix(String mobile_prefix) {
            this.mobile_prefix = mobile_prefix;
        }
    }

}
