/*
 * A fluent wrapper around Glide that collects an image source, placeholder and error drawables,
 * and an optional target size, then hands them to Glide when into() is called. Each request starts
 * from create(), and the setters may run in any order, but into() must come last because it reads
 * the fields as they are at that moment. The same object can also measure Glide's disk cache
 * folder and clear that cache off the main thread.
 */
package com.jalrero.mg.image;

import android.content.Context;
import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.jalrero.mg.R;

import java.io.File;

public class ImageLoader {

    private Context context;
    private String imageUrl;
    private @DrawableRes int placeholderResId = R.drawable.shape_placeholder;
    private @DrawableRes int errorResId = R.drawable.shape_placeholder;
    private int width;
    private int height;

    private ImageLoader(Context context) {
        this.context = context;
    }

    /**
     * 递归计算目录大小
     */
    private long calculateDirSize(File dir) {
        // If dir is not a readable directory, listFiles() returns null and the loop throws; the
        // catch swallows this, so such a folder counts as 0 bytes, and a failure partway through
        // returns only what was summed so far.
        long size = 0;
        try {
            for (File file : dir.listFiles()) {
                if (file.isDirectory()) {
                    size += calculateDirSize(file);
                } else {
                    size += file.length();
                }
            }
        } catch (Exception e) {
        }
        return size;
    }

    private void clearDiskCache() {
        Glide.get(context).clearDiskCache();
    }

    public static ImageLoader create(Context context) {
        return new ImageLoader(context);
    }


    /**
     * Glide requires clearDiskCache to run off the main thread, so it runs on a new background
     * thread and this method returns before the clearing is done.
     */
    public void clearDiskCacheAsync() {
        new Thread(() -> clearDiskCache()).start();
    }

    public ImageLoader setErrorImage(@DrawableRes int drawableId) {
        this.errorResId = drawableId;
        return this;
    }

    public long getDiskCacheSize() {
        // This is the folder name Glide uses by default for its internal disk cache, under the
        // app's cache directory.
        return calculateDirSize(new File(context.getCacheDir() + "/image_manager_disk_cache"));
    }

    public void into(ImageView mTarget) {
        RequestBuilder requestBuilder = Glide.with(context).load(imageUrl)
                .placeholder(placeholderResId)
                .error(errorResId);
        // A size is only forced when both values are positive, so resize(0, 200) or never calling
        // resize leaves Glide to size the image from the target view.
        if (width > 0 && height > 0) {
            requestBuilder.override(width, height);
        }
        requestBuilder.into(mTarget);
    }

    public ImageLoader load(String urlOrPath) {
        this.imageUrl = urlOrPath;
        return this;
    }

    public ImageLoader resize(int width, int height) {
        this.width = width;
        this.height = height;
        return this;
    }

    public ImageLoader placeholder(@DrawableRes int drawableId) {
        this.placeholderResId = drawableId;
        return this;
    }

}
