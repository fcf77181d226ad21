/*
 * Carries two values: a request_id string and one EditCategoryData record describing a category by
 * its ids, name, images, flags, count, sort order and timestamps. Both levels are plain mutable
 * holders. Every getter returns its field as stored, and every setter stores its argument without
 * checks. So getData returns null until setData runs, and the record's int and long fields read 0
 * until assigned.
 */
package com.jalrero.mg.nets.bean.category;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * Extends ApiBeanAbstact, so whatever that base declares travels with these two fields. This class
 * adds no logic of its own.
 */
public class ApiEditCategoryDataBean extends ApiBeanAbstact {

    /**
     * Null until setData is called. Callers must check it before reading the nested record,
     * because getData passes the field straight through.
     */
    private EditCategoryData data;
    private String request_id;

    public EditCategoryData getData() {
        return data;
    }

    public String getRequest_id() {
        return request_id;
    }

    public void setData(EditCategoryData data) {
        this.data = data;
    }

    public void setRequest_id(String request_id) {
        this.request_id = request_id;
    }

    /**
     * Static nested class, so it can be created without an outer instance. parent_id and level are
     * stored as plain values, and no method here walks a tree from them.
     */
    public static class EditCategoryData {
        /**
         * created_at and updated_at are long, so values beyond int range, such as
         * 1,700,000,000,000, fit without overflow. This class does not fix their unit.
         */
        private long created_at;

        /**
         * goods_num is a stored count, not one computed from any list in this class.
         */
        private int goods_num;

        private String id;

        private String image;

        /**
         * is_on and is_recommend are int rather than boolean, so any integer can be stored.
         * Nothing here limits them to 0 or 1, and both read 0 when unset.
         */
        private int is_on;

        private int is_recommend;

        private int level;

        private String logo;

        private String name;

        /**
         * parent_id and shop_user_id are Strings while level and sort are ints. Compare the
         * id-like fields with equals, not ==.
         */
        private String parent_id;

        private String recommend_cover;

        private String shop_user_id;

        private int sort;

        private long updated_at;

        public long getCreated_at() {
            return created_at;
        }

        public int getGoods_num() {
            return goods_num;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getIs_on() {
            return is_on;
        }

        public int getIs_recommend() {
            return is_recommend;
        }

        public int getLevel() {
            return level;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public String getParent_id() {
            return parent_id;
        }

        public String getRecommend_cover() {
            return recommend_cover;
        }

        public String getShop_user_id() {
            return shop_user_id;
        }

        public int getSort() {
            return sort;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setGoods_num(int goods_num) {
            this.goods_num = goods_num;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIs_on(int is_on) {
            this.is_on = is_on;
        }

        public void setIs_recommend(int is_recommend) {
            this.is_recommend = is_recommend;
        }

        public void setLevel(int level) {
            this.level = level;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setParent_id(String parent_id) {
            this.parent_id = parent_id;
        }

        public void setRecommend_cover(String recommend_cover) {
            this.recommend_cover = recommend_cover;
        }

        public void setShop_user_id(String shop_user_id) {
            this.shop_user_id = shop_user_id;
        }

        public void setSort(int sort) {
            this.sort = sort;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }
    }
}
