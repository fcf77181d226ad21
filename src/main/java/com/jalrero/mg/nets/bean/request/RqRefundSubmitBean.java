/*
 * Collects the fields of a refund application and turns them into a sorted string map of request
 * parameters through generateMap. A caller creates it with a type (and optionally the order goods
 * id), fills the rest through setters, then calls generateMap. Most fields left at their defaults
 * are dropped from the map rather than sent as empty values.
 */
package com.jalrero.mg.nets.bean.request;

import android.text.TextUtils;

import java.util.List;
import java.util.TreeMap;

/**
 * 申请退款
 */

public class RqRefundSubmitBean {
    private String desc;
    private int type;//1=仅退款，2=退货退款
    /**
     * generateMap casts this to int, so any fraction is cut off; 1999.7 is sent as "1999".
     */
    private double required_amount;//金额(分)
    private String reason_id;//原因id
    private int refund_type;//退款方式 1=余额，2=原路退款
    /**
     * Must be non-null before generateMap is called, because generateMap reads its size without
     * checking.
     */
    private List<String> images;//凭证图片
    private int is_receiving;//是否已收货，1未收货，2已收货
    private String order_goods_id;//唯一码
    private String order_id;//售后订单id
    private String fra_id;//专柜ID

    /**
     * Leaves every other field at its default, so set images before building the map.
     */
    public RqRefundSubmitBean(int type) {
        this.type = type;
    }

    public RqRefundSubmitBean(String order_goods_id, int type) {
        this.order_goods_id = order_goods_id;
        this.type = type;
    }


    /**
     * Uses a TreeMap, so keys come out in sorted order whatever order they were put in. Each call
     * builds a new map and leaves the bean unchanged.
     */
    public TreeMap<String, String> generateMap() {
        //接口参数map
        TreeMap<String, String> map = new TreeMap<>();

        if (null != getDesc())
            map.put("desc", getDesc());

        // Only 1 or 2 are sent; the default 0 or any other value leaves the key out.
        if (getType() == 1 || getType() == 2) {
            map.put("type", String.valueOf(getType()));
        }

        // Always present: an amount that was never set is sent as "0".
        map.put("required_amount", String.valueOf((int) getRequired_amount()));

        if (null != getReason_id())
            map.put("reason_id", getReason_id());

        // Same rule as type: only 1 or 2 reach the map.
        if (getRefund_type() == 1 || getRefund_type() == 2) {
            map.put("refund_type", String.valueOf(getRefund_type()));
        }


        // At most the first three images are sent, each under its own indexed key; a list of five
        // yields keys for indexes 0, 1 and 2 only.
        if (getImages().size() > 0) {
            map.put("image[0][img_id]", getImages().get(0));
        }
        if (getImages().size() > 1) {
            map.put("image[1][img_id]", getImages().get(1));
        }
        if (getImages().size() > 2) {
            map.put("image[2][img_id]", getImages().get(2));
        }

        // Again only 1 or 2 are sent, so the default 0 omits the key.
        if (getIs_receiving() == 1 || getIs_receiving() == 2) {
            map.put("is_receiving", String.valueOf(getIs_receiving()));
        }

        // The counter id and order id take precedence. When both are non-empty they are sent and
        // order_goods_id is left out. If either is null or "", order_goods_id is sent instead, but
        // only when it is non-null.
        if (!TextUtils.isEmpty(getFra_id()) && !TextUtils.isEmpty(getOrder_id())) {
            map.put("fra_id", fra_id);
            map.put("order_id", order_id);
        } else if (null != getOrder_goods_id()) {
            map.put("order_goods_id", getOrder_goods_id());
        }


        return map;
    }


    public String getDesc() {
        return desc;
    }

    public int getType() {
        return type;
    }

    public double getRequired_amount() {
        return required_amount;
    }

    public String getReason_id() {
        return reason_id;
    }

    public int getRefund_type() {
        return refund_type;
    }

    public List<String> getImages() {
        return images;
    }

    public int getIs_receiving() {
        return is_receiving;
    }

    public String getOrder_goods_id() {
        return order_goods_id;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setRequired_amount(double required_amount) {
        this.required_amount = required_amount;
    }

    public void setReason_id(String reason_id) {
        this.reason_id = reason_id;
    }

    public void setRefund_type(int refund_type) {
        this.refund_type = refund_type;
    }

    public void setImages(List<String> images) {
        this.images = images;
    }

    public void setIs_receiving(int is_receiving) {
        this.is_receiving = is_receiving;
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

    public String getFra_id() {
        return fra_id;
    }

    public void setFra_id(String fra_id) {
        this.fra_id = fra_id;
    }
}
