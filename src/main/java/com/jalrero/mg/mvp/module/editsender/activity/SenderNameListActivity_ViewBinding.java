/*
 * Binds the sender list screen's views into the activity's fields and sends taps on the add row to
 * onClickView; unbind reverses this. The one-argument constructor searches the window's decor
 * view. Every lookup is required, so binding fails if the layout lacks an id or a view has the
 * wrong type.
 */
package com.jalrero.mg.mvp.module.editsender.activity;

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
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class SenderNameListActivity_ViewBinding implements Unbinder {
  private SenderNameListActivity target;

  /**
   * Kept so that unbind can detach the add row's click listener.
   */
  private View viewAddSender;

  @UiThread
  public SenderNameListActivity_ViewBinding(SenderNameListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SenderNameListActivity_ViewBinding(final SenderNameListActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.addIndicatorIv = Utils.findRequiredViewAsType(source, R.id.iv_add_indicator, "field 'addIndicatorIv'", ImageView.class);
    target.addIndicatorTv = Utils.findRequiredViewAsType(source, R.id.tv_add_indicator, "field 'addIndicatorTv'", TextView.class);
    // The add row is stored as a plain View, so no cast is needed; the same view gets the
    // debounced listener, which drops a quick repeat tap.
    view = Utils.findRequiredView(source, R.id.ll_add_sender, "field 'addSenderV' and method 'onClickView'");
    target.addSenderV = view;
    viewAddSender = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.emptyIv = Utils.findRequiredViewAsType(source, R.id.iv_empty, "field 'emptyIv'", ImageView.class);
    target.refreshlayout = Utils.findRequiredViewAsType(source, R.id.refreshlayout, "field 'refreshlayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SenderNameListActivity target = this.target;
    // The target is nulled before the fields, so calling unbind twice throws instead of repeating
    // the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.recyclerView = null;
    target.addIndicatorIv = null;
    target.addIndicatorTv = null;
    target.addSenderV = null;
    target.emptyIv = null;
    target.refreshlayout = null;

    // Detaching the listener stops taps from reaching an activity whose fields have been cleared.
    viewAddSender.setOnClickListener(null);
    viewAddSender = null;
  }
}
