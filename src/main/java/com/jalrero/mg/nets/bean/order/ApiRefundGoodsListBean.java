/*
 * Lists the goods of an order that can be chosen for after-sales. Each GoodsItem holds a string
 * id, a name, a cover, the SKU names as one string, a double sale price, a quantity, and two int
 * codes, status and shop_status.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import java.util.List;

/**
 * 售后商品列表
 */
public class ApiRefundGoodsListBean extends ApiBeanAbstact {
    /**
     * Stays null until setList is called, so code that loops over getList() has to allow for that.
     */
    private List<GoodsItem> list;

    public List<GoodsItem> getList() {
        return list;
    }

    public void setList(List<GoodsItem> list) {
        this.list = list;
    }

    public static class GoodsItem {
        private String id;
        private String goods_name;
        private String goods_cover;
        /**
         * sku_names is one string, unlike the sku_name_arr list in ApiOrderGoodsItem. Splitting it
         * into parts depends on a separator that this class does not define.
         */
        private String sku_names;
        private double sale_price;
        private int num;
        /**
         * status and shop_status are separate int codes with no meaning fixed here, and the class
         * never combines them.
         */
        private int status;
        private int shop_status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_cover() {
            return goods_cover;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public String getSku_names() {
            return sku_names;
        }

        public void setSku_names(String sku_names) {
            this.sku_names = sku_names;
        }

        public double getSale_price() {
            return sale_price;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getShop_status() {
            return shop_status;
        }

        public void setShop_status(int shop_status) {
            this.shop_status = shop_status;
        }
    }

}
