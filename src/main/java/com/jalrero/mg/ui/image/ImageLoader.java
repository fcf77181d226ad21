/*
 * Loads network images into ImageViews through Glide, using one shared placeholder and error
 * drawable. loadImageResized also forces the decoded size.
 */
package com.jalrero.mg.ui.image;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.jalrero.mg.R;

/**
 * 图片加载工具类
 */

public class ImageLoader {

    //占位图
    private static final int placeholderResId = R.drawable.shape_placeholder;
    private static final int errorResId = R.drawable.shape_placeholder;
    /**
     * Public, static and shared by every load. The same drawable is used while loading and on
     * error.
     */
    public static RequestOptions defaultOptions = new RequestOptions()
            .placeholder(placeholderResId)
            .error(errorResId);

    public static void loadImage(Context context, String url, ImageView image){
        Glide.with(context)
                .load(url)
                .apply(defaultOptions)
                .into(image);

    }

    /**
     * 按指定的宽高加载网络图片
     */
    public static void loadImageResized(Context context, String url, ImageView image, int width, int height) {
        // override makes Glide decode the image at the given width and height in pixels instead of
        // the view's size.
        Glide.with(context)
                .load(url)
                .apply(defaultOptions)
                .override(width,height)
                .into(image);
    }




}
