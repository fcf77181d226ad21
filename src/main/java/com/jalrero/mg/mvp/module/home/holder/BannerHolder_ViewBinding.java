/*
 * Connects BannerHolder's banner field to the view with id banner under the given root, and clears
 * it again on unbind; target is nulled first, so a second unbind throws IllegalStateException.
 */
package com.jalrero.mg.mvp.module.home.holder;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.jalrero.mg.R;

public class BannerHolder_ViewBinding implements Unbinder {
    private BannerHolder target;

    @UiThread
    public BannerHolder_ViewBinding(BannerHolder target, View source) {
        this.target = target;

        // findRequiredViewAsType fails instead of leaving the field null when the view is absent
        // or of another type.
        target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", BGABanner.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        BannerHolder target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.banner = null;
    }
}
