/*
 * Assigns GoodsCollectedActivity's top bar and recycler view by id, searching the given root or,
 * by default, the window's decor view, and sets both to null on unbind. Both lookups are required
 * and type-checked, so a missing id or a wrong view class throws during binding.
 */
package com.jalrero.mg.model.shop.user;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class GoodsCollectedActivity_ViewBinding implements Unbinder {
  private GoodsCollectedActivity target;

  @UiThread
  public GoodsCollectedActivity_ViewBinding(GoodsCollectedActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsCollectedActivity_ViewBinding(GoodsCollectedActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mGoodsCollectedRcy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mGoodsCollectedRcy'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsCollectedActivity target = this.target;
    // Calling unbind twice throws, because the first call clears target.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTopBar = null;
    target.mGoodsCollectedRcy = null;
  }
}
