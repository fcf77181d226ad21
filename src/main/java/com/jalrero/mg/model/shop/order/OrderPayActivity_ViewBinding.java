/*
 * Connects OrderPayActivity's annotated fields and click handler to views in its layout. The
 * constructor looks up each view by ID, fails if a required view is missing or has the wrong type,
 * and routes four clickable views to onViewClick. unbind reverses this by clearing the fields and
 * listeners, and it can run only once per binding.
 */
package com.jalrero.mg.model.shop.order;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class OrderPayActivity_ViewBinding implements Unbinder {
  private OrderPayActivity target;

  private View llWxHelpPayView;

  private View submitView;

  private View wxPayContainerView;

  private View alipayContainerView;

  @UiThread
  public OrderPayActivity_ViewBinding(OrderPayActivity target) {
    // Uses the window's decor view as the search root, so any view in the activity layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public OrderPayActivity_ViewBinding(final OrderPayActivity target, View source) {
    this.target = target;

    // The description string only appears in the error thrown when the view is missing or is not
    // the given type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mTotalPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_totla_price, "field 'mTotalPriceTv'", TextView.class);
    target.mAliPayIv = Utils.findRequiredViewAsType(source, R.id.iv_alipay, "field 'mAliPayIv'", ImageView.class);
    target.mWxPayIv = Utils.findRequiredViewAsType(source, R.id.iv_wxpay, "field 'mWxPayIv'", ImageView.class);
    target.mWxHelpPay = Utils.findRequiredViewAsType(source, R.id.iv_wx_help_pay, "field 'mWxHelpPay'", ImageView.class);
    View view;
    // ll_wx_help_pay is both an injected field and a click target, so it is stored in two places.
    view = Utils.findRequiredView(source, R.id.ll_wx_help_pay, "field 'llWxHelpPay' and method 'onViewClick'");
    target.llWxHelpPay = view;
    llWxHelpPayView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been handled,
    // so a quick double tap reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wxpay_container, "method 'onViewClick'");
    wxPayContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay_container, "method 'onViewClick'");
    alipayContainerView = view;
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
    OrderPayActivity target = this.target;
    // A second call throws, since target was set to null on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mTotalPriceTv = null;
    target.mAliPayIv = null;
    target.mWxPayIv = null;
    target.mWxHelpPay = null;
    target.llWxHelpPay = null;

    // Removes the listeners so the cleared views no longer hold references back to the activity.
    llWxHelpPayView.setOnClickListener(null);
    llWxHelpPayView = null;

    submitView.setOnClickListener(null);
    submitView = null;

    wxPayContainerView.setOnClickListener(null);
    wxPayContainerView = null;

    alipayContainerView.setOnClickListener(null);
    alipayContainerView = null;
  }
}
