/*
 * Carries the WeChat authorization state string at data.state, kept exactly as received. data and
 * state are null until they are set, so check both before use.
 */
package com.jalrero.mg.nets.bean.auth;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 微信授权 state
 */
public class ApiWxAuthStateBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String state;

        public String getState() {
            return state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }

}
