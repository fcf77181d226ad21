/*
 * Carries the refund detail page data. Data describes one refund request: its identifiers, type
 * and status codes, amounts, reason texts, times, images and the address to send returned goods
 * to. The codes documented in the field comment (status 0, 1 and -1; type 1 to 3) are kept as raw
 * ints, so callers either map them themselves or show status_name. ExpressReturnAddress groups the
 * return name, phone and address. All classes only store what is set.
 */
package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.ApiImageItem;
import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

/************************************************************************
 ** Class Name: ApiNewRefundOrderDetailsBean
 * Des : 订单退款流程新接口，退款详情页数据
 ************************************************************************/
public class ApiNewRefundOrderDetailsBean extends ApiBeanAbstact {

    /**
     * Null until setData is called.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * 接口 data 字段
     */
    public static class Data {

        private String id;
        /**
         * Kept independent of status; nothing here requires it to be filled when status is -1.
         */
        private String reject_reason;

        /**
         * sn : 3001120190426145813877921   退 款编号
         * id : 31001556251093              （退款编号ID）
         * status : 1                       （状态码）
         * 0：待审核，1：审核通过，-1：审核不通过
         * type : 1                         (类目)
         * 1:'退款', 2:'退货', 3:'换货'
         * status_name : 审核通过           // 状态码对应的类目
         * created_at : 1556251010          // 申请时间
         * success_time : 1556251093        // 最近状态修改时间（只要有修改就会变）
         * required_amount : 13.01          // 应退款（佣金+金额）
         * actual_refund_amount : 413.91    // 实退款（佣金+金额）
         * reason : 卖家发货慢               // 原因 （类目）
         * desc : 商品大小不对应该多少钱和未收到货
         * rate_price : 3.01               // 应退佣金
         * actual_price : 0                // 实退佣金
         * express_price : 0               //'实退 邮费',
         * images: [],                     // 图片数组
         */
        private String sn;
        private int type;
        private int status;
        /**
         * Kept apart from required_amount and actual_refund_amount, and none of these three is
         * checked against another in this class.
         */
        private double max_refund_amount;// 最大可退款金额
        private double actual_refund_amount;
        private double required_amount;
        private double rate_price;
        private String reason;
        private String desc;
        /**
         * Both times are longs; the sample values such as 1556251010 are in seconds, so they need
         * multiplying by 1000 for java.util.Date or System.currentTimeMillis comparisons.
         */
        private long created_at;
        private long success_time;
        private String status_name;
        /**
         * Null until set; holds where returned goods are to be sent.
         */
        private ExpressReturnAddress express_return_info;
        private double express_price;
        private double actual_price;
        /**
         * Entries use the shared ApiImageItem type; null until set, and an empty list means no
         * images.
         */
        private List<ApiImageItem> images;

        public double getActual_refund_amount() {
            return actual_refund_amount;
        }

        public double getMax_refund_amount() {
            return max_refund_amount;
        }

        public void setMax_refund_amount(double max_refund_amount) {
            this.max_refund_amount = max_refund_amount;
        }

        public double getExpress_price() {
            return express_price;
        }

        public String getId() {
            return id;
        }

        public String getSn() {
            return sn;
        }

        public int getStatus() {
            return status;
        }

        public int getType() {
            return type;
        }

        public double getActual_price() {
            return actual_price;
        }

        public String getDesc() {
            return desc;
        }

        public String getReason() {
            return reason;
        }

        public String getReject_reason() {
            return reject_reason;
        }

        public String getStatus_name() {
            return status_name;
        }

        public double getRequired_amount() {
            return required_amount;
        }

        public long getCreated_at() {
            return created_at;
        }

        public double getRate_price() {
            return rate_price;
        }

        public ExpressReturnAddress getExpress_return_info() {
            return express_return_info;
        }

        public void setActual_refund_amount(double actual_refund_amount) {
            this.actual_refund_amount = actual_refund_amount;
        }

        public void setActual_price(double actual_price) {
            this.actual_price = actual_price;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setExpress_price(double express_price) {
            this.express_price = express_price;
        }

        public void setExpress_return_info(ExpressReturnAddress express_return_info) {
            this.express_return_info = express_return_info;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setRate_price(double rate_price) {
            this.rate_price = rate_price;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public void setReject_reason(String reject_reason) {
            this.reject_reason = reject_reason;
        }

        public void setRequired_amount(double required_amount) {
            this.required_amount = required_amount;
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

        public void setSuccess_time(long success_time) {
            this.success_time = success_time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public long getSuccess_time() {
            return success_time;
        }

        public List<ApiImageItem> getImages() {
            return images;
        }

        public void setImages(List<ApiImageItem> images) {
            this.images = images;
        }
    }

    /**
     * The return destination for goods, stored as three plain strings with no format checks on the
     * phone or address.
     */
    public static class ExpressReturnAddress {
        private String address;
        private String name;
        private String phone;

        public String getAddress() {
            return address;
        }

        public String getName() {
            return name;
        }

        public String getPhone() {
            return phone;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }
    }

}
