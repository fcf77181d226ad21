/*
 * Models the detail of one product. The outer bean wraps an ApiGoodsDetailsItem holding the
 * product's id, name, texts, cover, stock, sale price and an is_collect flag, plus a list of
 * ApiImageItem images and a list of SkuItem variants. Each SkuItem has its own stock, price and
 * image, and two string arrays of value ids and value names. The product-level stock and price sit
 * beside the per-variant ones, and nothing here relates them.
 */
package com.jalrero.mg.nets.bean.agent;

import com.jalrero.mg.nets.bean.ApiImageItem;
import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiBaseGoodsDetailsBean extends ApiBeanAbstact {

    private ApiGoodsDetailsItem data;

    public ApiGoodsDetailsItem getData() {
        return data;
    }

    public void setData(ApiGoodsDetailsItem data) {
        this.data = data;
    }

    public static class SkuItem {

        private String id;
        private String goods_id;
        /**
         * Per-variant stock and price are primitives, so a variant with no stock value reads as 0
         * and cannot be told apart from one whose stock is really zero.
         */
        private int stock;
        private double sale_price;
        private String image;

        /**
         * Nothing here ties the two arrays together or checks their lengths. A caller that pairs
         * them by index, for example value_id_array[1] with value_name_array[1], must bound the
         * loop by the shorter array to avoid an ArrayIndexOutOfBoundsException.
         */
        private String[] value_id_array;
        private String[] value_name_array;

        public String getGoods_id() {
            return goods_id;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public double getSale_price() {
            return sale_price;
        }

        public int getStock() {
            return stock;
        }

        /**
         * Returns the array itself, not a copy, so writing into the returned array changes this
         * item.
         */
        public String[] getValue_id_array() {
            return value_id_array;
        }

        public String[] getValue_name_array() {
            return value_name_array;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setValue_id_array(String[] value_id_array) {
            this.value_id_array = value_id_array;
        }

        public void setValue_name_array(String[] value_name_array) {
            this.value_name_array = value_name_array;
        }
    }

    public static class ApiGoodsDetailsItem {

        private String id;
        private String name;
        private String buyer_reading;
        private String warehouse;
        private String desc;
        /**
         * An int whose values are fixed by whatever fills it; an unset value reads as 0.
         */
        private int is_collect;
        private String cover;
        /**
         * These product-level values are not summed or chosen from skus. A product with three
         * variants of stock 2 each may still hold any number here.
         */
        private int stock;
        private double sale_price;
        /**
         * Both lists may be null if never set. A caller should check skus and images for null as
         * well as for empty before iterating.
         */
        private List<ApiImageItem> images;

        private List<SkuItem> skus;

        public String getBuyer_reading() {
            return buyer_reading;
        }

        public String getCover() {
            return cover;
        }

        public String getDesc() {
            return desc;
        }

        public String getId() {
            return id;
        }

        public List<ApiImageItem> getImages() {
            return images;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public String getName() {
            return name;
        }

        public double getSale_price() {
            return sale_price;
        }

        public int getStock() {
            return stock;
        }

        public String getWarehouse() {
            return warehouse;
        }

        public List<SkuItem> getSkus() {
            return skus;
        }

        public void setBuyer_reading(String buyer_reading) {
            this.buyer_reading = buyer_reading;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImages(List<ApiImageItem> images) {
            this.images = images;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setSkus(List<SkuItem> skus) {
            this.skus = skus;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }
    }
}
