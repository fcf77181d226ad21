/*
 * Holds one advertisement popup response: image and cover addresses, display flags and timing, a
 * type, and the link, goods or page ids it can point to. Data overrides equals so that two
 * advertisements can be compared field by field. Eleven of its thirteen fields take part in that
 * comparison, while image and activity_id are left out.
 */
package com.jalrero.mg.nets.bean;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * Description: 首页广告弹窗bean
 */
public class ApiSplashAdvBean extends ApiBeanAbstact {
    /**
     * Null until setData runs, so callers must check it before reading any Data field.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Static nested holder with a getter and setter for every field; int fields read 0 and strings
     * null when never set.
     */
    public static class Data {

        private String id;
        private String cover;
        private String image;
        private int is_show;
        private int show_time;
        private int type;
        private String link;
        private String goods_id;
        private String goods_ids;
        private int is_skip;
        private String link_shop_page_id;
        private String fra_id;
        private int activity_id;

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public int getIs_show() {
            return is_show;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public int getShow_time() {
            return show_time;
        }

        public void setShow_time(int show_time) {
            this.show_time = show_time;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getGoods_ids() {
            return goods_ids;
        }

        public void setGoods_ids(String goods_ids) {
            this.goods_ids = goods_ids;
        }

        public int getIs_skip() {
            return is_skip;
        }

        public void setIs_skip(int is_skip) {
            this.is_skip = is_skip;
        }

        public String getLink_shop_page_id() {
            return link_shop_page_id;
        }

        public void setLink_shop_page_id(String link_shop_page_id) {
            this.link_shop_page_id = link_shop_page_id;
        }

        public String getFra_id() {
            return fra_id;
        }

        public void setFra_id(String fra_id) {
            this.fra_id = fra_id;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        @Override
        public boolean equals(@Nullable Object obj) {
            // instanceof is false for null and for any other type, so both cases return false here
            // before the cast.
            if (!(obj instanceof Data)) {
                return false;
            }
            Data newBean = (Data) obj;
            if (newBean == null) {
                return false;
            }
            // TextUtils.equals treats two nulls as equal but null and an empty string as
            // different, so an id missing on both sides still matches.
            if (!TextUtils.equals(newBean.getId(), this.id)) {
                return false;
            }

            // This side reads some values through getters and others straight from fields; the
            // getters only return the fields, so both give the same value.
            if (!TextUtils.equals(newBean.getCover(), this.getCover())) {
                return false;
            }
            // Int flags compare by value; an unset field is 0, so it equals a bean where 0 was set
            // explicitly.
            if (newBean.getIs_show() != this.getIs_show()) {
                return false;
            }
            if (newBean.getShow_time() != this.show_time) {
                return false;
            }
            if (newBean.getType() != this.type) {
                return false;
            }
            if (!TextUtils.equals(newBean.getLink(), this.link)) {
                return false;
            }
            if (!TextUtils.equals(newBean.getGoods_id(), this.goods_id)) {
                return false;
            }
            if (!TextUtils.equals(newBean.getGoods_ids(), this.goods_ids)) {
                return false;
            }
            if (newBean.getIs_skip() != this.is_skip) {
                return false;
            }
            // Ids kept as strings compare exactly, so "5" and "05" differ.
            if (!TextUtils.equals(newBean.getLink_shop_page_id(), this.link_shop_page_id)) {
                return false;
            }
            if (!TextUtils.equals(newBean.getFra_id(), this.fra_id)) {
                return false;
            }
            // Reached only when all eleven checks pass, so beans identical except for image
            // "a.png" versus "b.png", or activity_id 1 versus 2, still count as equal.
            return true;
        }
    }
}
