/*
 * Response holder for a user profile. Its Data carries identity and contact strings, int flags for
 * the wechat, qq and weibo accounts with their names, and int counters for messages, chats,
 * notices and several order states.
 */
package com.jalrero.mg.mvp.network.bean.user;

import com.jalrero.mg.base.BaseHttpResult;

public class ApiUserInfoBan extends BaseHttpResult {

    public Data data;

    public static class Data {

        public String id;
        public String headimg;
        public String username;
        public String phone;
        public String birthday;
        public String email;
        public int sex;
        public String shop_level_id;
        public int is_wechat;
        public int is_qq;
        public int is_weibo;
        public int msg_num;
        public int chat_num;
        public int shop_order_num;
        public int shipments_order;
        public int wait_shipments_order;
        public int status;
        public String wechat_name;
        public String qq_name;
        public String weibo_name;
        public int wait_pay_order;
        public int refund_order;
        public String shop_url;
        public int unread_sys_notice_num;
        public int unread_trans_mes_num;
        /**
         * is_area_admin is the only boolean in Data; the other yes/no-style fields, such as
         * is_wechat, is_qq and is_weibo, are ints.
         */
        public boolean is_area_admin;


    }
}
