package com.jalrero.mg.widget.engine

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.q.d.e0
import com.bumptech.glide.load.q.d.l
import com.luck.picture.lib.engine.ImageEngine
import com.luck.picture.lib.s0.a_2
import com.jalrero.mg.R

/**
 * Both members and the holder object use one- or two-letter names taken as they stand; only the
 * Glide calls and request options are described here.
 */
class GlideEngine : ImageEngine {

    /**
     * The single engine is created the first time InstanceHelper is accessed, so create() returns
     * that same instance on every call.
     */
    object InstanceHelper {
        val engine: GlideEngine = GlideEngine()
    }


    override fun a(context: Context, url: String?, imageView: ImageView) {
        if (!a_2.a(context)) {
            return
        }
        Glide.E(context).load(url).into(imageView)
    }


    override fun b(context: Context) {
        if (!a_2.a(context)) {
            return
        }
        Glide.E(context).S()
    }

    override fun c(context: Context) {
        if (!a_2.a(context)) {
            return
        }
        Glide.E(context).U()
    }

    override fun d(context: Context, url: String?, imageView: ImageView) {
        if (!a_2.a(context)) {
            return
        }
        // Fixed 300x300 request size; the placeholder drawable shows until the image arrives.
        Glide.E(context).load(url)
            .override(300, 300)
            .j()
            .E0(R.drawable.ps_image_placeholder)
            .into(imageView)
    }

    /**
     * The request size comes straight from the caller's maxWidth and maxHeight.
     */
    override fun loadImage(context: Context, url: String?, maxWidth: Int, maxHeight: Int, imageView: ImageView) {
        Glide.E(context).load(url)
            .override(maxWidth, maxHeight)
            .into(imageView)
    }

    override fun f(context: Context, url: String?, imageView: ImageView) {
        if (!a_2.a(context)) {
            return
        }
        // 180x180 request; the two transformations in W0 run in the order listed.
        Glide.E(context).load(url)
            .override(180, 180)
            .W0(l(), e0(8))
            .E0(R.drawable.ps_image_placeholder)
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
