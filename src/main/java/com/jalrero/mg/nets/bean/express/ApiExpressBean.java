/*
 * Holds one Data record with an express_num string, plus a list of Item entries. Each Item carries
 * its own list of ExpressItem events, each with content, time, id and state. Ownership runs
 * top-down: the bean holds the Item list, and each Item holds its express_array. Getters return
 * those list references themselves, so adding to or clearing a returned list changes the bean.
 * Item alone adds expand, which starts false and changes only through setExpand.
 */
package com.jalrero.mg.nets.bean.express;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiExpressBean extends ApiBeanAbstact {


    private Data data;
    /**
     * Null until setList runs. A null list and an empty list are different states, so check for
     * null before looping.
     */
    private List<Item> list;

    public Data getData() {
        return data;
    }

    public List<Item> getList() {
        return list;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public void setList(List<Item> list) {
        this.list = list;
    }

    public static class ExpressItem{

        private String excontent;
        /**
         * extime is kept as a String, so ordering events by it compares text, not times. For
         * example, "9" sorts after "10" because '9' is greater than '1'.
         */
        private String extime;
        private String id;
        /**
         * state is a raw int with no enum behind it here, and unset entries read 0.
         */
        private int state;

        public String getExcontent() {
            return excontent;
        }

        public String getExtime() {
            return extime;
        }

        public String getId() {
            return id;
        }

        public int getState() {
            return state;
        }

        public void setExcontent(String excontent) {
            this.excontent = excontent;
        }

        public void setExtime(String extime) {
            this.extime = extime;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setState(int state) {
            this.state = state;
        }
    }


    public static class Item{
        private List<ExpressItem> express_array;
        private String express_name;
        private String goods_cover;
        private String id;
        private String mk_no;
        /**
         * num is a String, so arithmetic needs Integer.parseInt first. That call throws
         * NumberFormatException on text such as "3 pcs".
         */
        private String num;
        private String status_name;
        /**
         * expand starts false for every new Item and changes only through setExpand. It is the
         * only field in this file with an initializer.
         */
        private boolean expand = false;


        public List<ExpressItem> getExpress_array() {
            return express_array;
        }

        public String getExpress_name() {
            return express_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public String getId() {
            return id;
        }

        public String getMk_no() {
            return mk_no;
        }

        public String getNum() {
            return num;
        }

        public String getStatus_name() {
            return status_name;
        }

        public boolean isExpand() {
            return expand;
        }

        public void setExpand(boolean expand) {
            this.expand = expand;
        }

        public void setExpress_array(List<ExpressItem> express_array) {
            this.express_array = express_array;
        }

        public void setExpress_name(String express_name) {
            this.express_name = express_name;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setMk_no(String mk_no) {
            this.mk_no = mk_no;
        }

        public void setNum(String num) {
            this.num = num;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }
    }


    /**
     * Data wraps a single express_num string. It sits beside list rather than inside any Item.
     */
    public static class Data{
        private String express_num;

        public String getExpress_num() {
            return express_num;
        }

        public void setExpress_num(String express_num) {
            this.express_num = express_num;
        }


    }
}
