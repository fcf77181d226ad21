/*
 * Connects MyLevelActivity's view fields and its two clickable cards to views found by id, and
 * later detaches them. The constructor looks up each required view, stores it in the activity's
 * field, and gives the two cards a debouncing listener that forwards to target.onViewClick. Those
 * two card views are also kept here so unbind can clear their listeners. unbind may run only once
 * per binding, because a second call throws.
 */
package com.jalrero.mg.model.shop.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class MyLevelActivity_ViewBinding implements Unbinder {
    private MyLevelActivity target;

    private View viewLevelPowerIntroduction;
    private View viewLevelRule;

    @UiThread
    public MyLevelActivity_ViewBinding(MyLevelActivity target) {
        // Searches from the window's decor view, so the activity's layout must already be set or
        // the required lookups below fail.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MyLevelActivity_ViewBinding(final MyLevelActivity target, View source) {
        this.target = target;

        View view;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDes'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        target.ivLevel = Utils.findRequiredViewAsType(source, R.id.iv_level, "field 'ivLevel'", ImageView.class);
        target.llNextLevelLevel = Utils.findRequiredView(source, R.id.ll_next_level, "field 'llNextLevelLevel'");
        target.tvNextLevelTips = Utils.findRequiredView(source, R.id.tv_next_level_tips, "field 'tvNextLevelTips'");
        target.tvLevelName = Utils.findRequiredViewAsType(source, R.id.tv_level_name, "field 'tvLevelName'", TextView.class);
        // Both cards call the same onViewClick, which has to tell them apart by view id; the
        // debouncing listener ignores a rapid second tap.
        view = Utils.findRequiredView(source, R.id.cv_level_power_introduction, "method 'onViewClick'");
        // The card view is kept in a field only so unbind can remove its listener.
        viewLevelPowerIntroduction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.cv_level_rule, "method 'onViewClick'");
        viewLevelRule = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        MyLevelActivity target = this.target;
        // target is cleared before the fields, so a repeated unbind fails fast with this exception
        // instead of touching the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.tvDes = null;
        target.recyclerView = null;
        target.ivLevel = null;
        target.llNextLevelLevel = null;
        target.tvNextLevelTips = null;
        target.tvLevelName = null;

        // Removing the listeners drops the anonymous listeners' references to the activity held by
        // these views.
        viewLevelPowerIntroduction.setOnClickListener(null);
        viewLevelPowerIntroduction = null;
        viewLevelRule.setOnClickListener(null);
        viewLevelRule = null;
    }
}
