package com.jalrero.mg.nets.bean.order;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

/**
 * 售后确认
 */
public class ApiRefundConfirmBean extends ApiBeanAbstact {

    /**
     * 售后商品
     */
    public static class GoodsItem {
    }
}
