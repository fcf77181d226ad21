/*
 * Binds PayerManageActivity's top bar, list and add button to views under a source view, and sends
 * debounced taps on the add button to its onClick. unbind clears those fields and detaches the
 * listener, and a second call throws IllegalStateException.
 */
package com.jalrero.mg.model.shop.order;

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

public class PayerManageActivity_ViewBinding implements Unbinder {
  private PayerManageActivity target;

  /**
   * Kept so unbind can remove the add button's listener, which captures the activity.
   */
  private View tvAddView;

  @UiThread
  public PayerManageActivity_ViewBinding(PayerManageActivity target) {
    // Looks up ids under the window's decor view, so the content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PayerManageActivity_ViewBinding(final PayerManageActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_new, "field 'tvAdd' and method 'onClick'");
    target.tvAdd = Utils.castView(view, R.id.tv_add_new, "field 'tvAdd'", TextView.class);
    tvAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PayerManageActivity target = this.target;
    // A null target marks the bindings as already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvAdd = null;
    target.recyclerView = null;
    target.mTopBar = null;

    tvAddView.setOnClickListener(null);
    tvAddView = null;
  }
}
