/*
 * Carries the customer-service token as one string at data.token. The bean only stores it, with no
 * expiry or format check, and both fields start as null.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 客服 token
 */
public class ApiServiceTokenBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String token;

        public String getToken() {
            return token;
        }

        public void setToken(String token) {
            this.token = token;
        }
    }

}
