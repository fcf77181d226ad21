/*
 * Holds one page of the order list. The top-level list field is a page object, not a list:
 * ApiOrderListItem carries current_page, last_page and, in data, the orders of that page. Each
 * Data is one order with its id, order number, addressee, status code and status text, prices,
 * shop profit with its tax and rate, a gift flag, and its goods as ApiOrderGoodsItem.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import java.util.List;

/**
 * 订单列表（分页）
 */
public class ApiOrderListBean extends ApiBeanAbstact {
    /**
     * This is a single page object, so the orders themselves are read through getList().getData().
     */
    private ApiOrderListItem list;

    public ApiOrderListItem getList() {
        return list;
    }

    public void setList(ApiOrderListItem list) {
        this.list = list;
    }

    public static class ApiOrderListItem {
        /**
         * The class only stores these two page numbers. Callers compare them, for example page 3
         * of 3.
         */
        private int current_page;
        private int last_page;
        private List<Data> data;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public List<Data> getData() {
            return data;
        }

        public void setData(List<Data> data) {
            this.data = data;
        }
    }


    /**
     * shop_profit_tax is in cents.
     */
    public static class Data {
        /**
         * These three fields are public with no accessors, unlike the private fields below. No
         * unit is given here for shop_profit_tax_rate.
         */
        public double shop_profit_tax;
        public double shop_profit_tax_rate;
        /**
         * is_gift is an int, not a boolean, and this class gives no meaning to its values.
         */
        public int is_gift;
        private String id;
        private String order_sn;
        private String addressee_name;
        /**
         * status is the numeric code and status_name is text. Both are stored as they come, and
         * this class does not keep them in step.
         */
        private int status;
        private String status_name;
        private double actual_price;
        private double shop_profit;
        private List<ApiOrderGoodsItem> goods;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getAddressee_name() {
            return addressee_name;
        }

        public void setAddressee_name(String addressee_name) {
            this.addressee_name = addressee_name;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public String getStatus_name() {
            return status_name;
        }

        public void setStatus_name(String status_name) {
            this.status_name = status_name;
        }

        public double getActual_price() {
            return actual_price;
        }

        public void setActual_price(double actual_price) {
            this.actual_price = actual_price;
        }

        public double getShop_profit() {
            return shop_profit;
        }

        public void setShop_profit(double shop_profit) {
            this.shop_profit = shop_profit;
        }

        public List<ApiOrderGoodsItem> getGoods() {
            return goods;
        }

        public void setGoods(List<ApiOrderGoodsItem> goods) {
            this.goods = goods;
        }
    }

}
