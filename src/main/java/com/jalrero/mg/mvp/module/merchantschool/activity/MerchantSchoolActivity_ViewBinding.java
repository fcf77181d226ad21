/*
 * Binds MerchantSchoolActivity's six view fields to views in its layout and sends taps on the
 * advert image to onClickView. The one-argument constructor uses the window's decor view as the
 * root. unbind clears the fields and detaches the click listener. It nulls target first, so a
 * second call throws IllegalStateException.
 */
package com.jalrero.mg.mvp.module.merchantschool.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class MerchantSchoolActivity_ViewBinding implements Unbinder {
    private MerchantSchoolActivity target;

    private View advertClickView;

    @UiThread
    public MerchantSchoolActivity_ViewBinding(MerchantSchoolActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MerchantSchoolActivity_ViewBinding(final MerchantSchoolActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        View view;
        // The advert view is looked up once and serves both the field and the click listener. It
        // is kept in advertClickView so that unbind can remove the listener after target is gone.
        view = Utils.findRequiredView(source, R.id.iv_advert, "field 'advertIv' and method 'onClickView'");
        target.advertIv = Utils.castView(view, R.id.iv_advert, "field 'advertIv'", ImageView.class);
        advertClickView = view;
        // DebouncingOnClickListener drops rapid repeat taps, so a quick double tap does not route
        // the advert twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClickView(v);
            }
        });
        target.tabTl = Utils.findRequiredViewAsType(source, R.id.tl_tabs, "field 'tabTl'", TabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager_goods, "field 'viewpager'", ViewPager.class);
        target.cardview = Utils.findRequiredViewAsType(source, R.id.card_view, "field 'cardview'", CardView.class);
        target.hasVideoIv = Utils.findRequiredViewAsType(source, R.id.iv_has_video, "field 'hasVideoIv'", ImageView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MerchantSchoolActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.advertIv = null;
        target.tabTl = null;
        target.viewpager = null;
        target.cardview = null;
        target.hasVideoIv = null;

        // Removing the listener drops the anonymous listener's reference to the activity.
        advertClickView.setOnClickListener(null);
        advertClickView = null;
    }
}
