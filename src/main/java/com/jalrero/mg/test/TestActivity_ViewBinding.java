/*
 * Butter Knife binding for TestActivity. It fills mAvaterIv with the image view and routes
 * btn_change clicks to onViewClick, and unbind clears both again. It writes the target's field
 * directly, so that field must not be private.
 */
package com.jalrero.mg.test;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.jalrero.mg.widget.autoadjust.AutoAdjustImageView;

public class TestActivity_ViewBinding implements Unbinder {
  private TestActivity target;

  private View changeView;

  @UiThread
  public TestActivity_ViewBinding(TestActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TestActivity_ViewBinding(final TestActivity target, View source) {
    this.target = target;

    View view;
    // Looks up iv_avater and casts it, throwing if the view is missing or is not an
    // AutoAdjustImageView.
    target.mAvaterIv = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'mAvaterIv'", AutoAdjustImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_change, "method 'onViewClick'");
    changeView = view;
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
    // The local copy still points at the activity after this.target is cleared, so the activity's
    // field can be nulled below.
    TestActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAvaterIv = null;

    changeView.setOnClickListener(null);
    changeView = null;
  }
}
