/*
 * Paged list of visit records read from the "list" key. ApiVisitsItem carries the page numbers, a
 * total count and one page of DataItem entries. Each DataItem describes one visitor with a visit
 * count and a user type. Values are only stored and returned; nothing is computed or checked.
 */
package com.jalrero.mg.nets.bean.visits;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiVisitsListBean extends ApiBeanAbstact {

    /**
     * list : {"current_page":1,"data":[{"created_at":1563441138,"visit_count":1,"user_type":6,"user_type_name":"VIP会员"},{"created_at":1562735364,"visit_count":1,"user_type":2,"user_type_name":"游客"},{"created_at":1562734695,"visit_count":3,"user_type":8,"user_type_name":"分享商友"}],"last_page":1,"total":3}
     */

    private ApiVisitsItem list;

    public ApiVisitsItem getList() {
        return list;
    }

    public void setList(ApiVisitsItem list) {
        this.list = list;
    }

    /**
     * Page wrapper. The sample has current_page 1, last_page 1 and total 3, with three entries in
     * data.
     */
    public static class ApiVisitsItem {
        /**
         * current_page : 1
         * data : [{"created_at":1563441138,"visit_count":1,"user_type":6,"user_type_name":"VIP会员"},{"created_at":1562735364,"visit_count":1,"user_type":2,"user_type_name":"游客"},{"created_at":1562734695,"visit_count":3,"user_type":8,"user_type_name":"分享商友"}]
         * last_page : 1
         * total : 3
         */

        private int current_page;
        private int last_page;
        /**
         * Received alongside the page numbers; it is not derived from the size of data here.
         */
        private int total;
        /**
         * The sample's three entries show user_type 6, 2 and 8, with the labels VIP会员, 游客 and
         * 分享商友.
         */
        private List<DataItem> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public int getTotal() {
            return total;
        }

        public List<DataItem> getData() {
            return data;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setTotal(int total) {
            this.total = total;
        }

        public void setData(List<DataItem> data) {
            this.data = data;
        }
    }

    /**
     * created_at : 1563441138
     * visit_count : 1
     * user_type : 6
     * user_type_name : VIP会员
     */

    public static class DataItem {
        /**
         * id, headimg and username do not appear in the sample item above; the other fields match
         * its keys.
         */
        private String id;
        private String headimg;
        private String username;
        /**
         * Held as a long, matching ten-digit sample values such as 1563441138.
         */
        private long created_at;
        /**
         * Per-visitor count as sent; the sample shows values 1 and 3.
         */
        private int visit_count;
        /**
         * Numeric type code paired with its text label in user_type_name; no mapping between them
         * is kept here.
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

        public void setUser_type(int user_type) {
            this.user_type = user_type;
        }

        public void setUser_type_name(String user_type_name) {
            this.user_type_name = user_type_name;
        }
    }
}
