/*
 * Finds each required view of the refund details screen inside a root view, stores it in the
 * matching field of RefundDetailsActivity, and attaches click listeners that forward to the
 * activity. Taps on the submit button and the contact-seller row go to onViewClick, and taps on
 * the revocation button go to onClickView. The three clickable views are kept in this object so
 * that unbind can detach their listeners. unbind then nulls every field it filled on the activity.
 * The constructor must run before unbind, and unbind may run only once.
 */
package com.jalrero.mg.model.shop.refund;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class RefundDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Held from construction until unbind; a null value marks the bindings as already cleared.
     */
    private RefundDetailsActivity target;

    /**
     * Kept only so unbind can remove the click listener set on the submit button.
     */
    private View submitView;

    private View revocationView;

    private View contactSellerView;

    @UiThread
    public RefundDetailsActivity_ViewBinding(RefundDetailsActivity target) {
        // Uses the window's decor view as the root, so the whole activity layout is searched for
        // the ids below.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundDetailsActivity_ViewBinding(final RefundDetailsActivity target, View source) {
        this.target = target;

        View view;
        // Finds the view by id and casts it to the given class in one step; the quoted description
        // is what the failure message names if the id is missing or the view has another type.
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
        target.mRefundAddressContainer = Utils.findRequiredViewAsType(source, R.id.ll_refund_address_container, "field 'mRefundAddressContainer'", LinearLayout.class);
        target.mRefundAddressDetailsTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_address_details, "field 'mRefundAddressDetailsTv'", TextView.class);
        target.mRefundAddressReciverTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_address_reciver, "field 'mRefundAddressReciverTv'", TextView.class);
        target.mRefundAddressTellTv = Utils.findRequiredViewAsType(source, R.id.tv_refund_address_tell, "field 'mRefundAddressTellTv'", TextView.class);
        target.mInputExpressContainer = Utils.findRequiredViewAsType(source, R.id.ll_input_express_container, "field 'mInputExpressContainer'", LinearLayout.class);
        target.mInputExpressEt = Utils.findRequiredViewAsType(source, R.id.et_input_express, "field 'mInputExpressEt'", EditText.class);
        // The submit button is both a field and a click source, so it is found once as a plain
        // View, cast for the field on the next line, and kept for unbind.
        view = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitExpressNoBtn' and method 'onViewClick'");
        target.mSubmitExpressNoBtn = Utils.castView(view, R.id.btn_submit, "field 'mSubmitExpressNoBtn'", Button.class);
        submitView = view;
        // The debouncing listener suppresses rapid repeated clicks, so a double tap does not reach
        // onViewClick twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Submit and contact-seller both arrive here, so onViewClick has to tell them
                // apart by the view's id.
                target.onViewClick(p0);
            }
        });
        target.mRejectReasonContainer = Utils.findRequiredViewAsType(source, R.id.ll_shop_reject_reason_container, "field 'mRejectReasonContainer'", LinearLayout.class);
        target.mRejectReason = Utils.findRequiredViewAsType(source, R.id.tv_shop_reject_reason, "field 'mRejectReason'", TextView.class);
        target.mRefundOrderCloseContainer = Utils.findRequiredViewAsType(source, R.id.ll_refund_order_close_container, "field 'mRefundOrderCloseContainer'", LinearLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        // Stored as a plain View because no narrower type is requested for this container.
        target.operateV = Utils.findRequiredView(source, R.id.fl_operate, "field 'operateV'");
        // The contact-seller row gets a click handler but no field, so it is kept only for
        // listener removal.
        view = Utils.findRequiredView(source, R.id.ll_contact_seller, "method 'onViewClick'");
        contactSellerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Revocation is routed to a different method, onClickView, than the other two clickable
        // views.
        view = Utils.findRequiredView(source, R.id.bt_revocation, "method 'onClickView'");
        revocationView = view;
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
        // Read into a local first because the field is cleared right after, and the local is still
        // needed to null the activity's fields.
        RefundDetailsActivity target = this.target;
        // Guards against a second unbind: once target is null the bindings are gone, and repeating
        // the call throws instead of failing silently.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        // Clearing each field stops the activity from keeping references to views after unbind.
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
        target.mRefundAddressContainer = null;
        target.mRefundAddressDetailsTv = null;
        target.mRefundAddressReciverTv = null;
        target.mRefundAddressTellTv = null;
        target.mInputExpressContainer = null;
        target.mInputExpressEt = null;
        target.mSubmitExpressNoBtn = null;
        target.mRejectReasonContainer = null;
        target.mRejectReason = null;
        target.mRefundOrderCloseContainer = null;
        target.recyclerView = null;
        target.operateV = null;

        // The anonymous listeners capture target, so detaching them cuts the last link from the
        // views back to the activity.
        submitView.setOnClickListener(null);
        submitView = null;
        contactSellerView.setOnClickListener(null);
        contactSellerView = null;
        revocationView.setOnClickListener(null);
        revocationView = null;
    }
}
