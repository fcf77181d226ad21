/*
 * Binds the order details screen's views into fields of a ClientOrderDetailsActivity and routes
 * taps on eight views to its onViewClick, then undoes both in unbind. The constructor looks up
 * every id under one root view and assigns the typed result to the activity field. For each
 * clickable view it also keeps the view in a field of its own. unbind uses those kept views to
 * detach the listeners, and uses the target field to refuse a second call. Construct once on the
 * UI thread after the layout is inflated, and unbind once when the views are no longer needed.
 */
package com.jalrero.mg.model.agency.order;

import android.view.View;
import android.widget.Button;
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

public class ClientOrderDetailsActivity_ViewBinding implements Unbinder {
	/**
	 * Set by the constructor and nulled at the start of unbind, so a null value marks a binding
	 * that has already been cleared.
	 */
	private ClientOrderDetailsActivity target;

	/**
	 * Each view* field holds a clickable view only so that unbind can remove its listener. For the
	 * refund explain icon and the two copy views, these fields are the only reference this class
	 * keeps.
	 */
	private View viewOperateAfterCheck;

	private View viewOperateContactBuyer;

	private View viewOperateAfterProgress;

	private View viewEdtAddress;

	private View viewCustomInfoContainer;

	private View viewRefundExplain;

	private View viewOrderSnCopy;

	private View viewWxCopy;

	@UiThread
	public ClientOrderDetailsActivity_ViewBinding(ClientOrderDetailsActivity target) {
		// Uses the window's decor view as the lookup root, so ids anywhere in the activity's
		// window are found. The activity's content must already be set, or the required lookups
		// below fail.
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public ClientOrderDetailsActivity_ViewBinding(final ClientOrderDetailsActivity target, View source) {
		this.target = target;

		View view;
		// Each required lookup throws if the id is absent under the root or the view is not of the
		// given class, and the message quotes the field name. A layout change that drops or
		// retypes one of these ids therefore fails here at bind time rather than later as a null.
		target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
		target.mGoodsRcy = Utils.findRequiredViewAsType(source, R.id.rcy_goods, "field 'mGoodsRcy'", RecyclerView.class);
		target.mNamePhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_name_phone, "field 'mNamePhoneTv'", TextView.class);
		target.mAddressTv = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressTv'", TextView.class);
		target.mExpressContainer = Utils.findRequiredViewAsType(source, R.id.ll_express_container, "field 'mExpressContainer'", LinearLayout.class);
		target.mExpContentTv = Utils.findRequiredViewAsType(source, R.id.tv_exp_content, "field 'mExpContentTv'", TextView.class);
		target.mExpTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_exp_time, "field 'mExpTimeTv'", TextView.class);
		target.mOrderStatusIv = Utils.findRequiredViewAsType(source, R.id.iv_order_status_flag, "field 'mOrderStatusIv'", ImageView.class);
		target.mOrderStatusTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_order_status_title, "field 'mOrderStatusTitleTv'", TextView.class);
		target.mOrderStatusSubtitleTv = Utils.findRequiredViewAsType(source, R.id.tv_order_status_subtitle, "field 'mOrderStatusSubtitleTv'", TextView.class);
		// Views that are both fields and click targets are found once as plain views and then
		// cast. The listener therefore goes on the very instance stored in the activity field and
		// in viewCustomInfoContainer.
		view = Utils.findRequiredView(source, R.id.ll_custom_info_container, "field 'mCustomInfoContainer' and method 'onViewClick'");
		target.mCustomInfoContainer = Utils.castView(view, R.id.ll_custom_info_container, "field 'mCustomInfoContainer'", LinearLayout.class);
		viewCustomInfoContainer = view;
		// DebouncingOnClickListener shares one enabled flag across all its instances. Rapid taps on
		// any of these views reach onViewClick only once until the flag is reset on a later
		// main-thread pass.
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				// The listener captures the final target parameter, not this.target, so it keeps
				// calling the activity until unbind removes it.
				target.onViewClick(p0);
			}
		});
		target.mGoodsSumPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_sum_price, "field 'mGoodsSumPriceTv'", TextView.class);
		target.mExpressPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_express_price, "field 'mExpressPriceTv'", TextView.class);
		target.mRatePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_rate_price, "field 'mRatePriceTv'", TextView.class);
		target.mExpressRateSumPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_express_rate_sum_price, "field 'mExpressRateSumPriceTv'", TextView.class);
		target.mActualSumPriceTextTv = Utils.findRequiredViewAsType(source, R.id.tv_actual_sum_price_text, "field 'mActualSumPriceTextTv'", TextView.class);
		target.mActualSumPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_actual_sum_price, "field 'mActualSumPriceTv'", TextView.class);
		target.mOrderSnTv = Utils.findRequiredViewAsType(source, R.id.tv_order_sn, "field 'mOrderSnTv'", TextView.class);
		target.mOrderTransNumTv = Utils.findRequiredViewAsType(source, R.id.tv_order_trans_num, "field 'mOrderTransNumTv'", TextView.class);
		target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_create_time, "field 'mCreateTimeTv'", TextView.class);
		target.mPayTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_order_pay_time, "field 'mPayTimeTv'", TextView.class);
		view = Utils.findRequiredView(source, R.id.btn_operate_after_check, "field 'mAfterCheckBtn' and method 'onViewClick'");
		target.mAfterCheckBtn = Utils.castView(view, R.id.btn_operate_after_check, "field 'mAfterCheckBtn'", Button.class);
		viewOperateAfterCheck = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_operate_after_progress, "field 'mAfterProgressBtn' and method 'onViewClick'");
		target.mAfterProgressBtn = Utils.castView(view, R.id.btn_operate_after_progress, "field 'mAfterProgressBtn'", Button.class);
		viewOperateAfterProgress = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.btn_operate_contact_buyer, "field 'mContactBuyerBtn' and method 'onViewClick'");
		target.mContactBuyerBtn = Utils.castView(view, R.id.btn_operate_contact_buyer, "field 'mContactBuyerBtn'", Button.class);
		viewOperateContactBuyer = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		target.mGoodsCloseRefundPriceLl = Utils.findRequiredViewAsType(source, R.id.ll_goods_close_refund_price, "field 'mGoodsCloseRefundPriceLl'", LinearLayout.class);
		target.mGoodsCloseRefundPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_close_refund_price, "field 'mGoodsCloseRefundPriceTv'", TextView.class);
		target.mGoodClosedTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_close, "field 'mGoodClosedTitleTv'", TextView.class);
		target.mGoodsClosedRcy = Utils.findRequiredViewAsType(source, R.id.rcy_goods_close, "field 'mGoodsClosedRcy'", RecyclerView.class);
		view = Utils.findRequiredView(source, R.id.btn_edt_address, "field 'mEditAddressBtn' and method 'onViewClick'");
		target.mEditAddressBtn = Utils.castView(view, R.id.btn_edt_address, "field 'mEditAddressBtn'", Button.class);
		viewEdtAddress = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		// These two are bound as plain View with no cast, so any view class under these ids
		// satisfies the lookup.
		target.llVoucher = Utils.findRequiredView(source, R.id.ll_voucher, "field 'llVoucher'");
		target.tvVoucher = Utils.findRequiredViewAsType(source, R.id.tv_voucher, "field 'tvVoucher'", TextView.class);
		target.llWxCode = Utils.findRequiredView(source, R.id.ll_wx_code, "field 'llWxCode'");
		target.tvWx = Utils.findRequiredViewAsType(source, R.id.tv_wx, "field 'tvWx'", TextView.class);
		// The refund explain icon and the two copy views are looked up only to receive clicks. No
		// activity field points to them.
		view = Utils.findRequiredView(source, R.id.iv_refund_explain, "method 'onViewClick'");
		viewRefundExplain = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_order_sn_copy, "method 'onViewClick'");
		viewOrderSnCopy = view;
		view.setOnClickListener(new DebouncingOnClickListener() {
			@Override
			public void doClick(View p0) {
				target.onViewClick(p0);
			}
		});
		view = Utils.findRequiredView(source, R.id.tv_wx_copy, "method 'onViewClick'");
		viewWxCopy = view;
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
		ClientOrderDetailsActivity target = this.target;
		// A second unbind throws instead of silently doing nothing, since target is already null.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		// Clears every activity field the constructor set, so activity code that runs after unbind
		// sees null instead of detached views.
		target.mTopBar = null;
		target.mGoodsRcy = null;
		target.mNamePhoneTv = null;
		target.mAddressTv = null;
		target.mExpressContainer = null;
		target.mExpContentTv = null;
		target.mExpTimeTv = null;
		target.mOrderStatusIv = null;
		target.mOrderStatusTitleTv = null;
		target.mOrderStatusSubtitleTv = null;
		target.mCustomInfoContainer = null;
		target.mGoodsSumPriceTv = null;
		target.mExpressPriceTv = null;
		target.mRatePriceTv = null;
		target.mExpressRateSumPriceTv = null;
		target.mActualSumPriceTextTv = null;
		target.mActualSumPriceTv = null;
		target.mOrderSnTv = null;
		target.mOrderTransNumTv = null;
		target.mCreateTimeTv = null;
		target.mPayTimeTv = null;
		target.mAfterCheckBtn = null;
		target.mAfterProgressBtn = null;
		target.mContactBuyerBtn = null;
		target.mGoodsCloseRefundPriceLl = null;
		target.mGoodsCloseRefundPriceTv = null;
		target.mGoodClosedTitleTv = null;
		target.mGoodsClosedRcy = null;
		target.mEditAddressBtn = null;
		target.llVoucher = null;
		target.tvVoucher = null;
		target.llWxCode = null;
		target.tvWx = null;

		// Detaching each listener drops the anonymous click handlers, which hold the activity
		// through the captured target, and then the field is nulled. Every view* field is
		// dereferenced without a check, so this relies on the constructor having run to
		// completion.
		viewCustomInfoContainer.setOnClickListener(null);
		viewCustomInfoContainer = null;
		viewOperateAfterCheck.setOnClickListener(null);
		viewOperateAfterCheck = null;
		viewOperateAfterProgress.setOnClickListener(null);
		viewOperateAfterProgress = null;
		viewOperateContactBuyer.setOnClickListener(null);
		viewOperateContactBuyer = null;
		viewEdtAddress.setOnClickListener(null);
		viewEdtAddress = null;
		viewRefundExplain.setOnClickListener(null);
		viewRefundExplain = null;
		viewOrderSnCopy.setOnClickListener(null);
		viewOrderSnCopy = null;
		viewWxCopy.setOnClickListener(null);
		viewWxCopy = null;
	}
}
