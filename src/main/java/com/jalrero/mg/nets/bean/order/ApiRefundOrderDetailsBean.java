/*
 * Holds the parsed details of one refund request. The response wrapper carries a single Data
 * object, which lists the refunded goods as OrderGoods entries, any attached images, and an
 * ExpressReturnAddress for returned goods. Every type here is a plain mutable holder. Getters hand
 * back exactly what was stored, with no checks, conversion or copying. Money fields are doubles
 * and times are longs, kept as received.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.ApiImageItem;
import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

/**
 * Adds only the data payload on top of the shared response base class.
 */
public class ApiRefundOrderDetailsBean extends ApiBeanAbstact{
    /**
     * Null until it is set, so callers must check it before reading any refund field.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }


    /**
     * Field names use the same underscore keys as the sample payload below. Keep them matched to
     * it when adding or renaming fields.
     */
    public  static class Data{
        /**
         * id : 10
         * sn : 1566403671
         * order_goods : [{"id":8,"goods_name":"M&G 百搭虚化效果防蓝光眼镜 方圆百搭框炫彩镀膜眼镜","goods_cover":"https://picsum.photos/400/400?random=68","sale_price":72000,"sku_name_arr":["红色","50cm"]}]
         * reason : dzvfbgf
         * status : 1
         * status_name : 已提交
         * desc : 背景文件夹
         */

        private String id;
        /**
         * Like id, sn is kept as a String even though the sample shows a number, so it is compared
         * and shown as text.
         */
        private String sn;
        private String reason;
        /**
         * Holds the numeric state, while status_name carries its display text. The two are set
         * separately and nothing here keeps them in step.
         */
        private int status;
        private String status_name;
        private String desc;
        private int type;  //退单类型 1 仅退款 2 退货退款
        /**
         * A raw long with no unit conversion in this class. It stays 0 until set.
         */
        private long created_at;
        /**
         * Null when no goods are set. The getter returns this same list, so a caller's edits
         * change this object.
         */
        private List<OrderGoods> order_goods;
        private List<ApiImageItem> images;
        private double actual_price;//实付价格
        private double rate_price; //运费
        /**
         * max_refund_amount, required_amount and actual_refund_amount are independent doubles.
         * Nothing here compares them or keeps the requested amount within the maximum.
         */
        private double max_refund_amount;  //最大退款金额
        private double actual_refund_amount;  //实际退款金额
        /**
         * Stays 0 until a value is set.
         */
        private long success_time; //退款成功时间
        private double required_amount; //退款申请金额
        private double express_price; //需要退回的运费
        /**
         * Null unless a return address is set, so check it before reading name, phone or address.
         */
        private ExpressReturnAddress express_return_info; //退货地址
        /**
         * Free text stored as given. It may be null when no rejection text is present.
         */
        private String reject_reason;

        public double getActual_price() {
            return actual_price;
        }

        public void setActual_price(double actual_price) {
            this.actual_price = actual_price;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public void setReject_reason(String reject_reason) {
            this.reject_reason = reject_reason;
        }

        public long getSuccess_time() {
            return success_time;
        }

        public void setSuccess_time(long success_time) {
            this.success_time = success_time;
        }

        public double getActual_refund_amount() {
            return actual_refund_amount;
        }

        public void setActual_refund_amount(double actual_refund_amount) {
            this.actual_refund_amount = actual_refund_amount;
        }

        public double getExpress_price() {
            return express_price;
        }

        public void setExpress_price(double express_price) {
            this.express_price = express_price;
        }

        public ExpressReturnAddress getExpress_return_info() {
            return express_return_info;

        }

        public void setExpress_return_info(ExpressReturnAddress express_return_info) {
            this.express_return_info = express_return_info;
        }

        public double getMax_refund_amount() {
            return max_refund_amount;
        }

        public void setMax_refund_amount(double max_refund_amount) {
            this.max_refund_amount = max_refund_amount;
        }

        public double getRequired_amount() {
            return required_amount;
        }

        public void setRequired_amount(double required_amount) {
            this.required_amount = required_amount;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public double getRate_price() {
            return rate_price;
        }

        public void setRate_price(double rate_price) {
            this.rate_price = rate_price;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getSn() {
            return sn;
        }

        public void setSn(String sn) {
            this.sn = sn;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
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

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        /**
         * Returns the stored list itself, not a copy.
         */
        public List<OrderGoods> getOrder_goods() {
            return order_goods;
        }

        public void setOrder_goods(List<OrderGoods> order_goods) {
            this.order_goods = order_goods;
        }

        /**
         * Same list reference as stored. It may be null when no images are set.
         */
        public List<ApiImageItem> getImages() {
            return images;
        }

        public void setImages(List<ApiImageItem> images) {
            this.images = images;
        }


    }

    /**
     * goods_name, goods_cover and num start as empty strings, so their getters return "" rather
     * than null unless null is set explicitly.
     */
    public static class OrderGoods{
        /**
         * id : 8
         * goods_name : M&G 百搭虚化效果防蓝光眼镜 方圆百搭框炫彩镀膜眼镜
         * goods_cover : https://picsum.photos/400/400?random=68
         * sale_price : 72000
         * sku_name_arr : ["红色","50cm"]
         */

        private String id;
        private String goods_name = "";
        private String goods_cover = "";
        /**
         * Stored as a raw double. No scaling or currency handling is done here.
         */
        private double sale_price;
        /**
         * There is no setNum. The only way to fill num is setRefund_num, and getNum returns that
         * value.
         */
        private String num = "";
        /**
         * Spec labels for the item, such as a colour and a size in the sample. Null when none are
         * set.
         */
        private List<String> sku_name_arr;

        public String getGoods_cover() {
            return goods_cover;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getNum() {
            return num;
        }



        /**
         * The setter name differs from the field: it writes num, which getNum then returns.
         */
        public void setRefund_num(String refund_num) {
            this.num = refund_num;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public void setGoods_cover(String goods_cover) {
            this.goods_cover = goods_cover;
        }

        public double getSale_price() {
            return sale_price;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }

        public List<String> getSku_name_arr() {
            return sku_name_arr;
        }

        public void setSku_name_arr(List<String> sku_name_arr) {
            this.sku_name_arr = sku_name_arr;
        }
    }

    /**
     * Three text fields with no defaults, so each may be null.
     */
    public static class ExpressReturnAddress{

        private String name;
        private String phone;
        private String address;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }
    }
}
