/*
 * Binds the warehouse screen's views and routes taps on the submit view to onClickView. The
 * constructor looks up recyclerview, topbar and tv_submit under the given root, or under the
 * activity's decor view. It keeps the submit view so that unbind can detach its listener. unbind
 * then nulls the fields, and a second call throws IllegalStateException.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.ui;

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

public class MineYunWarehouseActivity_ViewBinding implements Unbinder {
  private MineYunWarehouseActivity target;

  private View submitView;

  @UiThread
  public MineYunWarehouseActivity_ViewBinding(MineYunWarehouseActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineYunWarehouseActivity_ViewBinding(final MineYunWarehouseActivity target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", MUITopBar.class);
    View view;
    // The view is looked up once and used both as the submitTv field and as the click target, so
    // the label that showNoGoods and showMatchingResult change is the same view that is tapped.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submitTv' and method 'onClickView'");
    target.submitTv = Utils.castView(view, R.id.tv_submit, "field 'submitTv'", TextView.class);
    submitView = view;
    // DebouncingOnClickListener suppresses rapid repeat taps before passing the click on to
    // onClickView.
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
    MineYunWarehouseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.topBar = null;
    target.submitTv = null;

    // Removing the listener drops its reference to the activity along with the stored view.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
