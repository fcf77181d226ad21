/*
 * Holds a list of search entries, each with an icon, an id, a keyword title and an is_show flag.
 * The beans only store and return what their setters are given.
 */
package com.jalrero.mg.nets.bean.goods;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiSearchsBean extends ApiBeanAbstact {

    private List<ApiSearchItem> list;

    /**
     * Null when setList was never called.
     */
    public List<ApiSearchItem> getList() {
        return list;
    }

    public void setList(List<ApiSearchItem> list) {
        this.list = list;
    }

    public static class ApiSearchItem {


        /** ICON */
        private String icon;
        /** 搜索ID */
        private String id;
        /** 是否显示 0不显示 1显示 */
        private int is_show;
        /** 搜索关键字 */
        private String title;

        public String getIcon() {
            return icon;
        }

        public String getId() {
            return id;
        }

        /**
         * An int, so values other than the 0 and 1 named in the field comment are stored unchanged
         * and not rejected.
         */
        public int getIs_show() {
            return is_show;
        }

        public String getTitle() {
            return title;
        }

        public void setIcon(String icon) {
            this.icon = icon;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_show(int is_show) {
            this.is_show = is_show;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
