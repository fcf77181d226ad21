/*
 * Models one page of shop notices. The outer bean's list field holds a Data page with int paging
 * counters and ApiShopMsgItem rows, and each item pairs payload fields with an isCheckout flag.
 * Gson's @SerializedName maps the one key that cannot be a Java field name.
 */
package com.jalrero.mg.nets.bean.msg;

import com.google.gson.annotations.SerializedName;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiShopNoticeListBean extends ApiBeanAbstact {

    private Data list;

    public Data getList() {
        return list;
    }

    public void setList(Data list) {
        this.list = list;
    }

    /**
     * The same paging pair as the message list page, but held as ints and with no total field.
     */
    public static class Data {

        private int current_page;
        private int last_page;

        private List<ApiShopMsgItem> data;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public List<ApiShopMsgItem> getData() {
            return data;
        }

        public void setData(List<ApiShopMsgItem> data) {
            this.data = data;
        }
    }

    /**
     * A separate class from ApiShopMsgListBean.ApiShopMsgItem despite the same simple name. Here
     * is_read is a boolean rather than a String.
     */
    public static class ApiShopMsgItem {
        /**
         * abstract is a reserved word in Java, so the field takes another name and this annotation
         * binds it to the abstract key.
         */
        @SerializedName("abstract")
        private String abstractA;
        private String id;
        private boolean is_read;
        private long send_time;
        private String title;

        /**
         * Defaults to false on each new item. Its accessors use the boolean bean form,
         * isCheckout() and setCheckout().
         */
        private boolean isCheckout;

        public String getAbstractA() {
            return abstractA;
        }

        public void setAbstractA(String abstractA) {
            this.abstractA = abstractA;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public boolean getIs_read() {
            return is_read;
        }

        public void setIs_read(boolean is_read) {
            this.is_read = is_read;
        }

        public long getSend_time() {
            return send_time;
        }

        public void setSend_time(long send_time) {
            this.send_time = send_time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public boolean isCheckout() {
            return isCheckout;
        }

        public void setCheckout(boolean checkout) {
            isCheckout = checkout;
        }
    }
}
