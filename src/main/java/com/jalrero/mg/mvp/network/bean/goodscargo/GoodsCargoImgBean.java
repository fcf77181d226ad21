/*
 * Represents one image slot: either an image with a local path and an upload_id, or, when isAddImg
 * is true, the add-image button.
 */
package com.jalrero.mg.mvp.network.bean.goodscargo;

public class GoodsCargoImgBean {
    public static final int IS_ADD_IMG = 1;
    public static final int IS_IMG = 0;

    public boolean isAddImg = false;    // 是否添加图片按钮
    public String path = "";
    public String upload_id;

    /**
     * This constructor leaves path as an empty string and upload_id as null.
     */
    public GoodsCargoImgBean(boolean isAddImg) {
        this.isAddImg = isAddImg;
    }

    public GoodsCargoImgBean(boolean isAddImg, String path, String upload_id) {
        this.isAddImg = isAddImg;
        this.path = path;
        this.upload_id = upload_id;
    }
}
