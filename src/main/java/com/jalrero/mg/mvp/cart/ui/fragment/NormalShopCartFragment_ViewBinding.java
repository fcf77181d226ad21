/*
 * Butter Knife binding for NormalShopCartFragment. The constructor looks up the bottom operation
 * bar, the price and title texts, the select-all button, the valid and invalid goods lists and the
 * closed title in the inflated source. It assigns each one to the fragment field of the same name.
 * The submit, select-all and clear-invalid views all send their clicks to the single method
 * onClickView, which must tell them apart by the clicked view. unbind nulls every field, detaches
 * all three listeners and fails if it is called twice.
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

public class NormalShopCartFragment_ViewBinding implements Unbinder {
    private NormalShopCartFragment target;

    private View submitView;
    private View allSelectView;
    private View clearInvalidView;

    @UiThread
    public NormalShopCartFragment_ViewBinding(final NormalShopCartFragment target, View source) {
        this.target = target;

        View view;
        // Bound as a plain View because the binding only needs it to exist; no cast is made.
        target.operatContainerLl = Utils.findRequiredView(source, R.id.ll_btm_operat_container, "field 'operatContainerLl'");
        // The same view fills the mSubmitTv field and also receives the click handler, so its id
        // must belong to a TextView.
        view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mSubmitTv' and method 'onClickView'");
        target.mSubmitTv = Utils.castView(view, R.id.tv_submit, "field 'mSubmitTv'", TextView.class);
        submitView = view;
        // Each clickable view gets its own debouncing listener, but all three forward to the same
        // method.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'mTotalPriceTv'", TextView.class);
        target.mTotalTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_total_title, "field 'mTotalTitleTv'", TextView.class);
        target.mReductionPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_reduction_price, "field 'mReductionPriceTv'", TextView.class);
        // castView throws if the view with this id is not a RadioButton.
        view = Utils.findRequiredView(source, R.id.rb_all_sellect, "field 'allSellectRb' and method 'onClickView'");
        target.allSellectRb = Utils.castView(view, R.id.rb_all_sellect, "field 'allSellectRb'", RadioButton.class);
        allSelectView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // The two RecyclerViews hold the valid goods and the invalid goods as separate lists, each
        // bound by its own id.
        target.mGoodsFraRv = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mGoodsFraRv'", RecyclerView.class);
        target.mGoodsInvaliedRv = Utils.findRequiredViewAsType(source, R.id.recyclerview_invalied, "field 'mGoodsInvaliedRv'", RecyclerView.class);
        target.closedTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_closed_title, "field 'closedTitleTv'", TextView.class);
        // This view is bound only for its click; it has no field on the fragment, so it is kept
        // only here.
        view = Utils.findRequiredView(source, R.id.tv_btn_clear_invalid, "method 'onClickView'");
        clearInvalidView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        NormalShopCartFragment target = this.target;
        // A null target means unbind has already run once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        this.target = null;

        target.operatContainerLl = null;
        target.mSubmitTv = null;
        target.mTotalPriceTv = null;
        target.mTotalTitleTv = null;
        target.mReductionPriceTv = null;
        target.allSellectRb = null;
        target.mGoodsFraRv = null;
        target.mGoodsInvaliedRv = null;
        target.closedTitleTv = null;

        // Every stored clickable view has its listener cleared and its reference dropped, so none
        // of them keeps the fragment alive.
        submitView.setOnClickListener(null);
        this.submitView = null;
        allSelectView.setOnClickListener(null);
        this.allSelectView = null;
        clearInvalidView.setOnClickListener(null);
        this.clearInvalidView = null;
    }
}
