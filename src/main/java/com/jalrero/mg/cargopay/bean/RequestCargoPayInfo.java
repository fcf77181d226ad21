/*
 * Plain mutable holder that bundles an order's fetched pay detail with the chosen delivery and
 * pickup ids, a remark, a millisecond count and image URLs. imageUrls starts as an empty list, so
 * callers can add to it directly.
 */
package com.jalrero.mg.cargopay.bean;

import com.jalrero.mg.mvp.network.bean.goodscargo.pay.ApiCargoPayDetailBean;

import java.util.ArrayList;

public class RequestCargoPayInfo {

    public String pickupPointId;
    public String orderNo;
    public String deliveryAddressId;
    public String remark;
    public ApiCargoPayDetailBean.Data detail;
    public long remainMillis;
    public ArrayList<String> imageUrls = new ArrayList<>();
}
