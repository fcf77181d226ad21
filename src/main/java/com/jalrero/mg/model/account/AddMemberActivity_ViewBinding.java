/*
 * Wires an AddMemberActivity to its layout: the constructor looks up each required view by id,
 * casts it to the field's declared type and stores it on the activity. It also attaches debounced
 * click listeners that forward to the activity's onViewClick. The four click sources are kept in
 * fields here so unbind can later detach their listeners. unbind may run once; afterwards every
 * bound field on the activity is null.
 */
package com.jalrero.mg.model.account;

import android.view.View;
import android.widget.Button;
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

public class AddMemberActivity_ViewBinding implements Unbinder {
  private AddMemberActivity target;

  private View viewGetCode;

  private View viewAreaNumber;

  private View viewSubmit;

  /**
   * Click-source views, kept only for unbind. The finish button has no field on the activity, so
   * viewFinish is the only reference to it.
   */
  private View viewFinish;

  @UiThread
  public AddMemberActivity_ViewBinding(AddMemberActivity target) {
    // Uses the window's decor view as the lookup root, so ids are searched across the whole
    // activity window; the content view must already be set, or the required lookups below fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddMemberActivity_ViewBinding(final AddMemberActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the quoted field when the id is
    // absent, or when the view is of the wrong class for the typed variants. A layout missing any
    // of these ids therefore fails at bind time, not later as a null field.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn' and method 'onViewClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'", Button.class);
    viewGetCode = view;
    // The debouncing listener ignores clicks arriving in quick succession, so a double tap runs
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area_number, "field 'mAreaCodeTv' and method 'onViewClick'");
    target.mAreaCodeTv = Utils.castView(view, R.id.tv_area_number, "field 'mAreaCodeTv'", TextView.class);
    viewAreaNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'mPhoneEt'", EditText.class);
    target.mCodeVervifyEt = Utils.findRequiredViewAsType(source, R.id.et_code_input, "field 'mCodeVervifyEt'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordComfirm = Utils.findRequiredViewAsType(source, R.id.et_password_comfirm, "field 'etPasswordComfirm'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llAddFinish = Utils.findRequiredViewAsType(source, R.id.ll_add_finish, "field 'llAddFinish'", LinearLayout.class);
    target.llAddMember = Utils.findRequiredView(source, R.id.ll_add_member, "field 'llAddMember'");
    // Only the click is bound here; the activity keeps no reference to this button.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClick'");
    viewFinish = view;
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
    AddMemberActivity target = this.target;
    // Clearing target first makes a second unbind throw instead of silently running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mGetCodeBtn = null;
    target.etName = null;
    target.mAreaCodeTv = null;
    target.mPhoneEt = null;
    target.mCodeVervifyEt = null;
    target.etPassword = null;
    target.etPasswordComfirm = null;
    target.mSubmitBtn = null;
    target.llAddFinish = null;
    target.llAddMember = null;

    // Each listener captures the activity, so removing them drops the views' references back to
    // it.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewAreaNumber.setOnClickListener(null);
    viewAreaNumber = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewFinish.setOnClickListener(null);
    viewFinish = null;
  }
}
