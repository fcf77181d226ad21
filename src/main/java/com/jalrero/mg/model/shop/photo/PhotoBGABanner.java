package com.jalrero.mg.model.shop.photo;

import android.content.Context;
import android.util.AttributeSet;

import cn.bingoogolapple.bgabanner.BGABanner;

/**
 * Full-screen banner of the image viewer: one zoomable PhotoView page per image
 * (setData(List<View>), setCurrentItem(int) of BGABanner).
 */
public class PhotoBGABanner extends BGABanner {

    public PhotoBGABanner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PhotoBGABanner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
