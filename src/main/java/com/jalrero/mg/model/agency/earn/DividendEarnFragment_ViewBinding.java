/*
 * Connects DividendEarnFragment to its inflated layout. The constructor finds seven required
 * TextViews by id and assigns them into the fragment's fields. It then looks up four clickable
 * views and forwards each click to the fragment's onViewClick. The clickable views are kept in
 * fields so that unbind can detach their listeners, and unbind may run once per binding.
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

public class DividendEarnFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null marks the binding as already cleared.
   */
  private DividendEarnFragment target;

  private View btnSubmit;

  private View llDividendsMonth;

  private View llWithdraw;

  private View llDividendsYear;

  @UiThread
  public DividendEarnFragment_ViewBinding(final DividendEarnFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent from source or the view is not a TextView.
    // The quoted string names the field in that error.
    target.mBalanceTv = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'mBalanceTv'", TextView.class);
    target.mFreezedAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_withdraw, "field 'mFreezedAmountTv'", TextView.class);
    target.mTodayShopNumTv = Utils.findRequiredViewAsType(source, R.id.tv_today_shopnum, "field 'mTodayShopNumTv'", TextView.class);
    target.mTotalShopNumTv = Utils.findRequiredViewAsType(source, R.id.tv_total_shopnum, "field 'mTotalShopNumTv'", TextView.class);
    target.mDividendsMonthTv = Utils.findRequiredViewAsType(source, R.id.tv_dividends_month, "field 'mDividendsMonthTv'", TextView.class);
    target.mDividendsYearTv = Utils.findRequiredViewAsType(source, R.id.tv_dividends_year, "field 'mDividendsYearTv'", TextView.class);
    target.mWithdrawalSucceedTv = Utils.findRequiredViewAsType(source, R.id.tv_withdrawal_success, "field 'mWithdrawalSucceedTv'", TextView.class);
    btnSubmit = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    // The listener drops rapid repeat clicks. All four listeners call the same onViewClick, which
    // tells them apart by view id.
    btnSubmit.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    llDividendsMonth = Utils.findRequiredView(source, R.id.ll_dividends_month, "method 'onViewClick'");
    llDividendsMonth.setOnClickListener(new DebouncingOnClickListener() {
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
    llDividendsYear = Utils.findRequiredView(source, R.id.ll_dividends_year, "method 'onViewClick'");
    llDividendsYear.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DividendEarnFragment target = this.target;
    // A second unbind fails here, because target is nulled immediately after this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBalanceTv = null;
    target.mFreezedAmountTv = null;
    target.mTodayShopNumTv = null;
    target.mTotalShopNumTv = null;
    target.mDividendsMonthTv = null;
    target.mDividendsYearTv = null;
    target.mWithdrawalSucceedTv = null;

    // Listeners are removed before the references are dropped, so the views stop calling into the
    // fragment.
    btnSubmit.setOnClickListener(null);
    btnSubmit = null;
    llDividendsMonth.setOnClickListener(null);
    llDividendsMonth = null;
    llWithdraw.setOnClickListener(null);
    llWithdraw = null;
    llDividendsYear.setOnClickListener(null);
    llDividendsYear = null;
  }
}
