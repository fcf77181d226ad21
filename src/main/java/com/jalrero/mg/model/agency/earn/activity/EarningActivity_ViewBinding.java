/*
 * Binds EarningActivity's top bar, both tab labels and the switch container by id, and makes
 * clicks on either label call onViewClick through debouncing listeners that drop rapid repeat
 * clicks. The label views are kept in this object so unbind can detach their listeners after
 * clearing the activity's fields. A second unbind throws because target is already null.
 */
package com.jalrero.mg.model.agency.earn.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class EarningActivity_ViewBinding implements Unbinder {
  private EarningActivity target;

  private View viewStoreEarn;

  private View viewAreaEarn;

  @UiThread
  public EarningActivity_ViewBinding(EarningActivity target) {
    // Uses the decor view as root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarningActivity_ViewBinding(final EarningActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    // Each label is looked up once and serves both as the typed field and as the click source;
    // castView fails if the view is not a TextView.
    View view  = Utils.findRequiredView(source, R.id.tv_store_earn, "field 'mStoreEarnTv' and method 'onViewClick'");
    target.mStoreEarnTv = Utils.castView(view, R.id.tv_store_earn, "field 'mStoreEarnTv'", TextView.class);
    viewStoreEarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_earn, "field 'mAreaEarnTv' and method 'onViewClick'");
    target.mAreaEarnTv = Utils.castView(view, R.id.tv_area_earn, "field 'mAreaEarnTv'", TextView.class);
    viewAreaEarn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClick(p0);
      }
    });
    // The container is bound as a plain View, so no cast is needed.
    target.mSwitchContainerV = Utils.findRequiredView(source, R.id.ll_switch_container, "field 'mSwitchContainerV'");
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading target into a local first lets the null check mark whether bindings are still live.
    EarningActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mStoreEarnTv = null;
    target.mAreaEarnTv = null;
    target.mSwitchContainerV = null;

    viewStoreEarn.setOnClickListener(null);
    viewStoreEarn = null;
    viewAreaEarn.setOnClickListener(null);
    viewAreaEarn = null;
  }
}
