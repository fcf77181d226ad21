/*
 * Binds the record screen's three views into its fields. The one-argument constructor searches the
 * activity's window decor view, and the two-argument one searches any given root. unbind clears
 * the fields and the stored target, and a second call throws IllegalStateException.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class CreateWarehouseRecordActivity_ViewBinding implements Unbinder {
  private CreateWarehouseRecordActivity target;

  @UiThread
  public CreateWarehouseRecordActivity_ViewBinding(CreateWarehouseRecordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateWarehouseRecordActivity_ViewBinding(CreateWarehouseRecordActivity target,
      View source) {
    this.target = target;

    // A missing id or a view of another type throws here, so the layout must contain all three
    // views with these types.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", MUITopBar.class);
    target.submitTv = Utils.findRequiredViewAsType(source, R.id.tv_submit, "field 'submitTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateWarehouseRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so the check above catches a repeated unbind.
    this.target = null;

    target.recyclerView = null;
    target.topBar = null;
    target.submitTv = null;
  }
}
