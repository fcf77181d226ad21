package com.jalrero.mg.model.account;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

/**
 * Butter Knife binding for EditPwdActivity: finds each annotated view under the source view,
 * assigns it to the activity's fields, and routes clicks on the get-code and submit buttons to
 * onViewClick through debouncing listeners. Those two views are also held here so unbind can
 * remove their listeners after clearing the activity's fields; a second unbind throws.
 */
public class EditPwdActivity_ViewBinding implements Unbinder {
  private EditPwdActivity target;

  /**
   * Kept so unbind can detach the listener after the activity's own field is nulled.
   */
  private View getCodeView;

  private View submitView;

  @UiThread
  public EditPwdActivity_ViewBinding(EditPwdActivity target) {
    // Searches from the decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditPwdActivity_ViewBinding(final EditPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn' and method 'onViewClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'", Button.class);
    getCodeView = view;
    // DebouncingOnClickListener ignores further clicks until its reset runs, so a rapid double tap
    // reaches onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPwdStatusSwitchCb = Utils.findRequiredViewAsType(source, R.id.cb_pwd_status_switch, "field 'mPwdStatusSwitchCb'", CheckBox.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_code_input, "field 'mCodeEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd_input, "field 'mPwdEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // findRequiredViewAsType throws when the id is missing or the view has another type, naming
    // the field in the message.
    target.mPhoneInputLl = Utils.findRequiredViewAsType(source, R.id.ll_phone_input, "field 'mPhoneInputLl'", LinearLayout.class);
    target.mCurrentPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'mCurrentPhoneTv'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditPwdActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mGetCodeBtn = null;
    target.mPwdStatusSwitchCb = null;
    target.mCodeEt = null;
    target.mPwdEt = null;
    target.mSubmitBtn = null;
    target.mPhoneInputLl = null;
    target.mCurrentPhoneTv = null;

    // Listeners are removed from the views held here because the activity's fields were nulled
    // just above.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
