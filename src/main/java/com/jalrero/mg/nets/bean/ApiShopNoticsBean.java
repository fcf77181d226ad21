/*
 * Holds one message's details: its id, type, title, content, creation time and a set of target
 * fields (goods, purchase application, activity, warehouse goods, shop page, link and fra_id). All
 * are plain fields with getters and setters and no checks, so any target may be null or, for
 * activity_id, 0.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 消息详情
 */
public class ApiShopNoticsBean extends ApiBeanAbstact {
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        private String id;
        /**
         * type is a string here, unlike the int type on BannerItem, so compare it as text.
         */
        private String type;
        private String title;
        private String content;
        /**
         * created_at is a long, so an absent value reads as 0.
         */
        private long created_at;
        private String goods_id;
        private String purchase_apply_id;
        /**
         * activity_id is the only int among these ids, which are otherwise strings. An absent
         * value therefore reads as 0 rather than null, so check for 0 instead of null.
         */
        private int activity_id;
        private String warehouse_goods_id;
        /**
         * link_shop_page_id, link and fra_id have the same names as the target fields on
         * BannerItem.
         */
        private String link_shop_page_id;
        private String link;
        private String fra_id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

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

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getPurchase_apply_id() {
            return purchase_apply_id;
        }

        public void setPurchase_apply_id(String purchase_apply_id) {
            this.purchase_apply_id = purchase_apply_id;
        }

        public int getActivity_id() {
            return activity_id;
        }

        public void setActivity_id(int activity_id) {
            this.activity_id = activity_id;
        }

        public String getWarehouse_goods_id() {
            return warehouse_goods_id;
        }

        public void setWarehouse_goods_id(String warehouse_goods_id) {
            this.warehouse_goods_id = warehouse_goods_id;
        }

        public String getLink_shop_page_id() {
            return link_shop_page_id;
        }

        public void setLink_shop_page_id(String link_shop_page_id) {
            this.link_shop_page_id = link_shop_page_id;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getFra_id() {
            return fra_id;
        }

        public void setFra_id(String fra_id) {
            this.fra_id = fra_id;
        }
    }

}
