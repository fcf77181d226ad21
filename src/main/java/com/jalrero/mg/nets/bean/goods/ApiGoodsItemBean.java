/*
 * Carries one goods record as a mutable holder. It has scalar fields for the goods, its activity,
 * its purchase limit and its distribution data, plus a list of per-SKU prices in the nested
 * ApiGoodsSkuItem. Every getter returns its field exactly as last set, and every setter stores its
 * argument without checks. Unset fields keep Java defaults: null for strings and the list, 0 for
 * ints and 0.0 for doubles. The field comments mark some fields as filled only in list data and
 * others only in detail data, so one instance may leave part of them unset.
 */
package com.jalrero.mg.nets.bean.goods;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiGoodsItemBean extends ApiBeanAbstact {

    /** 活动logo(为空时,表示无活动)------商品详情有 */
    private String activity_logo;
    /** 商品cover */
    private String cover;
    /** 起投人数 */
    private String fra_critical_num;
    /** 分销ID(为0时，表示商品没有分销) */
    private String fra_id;
    /** 分销商赚钱金额 ---- 列表有 */
    private String fra_name;
    /** 该分销商品已搜索逾万人输赚到£120 ---- 列表有 */
    private String fra_preferential_price;
    /** 分销规则描述------商品详情有 */
    private String fra_rules_desc;
    /** 分销规则标题------商品详情有 */
    private String fra_title;
    /** 商品ID */
    private String id;
    /** 是否限购 1为限购，0不限购------商品详情有 */
    private int is_restrict;
    /** 0为没沽清 1为沽清------商品详情有 */
    private int is_sell_out;
    /** 商品名称 */
    private String name;
    /** 最新状态logo------商品详情有 */
    private String new_goods_logo;
    /** 限购件数------商品详情有 */
    private String restrict_num;
    /** 商品原价 */
    private double sale_price;
    /** 商品售价 */
    private double shop_sale_price;
    /** 是否显示售价(1显示，0不显示) ---- 列表有 */
    private int shop_show_price_enable;
    /** SKU 列表 */
    private List<ApiGoodsSkuItem> skus;
    /** 通过 warehouse 获取 仓库库存 */
    private String warehouse;

    public String getActivity_logo() {
        return activity_logo;
    }

    public String getCover() {
        return cover;
    }

    public String getFra_critical_num() {
        return fra_critical_num;
    }

    /**
     * fra_id is a String, so the no-distribution case from its field comment must be tested as the
     * text "0", not as a number. A null here means the id was never set.
     */
    public String getFra_id() {
        return fra_id;
    }

    public String getFra_name() {
        return fra_name;
    }

    public String getFra_preferential_price() {
        return fra_preferential_price;
    }

    public String getFra_rules_desc() {
        return fra_rules_desc;
    }

    public String getFra_title() {
        return fra_title;
    }

    public String getId() {
        return id;
    }

    /**
     * Nothing holds this int to the 0 and 1 of the field comment. When it is 1, the limit itself
     * is in restrict_num, which is a String and needs parsing before any arithmetic.
     */
    public int getIs_restrict() {
        return is_restrict;
    }

    public int getIs_sell_out() {
        return is_sell_out;
    }

    public String getName() {
        return name;
    }

    public String getNew_goods_logo() {
        return new_goods_logo;
    }

    public String getRestrict_num() {
        return restrict_num;
    }

    /**
     * Per the field comments, sale_price is the original price and shop_sale_price the selling
     * price, so these two similar names must not be swapped. Both read 0.0 when never set.
     */
    public double getSale_price() {
        return sale_price;
    }

    public double getShop_sale_price() {
        return shop_sale_price;
    }

    public int getShop_show_price_enable() {
        return shop_show_price_enable;
    }

    /**
     * Returns the stored list reference itself, so changes made through it change this bean. It is
     * null if setSkus was never called.
     */
    public List<ApiGoodsSkuItem> getSkus() {
        return skus;
    }

    public String getWarehouse() {
        return warehouse;
    }

    public void setActivity_logo(String activity_logo) {
        this.activity_logo = activity_logo;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setFra_critical_num(String fra_critical_num) {
        this.fra_critical_num = fra_critical_num;
    }

    public void setFra_id(String fra_id) {
        this.fra_id = fra_id;
    }

    public void setFra_name(String fra_name) {
        this.fra_name = fra_name;
    }

    public void setFra_preferential_price(String fra_preferential_price) {
        this.fra_preferential_price = fra_preferential_price;
    }

    public void setFra_rules_desc(String fra_rules_desc) {
        this.fra_rules_desc = fra_rules_desc;
    }

    public void setFra_title(String fra_title) {
        this.fra_title = fra_title;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setIs_restrict(int is_restrict) {
        this.is_restrict = is_restrict;
    }

    public void setIs_sell_out(int is_sell_out) {
        this.is_sell_out = is_sell_out;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew_goods_logo(String new_goods_logo) {
        this.new_goods_logo = new_goods_logo;
    }

    public void setRestrict_num(String restrict_num) {
        this.restrict_num = restrict_num;
    }

    public void setSale_price(double sale_price) {
        this.sale_price = sale_price;
    }

    public void setShop_sale_price(double shop_sale_price) {
        this.shop_sale_price = shop_sale_price;
    }

    public void setShop_show_price_enable(int shop_show_price_enable) {
        this.shop_show_price_enable = shop_show_price_enable;
    }

    public void setSkus(List<ApiGoodsSkuItem> skus) {
        this.skus = skus;
    }

    public void setWarehouse(String warehouse) {
        this.warehouse = warehouse;
    }

    /**
     * One SKU entry: its goods id and its own price. It is held separately from the parent's
     * prices and keeps no reference back to the parent bean.
     */
    public static class ApiGoodsSkuItem {
        private String goods_id;
        private double sale_price;

        public String getGoods_id() {
            return goods_id;
        }

        public double getSale_price() {
            return sale_price;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }
    }
}
