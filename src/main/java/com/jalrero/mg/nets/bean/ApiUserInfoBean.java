/*
 * Holds the signed-in user's profile as response data: identity and contact fields, order and
 * unread counters, shop details, linked third-party account flags with their names, and a personal
 * advertisement with its link. Most fields are private with a getter and setter each. is_shop_vip
 * and the nine fields from level_icon to can_buy_preferential_goods are public with no accessors
 * and are used directly. LoggedInUser holds one instance of the outer bean as the shared current
 * user.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

public class ApiUserInfoBean extends ApiBeanAbstact {
    /**
     * Null until setData runs, so code reading LoggedInUser.userInfoBean must check both the
     * static field and this one.
     */
    private ApiUserInfoItem data;

    public ApiUserInfoItem getData() {
        return data;
    }

    public void setData(ApiUserInfoItem data) {
        this.data = data;
    }

    /**
     * Static nested, so it can be built on its own and attached with setData.
     */
    public static class ApiUserInfoItem {

        /**
         * Counters like this one read 0 when never set, so a 0 cannot tell an empty count from a
         * missing value.
         */
        private int msg_num;
        private int can_price_adjustment;
        /**
         * Kept as text; nothing here parses or checks its format.
         */
        private String birthday;
        private String email;
        private int sex;
        private String id;
        private String username;
        private int status;
        private String phone;
        /**
         * Public and without a getter or setter, unlike the private fields around it, so it is
         * read and written by direct field access.
         */
        public int is_shop_vip;
        private String headimg;
        /**
         * The four order counters are separate ints, and nothing in this class adds them up; any
         * total is the caller's sum, for example 1 + 2 + 0 + 3 = 6.
         */
        private int wait_pay_order;
        private int wait_shipments_order;
        private int shipments_order;
        private int refund_order;
        private int shop_order_num;
        /**
         * The three unread counters are also kept apart, so a combined figure such as 2 + 1 + 3 =
         * 6 has to be computed outside this class.
         */
        private int unread_notice_num;
        private int unread_trans_mes_num;
        private int unread_sys_notice_num;
        /**
         * A string, not an int, so level ids compare as text.
         */
        private String shop_level_id;
        private String shop_url;
        private int is_show_customer;
        private int chat_num;
        /**
         * The only boolean among these flags, which is why its getter is isIs_area_admin;
         * ApiStoreCodeBean.Data keeps a field of the same name as an int.
         */
        private boolean is_area_admin;
        private int is_first_in;
        /**
         * is_wechat, is_qq and is_weibo are ints, each paired with a name string; nothing here
         * keeps a flag and its name in step.
         */
        private int is_wechat;
        private String wechat_name;
        private int is_qq;
        private String qq_name;
        private int is_weibo;
        private String weibo_name;
        /**
         * The advertisement text and its link are set separately, so one may be present without
         * the other.
         */
        private String personal_advertisement;
        private String personal_advertisement_link;

        /**
         * This field and the eight after it are public with no accessors, so callers use the field
         * names directly.
         */
        public String level_icon;
        public String senior_agency_icon;
        public int is_enabled_preference;
        public String preferential_icon;
        /**
         * mobile_prefix is text and mobile_prefix_id is an int; nothing here keeps the two
         * consistent.
         */
        public String mobile_prefix;
        public int mobile_prefix_id;
        /**
         * Has the same name as a field in ApiStoreConfigsBean.ApiStoreConfigsItem, where it is
         * private with accessors; here it is public.
         */
        public String sender_name;
        public int is_shop_privilege;
        public int can_buy_preferential_goods;

        public int getMsg_num() {
            return msg_num;
        }

        public void setMsg_num(int msg_num) {
            this.msg_num = msg_num;
        }

        public int getCan_price_adjustment() {
            return can_price_adjustment;
        }

        public void setCan_price_adjustment(int can_price_adjustment) {
            this.can_price_adjustment = can_price_adjustment;
        }

        public String getBirthday() {
            return birthday;
        }

        public void setBirthday(String birthday) {
            this.birthday = birthday;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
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

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public int getWait_pay_order() {
            return wait_pay_order;
        }

        public void setWait_pay_order(int wait_pay_order) {
            this.wait_pay_order = wait_pay_order;
        }

        public int getWait_shipments_order() {
            return wait_shipments_order;
        }

        public void setWait_shipments_order(int wait_shipments_order) {
            this.wait_shipments_order = wait_shipments_order;
        }

        public int getShipments_order() {
            return shipments_order;
        }

        public void setShipments_order(int shipments_order) {
            this.shipments_order = shipments_order;
        }

        public int getRefund_order() {
            return refund_order;
        }

        public void setRefund_order(int refund_order) {
            this.refund_order = refund_order;
        }

        public int getShop_order_num() {
            return shop_order_num;
        }

        public void setShop_order_num(int shop_order_num) {
            this.shop_order_num = shop_order_num;
        }

        public int getUnread_notice_num() {
            return unread_notice_num;
        }

        public void setUnread_notice_num(int unread_notice_num) {
            this.unread_notice_num = unread_notice_num;
        }

        public int getUnread_trans_mes_num() {
            return unread_trans_mes_num;
        }

        public void setUnread_trans_mes_num(int unread_trans_mes_num) {
            this.unread_trans_mes_num = unread_trans_mes_num;
        }

        public int getUnread_sys_notice_num() {
            return unread_sys_notice_num;
        }

        public void setUnread_sys_notice_num(int unread_sys_notice_num) {
            this.unread_sys_notice_num = unread_sys_notice_num;
        }

        public String getShop_level_id() {
            return shop_level_id;
        }

        public void setShop_level_id(String shop_level_id) {
            this.shop_level_id = shop_level_id;
        }

        public String getShop_url() {
            return shop_url;
        }

        public void setShop_url(String shop_url) {
            this.shop_url = shop_url;
        }

        public int getIs_show_customer() {
            return is_show_customer;
        }

        public void setIs_show_customer(int is_show_customer) {
            this.is_show_customer = is_show_customer;
        }

        public int getChat_num() {
            return chat_num;
        }

        public void setChat_num(int chat_num) {
            this.chat_num = chat_num;
        }

        /**
         * Named with a doubled "is" because the field is a boolean and its name already starts
         * with is_.
         */
        public boolean isIs_area_admin() {
            return is_area_admin;
        }

        public void setIs_area_admin(boolean is_area_admin) {
            this.is_area_admin = is_area_admin;
        }

        public int getIs_first_in() {
            return is_first_in;
        }

        public void setIs_first_in(int is_first_in) {
            this.is_first_in = is_first_in;
        }

        public int getIs_wechat() {
            return is_wechat;
        }

        public void setIs_wechat(int is_wechat) {
            this.is_wechat = is_wechat;
        }

        public String getWechat_name() {
            return wechat_name;
        }

        public void setWechat_name(String wechat_name) {
            this.wechat_name = wechat_name;
        }

        public int getIs_qq() {
            return is_qq;
        }

        public void setIs_qq(int is_qq) {
            this.is_qq = is_qq;
        }

        public String getQq_name() {
            return qq_name;
        }

        public void setQq_name(String qq_name) {
            this.qq_name = qq_name;
        }

        public int getIs_weibo() {
            return is_weibo;
        }

        public void setIs_weibo(int is_weibo) {
            this.is_weibo = is_weibo;
        }

        public String getWeibo_name() {
            return weibo_name;
        }

        public void setWeibo_name(String weibo_name) {
            this.weibo_name = weibo_name;
        }

        public String getPersonal_advertisement() {
            return personal_advertisement;
        }

        public void setPersonal_advertisement(String personal_advertisement) {
            this.personal_advertisement = personal_advertisement;
        }

        public String getPersonal_advertisement_link() {
            return personal_advertisement_link;
        }

        public void setPersonal_advertisement_link(String personal_advertisement_link) {
            this.personal_advertisement_link = personal_advertisement_link;
        }
    }
}
