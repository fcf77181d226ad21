/*
 * Butter Knife binding for MShopCartFragment. The constructor finds each view by id in the
 * inflated source, assigns it to the fragment's matching field, and routes clicks on the edit text
 * to onViewClicked. unbind clears those fields and the click listener, and calling it a second
 * time throws.
 */
package com.jalrero.mg.mvp.cart.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.flyco.tablayout.CommonTabLayout;
import com.jalrero.mg.R;

public class MShopCartFragment_ViewBinding implements Unbinder {
    private MShopCartFragment target;

    private View editView;

    @UiThread
    public MShopCartFragment_ViewBinding(final MShopCartFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the id is absent from the layout; the description string is
        // used only in that error message.
        view = Utils.findRequiredView(source, R.id.tv_edit, "field 'editTv' and method 'onViewClicked'");
        target.editTv = Utils.castView(view, R.id.tv_edit, "field 'editTv'", TextView.class);
        // Kept so that unbind can detach this view's click listener later.
        editView = view;
        // The debouncing listener drops taps that arrive too close together, so one burst of
        // clicks toggles edit mode once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked(p0);
            }
        });
        target.backIv = Utils.findRequiredViewAsType(source, R.id.iv_back, "field 'backIv'", ImageView.class);
        target.switchTb = Utils.findRequiredViewAsType(source, R.id.tb_switch, "field 'switchTb'", CommonTabLayout.class);
        target.containerFl = Utils.findRequiredView(source, R.id.fl_container, "field 'containerFl'");
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.vp_cart, "field 'viewpager'", ViewPager.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MShopCartFragment target = this.target;
        // target is cleared on the first unbind, so a repeated unbind is reported instead of
        // silently nulling the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.editTv = null;
        target.backIv = null;
        target.switchTb = null;
        target.containerFl = null;
        target.viewpager = null;
        target.titleTv = null;

        // Removing the listener drops the anonymous class's reference to the fragment, so the
        // fragment is not kept alive through the view.
        editView.setOnClickListener(null);
        this.editView = null;
    }
}
