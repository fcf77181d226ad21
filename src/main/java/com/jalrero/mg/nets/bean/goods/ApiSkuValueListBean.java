/*
 * Holds the specification filters as a two-level tree: each top-level item is a specification
 * name, and its property_value list holds the values under it, reusing the same item type.
 */
package com.jalrero.mg.nets.bean.goods;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import java.util.List;

/**
 * 规格筛选项：每个规格名下有它的规格值
 */
public class ApiSkuValueListBean extends ApiBeanAbstact {
    private List<ApiSkuValueItem> data;

    public List<ApiSkuValueItem> getData() {
        return data;
    }

    public void setData(List<ApiSkuValueItem> data) {
        this.data = data;
    }

    public static class ApiSkuValueItem {
        private String id;
        private String name;
        /**
         * Uses the item's own type, so each value has an id and a name like the specification it
         * sits under; nothing limits how deep the nesting goes.
         */
        private List<ApiSkuValueItem> property_value;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<ApiSkuValueItem> getProperty_value() {
            return property_value;
        }

        public void setProperty_value(List<ApiSkuValueItem> property_value) {
            this.property_value = property_value;
        }
    }

}
