/*
 * Carries the result of a permission check as an int flag plus a message string inside data.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 是否有权限
 */
public class CheckHasPermissionBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * has_permission is an int, not a boolean, so an absent value reads as 0 and its meaning
         * depends on the values sent.
         */
        private int has_permission;
        private String message;

        public int getHas_permission() {
            return has_permission;
        }

        public void setHas_permission(int has_permission) {
            this.has_permission = has_permission;
        }

        public String getMessage() {
            return message;
        }

        public void setMessage(String message) {
            this.message = message;
        }
    }

}
