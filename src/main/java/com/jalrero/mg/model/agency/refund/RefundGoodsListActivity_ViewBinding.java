/*
 * Looks up the top bar and the recycler view in RefundGoodsListActivity's layout and assigns them
 * to the activity's fields. unbind clears both fields and throws if the bindings were already
 * cleared.
 */
package com.jalrero.mg.model.agency.refund;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class RefundGoodsListActivity_ViewBinding implements Unbinder {
  private RefundGoodsListActivity target;

  @UiThread
  public RefundGoodsListActivity_ViewBinding(RefundGoodsListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundGoodsListActivity_ViewBinding(RefundGoodsListActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mRefundGoodsRcy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRefundGoodsRcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is nulled before the fields, so a second call finds null and throws.
    RefundGoodsListActivity target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTopBar = null;
    target.mRefundGoodsRcy = null;
  }
}
