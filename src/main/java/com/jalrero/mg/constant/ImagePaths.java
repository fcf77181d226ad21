package com.jalrero.mg.constant;

/**
 * 本地图片缓存路径
 */
public class ImagePaths {

    /**
     * 启动页广告图, 存放在外部缓存目录
     */
    public static final String splashImagePath = "splash_adv.jpg";
}
