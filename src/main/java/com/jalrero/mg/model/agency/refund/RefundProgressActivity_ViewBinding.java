/*
 * Generated ButterKnife binder that assigns the activity's top bar field from the layout and
 * clears it again on unbind.
 */
package com.jalrero.mg.model.agency.refund;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class RefundProgressActivity_ViewBinding implements Unbinder {
  private RefundProgressActivity target;

  @UiThread
  public RefundProgressActivity_ViewBinding(RefundProgressActivity target) {
    // Uses the window's decor view as the search root, so the content layout must already be set
    // when this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundProgressActivity_ViewBinding(RefundProgressActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RefundProgressActivity target = this.target;
    // A second unbind fails fast, because target was cleared by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
  }
}
