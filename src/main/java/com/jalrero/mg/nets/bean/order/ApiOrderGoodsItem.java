/*
 * Describes one product line inside an order: ids, a name, two cover fields, colour and size as
 * both SKU and ERP values, a list of SKU names, three money amounts and a quantity. It is
 * Serializable, so every field must stay serializable. The List<String> field serializes only when
 * the list instance does, as java.util.ArrayList does. Plain getters and setters are its only
 * code.
 */
package com.jalrero.mg.nets.bean.order;

import java.io.Serializable;
import java.util.List;

/**
 * 订单里的一件商品
 */
public class ApiOrderGoodsItem implements Serializable {
    private String goods_id;
    private String goods_name;
    /**
     * goods_cover and cover are two separate fields, and nothing in this class picks one over the
     * other.
     */
    private String goods_cover;
    private String cover;
    /**
     * The sku_color and sku_size pair sits beside the erp_color and erp_size pair. The bean keeps
     * both pairs as it gets them and does no matching between them.
     */
    private String sku_color;
    private String sku_size;
    private String erp_color;
    private String erp_size;
    private List<String> sku_name_arr;
    /**
     * The prices are doubles, so sums of them can carry binary rounding error. For example, 0.1 +
     * 0.2 gives 0.30000000000000004.
     */
    private double unit_price;
    private double sale_price;
    private double refund_amount;
    /**
     * Starts at 0 until setNum is called, like the three price fields above.
     */
    private int num;

    public String getGoods_id() {
        return goods_id;
    }

    public void setGoods_id(String goods_id) {
        this.goods_id = goods_id;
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

    public String getErp_color() {
        return erp_color;
    }

    public void setErp_color(String erp_color) {
        this.erp_color = erp_color;
    }

    public String getErp_size() {
        return erp_size;
    }

    public void setErp_size(String erp_size) {
        this.erp_size = erp_size;
    }

    public List<String> getSku_name_arr() {
        return sku_name_arr;
    }

    public void setSku_name_arr(List<String> sku_name_arr) {
        this.sku_name_arr = sku_name_arr;
    }

    public double getUnit_price() {
        return unit_price;
    }

    public void setUnit_price(double unit_price) {
        this.unit_price = unit_price;
    }

    public double getSale_price() {
        return sale_price;
    }

    public void setSale_price(double sale_price) {
        this.sale_price = sale_price;
    }

    public double getRefund_amount() {
        return refund_amount;
    }

    public void setRefund_amount(double refund_amount) {
        this.refund_amount = refund_amount;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
