/*
 * Holds a store's personal configuration and can turn it back into a map of string parameters.
 * generateMap copies id, username, phone, shop_status, shop_headimg, shop_name, desc and
 * index_type. It skips null strings and integers of 0 or below. agency_sender, shop_tpl and
 * sender_name stay in the object but never reach the map.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.HashMap;
import java.util.Map;

/**
 * Description: 获取个性配置
 */
public class ApiStoreConfigsBean extends ApiBeanAbstact {
    /**
     * Null until setData runs.
     */
    private ApiStoreConfigsItem data;

    public ApiStoreConfigsItem getData() {
        return data;
    }

    public void setData(ApiStoreConfigsItem data) {
        this.data = data;
    }

    public static class ApiStoreConfigsItem {

        /**
         * Kept only through its getter and setter; generateMap does not copy it.
         */
        private String agency_sender;

        private String id;
        private String username;
        private String phone;
        private int shop_status;
        private String shop_name;
        private String shop_headimg;
        private String desc;
        private int index_type;
        /**
         * Not copied by generateMap, so a template set here is absent from the map it returns.
         */
        private String shop_tpl;
        //邀请人
        private String sender_name;

        /**
         * Builds a new HashMap on each call, so changing the result leaves this object untouched;
         * for example, id "7", shop_status 2, index_type 0 and the other strings null give {id=7,
         * shop_status=2}.
         */
        public Map<String, String> generateMap() {
            Map<String, String> paramsMap = new HashMap<>();
            // Only null strings are dropped; an empty string is still put in as an empty value.
            if (getId() != null) paramsMap.put("id", getId());
            if (getUsername() != null) paramsMap.put("username", getUsername());
            if (getPhone() != null) paramsMap.put("phone", getPhone());
            // Zero and negative values are treated as unset and left out, so a status of 0 can
            // never be sent through this map.
            if (getShop_status() > 0) paramsMap.put("shop_status", String.valueOf(getShop_status()));
            if (getShop_headimg() != null) paramsMap.put("shop_headimg", getShop_headimg());
            if (getShop_name() != null) paramsMap.put("shop_name", getShop_name());
            if (getDesc() != null) paramsMap.put("desc", getDesc());
            // Same rule as shop_status: an index_type of 0 is omitted rather than put in as "0".
            if (getIndex_type() > 0) paramsMap.put("index_type", String.valueOf(getIndex_type()));
            return paramsMap;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getShop_status() {
            return shop_status;
        }

        public void setShop_status(int shop_status) {
            this.shop_status = shop_status;
        }

        public String getShop_name() {
            return shop_name;
        }

        public void setShop_name(String shop_name) {
            this.shop_name = shop_name;
        }

        public String getShop_headimg() {
            return shop_headimg;
        }

        public void setShop_headimg(String shop_headimg) {
            this.shop_headimg = shop_headimg;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public int getIndex_type() {
            return index_type;
        }

        public void setIndex_type(int index_type) {
            this.index_type = index_type;
        }

        public String getShop_tpl() {
            return shop_tpl;
        }

        public void setShop_tpl(String shop_tpl) {
            this.shop_tpl = shop_tpl;
        }

        public void setAgency_sender(String agency_sender) {
            this.agency_sender = agency_sender;
        }

        public String getAgency_sender() {
            return agency_sender;
        }

        public void setSender_name(String sender_name) {
            this.sender_name = sender_name;
        }

        public String getSender_name() {
            return sender_name;
        }

    }
}
