/*
 * Binds WithDrawActivity's annotated view fields and its onClickView handler to the layout, and
 * releases them on unbind. The constructor looks up each view under the given root and assigns it
 * to the activity. The submit button, the withdraw-all text and the add-account row also get a
 * DebouncingOnClickListener that forwards to target.onClickView, with a private reference kept for
 * unbind. unbind clears the activity fields, then detaches those three listeners, and throws if
 * called again.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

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

public class WithDrawActivity_ViewBinding implements Unbinder {
  private WithDrawActivity target;

  /**
   * tv_withdraw_all and ll_add_withdraw have no activity field; these references exist only so
   * unbind can detach their listeners.
   */
  private View withdrawAllView;

  private View submitView;

  private View addWithdrawView;

  @UiThread
  public WithDrawActivity_ViewBinding(WithDrawActivity target) {
    // Searches from the decor view, so the content view must be set first or the required lookups
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawActivity_ViewBinding(final WithDrawActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.amountEt = Utils.findRequiredViewAsType(source, R.id.et_amount, "field 'amountEt'", EditText.class);
    // Found once, then cast for the confirmBt field and reused for the click listener.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'confirmBt' and method 'onClickView'");
    target.confirmBt = Utils.castView(view, R.id.btn_submit, "field 'confirmBt'", Button.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.feeTv = Utils.findRequiredViewAsType(source, R.id.tv_fee, "field 'feeTv'", TextView.class);
    target.balanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'balanceTv'", TextView.class);
    target.addWithdrawTv = Utils.findRequiredViewAsType(source, R.id.tv_add_withdraw, "field 'addWithdrawTv'", TextView.class);
    // Bound as a plain View with no cast, matching accountContainerV's declared type.
    target.accountContainerV = Utils.findRequiredView(source, R.id.ll_account_container, "field 'accountContainerV'");
    target.accountTv = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'accountTv'", TextView.class);
    target.alipaySignTv = Utils.findRequiredViewAsType(source, R.id.tv_alipay_sign, "field 'alipaySignTv'", TextView.class);
    // The quoted text names only the method, since no field receives this view.
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "method 'onClickView'");
    withdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_add_withdraw, "method 'onClickView'");
    addWithdrawView = view;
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
    WithDrawActivity target = this.target;
    // Guards against a second unbind; target is cleared before any field so the guard holds.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.amountEt = null;
    target.confirmBt = null;
    target.feeTv = null;
    target.balanceTv = null;
    target.addWithdrawTv = null;
    target.accountContainerV = null;
    target.accountTv = null;
    target.alipaySignTv = null;

    // Detaching each listener drops its captured reference to the activity.
    submitView.setOnClickListener(null);
    submitView = null;
    withdrawAllView.setOnClickListener(null);
    withdrawAllView = null;
    addWithdrawView.setOnClickListener(null);
    addWithdrawView = null;
  }
}
