/*
 * Wraps a response whose data holds one integer flag, is_bind; data has a getter but no setter in
 * this class.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiRegisterBean extends ApiBeanAbstact {

    private ApiData data;

    public ApiData getData() {
        return data;
    }

    public static class ApiData {
        private int is_bind;

        public int getIs_bind() {
            return is_bind;
        }

        public void setIs_bind(int is_bind) {
            this.is_bind = is_bind;
        }
    }
}
