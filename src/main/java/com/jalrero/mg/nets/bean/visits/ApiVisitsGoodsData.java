/*
 * Paged goods list read from the "list" key. It holds one page of ApiGoodsItemBean entries plus
 * the current and last page numbers, and the sample item carries visit and view counts. The class
 * does no paging itself; it only stores what was parsed.
 */
package com.jalrero.mg.nets.bean.visits;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import com.jalrero.mg.nets.bean.goods.ApiGoodsItemBean;

import java.util.List;

public class ApiVisitsGoodsData extends ApiBeanAbstact {
    /**
     * list : {"current_page":1,"data":[{"id":"PAD0000000000011082","fra_id":"FRA484d7978ce5ab3e7125cb4e8c18da131","title":"98889","code":"999999","price":980,"down_shelf":2,"visit_count":3,"views_count":0}],"last_page":1}
     */

    private Data list;

    public Data getList() {
        return list;
    }

    public void setList(Data list) {
        this.list = list;
    }

    /**
     * Page wrapper. In the sample both current_page and last_page are 1, and data holds a single
     * goods entry.
     */
    public static class Data {
        /**
         * current_page : 1
         * data : [{"id":"PAD0000000000011082","fra_id":"FRA484d7978ce5ab3e7125cb4e8c18da131","title":"98889","code":"999999","price":980,"down_shelf":2,"visit_count":3,"views_count":0}]
         * last_page : 1
         */

        private int current_page;
        private int last_page;
        /**
         * Entries use ApiGoodsItemBean, so their fields follow that class and not this file.
         */
        private List<ApiGoodsItemBean> data;

        public int getCurrent_page() {
            return current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public List<ApiGoodsItemBean> getData() {
            return data;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setData(List<ApiGoodsItemBean> data) {
            this.data = data;
        }
    }
}
