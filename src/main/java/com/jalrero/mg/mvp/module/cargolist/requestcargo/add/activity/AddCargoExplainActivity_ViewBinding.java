/*
 * Binds the top bar from the explanation activity's layout into its topBar field, and clears that
 * field again on unbind.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.add.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class AddCargoExplainActivity_ViewBinding implements Unbinder {
  private AddCargoExplainActivity target;

  @UiThread
  public AddCargoExplainActivity_ViewBinding(AddCargoExplainActivity target) {
    // With no view given, lookups search the window's decor view, so the activity's content view
    // must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddCargoExplainActivity_ViewBinding(AddCargoExplainActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", MUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCargoExplainActivity target = this.target;
    // A second unbind throws rather than passing silently, because target is nulled on the first
    // call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
  }
}
