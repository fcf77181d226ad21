/*
 * Wires ResetPwdActivity to its layout: it finds the required views under a root view, assigns
 * them to the activity's fields, and sends taps on the get-code, submit and area views to
 * onViewClick through debouncing listeners. unbind, allowed once, clears those fields and detaches
 * the listeners.
 */
package com.jalrero.mg.model.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class ResetPwdActivity_ViewBinding implements Unbinder {
  private ResetPwdActivity target;

  private View viewGetCode;

  private View viewSubmit;

  private View viewAreaNumber;

  @UiThread
  public ResetPwdActivity_ViewBinding(ResetPwdActivity target) {
    // Uses the window's decor view as the root, so ids are searched across the activity's whole
    // window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ResetPwdActivity_ViewBinding(final ResetPwdActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of the wrong type throws at bind time, with the quoted field named in
    // the message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    // The view is found once, type-checked for the field by castView, stored for unbind and given
    // the click listener.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn' and method 'onViewClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'", Button.class);
    viewGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'mPhoneEt'", EditText.class);
    target.mPwdStatusSwitchCb = Utils.findRequiredViewAsType(source, R.id.cb_pwd_status_switch, "field 'mPwdStatusSwitchCb'", CheckBox.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_code_input, "field 'mCodeEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd_input, "field 'mPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_number, "field 'mAreaCodeTv' and method 'onViewClick'");
    target.mAreaCodeTv = Utils.castView(view, R.id.tv_area_number, "field 'mAreaCodeTv'", TextView.class);
    viewAreaNumber = view;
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
    // Clearing target first means a repeated unbind reaches the null check and throws.
    ResetPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's countdown callbacks see a null mGetCodeBtn and skip
    // updating it.
    target.mTopBar = null;
    target.mGetCodeBtn = null;
    target.mPhoneEt = null;
    target.mPwdStatusSwitchCb = null;
    target.mCodeEt = null;
    target.mPwdEt = null;
    target.mSubmitBtn = null;
    target.mAreaCodeTv = null;

    // Each anonymous listener captures the final target, so detaching them keeps these views from
    // holding the activity.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewAreaNumber.setOnClickListener(null);
    viewAreaNumber = null;
  }
}
