/*
 * Binds LoginActivity's view fields and click handling to the views under a given root, and undoes
 * that binding later. The constructor looks up each view by id: four are only stored into the
 * activity, six are stored and also get a click listener, and seven only get a listener. All
 * thirteen listeners forward the clicked view to the activity's single onViewClick method, which
 * must tell them apart by id. unbind clears the activity's fields and detaches every listener, and
 * it may run only once per binding.
 */
package com.jalrero.mg.model.account;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

/**
 * Follows ButterKnife's Unbinder contract, so the activity is expected to keep this object and
 * call unbind when it no longer needs the views.
 */
public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null and uses that null to reject a second call.
   */
  private LoginActivity activity;

  /**
   * Each of the thirteen clickable views is kept here only so that unbind can remove its listener,
   * including views that have no field on the activity.
   */
  private View getCodeView;

  private View switchWayView;

  private View submitView;

  private View areaCodeView;

  private View protocolSwitchView;

  private View applyAccountView;

  private View goRegisterView;

  private View wechatView;

  private View sinaView;

  private View qqView;

  private View resetPwdView;

  private View protocolView;

  private View privacyView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    // Set first so that a later unbind can find the target even for fields assigned below.
    this.activity = target;

    View view;
    // findRequiredViewAsType finds the view and checks its type in one call; if the id is missing
    // or the type differs, ButterKnife throws, and the quoted description appears in that message.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mCodePwdIv = Utils.findRequiredViewAsType(source, R.id.iv_code_pwd_icon, "field 'mCodePwdIv'", ImageView.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'mPhoneEt'", EditText.class);
    target.mCodePwdEt = Utils.findRequiredViewAsType(source, R.id.et_code_pwd_input, "field 'mCodePwdEt'", EditText.class);
    // A view that is both a field and a click source is found once, then cast separately, so the
    // same instance is stored and given the listener; the description names both uses for the
    // error message.
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn' and method 'onViewClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'", Button.class);
    getCodeView = view;
    // DebouncingOnClickListener ignores a click that arrives before the previous debounced click
    // has been released on the main thread, so rapid double taps reach onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on so onViewClick can switch on its id; every listener here
        // calls the same method.
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_switch_way, "field 'mSwitchWay' and method 'onViewClick'");
    target.mSwitchWay = Utils.castView(view, R.id.tv_switch_way, "field 'mSwitchWay'", TextView.class);
    switchWayView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_area_number, "field 'mAreaCodeTv' and method 'onViewClick'");
    target.mAreaCodeTv = Utils.castView(view, R.id.tv_area_number, "field 'mAreaCodeTv'", TextView.class);
    areaCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol_switch, "field 'protocolSwitchTv' and method 'onViewClick'");
    target.protocolSwitchTv = Utils.castView(view, R.id.tv_protocol_switch, "field 'protocolSwitchTv'", TextView.class);
    protocolSwitchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_apply_for_account, "field 'tvApplyForAccount' and method 'onViewClick'");
    target.tvApplyForAccount = Utils.castView(view, R.id.tv_apply_for_account, "field 'tvApplyForAccount'", TextView.class);
    applyAccountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // From here on, views only have a click handler and are never stored on the activity, so a
    // missing one still fails binding because the lookup is required.
    view = Utils.findRequiredView(source, R.id.tv_go_register, "method 'onViewClick'");
    goRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat_container, "method 'onViewClick'");
    wechatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_sina_container, "method 'onViewClick'");
    sinaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qq_container, "method 'onViewClick'");
    qqView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset_pwd, "method 'onViewClick'");
    resetPwdView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'onViewClick'");
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy, "method 'onViewClick'");
    privacyView = view;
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
    LoginActivity target = this.activity;
    // A second unbind, or one after the target was cleared, fails loudly instead of dereferencing
    // null views below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Nulls the ten view fields that the constructor assigned on the activity, so it no longer
    // holds views after unbinding.
    target.mTopBar = null;
    target.mCodePwdIv = null;
    target.mPhoneEt = null;
    target.mCodePwdEt = null;
    target.mGetCodeBtn = null;
    target.mSwitchWay = null;
    target.mSubmitBtn = null;
    target.mAreaCodeTv = null;
    target.protocolSwitchTv = null;
    target.tvApplyForAccount = null;

    // Removing each listener drops the anonymous listener's hold on the activity; the stored view
    // is then cleared so this object holds no views either.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    switchWayView.setOnClickListener(null);
    switchWayView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    areaCodeView.setOnClickListener(null);
    areaCodeView = null;
    protocolSwitchView.setOnClickListener(null);
    protocolSwitchView = null;
    applyAccountView.setOnClickListener(null);
    applyAccountView = null;
    goRegisterView.setOnClickListener(null);
    goRegisterView = null;
    wechatView.setOnClickListener(null);
    wechatView = null;
    sinaView.setOnClickListener(null);
    sinaView = null;
    qqView.setOnClickListener(null);
    qqView = null;
    resetPwdView.setOnClickListener(null);
    resetPwdView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    privacyView.setOnClickListener(null);
    privacyView = null;
  }
}
