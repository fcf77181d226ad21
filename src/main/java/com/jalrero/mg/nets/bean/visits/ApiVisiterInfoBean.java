/*
 * Response holding one visitor's profile summary under data: identity fields, join time, visit
 * count, order total, and user type with its display name. It extends the shared API bean and only
 * stores values parsed from the response.
 */
package com.jalrero.mg.nets.bean.visits;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiVisiterInfoBean extends ApiBeanAbstact {
    /**
     * data : {"created_at":1562735364,"visit_count":1,"order_total_amount":0,"user_type":2,"user_type_name":"游客"}
     */

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Field names match the keys in the sample above. id, headimg and username do not appear in
     * that sample.
     */
    public static class Data {
        /**
         * created_at : 1562735364
         * visit_count : 1
         * order_total_amount : 0
         * user_type : 2
         * user_type_name : 游客
         */

        private String id;
        private String headimg;
        private String username;
        /**
         * Held as a long, matching the ten-digit sample value 1562735364.
         */
        private long created_at;
        /**
         * Count as sent by the server; the sample value is 1.
         */
        private int visit_count;
        /**
         * A double, so a fractional total is kept; the sample value is 0.
         */
        private double order_total_amount;
        /**
         * Numeric code whose display text comes separately in user_type_name; the sample pairs 2
         * with 游客. No mapping between the two is kept here.
         */
        private int user_type;
        private String user_type_name;

        public String getId() {
            return id;
        }

        public String getHeadimg() {
            return headimg;
        }

        public String getUsername() {
            return username;
        }

        public long getCreated_at() {
            return created_at;
        }

        public int getVisit_count() {
            return visit_count;
        }

        public double getOrder_total_amount() {
            return order_total_amount;
        }

        public int getUser_type() {
            return user_type;
        }

        public String getUser_type_name() {
            return user_type_name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setVisit_count(int visit_count) {
            this.visit_count = visit_count;
        }

        public void setOrder_total_amount(double order_total_amount) {
            this.order_total_amount = order_total_amount;
        }

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setUser_type_name(String user_type_name) {
            this.user_type_name = user_type_name;
        }
    }
}
