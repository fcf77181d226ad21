/*
 * ButterKnife binding for AgencyStoreTemplateActivity. The constructor looks up each required view
 * and assigns it to the activity's fields. Clicks on the two list headers and the explain text go
 * to onViewClick through debouncing listeners. unbind nulls those fields and removes the three
 * listeners, and it can run only once.
 */
package com.jalrero.mg.model.agency.store;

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

public class AgencyStoreTemplateActivity_ViewBinding implements Unbinder {
  private AgencyStoreTemplateActivity target;

  /**
   * Kept so unbind can remove their click listeners.
   */
  private View customClickView;

  private View platformClickView;

  private View explainClickView;

  @UiThread
  public AgencyStoreTemplateActivity_ViewBinding(AgencyStoreTemplateActivity target) {
    // Binds against the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyStoreTemplateActivity_ViewBinding(final AgencyStoreTemplateActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another type. The quoted
    // text names the field in that failure.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mDefaultTempRv = Utils.findRequiredViewAsType(source, R.id.rv_default, "field 'mDefaultTempRv'", RecyclerView.class);
    target.mPlatformTempRv = Utils.findRequiredViewAsType(source, R.id.rv_platform_temp, "field 'mPlatformTempRv'", RecyclerView.class);
    target.mCustomTempRv = Utils.findRequiredViewAsType(source, R.id.rv_custom_temp, "field 'mCustomTempRv'", RecyclerView.class);
    target.mPlatformNumTv = Utils.findRequiredViewAsType(source, R.id.tv_platform_count, "field 'mPlatformNumTv'", TextView.class);
    target.mCustomNumTv = Utils.findRequiredViewAsType(source, R.id.tv_custom_count, "field 'mCustomNumTv'", TextView.class);
    target.mPlatformindicatorIv = Utils.findRequiredViewAsType(source, R.id.iv_platform_indicator, "field 'mPlatformindicatorIv'", ImageView.class);
    target.mCustomIndicatorIv = Utils.findRequiredViewAsType(source, R.id.iv_custom_indicator, "field 'mCustomIndicatorIv'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.mll_platform, "method 'onViewClick'");
    platformClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks before onViewClick applies its own
    // animating check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_custom, "method 'onViewClick'");
    customClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onViewClick'");
    explainClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgencyStoreTemplateActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mDefaultTempRv = null;
    target.mPlatformTempRv = null;
    target.mCustomTempRv = null;
    target.mPlatformNumTv = null;
    target.mCustomNumTv = null;
    target.mPlatformindicatorIv = null;
    target.mCustomIndicatorIv = null;

    // Detaches the listeners, which hold a reference to the activity, before the views are
    // released.
    platformClickView.setOnClickListener(null);
    platformClickView = null;
    customClickView.setOnClickListener(null);
    customClickView = null;
    explainClickView.setOnClickListener(null);
    explainClickView = null;
  }
}
