/*
 * Wraps the result of enabling a store template. data.count_no_add_goods is a count carried as a
 * String, so it must be parsed before it is used as a number.
 */
package com.jalrero.mg.nets.bean.store;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 启用模板结果
 */
public class ApiStartUsingTemplateBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String count_no_add_goods;

        public String getCount_no_add_goods() {
            return count_no_add_goods;
        }

        public void setCount_no_add_goods(String count_no_add_goods) {
            this.count_no_add_goods = count_no_add_goods;
        }
    }

}
