/*
 * Holds the invitation-code response: the code, several share and code addresses, a QR code field,
 * the owner's id, name and head image, and an is_area_admin integer. Each field has a plain getter
 * and setter with no checks, so strings stay null and the integer stays 0 until set.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * Description: 邀请码
 */
public class ApiStoreCodeBean extends ApiBeanAbstact {
    /**
     * Null until setData runs; calling getData().getInvitation_code() when it was never set throws
     * NullPointerException.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested, so a Data can be built without an outer ApiStoreCodeBean and attached later
     * with setData.
     */
    public static class Data {

        private String invitation_code;
        private String id;
        /**
         * Stored as a string like the other addresses; nothing here checks its format.
         */
        private String share_qrcode;
        private String invitation_share_url;
        private String username;
        private String headimg;
        private String share_url;
        private String invitation_code_url;
        /**
         * An int here, while ApiUserInfoBean's field of the same name is a boolean, so values from
         * the two beans cannot be compared directly.
         */
        private int is_area_admin;

        public int getIs_area_admin() {
            return is_area_admin;
        }

        public void setIs_area_admin(int is_area_admin) {
            this.is_area_admin = is_area_admin;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getInvitation_code() {
            return invitation_code;
        }

        public void setInvitation_code(String invitation_code) {
            this.invitation_code = invitation_code;
        }

        public String getShare_qrcode() {
            return share_qrcode;
        }

        public void setShare_qrcode(String share_qrcode) {
            this.share_qrcode = share_qrcode;
        }

        public String getInvitation_share_url() {
            return invitation_share_url;
        }

        public void setInvitation_share_url(String invitation_share_url) {
            this.invitation_share_url = invitation_share_url;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getHeadimg() {
            return headimg;
        }

        public void setHeadimg(String headimg) {
            this.headimg = headimg;
        }

        public String getShare_url() {
            return share_url;
        }

        public void setShare_url(String share_url) {
            this.share_url = share_url;
        }

        public String getInvitation_code_url() {
            return invitation_code_url;
        }

        public void setInvitation_code_url(String invitation_code_url) {
            this.invitation_code_url = invitation_code_url;
        }
    }
}
