/*
 * Carries a response whose data is a list of items, each with an id, a name and a list of
 * ApiCommItemBean entries under property_value.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiSKUBean extends ApiBeanAbstact {
    /**
     * Stays null until setData runs; getData hands back the same list object, so changes a caller
     * makes to it show up here too.
     */
    private List<ApiSKUItem> data;

    public List<ApiSKUItem> getData() {
        return data;
    }

    public void setData(List<ApiSKUItem> data) {
        this.data = data;
    }

    public static class ApiSKUItem {
        private String id;
        private String name;
        private List<ApiCommItemBean> property_value;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public List<ApiCommItemBean> getProperty_value() {
            return property_value;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setProperty_value(List<ApiCommItemBean> property_value) {
            this.property_value = property_value;
        }
    }
}
