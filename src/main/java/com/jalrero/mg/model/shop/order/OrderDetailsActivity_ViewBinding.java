/*
 * Wires the order-details screen's views into an OrderDetailsActivity and later removes that
 * wiring. The constructor finds each view by id inside a source view, casts it and stores it on
 * the activity's fields. For fifteen clickable views it also installs a debouncing click listener
 * that forwards to the activity's single onViewClick method, and it keeps each of those views in a
 * private field of this class. unbind reverses both steps: it clears the activity's fields, then
 * removes each saved listener. The constructor must run after the activity's content view is set,
 * and unbind may run only once per instance.
 */
package com.jalrero.mg.model.shop.order;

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

/**
 * Implements ButterKnife's Unbinder, so the caller keeps this instance and calls unbind once, when
 * the activity's views are no longer needed.
 */
public class OrderDetailsActivity_ViewBinding implements Unbinder {
    /**
     * The bound activity; it is null once unbind has run, which is how a second unbind is
     * detected.
     */
    private OrderDetailsActivity target;

    /**
     * This and the fourteen fields after it hold each clickable view so unbind can detach its
     * listener; some of these views, such as the copy and more views, have no matching field on
     * the activity, so this is the only reference kept to them.
     */
    private View viewCustomInfoContainer;

    private View viewContact;

    private View viewCancel;

    private View viewPay;

    private View viewRefund;

    private View viewAfter;

    private View viewExpress;

    private View viewConfirm;

    private View viewAgain;

    private View viewAfterDetails;

    private View viewSelectPayer;

    private View viewRefundExplain;

    private View viewOrderSnCopy;

    private View viewWxCopy;

    private View viewMore;

    /**
     * Binds against the activity's window decor view, so every id below is searched through the
     * whole window hierarchy, including the content view the activity set.
     */
    @UiThread
    public OrderDetailsActivity_ViewBinding(OrderDetailsActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Each required lookup throws an IllegalStateException, with the quoted description in its
     * message, when the id is absent from source, and a failed cast throws too, so a layout that
     * lacks one of these ids or gives one the wrong view type fails here instead of leaving a null
     * field.
     */
    @UiThread
    public OrderDetailsActivity_ViewBinding(final OrderDetailsActivity target, View source) {
        this.target = target;

        // Reused scratch variable for each view that needs both a field assignment and a click
        // listener.
        View view;
        // Non-clickable views take the single-step path: find by id and cast to the field's
        // declared type in one call.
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
        // Clickable views are found untyped first, because the same View object is both cast for
        // the activity field and kept in this class for the listener; the description names both
        // the field and the method so error messages cover both uses.
        view = Utils.findRequiredView(source, R.id.ll_custom_info_container, "field 'mCustomInfoContainer' and method 'onViewClick'");
        target.mCustomInfoContainer = Utils.castView(view, R.id.ll_custom_info_container, "field 'mCustomInfoContainer'", LinearLayout.class);
        viewCustomInfoContainer = view;
        // Every listener in this constructor calls the same onViewClick with the clicked view, so
        // the activity has to tell the views apart by their id; the debouncing base class drops a
        // click that arrives before the previous click's re-enable has run, which filters out
        // rapid double taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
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
        view = Utils.findRequiredView(source, R.id.btn_operate_contact, "field 'mContactBtn' and method 'onViewClick'");
        target.mContactBtn = Utils.castView(view, R.id.btn_operate_contact, "field 'mContactBtn'", Button.class);
        viewContact = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operate_cancel, "field 'mCancelBtn' and method 'onViewClick'");
        target.mCancelBtn = Utils.castView(view, R.id.btn_operate_cancel, "field 'mCancelBtn'", Button.class);
        viewCancel = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operate_pay, "field 'mPayBtm' and method 'onViewClick'");
        target.mPayBtm = Utils.castView(view, R.id.btn_operate_pay, "field 'mPayBtm'", Button.class);
        viewPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operate_refund, "field 'mRefundBtn' and method 'onViewClick'");
        target.mRefundBtn = Utils.castView(view, R.id.btn_operate_refund, "field 'mRefundBtn'", Button.class);
        viewRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operate_after, "field 'mAfterBtn' and method 'onViewClick'");
        target.mAfterBtn = Utils.castView(view, R.id.btn_operate_after, "field 'mAfterBtn'", Button.class);
        viewAfter = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operate_express, "field 'mExpressBtn' and method 'onViewClick'");
        target.mExpressBtn = Utils.castView(view, R.id.btn_operate_express, "field 'mExpressBtn'", Button.class);
        viewExpress = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operate_conform, "field 'mConfirmBtn' and method 'onViewClick'");
        target.mConfirmBtn = Utils.castView(view, R.id.btn_operate_conform, "field 'mConfirmBtn'", Button.class);
        viewConfirm = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operate_again, "field 'mAgainBtn' and method 'onViewClick'");
        target.mAgainBtn = Utils.castView(view, R.id.btn_operate_again, "field 'mAgainBtn'", Button.class);
        viewAgain = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_operate_after_details, "field 'mAfterDetailsBtn' and method 'onViewClick'");
        target.mAfterDetailsBtn = Utils.castView(view, R.id.btn_operate_after_details, "field 'mAfterDetailsBtn'", Button.class);
        viewAfterDetails = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.mGoodClosedTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_close, "field 'mGoodClosedTitleTv'", TextView.class);
        target.mGoodsClosedRcy = Utils.findRequiredViewAsType(source, R.id.rcy_goods_close, "field 'mGoodsClosedRcy'", RecyclerView.class);
        target.descTv = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'descTv'", TextView.class);
        target.goodsNumTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_num_title, "field 'goodsNumTitleTv'", TextView.class);
        target.goodsTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_title, "field 'goodsTitleTv'", TextView.class);
        // operationContainerV, closeContainerV, remarkV and llPayer are declared as plain View, so
        // findRequiredView is used without a cast and any view type in the layout is accepted.
        target.operationContainerV = Utils.findRequiredView(source, R.id.ll_operation_container, "field 'operationContainerV'");
        target.recyclerviewExplain = Utils.findRequiredViewAsType(source, R.id.recyclerview_explain, "field 'recyclerviewExplain'", RecyclerView.class);
        target.closeContainerV = Utils.findRequiredView(source, R.id.ll_close_container, "field 'closeContainerV'");
        target.closeCauseTv = Utils.findRequiredViewAsType(source, R.id.tv_close_cause, "field 'closeCauseTv'", TextView.class);
        target.remarkV = Utils.findRequiredView(source, R.id.ll_remark, "field 'remarkV'");
        target.tvPayerName = Utils.findRequiredViewAsType(source, R.id.tv_payer_name, "field 'tvPayerName'", TextView.class);
        target.llPayer = Utils.findRequiredView(source, R.id.ll_payer, "field 'llPayer'");
        // llSelectPayer is also a plain View, so the found view is assigned directly with no
        // castView step before its listener is attached.
        view = Utils.findRequiredView(source, R.id.ll_select_payer, "field 'llSelectPayer' and method 'onViewClick'");
        target.llSelectPayer = view;
        viewSelectPayer = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.sendTypeTv = Utils.findRequiredViewAsType(source, R.id.tv_send_type, "field 'sendTypeTv'", TextView.class);
        target.mPointContainer = Utils.findRequiredViewAsType(source, R.id.ll_pickup_point, "field 'mPointContainer'", LinearLayout.class);
        target.pickupNameTv = Utils.findRequiredViewAsType(source, R.id.tv_pickup_name, "field 'pickupNameTv'", TextView.class);
        target.addressTv = Utils.findRequiredViewAsType(source, R.id.item_address, "field 'addressTv'", TextView.class);
        target.phoneTv = Utils.findRequiredViewAsType(source, R.id.item_phone, "field 'phoneTv'", TextView.class);
        target.timeTv = Utils.findRequiredViewAsType(source, R.id.item_time, "field 'timeTv'", TextView.class);
        // From here on, views are bound only for their click handler; the activity keeps no field
        // for them, so the saved fields of this class are the only handle used to detach them.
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
        view = Utils.findRequiredView(source, R.id.tv_more, "method 'onViewClick'");
        viewMore = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Releases the activity's view references and detaches the listeners, so the views no longer
     * point back to the activity through the anonymous listeners that capture target.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderDetailsActivity target = this.target;
        // Reading and clearing this.target before anything else makes a second call fail at once,
        // instead of going on to call setOnClickListener on view fields that the first call
        // already set to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Every activity field assigned in the constructor is nulled here in the same order, so
        // adding a binding means adding a matching line in both places.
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
        target.mContactBtn = null;
        target.mCancelBtn = null;
        target.mPayBtm = null;
        target.mRefundBtn = null;
        target.mAfterBtn = null;
        target.mExpressBtn = null;
        target.mConfirmBtn = null;
        target.mAgainBtn = null;
        target.mAfterDetailsBtn = null;
        target.mGoodClosedTitleTv = null;
        target.mGoodsClosedRcy = null;
        target.descTv = null;
        target.goodsNumTitleTv = null;
        target.goodsTitleTv = null;
        target.operationContainerV = null;
        target.recyclerviewExplain = null;
        target.closeContainerV = null;
        target.closeCauseTv = null;
        target.remarkV = null;
        target.tvPayerName = null;
        target.llPayer = null;
        target.llSelectPayer = null;
        target.sendTypeTv = null;
        target.mPointContainer = null;
        target.pickupNameTv = null;
        target.addressTv = null;
        target.phoneTv = null;
        target.timeTv = null;

        // Only the fifteen saved clickable views need listener removal, since no other bound view
        // got a listener; each field is then set to null so this instance holds no view.
        viewCustomInfoContainer.setOnClickListener(null);
        viewCustomInfoContainer = null;
        viewContact.setOnClickListener(null);
        viewContact = null;
        viewCancel.setOnClickListener(null);
        viewCancel = null;
        viewPay.setOnClickListener(null);
        viewPay = null;
        viewRefund.setOnClickListener(null);
        viewRefund = null;
        viewAfter.setOnClickListener(null);
        viewAfter = null;
        viewExpress.setOnClickListener(null);
        viewExpress = null;
        viewConfirm.setOnClickListener(null);
        viewConfirm = null;
        viewAgain.setOnClickListener(null);
        viewAgain = null;
        viewAfterDetails.setOnClickListener(null);
        viewAfterDetails = null;
        viewSelectPayer.setOnClickListener(null);
        viewSelectPayer = null;
        viewRefundExplain.setOnClickListener(null);
        viewRefundExplain = null;
        viewOrderSnCopy.setOnClickListener(null);
        viewOrderSnCopy = null;
        viewWxCopy.setOnClickListener(null);
        viewWxCopy = null;
        viewMore.setOnClickListener(null);
        viewMore = null;
    }
}
