/*
 * Assigns EditPayerActivity's top bar and two input fields from its layout and routes clicks on
 * the submit text to onViewClick. It searches the window's decor view unless another root is
 * passed. unbind clears the fields and the click listener, and throws if called a second time.
 */
package com.jalrero.mg.model.shop.order;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class EditPayerActivity_ViewBinding implements Unbinder {
  private EditPayerActivity target;

  private View submitView;

  @UiThread
  public EditPayerActivity_ViewBinding(EditPayerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPayerActivity_ViewBinding(final EditPayerActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.etPayerIdCard = Utils.findRequiredViewAsType(source, R.id.et_payer_id_card, "field 'etPayerIdCard'", EditText.class);
    target.etPayerName = Utils.findRequiredViewAsType(source, R.id.et_payer_name, "field 'etPayerName'", EditText.class);
    View view = Utils.findRequiredView(source, R.id.tv_submit, "method 'onViewClick'");
    // Held only so unbind can remove its listener.
    submitView = view;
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
    EditPayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.etPayerIdCard = null;
    target.etPayerName = null;

    // Removing the listener drops the view's reference to the activity once the fields are
    // cleared.
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
