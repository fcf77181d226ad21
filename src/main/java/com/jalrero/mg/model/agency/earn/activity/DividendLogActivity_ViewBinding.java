/*
 * Connects DividendLogActivity's four annotated fields to their views by id, and routes clicks on
 * the time button to onViewClick through a debouncing listener that drops rapid repeat clicks.
 * unbind undoes both: it nulls the fields and removes the listener. Because it also clears target,
 * a second call throws.
 */
package com.jalrero.mg.model.agency.earn.activity;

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

public class DividendLogActivity_ViewBinding implements Unbinder {
  private DividendLogActivity target;

  private View viewSelectTime;

  @UiThread
  public DividendLogActivity_ViewBinding(DividendLogActivity target) {
    // The one-argument form uses the window's decor view as the root, so every id is searched
    // across the whole activity layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DividendLogActivity_ViewBinding(final DividendLogActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mSelectedTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_selected_time, "field 'mSelectedTimeTv'", TextView.class);
    target.mDividendsTv = Utils.findRequiredViewAsType(source, R.id.tv_dividends, "field 'mDividendsTv'", TextView.class);
    // The button is kept only in this object so unbind can remove its listener; the activity has
    // no field for it.
    View view = Utils.findRequiredView(source, R.id.btn_selecte_time, "method 'onViewClick'");
    viewSelectTime = view;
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
    DividendLogActivity target = this.target;
    // target doubles as the bound flag, so this check makes a second unbind fail loudly.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mRecyclerView = null;
    target.mSelectedTimeTv = null;
    target.mDividendsTv = null;

    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
  }
}
