/*
 * Wraps a response whose data holds one integer, update_bind; both data and that integer have only
 * getters here.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiUpdateBindBean extends ApiBeanAbstact {

    private ApiData data;

    public ApiData getData() {
        return data;
    }

    public static class ApiData {
        private int update_bind;

        public int getUpdate_bind() {
            return update_bind;
        }
    }
}
