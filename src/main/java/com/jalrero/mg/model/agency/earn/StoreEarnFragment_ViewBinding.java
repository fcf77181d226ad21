/*
 * Binds StoreEarnFragment to its layout. The constructor assigns seven required TextViews into the
 * fragment and wires six clickable views, including the tv_details text, to the fragment's
 * onViewClick. The clickable views are held in fields so unbind can remove their listeners. unbind
 * reverses both steps and can run only once per instance.
 */
package com.jalrero.mg.model.agency.earn;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

public class StoreEarnFragment_ViewBinding implements Unbinder {
  private StoreEarnFragment target;

  /**
   * Holds the tv_details view despite its name; it is clickable and kept so unbind can clear its
   * listener.
   */
  private View btnDetails;

  private View llWithdraw;

  private View llBankCard;

  private View btnSubmit;

  private View llWSettleOrder;

  private View llSettleOrder;

  @UiThread
  public StoreEarnFragment_ViewBinding(final StoreEarnFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, and the
    // message names the field. A layout missing any of these ids fails at binding time rather than
    // on first use.
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", TextView.class);
    target.mWithdrawUnderwayTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mWithdrawUnderwayTv'", TextView.class);
    target.mOrderTotal = Utils.findRequiredViewAsType(source, R.id.tv_order_total, "field 'mOrderTotal'", TextView.class);
    target.mOrderUnderwayTv = Utils.findRequiredViewAsType(source, R.id.tv_order_underway, "field 'mOrderUnderwayTv'", TextView.class);
    target.mSettleCompleteTv = Utils.findRequiredViewAsType(source, R.id.tv_settle_complete, "field 'mSettleCompleteTv'", TextView.class);
    target.mWithdrawSucceedTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_succeed, "field 'mWithdrawSucceedTv'", TextView.class);
    target.mBankBindTv = Utils.findRequiredViewAsType(source, R.id.tv_bank_binded, "field 'mBankBindTv'", TextView.class);
    btnDetails = Utils.findRequiredView(source, R.id.tv_details, "method 'onViewClick'");
    // Every listener drops rapid repeat clicks and passes the clicked view on, so the id switch in
    // onViewClick decides the action.
    btnDetails.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    llWithdraw = Utils.findRequiredView(source, R.id.ll_withdraw, "method 'onViewClick'");
    llWithdraw.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    llBankCard = Utils.findRequiredView(source, R.id.ll_bank_card, "method 'onViewClick'");
    llBankCard.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    btnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    btnSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    llWSettleOrder = Utils.findRequiredView(source, R.id.ll_w_settle_order, "method 'onViewClick'");
    llWSettleOrder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    llSettleOrder = Utils.findRequiredView(source, R.id.ll_settle_order, "method 'onViewClick'");
    llSettleOrder.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StoreEarnFragment target = this.target;
    // Guards against double unbinding: target is nulled right after this check, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalanceTv = null;
    target.mWithdrawUnderwayTv = null;
    target.mOrderTotal = null;
    target.mOrderUnderwayTv = null;
    target.mSettleCompleteTv = null;
    target.mWithdrawSucceedTv = null;
    target.mBankBindTv = null;

    // Detaching each listener stops a later click from reaching a fragment whose view fields are
    // now null.
    btnDetails.setOnClickListener(null);
    btnDetails = null;
    llWithdraw.setOnClickListener(null);
    llWithdraw = null;
    llBankCard.setOnClickListener(null);
    llBankCard = null;
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
    llWSettleOrder.setOnClickListener(null);
    llWSettleOrder = null;
    llSettleOrder.setOnClickListener(null);
    llSettleOrder = null;
  }
}
