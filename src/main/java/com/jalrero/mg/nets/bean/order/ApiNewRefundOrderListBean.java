/*
 * Holds one page of the refund list. ApiOrderListItem carries the paging numbers and the rows, and
 * each Data row describes one refund with its ids, status and type codes, required amount and the
 * goods it covers as ApiNewOrderGoodsItem entries. Paging is left to the caller, which can compare
 * current_page with last_page to decide whether another page exists.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

/************************************************************************
 ** Class Name: ApiNewRefundOrderListBean
 * Des : 订单退款流程新接口，退款列表数据
 ************************************************************************/
public class ApiNewRefundOrderListBean extends ApiBeanAbstact {

    /**
     * A single page object despite the field name; the rows themselves are in its data list.
     */
    private ApiOrderListItem list;

    public ApiOrderListItem getList() {
        return list;
    }

    public void setList(ApiOrderListItem list) {
        this.list = list;
    }

    /**
     * 列表
     */
    public static class ApiOrderListItem {
        /**
         * If current_page equals last_page, for example both are 3, no page follows; with
         * current_page 1 and last_page 3, two more pages remain.
         */
        private int current_page;
        /**
         * The rows of this page; null until set, and empty when the page has no rows.
         */
        private List<Data> data;
        private int last_page;

        public int getCurrent_page() {
            return current_page;
        }

        public List<Data> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }
    }

    /**
     * 接口 data 字段 当个列表item项
     */
    public static class Data {

        private String id;
        private String order_id;
        /**
         * sn : 3001120190426145813877921   退 款编号
         * id : 31001556251093              （退款编号ID）
         * status : 1                       （状态码）
         * 0：待审核，1：审核通过，-1：审核不通过
         * type : 1                         (类目)
         * 1:'退款', 2:'退货', 3:'换货'
         * status_name : 审核通过           // 状态码对应的类目
         */
        private String sn;
        private int status;
        /**
         * Ties the refund to one goods line of the order, separate from order_id, which names the
         * whole order.
         */
        private String order_goods_id;
        private String status_name;
        private int type;
        /**
         * A double, so a value such as 13.01 is not exact and needs formatting for display rather
         * than printing as is.
         */
        private double required_amount;

        public double getRequired_amount() {
            return required_amount;
        }

        public void setRequired_amount(double required_amount) {
            this.required_amount = required_amount;
        }

        public String getOrder_goods_id() {
            return order_goods_id;
        }

        public void setOrder_goods_id(String order_goods_id) {
            this.order_goods_id = order_goods_id;
        }

        /**
         * goods : [{
         * order_id : 31001234
         * order_goods_id : 1234
         * name : 【自制】£30益生菌面膜
         * is_gift : 1
         * num : 1
         * sale_price : 38
         * total_rate_price : 19.4
         * type : 1
         * status : -1
         * status_name：申请拒绝
         * sn : 330144172731689670
         * type_name : 退货
         * ]
         */
        private String fra_id;
        /**
         * The goods covered by this refund; per the sample above, each item carries its own status
         * and type codes.
         */
        private List<ApiNewOrderGoodsItem> goods;

        public String getFra_id() {
            return fra_id;
        }

        public List<ApiNewOrderGoodsItem> getGoods() {
            return goods;
        }

        public String getId() {
            return id;
        }

        public String getOrder_id() {
            return order_id;
        }

        public String getSn() {
            return sn;
        }

        public int getStatus() {
            return status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public int getType() {
            return type;
        }

        public void setFra_id(String fra_id) {
            this.fra_id = fra_id;
        }

        public void setGoods(List<ApiNewOrderGoodsItem> goods) {
            this.goods = goods;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setOrder_id(String order_id) {
            this.order_id = order_id;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

}
