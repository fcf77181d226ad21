/*
 * Connects FullReductionActivity to its layout. The constructor looks up each bound view under the
 * source root and assigns it to the activity's field, failing when a required view is missing. It
 * also routes clicks on tv_all, ll_sales and ll_price to onClickView through debouncing listeners.
 * The click views are kept so that unbind can detach their listeners; unbind then nulls every
 * field and cannot be called twice.
 */
package com.jalrero.mg.mvp.module.fullreduction.ui.activity;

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

public class FullReductionActivity_ViewBinding implements Unbinder {
  private FullReductionActivity target;

  /**
   * The three click views are kept only so unbind can remove their listeners.
   */
  private View allClickView;

  private View salesClickView;

  private View priceClickView;

  @UiThread
  public FullReductionActivity_ViewBinding(FullReductionActivity target) {
    // Uses the window's decor view as the root, so views anywhere in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FullReductionActivity_ViewBinding(final FullReductionActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.salesIndicatorIv = Utils.findRequiredViewAsType(source, R.id.iv_sales_indicator, "field 'salesIndicatorIv'", ImageView.class);
    target.priceIndicatorIv = Utils.findRequiredViewAsType(source, R.id.iv_price_indicator, "field 'priceIndicatorIv'", ImageView.class);
    target.titleBgIv = Utils.findRequiredViewAsType(source, R.id.iv_title_bg, "field 'titleBgIv'", ImageView.class);
    target.salesTv = Utils.findRequiredViewAsType(source, R.id.tv_sales, "field 'salesTv'", TextView.class);
    target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
    // tv_all is both a field and a click target, so it is looked up once and then cast to
    // TextView.
    View view = Utils.findRequiredView(source, R.id.tv_all, "field 'allTv' and method 'onClickView'");
    target.allTv = Utils.castView(view, R.id.tv_all, "field 'allTv'", TextView.class);
    allClickView = view;
    // Butter Knife's debouncing listener drops a click that arrives while another bound click is
    // still being handled, so rapid taps on the tabs trigger one reload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.reductionHintTv = Utils.findRequiredViewAsType(source, R.id.tv_reduction_hint, "field 'reductionHintTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_sales, "method 'onClickView'");
    salesClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_price, "method 'onClickView'");
    priceClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    FullReductionActivity target = this.target;
    // target is cleared before the fields, so a second call fails here instead of touching nulled
    // views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.salesIndicatorIv = null;
    target.priceIndicatorIv = null;
    target.titleBgIv = null;
    target.salesTv = null;
    target.priceTv = null;
    target.allTv = null;
    target.reductionHintTv = null;

    // Removing the listeners stops the views from keeping the activity reachable through the click
    // callbacks.
    allClickView.setOnClickListener(null);
    allClickView = null;
    salesClickView.setOnClickListener(null);
    salesClickView = null;
    priceClickView.setOnClickListener(null);
    priceClickView = null;
  }
}
