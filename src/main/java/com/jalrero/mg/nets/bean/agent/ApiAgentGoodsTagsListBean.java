/*
 * Models a tag listing. Beside the shared outcome flags it carries a small Data object holding one
 * count, and a list of TagItem entries, each with an id, name, creation time and goods count. The
 * count and the list are separate fields, so nothing keeps num equal to the list size.
 */
package com.jalrero.mg.nets.bean.agent;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiAgentGoodsTagsListBean extends ApiBeanAbstact{

    private Data data;
    /**
     * The list may be null when nothing was set; check it before iterating, even when num is above
     * zero.
     */
    private List<TagItem> list;

    public Data getData() {
        return data;
    }

    public List<TagItem> getList() {
        return list;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setList(List<TagItem> list) {
        this.list = list;
    }

    public static class TagItem {

        /**
         * Stored as a long with no unit fixed here; an unset value reads as 0.
         */
        private long created_at;
        private String name;
        private String id;
        /**
         * A primitive int, so a tag with no count set reads as 0.
         */
        private int goods_count;

        public long getCreated_at() {
            return created_at;
        }

        public int getGoods_count() {
            return goods_count;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setGoods_count(int goods_count) {
            this.goods_count = goods_count;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    public static class Data {

        private int num;

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }
    }
}
