/*
 * Models one page of refund requests. The wrapper holds an ApiOrderListItem whose data list has
 * one Data entry per request, next to current_page and last_page paging ints. Each Data entry
 * keeps the request's numeric status and type codes, a status display name, the requested amount
 * and the goods it covers. No method does more than store or return a field.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

/**
 * 退款列表数据
 */
public class ApiRefundOrderListBean extends ApiBeanAbstact{
    /**
     * Null until it is set, so check it before reading paging fields or entries.
     */
    private ApiOrderListItem list;

    public ApiOrderListItem getList() {
        return list;
    }

    public void setList(ApiOrderListItem list) {
        this.list = list;
    }


    /**
     * current_page and last_page are plain ints that stay 0 until set. Comparing them to decide on
     * further loading is left to callers.
     */
    public static class ApiOrderListItem{
        private int current_page;
        /**
         * Null when no entries are set. The getter returns this list itself.
         */
        private List<Data> data;
        private int last_page;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }
    }

    /**
     * Ids are kept as strings even where the sample shows numbers.
     */
    public static class Data{
        /**
         * id : 1
         * order_goods_id : 13
         * order_id : 1
         * sn : 1552002071
         * required_amount : 41
         * goods : [{"id":13,"img_url":"https://picsum.photos/400/400?random=93","title":"纯色背心vf3","price":56}]
         * status : 1
         * status_name : 已提交
         * type : 1
         */

        private String id;
        private String order_goods_id;
        private String order_id;
        private String sn;
        /**
         * Stored as a raw double, with no rounding or scaling here.
         */
        private double required_amount;
        private String status_name;
        private int status;  //申请售后状态 1：已提交 2：审核拒绝  3：审核通过  4：退款成功 5：退款拒绝  6：关闭
        private int type;  //申请售后类型  1：仅退款  2：退货退款
        /**
         * Goods use the ApiOrderGoodsItem type rather than the detail bean's OrderGoods, so list
         * and detail read goods through different types.
         */
        private List<ApiOrderGoodsItem> goods;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_goods_id() {
            return order_goods_id;
        }

        public void setOrder_goods_id(String order_goods_id) {
            this.order_goods_id = order_goods_id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public double getRequired_amount() {
            return required_amount;
        }

        public void setRequired_amount(double required_amount) {
            this.required_amount = required_amount;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        /**
         * Returns the stored list reference, which may be null.
         */
        public List<ApiOrderGoodsItem> getGoods() {
            return goods;
        }

        public void setGoods(List<ApiOrderGoodsItem> goods) {
            this.goods = goods;
        }

    }
}
