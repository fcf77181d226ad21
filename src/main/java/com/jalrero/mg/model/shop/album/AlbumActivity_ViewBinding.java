/*
 * Binds AlbumActivity's top bar, pager and text view fields, and routes clicks on the edit-share,
 * look-goods and download views to onViewClick. unbind reverses this by clearing the fields and
 * listeners.
 */
package com.jalrero.mg.model.shop.album;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.jalrero.mg.widget.viewpager.FixControlScrollViewPager;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class AlbumActivity_ViewBinding implements Unbinder {

    private AlbumActivity target;
    private View editShareView;
    private View lookGoodView;
    private View downloadView;

    @UiThread
    public AlbumActivity_ViewBinding(AlbumActivity target) {
        // Uses the window's decor view as the root that all views are searched in.
        this(target, target.getWindow().getDecorView());
    }

    @CallSuper
    @Override
    public void unbind() {
        AlbumActivity target = this.target;
        // A second unbind throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.viewPager = null;
        target.tvDes = null;

        this.editShareView.setOnClickListener(null);
        this.editShareView = null;
        this.lookGoodView.setOnClickListener(null);
        this.lookGoodView = null;
        this.downloadView.setOnClickListener(null);
        this.downloadView = null;

    }

    @UiThread
    public AlbumActivity_ViewBinding(final AlbumActivity target, View source) {
        this.target = target;

        // Each lookup fails at once when the view is missing or has another type, instead of
        // leaving the field null.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'viewPager'", FixControlScrollViewPager.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.tv_edit_share, "method 'onViewClick'");
        this.editShareView = view;
        // DebouncingOnClickListener drops rapid repeated taps, so one tap does not trigger two
        // permission requests or navigations.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_look_good, "method 'onViewClick'");
        this.lookGoodView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // The download view runs the batch save path of onViewClick.
        view = Utils.findRequiredView(source, R.id.ll_download, "method 'onViewClick'");
        this.downloadView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });


    }
}
