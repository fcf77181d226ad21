/*
 * Connects PointSelectActivity's bound fields and the tv_sure click handler to views found under a
 * source view, and clears them again in unbind. The one-argument constructor uses the window's
 * decor view as the source, so it must run after the layout is set. Each lookup is a required one,
 * so a missing id or a wrong view type fails during construction. unbind works once, and a second
 * call throws.
 */
package com.jalrero.mg.model.shop.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class PointSelectActivity_ViewBinding implements Unbinder {
  private PointSelectActivity target;

  /**
   * Kept so unbind can detach the click listener it installed.
   */
  private View sureView;

  @UiThread
  public PointSelectActivity_ViewBinding(PointSelectActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PointSelectActivity_ViewBinding(final PointSelectActivity target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    view = Utils.findRequiredView(source, R.id.tv_sure, "method 'onClick'");
    sureView = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to
    // target.onClick, so a double tap does not confirm twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointSelectActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.mTopBar = null;

    sureView.setOnClickListener(null);
    sureView = null;
  }
}
