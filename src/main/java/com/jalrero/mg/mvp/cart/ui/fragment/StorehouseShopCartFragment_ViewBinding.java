/*
 * Assigns the fragment's view fields from a root view and detaches them again. The constructor
 * runs once per binding, and unbind once after it; a second unbind throws IllegalStateException.
 */
package com.jalrero.mg.mvp.cart.ui.fragment;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

/**
 * Binds the fragment's views by id. Submit and select-all clicks go to onClickView through
 * DebouncingOnClickListener, which drops rapid repeat taps.
 */
public class StorehouseShopCartFragment_ViewBinding implements Unbinder {

    /**
     * Kept so unbind can clear the fragment's fields; null marks the binding as already cleared.
     */
    private StorehouseShopCartFragment target;

    /**
     * The two clickable views are kept so unbind can remove their listeners.
     */
    private View submitView;
    private View selectAllView;

    @UiThread
    public StorehouseShopCartFragment_ViewBinding(final StorehouseShopCartFragment target, View source) {
        this.target = target;

        // Each lookup fails with an exception naming the field if the id is absent from the layout
        // or has the wrong type.
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);

        View submitbutton = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTv' and method 'onClickView'");
        target.mSubmitTv = Utils.castView(submitbutton, R.id.tv_submit, "field 'mSubmitTv'", TextView.class);
        submitView = submitbutton;
        submitbutton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });


        target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPriceTv'", TextView.class);
        target.mTotalTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'mTotalTitleTv'", TextView.class);

        View selectAllButton = Utils.findRequiredView(source, R.id.rb_all_sellect, "field 'allSellectRb' and method 'onClickView'");
        target.allSellectRb = Utils.castView(selectAllButton, R.id.rb_all_sellect, "field 'allSellectRb'", RadioButton.class);
        selectAllView = selectAllButton;
        selectAllButton.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });

    }

    @Override
    @CallSuper
    public void unbind() {
        StorehouseShopCartFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulled before the fields are cleared so a repeated unbind hits the check above.
        this.target = null;

        target.recyclerView = null;
        target.mSubmitTv = null;
        target.mTotalPriceTv = null;

        target.mTotalTitleTv = null;
        target.allSellectRb = null;

        // Removing the listeners stops these views from holding a reference to the fragment
        // through the click callbacks.
        submitView.setOnClickListener(null);
        submitView = null;
        selectAllView.setOnClickListener(null);
        selectAllView = null;
    }
}
