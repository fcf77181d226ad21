/*
 * One media entry for a goods item, either a video or an image, marked by type. Each constructor
 * fills only its matching field and leaves the other null. The type value is stored as passed.
 */
package com.jalrero.mg.model.shop.goods.entity;

import com.jalrero.mg.nets.bean.goods.ApiGoodsDetailsBean;

/**
 * Description 商品的媒体资源类
 */
public class GoodsMedia {

    public static final int TYPE_VIDEO = 0;
    public static final int TYPE_IMAGE = 1;

    public int type;

    public ApiGoodsDetailsBean.VideoInfo video;
    public GoodsImageUrls image;

    public GoodsMedia(int type, ApiGoodsDetailsBean.VideoInfo video) {
        this.type = type;
        this.video = video;
    }

    public GoodsMedia(int type, GoodsImageUrls image) {
        this.type = type;
        this.image = image;
    }
}
