/*
 * Connects RefundDetailsActivity to its layout by looking up every annotated view in a source view
 * and assigning it to the matching field. The audit text and the submit button are also wired to
 * the activity's onViewClick through debounced listeners. unbind reverses this: it clears every
 * field, detaches both listeners and refuses to run a second time.
 */
package com.jalrero.mg.model.agency.refund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class RefundDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; a null value marks the bindings as cleared.
   */
  private RefundDetailsActivity target;

  /**
   * Kept only so unbind can detach the audit view's click listener.
   */
  private View auditView;

  /**
   * Kept only so unbind can detach the submit button's click listener.
   */
  private View submitView;

  @UiThread
  public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target) {
    // The activity's decor view serves as the root for every view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RefundDetailsActivity_ViewBinding(final RefundDetailsActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with an exception naming the field when the id is missing or has
    // a different type, so a layout change shows up at bind time.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mStatusNameTv = Utils.findRequiredViewAsType(source, R.id.tv_status_name, "field 'mStatusNameTv'", TextView.class);
    target.mTopTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTopTimeTv'", TextView.class);
    target.mActualSumPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_actual_sum_price, "field 'mActualSumPriceTv'", TextView.class);
    target.mExpressPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'mExpressPriceTv'", TextView.class);
    target.mRatePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_rate_price, "field 'mRatePriceTv'", TextView.class);
    target.mMaxRefundPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_max_refund_price, "field 'mMaxRefundPriceTv'", TextView.class);
    target.mRefundTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'mRefundTypeTv'", TextView.class);
    target.mRefundAmountTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_amount, "field 'mRefundAmountTv'", TextView.class);
    target.mRefundReasonTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_reason, "field 'mRefundReasonTv'", TextView.class);
    target.mRefundSnTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_sn, "field 'mRefundSnTv'", TextView.class);
    target.mRefundCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_create_time, "field 'mRefundCreateTimeTv'", TextView.class);
    target.mSuccessTimeContainer = Utils.findRequiredViewAsType(source, R.id.ll_refund_success_time_container, "field 'mSuccessTimeContainer'", LinearLayout.class);
    target.mSuccessTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_success_time, "field 'mSuccessTimeTv'", TextView.class);
    target.mImageContainer = Utils.findRequiredViewAsType(source, R.id.ll_image_container, "field 'mImageContainer'", LinearLayout.class);
    target.mImgIv01 = Utils.findRequiredViewAsType(source, R.id.iv_img_01, "field 'mImgIv01'", ImageView.class);
    target.mImgIv02 = Utils.findRequiredViewAsType(source, R.id.iv_img_02, "field 'mImgIv02'", ImageView.class);
    target.mImgIv03 = Utils.findRequiredViewAsType(source, R.id.iv_img_03, "field 'mImgIv03'", ImageView.class);
    // This view is both a field and a click source, so it is looked up once, cast for the field
    // and then kept for its listener.
    view = Utils.findRequiredView(source, R.id.tv_audit, "field 'mAuditResultTv' and method 'onViewClick'");
    target.mAuditResultTv = Utils.castView(view, R.id.tv_audit, "field 'mAuditResultTv'", TextView.class);
    auditView = view;
    // The debouncing listener drops further clicks that arrive before the next frame, so a double
    // tap triggers onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mReasonEt = Utils.findRequiredViewAsType(source, R.id.et_reason, "field 'mReasonEt'", EditText.class);
    // Same two-step lookup as the audit view, because the submit button is also both a field and a
    // click source.
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClick'");
    target.mSubmitBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
    submitView = view;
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
    RefundDetailsActivity target = this.target;
    // A second unbind call fails here instead of clearing fields that were already released.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared first, so this instance no longer reaches the activity even though
    // the fields are reset through the local copy.
    this.target = null;

    target.mTopBar = null;
    target.mStatusNameTv = null;
    target.mTopTimeTv = null;
    target.mActualSumPriceTv = null;
    target.mExpressPriceTv = null;
    target.mRatePriceTv = null;
    target.mMaxRefundPriceTv = null;
    target.mRefundTypeTv = null;
    target.mRefundAmountTv = null;
    target.mRefundReasonTv = null;
    target.mRefundSnTv = null;
    target.mRefundCreateTimeTv = null;
    target.mSuccessTimeContainer = null;
    target.mSuccessTimeTv = null;
    target.mImageContainer = null;
    target.mImgIv01 = null;
    target.mImgIv02 = null;
    target.mImgIv03 = null;
    target.mAuditResultTv = null;
    target.mReasonEt = null;
    target.mSubmitBtn = null;

    // Detaching the listeners drops their references to the activity before the stored views are
    // released.
    auditView.setOnClickListener(null);
    auditView = null;
    submitView.setOnClickListener(null);
    submitView = null;
  }
}
