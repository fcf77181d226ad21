/*
 * Connects AppSettingActivity's views to its fields: the top bar and two text views are assigned
 * directly. Four rows get debouncing click listeners that forward taps to onViewClick. Those row
 * views are kept in this object's fields only so unbind can remove their listeners later. unbind
 * also clears the activity's fields and throws if it is called a second time.
 */
package com.jalrero.mg.model.shop.user;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class AppSettingActivity_ViewBinding implements Unbinder {
    private AppSettingActivity target;

    private View userInfoView;
    private View versionUpdateView;
    private View aboutMeView;
    private View clearCacheView;

    @UiThread
    public AppSettingActivity_ViewBinding(AppSettingActivity target) {
        // Uses the window's decor view as the root, so the layout must be set before binding.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AppSettingActivity_ViewBinding(final AppSettingActivity target, View source) {
        this.target = target;

        View view;
        // findRequiredViewAsType fails if an id is missing from the layout or has a different view
        // type.
        target.mTopBar = Utils.findRequiredViewAsType(source,
            R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        target.mGlideCacheSizeTv = Utils.findRequiredViewAsType(source,
            R.id.tv_glide_cache, "field 'mGlideCacheSizeTv'", TextView.class);
        target.mVersionUpdateTv = Utils.findRequiredViewAsType(source,
            R.id.tv_version_update, "field 'mVersionUpdateTv'", TextView.class);
        // The four rows are looked up only for their clicks and never stored in the activity.
        view = Utils.findRequiredView(source,
            R.id.ll_user_info, "method 'onViewClick'");
        userInfoView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source,
            R.id.ll_version_update, "method 'onViewClick'");
        versionUpdateView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source,
            R.id.ll_about_me, "method 'onViewClick'");
        aboutMeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        view = Utils.findRequiredView(source,
            R.id.ll_clear_cache, "method 'onViewClick'");
        clearCacheView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @CallSuper
    @Override
    public void unbind() {
        AppSettingActivity target = this.target;
        // target is nulled right after this check, so a repeated unbind always fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mGlideCacheSizeTv = null;
        target.mVersionUpdateTv = null;

        // Each row's listener holds the activity, so it is detached before the reference is
        // dropped.
        userInfoView.setOnClickListener(null);
        userInfoView = null;
        versionUpdateView.setOnClickListener(null);
        versionUpdateView = null;
        aboutMeView.setOnClickListener(null);
        aboutMeView = null;
        clearCacheView.setOnClickListener(null);
        clearCacheView = null;
    }
}
