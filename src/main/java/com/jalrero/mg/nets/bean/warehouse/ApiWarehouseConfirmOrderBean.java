/*
 * Holds the confirm-order data for a warehouse purchase: an address, a list of Goods lines and a
 * total price. They sit behind getters and setters instead of the public fields the sibling beans
 * use. The total is stored as received; nothing here sums num times warehouse_price, so the two
 * can disagree.
 */
package com.jalrero.mg.nets.bean.warehouse;

import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

/**
 *简述：云仓下单 确认订单bean
 */
public class ApiWarehouseConfirmOrderBean extends ApiBeanAbstact {

    /**
     * Stays null until something sets it.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {
        /**
         * goods : [{"name":"耐克鞋","goods_id":"14180","cover":"产品ID","sku_color":"中","sku_size":"M","num":1,"warehouse_price":128}]
         * total_price : 128
         */

        private ApiAddressBean address;
        private List<Goods> goods;
        private double total_price;

        public ApiAddressBean getAddress() {
            return address;
        }

        public void setAddress(ApiAddressBean address) {
            this.address = address;
        }

        /**
         * This returns the same list the bean holds, not a copy, so changes made through it change
         * the bean.
         */
        public List<Goods> getGoods() {
            return goods;
        }

        public void setGoods(List<Goods> goods) {
            this.goods = goods;
        }

        /**
         * The total is a double, so sums of prices can carry binary rounding, as 0.1 + 0.2 gives
         * 0.30000000000000004.
         */
        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }
    }

    /**
     * One ordered line: product name, id, cover, SKU colour and size, count and unit price.
     */
    public static class Goods {
        /**
         * name : 耐克鞋
         * goods_id : 14180
         * cover : 产品ID
         * sku_color : 中
         * sku_size : M
         * num : 1
         * warehouse_price : 128
         */

        private String name = "";
        /**
         * The String fields start empty, so a Goods built with new reads "" rather than null until
         * its setters run.
         */
        private String goods_id = "";
        private String cover = "";
        private String sku_color = "";
        private String sku_size = "";
        /**
         * num is an int here, while some other warehouse beans keep counts as Strings.
         */
        private int num;
        private double warehouse_price;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getSku_color() {
            return sku_color;
        }

        public void setSku_color(String sku_color) {
            this.sku_color = sku_color;
        }

        public String getSku_size() {
            return sku_size;
        }

        public void setSku_size(String sku_size) {
            this.sku_size = sku_size;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public double getWarehouse_price() {
            return warehouse_price;
        }

        public void setWarehouse_price(double warehouse_price) {
            this.warehouse_price = warehouse_price;
        }
    }
}
