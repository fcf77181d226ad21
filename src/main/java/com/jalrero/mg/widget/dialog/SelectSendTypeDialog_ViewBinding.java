/*
 * Binds SelectSendTypeDialog's two option text views and its confirm button to an inflated layout
 * and routes all three clicks to onClickView. Each option view is both a field and a click target,
 * so it is looked up once, cast to TextView, and stored here. unbind clears the dialog's fields
 * and removes the three listeners, and it may run only once.
 */
package com.jalrero.mg.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

public class SelectSendTypeDialog_ViewBinding implements Unbinder {
  private SelectSendTypeDialog target;

  private View expressMailView;

  private View offlineSelfPickupView;

  private View sureView;

  @UiThread
  public SelectSendTypeDialog_ViewBinding(final SelectSendTypeDialog target, View source) {
    this.target = target;

    View view;
    // The description string is used in the exception ButterKnife throws when the id is missing
    // from the layout or the view is not a TextView.
    view = Utils.findRequiredView(source, R.id.tv_express_mail, "field 'tvPressMail' and method 'onClickView'");
    target.tvPressMail = Utils.castView(view, R.id.tv_express_mail, "field 'tvPressMail'", TextView.class);
    expressMailView = view;
    // All three listeners are DebouncingOnClickListener, so a click that follows another too
    // quickly is dropped and onClickView runs once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_offline_self_pickup, "field 'tvOfflineSelfPickup' and method 'onClickView'");
    target.tvOfflineSelfPickup = Utils.castView(view, R.id.tv_offline_self_pickup, "field 'tvOfflineSelfPickup'", TextView.class);
    offlineSelfPickupView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sure, "method 'onClickView'");
    sureView = view;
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
    SelectSendTypeDialog target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvPressMail = null;
    target.tvOfflineSelfPickup = null;

    // The listeners are removed from the stored views, since the views can outlive the dialog's
    // cleared fields.
    expressMailView.setOnClickListener(null);
    expressMailView = null;
    offlineSelfPickupView.setOnClickListener(null);
    offlineSelfPickupView = null;
    sureView.setOnClickListener(null);
    sureView = null;
  }
}
