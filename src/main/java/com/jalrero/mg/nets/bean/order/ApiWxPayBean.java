/*
 * Carries the parameters for a WeChat Pay app payment. Here data.sign is a WxSignItem object
 * holding appid, partnerid, prepayid, package, noncestr, timestamp and sign, not a string. All of
 * these are strings, timestamp included.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import com.google.gson.annotations.SerializedName;

/**
 * 微信支付参数
 */
public class ApiWxPayBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * Unlike ApiAliPayBean, where sign is a plain string, this sign is an object. This outer
         * sign and the inner WxSignItem.sign are different fields.
         */
        private WxSignItem sign;

        public WxSignItem getSign() {
            return sign;
        }

        public void setSign(WxSignItem sign) {
            this.sign = sign;
        }
    }


    public static class WxSignItem {
        private String appid;
        private String partnerid;
        private String prepayid;
        /**
         * package is a reserved word in Java, so the field is named _package, and Gson maps the
         * JSON key package onto it. Without the annotation, Gson would look for the key _package
         * and leave the field null.
         */
        @SerializedName("package")
        private String _package;
        private String noncestr;
        /**
         * timestamp is held as a String, not a number, so no numeric conversion happens inside
         * this class.
         */
        private String timestamp;
        /**
         * This inner sign is a separate value from the outer Data.sign object that contains it.
         */
        private String sign;

        public String getAppid() {
            return appid;
        }

        public void setAppid(String appid) {
            this.appid = appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public void setPartnerid(String partnerid) {
            this.partnerid = partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public void setPrepayid(String prepayid) {
            this.prepayid = prepayid;
        }

        /**
         * The accessors keep the underscore, so calling code uses get_package and set_package, not
         * getPackage.
         */
        public String get_package() {
            return _package;
        }

        public void set_package(String _package) {
            this._package = _package;
        }

        public String getNoncestr() {
            return noncestr;
        }

        public void setNoncestr(String noncestr) {
            this.noncestr = noncestr;
        }

        public String getTimestamp() {
            return timestamp;
        }

        public void setTimestamp(String timestamp) {
            this.timestamp = timestamp;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }
    }

}
