/*
 * Binds WithdrawActivity's top bar, amount field, balance and fee labels and submit button by id.
 * Clicks on the submit button and the withdraw-all label go to onViewClick through debouncing
 * listeners that drop rapid repeat clicks. Both clickable views are held here so unbind can remove
 * their listeners. unbind also nulls the five fields and throws if called again.
 */
package com.jalrero.mg.model.agency.earn.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class WithdrawActivity_ViewBinding implements Unbinder {
  private WithdrawActivity target;

  private View viewSubmit;

  private View viewWithdrawAll;

  @UiThread
  public WithdrawActivity_ViewBinding(WithdrawActivity target) {
    // Uses the decor view as root, so ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mAmountEt = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'mAmountEt'", EditText.class);
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", TextView.class);
    target.mFeeTv = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'mFeeTv'", TextView.class);
    // The submit button is both a field and a click source; castView checks that it is a Button.
    View view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    viewSubmit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
          target.onViewClick(p0);
      }
    });
    // The withdraw-all label has a click binding but no field on the activity, so only this object
    // keeps a reference to it.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'onViewClick'");
    viewWithdrawAll = view;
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
    WithdrawActivity target = this.target;
    // A null target means unbind already ran, so a second call throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mAmountEt = null;
    target.mBalanceTv = null;
    target.mFeeTv = null;
    target.mSubmitBtn = null;

    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
    viewWithdrawAll.setOnClickListener(null);
    viewWithdrawAll = null;
  }
}
