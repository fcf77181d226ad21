/*
 * Binds an ApplyForAccountActivity to its layout: the constructor finds each required view by id,
 * casts it to the field's type and assigns it to the activity. It also hooks debounced click
 * listeners on the get-code button, area-code text and submit button, each forwarding to
 * onViewClick. Those three views are kept here so unbind can detach their listeners. unbind may
 * run once and leaves every bound field on the activity null.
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

public class ApplyForAccountActivity_ViewBinding implements Unbinder {
  private ApplyForAccountActivity target;

  /**
   * Click-source views retained only so unbind can clear their listeners.
   */
  private View viewGetCode;

  private View viewAreaNumber;

  private View viewSubmit;

  @UiThread
  public ApplyForAccountActivity_ViewBinding(ApplyForAccountActivity target) {
    // The decor view serves as the search root, so the activity's content view must be set before
    // this runs, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ApplyForAccountActivity_ViewBinding(final ApplyForAccountActivity target, View source) {
    this.target = target;

    View view;
    // Missing ids or views of the wrong class make these calls throw IllegalStateException quoting
    // the named field, so layout mismatches surface at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    view = Utils.findRequiredView(source, R.id.btn_get_code, "field 'mGetCodeBtn' and method 'onViewClick'");
    target.mGetCodeBtn = Utils.castView(view, R.id.btn_get_code, "field 'mGetCodeBtn'", Button.class);
    viewGetCode = view;
    // Rapid repeated taps are collapsed into a single onViewClick call by the debouncing listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.etName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etName'", EditText.class);
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'mPhoneEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_area_number, "field 'mAreaCodeTv' and method 'onViewClick'");
    target.mAreaCodeTv = Utils.castView(view, R.id.tv_area_number, "field 'mAreaCodeTv'", TextView.class);
    viewAreaNumber = view;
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
    target.mCodeVervifyEt = Utils.findRequiredViewAsType(source, R.id.et_code_input, "field 'mCodeVervifyEt'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.etPasswordComfirm = Utils.findRequiredViewAsType(source, R.id.et_password_comfirm, "field 'etPasswordComfirm'", EditText.class);
    target.etInvitedCode = Utils.findRequiredViewAsType(source, R.id.et_invite_code, "field 'etInvitedCode'", EditText.class);
    target.etWxCode = Utils.findRequiredViewAsType(source, R.id.et_wx_code, "field 'etWxCode'", EditText.class);
    // This field is typed as View, so no cast is applied; any view with this id is accepted.
    target.llAddMember = Utils.findRequiredView(source, R.id.ll_add_member, "field 'llAddMember'");
    target.llAddFinish = Utils.findRequiredViewAsType(source, R.id.ll_add_finish, "field 'llAddFinish'", LinearLayout.class);
    // The countdown text is bound here, but it is only written by the jump timer, which starts
    // after a successful submit.
    target.tvCountDown = Utils.findRequiredViewAsType(source, R.id.tv_count_down, "field 'tvCountDown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ApplyForAccountActivity target = this.target;
    // Nulling target before the fields makes any second unbind throw rather than run again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mGetCodeBtn = null;
    target.etName = null;
    target.mPhoneEt = null;
    target.mAreaCodeTv = null;
    target.mSubmitBtn = null;
    target.mCodeVervifyEt = null;
    target.etPassword = null;
    target.etPasswordComfirm = null;
    target.etInvitedCode = null;
    target.etWxCode = null;
    target.llAddMember = null;
    target.llAddFinish = null;
    target.tvCountDown = null;

    // The listeners hold the activity, so clearing them releases those references along with the
    // view fields above.
    viewGetCode.setOnClickListener(null);
    viewGetCode = null;
    viewAreaNumber.setOnClickListener(null);
    viewAreaNumber = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
