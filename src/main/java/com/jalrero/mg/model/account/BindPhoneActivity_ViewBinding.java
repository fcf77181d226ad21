/*
 * Butter Knife binding for BindPhoneActivity: the constructor looks up each annotated view under
 * the source view, stores it in the activity's package-visible fields and routes the four
 * clickable views to onViewClick through debouncing listeners. It keeps its own references to
 * those four views so unbind can detach their listeners after nulling the activity's fields. The
 * one-argument constructor searches from the window's decor view, and unbind works once; a second
 * call throws.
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

public class BindPhoneActivity_ViewBinding implements Unbinder {
  private BindPhoneActivity target;

  /**
   * Kept so unbind can detach the listener; finishView has no activity field, so this is its only
   * reference.
   */
  private View getCodeView;

  private View areaNumberView;

  private View finishView;

  private View submitView;

  @UiThread
  public BindPhoneActivity_ViewBinding(BindPhoneActivity target) {
    // Searches from the decor view, so the activity's content must already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BindPhoneActivity_ViewBinding(final BindPhoneActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, putting
    // the quoted description into the message.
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
    target.mCurrentPhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_current_phone, "field 'mCurrentPhoneTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_area_number, "field 'mAreaCodeTv' and method 'onViewClick'");
    target.mAreaCodeTv = Utils.castView(view, R.id.tv_area_number, "field 'mAreaCodeTv'", TextView.class);
    areaNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone_input, "field 'mPhoneEt'", EditText.class);
    target.mCodeVervifyEt = Utils.findRequiredViewAsType(source, R.id.et_code_input, "field 'mCodeVervifyEt'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.llBindPhone = Utils.findRequiredViewAsType(source, R.id.ll_bind_phone, "field 'llBindPhone'", LinearLayout.class);
    target.llBindFinish = Utils.findRequiredViewAsType(source, R.id.ll_bind_finish, "field 'llBindFinish'", LinearLayout.class);
    // btn_finish is bound to the click method only, with no field in the activity.
    view = Utils.findRequiredView(source, R.id.btn_finish, "method 'onViewClick'");
    finishView = view;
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
    BindPhoneActivity target = this.target;
    // Clearing target first makes a repeated unbind fail here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mGetCodeBtn = null;
    target.mCurrentPhoneTv = null;
    target.mAreaCodeTv = null;
    target.mPhoneEt = null;
    target.mCodeVervifyEt = null;
    target.mSubmitBtn = null;
    target.llBindPhone = null;
    target.llBindFinish = null;

    // Listeners are removed from the views held here because the activity's fields were nulled
    // just above.
    getCodeView.setOnClickListener(null);
    getCodeView = null;
    areaNumberView.setOnClickListener(null);
    areaNumberView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    finishView.setOnClickListener(null);
    finishView = null;
  }
}
