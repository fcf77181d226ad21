/*
 * Order-placement request body with public fields that callers set directly. It carries a cart
 * list plus single-item goods_id, sku_id and num, along with address, pickup, device and
 * subscription values.
 */
package com.jalrero.mg.nets.bean.order;

import java.util.List;

public class OrderSettlementCartBean {
    public List<ApiOrderSettlementBean.SettlementPostData> cart;
    public String desc; //备注
    public String pickup_id;
    public String address_id; //地址ID
    public int user_subscriber_id; //订阅消息
    public String device;//下单设备
    public String fraId; //眼镜ID
    public int goods_id;
    public int sku_id;
    public int num;

}
