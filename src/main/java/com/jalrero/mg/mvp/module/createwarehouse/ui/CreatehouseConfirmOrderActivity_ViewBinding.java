/*
 * Connects the confirm-order screen's fields to its layout views and sends taps on the submit and
 * tip views to onClickView. The constructor looks up each view by id and fails if one is missing
 * or has the wrong type, and unbind clears those fields and listeners.
 */
package com.jalrero.mg.mvp.module.createwarehouse.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class CreatehouseConfirmOrderActivity_ViewBinding implements Unbinder {
  private CreatehouseConfirmOrderActivity target;

  /**
   * Kept only so that unbind can detach the listeners set in the constructor.
   */
  private View createTipView;

  private View submitView;

  @UiThread
  public CreatehouseConfirmOrderActivity_ViewBinding(CreatehouseConfirmOrderActivity target) {
    // Uses the window's decor view as the root, so the activity's content view must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreatehouseConfirmOrderActivity_ViewBinding(final CreatehouseConfirmOrderActivity target,
      View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", MUITopBar.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_create_tip, "field 'createTipTv' and method 'onClickView'");
    target.createTipTv = Utils.castView(view, R.id.tv_create_tip, "field 'createTipTv'", TextView.class);
    createTipView = view;
    // The debouncing listener drops rapid repeat taps before it calls onClickView.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_total_price, "field 'priceTv'", TextView.class);
    target.payPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_pay_price, "field 'payPriceTv'", TextView.class);
    target.goodsCountTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_count, "field 'goodsCountTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submitTv' and method 'onClickView'");
    target.submitTv = Utils.castView(view, R.id.tv_submit, "field 'submitTv'", TextView.class);
    submitView = view;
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
    CreatehouseConfirmOrderActivity target = this.target;
    // A second call throws, because the first call has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.createTipTv = null;
    target.recyclerview = null;
    target.priceTv = null;
    target.payPriceTv = null;
    target.goodsCountTv = null;
    target.submitTv = null;

    // Removing the listeners drops their references to the activity, and then the view references
    // are cleared as well.
    createTipView.setOnClickListener(null);
    createTipView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
