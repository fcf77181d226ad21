/*
 * Adapts the picker's image-loading interface to Glide. Each override first passes the context to
 * ActivityCompatHelper.assertValidRequest and returns without touching Glide when that check is
 * false. Otherwise it builds one Glide request for the url and target view. Only the size and
 * styling differ between overrides: the plain load is unbounded, album covers are 300x300, list
 * thumbnails are 180x180, and the bounded load uses the caller's values.
 */
package com.jalrero.mg.widget.engine

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.utils.ActivityCompatHelper
import com.jalrero.mg.R

/**
 * PictureSelector ImageEngine that loads through Glide; create() returns the one shared instance.
 */
class GlideEngine : ImageEngine {

    /**
     * Holds the single GlideEngine, which Kotlin builds the first time this object is accessed,
     * that is, on the first create() call.
     */
    object InstanceHelper {
        val engine: GlideEngine = GlideEngine()
    }


    override fun loadImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).load(url).into(imageView)
    }


    /**
     * Pauses every Glide request tied to this context; resumeRequests below restarts them for the
     * same context.
     */
    override fun pauseRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).pauseRequests()
    }

    override fun resumeRequests(context: Context) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).resumeRequests()
    }

    /**
     * Requests a 300x300 decode that is center-cropped to fill the view, showing
     * ps_image_placeholder until the load finishes.
     */
    override fun loadAlbumCover(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).load(url)
            .override(300, 300)
            .centerCrop()
            .placeholder(R.drawable.ps_image_placeholder)
            .into(imageView)
    }

    /**
     * The caller's maxWidth and maxHeight become Glide's target size, so the decode follows those
     * bounds instead of the view's measured size.
     */
    override fun loadImage(context: Context, url: String?, maxWidth: Int, maxHeight: Int, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        Glide.with(context).load(url)
            .override(maxWidth, maxHeight)
            .into(imageView)
    }

    /**
     * Cropping runs before the 8-pixel corner rounding, so the corners are cut from the already
     * square 180x180 crop.
     */
    override fun loadListImage(context: Context, url: String?, imageView: ImageView) {
        if (!ActivityCompatHelper.assertValidRequest(context)) {
            return
        }
        // 180x180 request; the two transformations in transform run in the order listed.
        Glide.with(context).load(url)
            .override(180, 180)
            .transform(CenterCrop(), RoundedCorners(8))
            .placeholder(R.drawable.ps_image_placeholder)
            .into(imageView)
    }


    companion object {
        /**
         * Get instance
         */
        fun create(): GlideEngine {
            return InstanceHelper.engine
        }
    }
}
