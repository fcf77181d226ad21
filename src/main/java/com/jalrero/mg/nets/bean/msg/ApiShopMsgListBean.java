/*
 * Models one page of shop messages. The outer bean's list field holds a Data page, and Data
 * carries the paging counters plus the ApiShopMsgItem rows. The field names are snake_case and
 * match the keys in the sample payload comments, so they must keep those exact spellings for the
 * payload to line up. There is no logic here: each getter hands back the stored value or reference
 * as it is.
 */
package com.jalrero.mg.nets.bean.msg;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiShopMsgListBean extends ApiBeanAbstact {
    /**
     * current_page : 2
     * data : [{"content":"您的订单baby89163887931654, 有售后单， 请予以处理。","created_at":1570422211,"id":"baby89743530940672","is_read":"0","order_id":"","sn":"SH80834830240245760","title":"售后消息","to_type":"order_detail","type":"999","type_name":"售后消息","username":""}]
     * last_page : 2
     * total : 13
     */

    private Data list;

    /**
     * Returns null when no page has been set, so callers reading counters or rows through it need
     * a null check first.
     */
    public Data getList() {
        return list;
    }

    public void setList(Data list) {
        this.list = list;
    }

    /**
     * Comparing current_page with last_page tells whether a later page exists. In the sample both
     * are 2, so that page is the final one.
     */
    public static class Data {
        private long current_page;
        private long last_page;
        /**
         * Unlike the two long counters, total is a String (13 in the sample), so any arithmetic on
         * it needs parsing first.
         */
        private String total;
        /**
         * content : 您的订单baby89163887931654, 有售后单， 请予以处理。
         * created_at : 1570422211
         * id : baby89743530940672
         * is_read : 0
         * order_id :
         * sn : SH80834830240245760
         * title : 售后消息
         * to_type : order_detail
         * type : 999
         * type_name : 售后消息
         * username :
         */

        private List<ApiShopMsgItem> data;

        public long getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(long current_page) {
            this.current_page = current_page;
        }

        public long getLast_page() {
            return last_page;
        }

        public void setLast_page(long last_page) {
            this.last_page = last_page;
        }

        public String getTotal() {
            return total;
        }

        public void setTotal(String total) {
            this.total = total;
        }

        /**
         * Returns the stored list itself rather than a copy, so changes made through it show up in
         * this page. It is null until set.
         */
        public List<ApiShopMsgItem> getData() {
            return data;
        }

        public void setData(List<ApiShopMsgItem> data) {
            this.data = data;
        }
    }

    /**
     * One message row. is_read and type are Strings, so tests against them compare text such as
     * "0" or "999" from the sample, not ints.
     */
    public static class ApiShopMsgItem {
        private String content;
        private long created_at;
        private String id;
        private String is_read;
        private String order_id;
        private String sn;
        private String title;
        /**
         * Holds a plain text tag, order_detail in the sample; nothing in this class interprets it.
         */
        private String to_type;
        private String type;
        private String type_name;
        private String username;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIs_read() {
            return is_read;
        }

        public void setIs_read(String is_read) {
            this.is_read = is_read;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getTo_type() {
            return to_type;
        }

        public void setTo_type(String to_type) {
            this.to_type = to_type;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }
    }
}
