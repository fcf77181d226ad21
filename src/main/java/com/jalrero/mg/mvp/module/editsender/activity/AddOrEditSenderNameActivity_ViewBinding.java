/*
 * Binds the sender-name edit screen's views into the activity's fields and routes taps on the
 * clear icon and the confirm button to onClickView; unbind reverses all of it. The one-argument
 * constructor searches the window's decor view. Every lookup is required, so binding fails at once
 * if the layout lacks an id or a view has the wrong type.
 */
package com.jalrero.mg.mvp.module.editsender.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class AddOrEditSenderNameActivity_ViewBinding implements Unbinder {
  private AddOrEditSenderNameActivity target;

  /**
   * Kept so that unbind can detach the click listeners from these views.
   */
  private View viewDelete;

  private View viewConfirm;

  @UiThread
  public AddOrEditSenderNameActivity_ViewBinding(AddOrEditSenderNameActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddOrEditSenderNameActivity_ViewBinding(final AddOrEditSenderNameActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.inputNameEt = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'inputNameEt'", EditText.class);
    // The delete icon is found once as a plain View, then cast to ImageView for the field and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'deleteIv' and method 'onClickView'");
    target.deleteIv = Utils.castView(view, R.id.iv_delete, "field 'deleteIv'", ImageView.class);
    viewDelete = view;
    // Both taps go through DebouncingOnClickListener, so a quick repeat tap on confirm is dropped
    // instead of saving twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmBt' and method 'onClickView'");
    target.confirmBt = Utils.castView(view, R.id.bt_confirm, "field 'confirmBt'", Button.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AddOrEditSenderNameActivity target = this.target;
    // The target is cleared first, so a second unbind call throws IllegalStateException rather
    // than clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.inputNameEt = null;
    target.deleteIv = null;
    target.confirmBt = null;

    // Removing the listeners stops these views from calling onClickView on an activity whose
    // fields are now null.
    viewDelete.setOnClickListener(null);
    viewDelete = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
