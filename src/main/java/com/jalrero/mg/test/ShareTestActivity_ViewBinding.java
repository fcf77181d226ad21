/*
 * Butter Knife binding for ShareTestActivity. The constructor looks up both buttons in the given
 * root view, keeps them, and routes their clicks to target.onViewClick. unbind must then be called
 * exactly once to detach the listeners and drop every reference, so the activity can be collected.
 */
package com.jalrero.mg.test;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

public class ShareTestActivity_ViewBinding implements Unbinder {
  private ShareTestActivity target;

  private View shareWxView;

  private View photoCheckView;

  @UiThread
  public ShareTestActivity_ViewBinding(ShareTestActivity target) {
    // With no root given, the window's decor view is searched, so the activity's layout must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareTestActivity_ViewBinding(final ShareTestActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from source; the description string names the method in that
    // error.
    view = Utils.findRequiredView(source, R.id.btn_share_wx, "method 'onViewClick'");
    shareWxView = view;
    // DebouncingOnClickListener drops clicks that arrive before the previous click's debounce
    // resets, so a quick double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_photo_check, "method 'onViewClick'");
    photoCheckView = view;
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
    // A second call throws, so each binding can be released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    shareWxView.setOnClickListener(null);
    shareWxView = null;
    photoCheckView.setOnClickListener(null);
    photoCheckView = null;
  }
}
