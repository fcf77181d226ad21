/*
 * Holds the three image URLs for one goods image (activity badge, new-goods badge and cover), all
 * set once by the constructor and kept in public, writable fields.
 */
package com.jalrero.mg.model.shop.goods.entity;

/**
 * Description 中间的实体类
 */
public class GoodsImageUrls {
    public String activityLogo, newGoodsLogo;// 活动图片,新标图片
    public String cover;


    public GoodsImageUrls(String activityLogo, String newGoodsLogo, String cover) {
        this.activityLogo = activityLogo;
        this.newGoodsLogo = newGoodsLogo;
        this.cover = cover;
    }
}
