/*
 * Wires RegisterActivity to its layout: it looks up the required views under a root view, assigns
 * them to the activity's fields, and routes taps on seven views to the activity's onViewClick
 * through debouncing listeners. Construction does all the binding at once. unbind reverses it by
 * clearing the activity's fields and detaching every listener, and it may run only once per
 * binding.
 */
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
 * Each binding instance serves exactly one activity instance; target is the only link back to it
 * and is cleared by unbind.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  private RegisterActivity target;

  /**
   * Each view* field holds a view that received a click listener, kept only so unbind can detach
   * that listener; views bound purely to fields need no such reference.
   */
  private View viewGetCode;

  private View viewProtocolSwitch;

  private View viewSubmit;

  private View viewAreaNumber;

  private View viewProtocol;

  private View viewGoLogin;

  private View viewPrivacy;

  @UiThread
  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // Binds against the window's decor view, so every id is searched for across the activity's
    // whole window hierarchy.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the quoted field if the id is absent
    // under source or the view has another type, so a layout missing any of these ids stops the
    // activity at bind time rather than later.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mRegisterTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_register_title, "field 'mRegisterTitleTv'", TextView.class);
    target.mTdRegisterContainer = Utils.findRequiredViewAsType(source, R.id.ll_td_register_container, "field 'mTdRegisterContainer'", LinearLayout.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'mPhoneEt'", EditText.class);
    target.mCodeEt = Utils.findRequiredViewAsType(source, R.id.et_code_input, "field 'mCodeEt'", EditText.class);
    target.mPwdEt = Utils.findRequiredViewAsType(source, R.id.et_pwd_input, "field 'mPwdEt'", EditText.class);
    // A view that is both a field and a click target is looked up once with findRequiredView;
    // castView then checks its type for the field, and the same View object is stored for unbind
    // and given the listener.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn' and method 'onViewClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'", Button.class);
    viewGetCode = view;
    // DebouncingOnClickListener drops taps that arrive in quick succession, so a double tap does not
    // fire onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPwdStatusSwitchCb = Utils.findRequiredViewAsType(source, R.id.cb_pwd_status_switch, "field 'mPwdStatusSwitchCb'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.tv_protocol_switch, "field 'mProtocolSwitchTv' and method 'onViewClick'");
    target.mProtocolSwitchTv = Utils.castView(view, R.id.tv_protocol_switch, "field 'mProtocolSwitchTv'", TextView.class);
    viewProtocolSwitch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mTdNickTv = Utils.findRequiredViewAsType(source, R.id.tv_td_nick, "field 'mTdNickTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_area_number, "field 'mAreaCodeTv' and method 'onViewClick'");
    target.mAreaCodeTv = Utils.castView(view, R.id.tv_area_number, "field 'mAreaCodeTv'", TextView.class);
    viewAreaNumber = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPwdInputLl = Utils.findRequiredViewAsType(source, R.id.ll_pwd_input, "field 'mPwdInputLl'", LinearLayout.class);
    // tv_protocol, tv_go_login and tv_privacy get only a listener and no field; since all seven
    // listeners call the same onViewClick, the view passed in is the only thing that tells the
    // taps apart.
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClick'");
    viewProtocol = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_go_login, "method 'onViewClick'");
    viewGoLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClick'");
    viewPrivacy = view;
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
    // The target is read into a local and the field cleared before anything else, so a second
    // unbind call hits the null check and throws instead of clearing twice.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling these fields drops the activity's references to views of the torn-down layout, so
    // activity code that runs afterwards sees null for them.
    target.mTopBar = null;
    target.mRegisterTitleTv = null;
    target.mTdRegisterContainer = null;
    target.mPhoneEt = null;
    target.mCodeEt = null;
    target.mPwdEt = null;
    target.mGetCodeBtn = null;
    target.mPwdStatusSwitchCb = null;
    target.mProtocolSwitchTv = null;
    target.mSubmitBtn = null;
    target.mTdNickTv = null;
    target.mAreaCodeTv = null;
    target.mPwdInputLl = null;

    // Listeners are removed because each anonymous listener captures the final target, which would
    // otherwise keep the activity reachable from these views.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewProtocolSwitch.setOnClickListener(null);
    viewProtocolSwitch = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewAreaNumber.setOnClickListener(null);
    viewAreaNumber = null;
    viewProtocol.setOnClickListener(null);
    viewProtocol = null;
    viewGoLogin.setOnClickListener(null);
    viewGoLogin = null;
    viewPrivacy.setOnClickListener(null);
    viewPrivacy = null;
  }
}
