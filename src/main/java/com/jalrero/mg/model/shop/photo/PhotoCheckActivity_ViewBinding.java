/*
 * Binds the activity's views in the Butter Knife style. The constructors look up the banner and
 * the close icon by ID in the given view and assign them to the activity's fields;
 * findRequiredViewAsType fails if a view is missing or of the wrong type. unbind clears those
 * fields again.
 */
package com.jalrero.mg.model.shop.photo;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

public class PhotoCheckActivity_ViewBinding implements Unbinder {
    private PhotoCheckActivity target;

    @UiThread
    public PhotoCheckActivity_ViewBinding(PhotoCheckActivity target) {
        // Uses the activity window's decor view as the view to search.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public PhotoCheckActivity_ViewBinding(PhotoCheckActivity target, View source) {
        this.target = target;

        target.mBanner = Utils.findRequiredViewAsType(source, R.id.bga_banner, "field 'mBanner'", PhotoBGABanner.class);
        target.closeIv = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'closeIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        PhotoCheckActivity target = this.target;
        // unbind may succeed only once: target is nulled below, so a second call throws.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        target.mBanner = null;
        target.closeIv = null;
    }
}
