package com.jalrero.mg.model.agency.order;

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

/**
 * Binds the views of OrderAddressEdtActivity to its fields; the submit button and the area row
 * both call onViewClick, which tells them apart by id.
 */
public class OrderAddressEdtActivity_ViewBinding implements Unbinder {
    private OrderAddressEdtActivity target;
    private View viewSubmitBtn;

    private View viewAreaContainer;

    /**
     * Uses the decor view, so this must run after the content view is set, or the required lookups
     * throw.
     */
    @UiThread
    public OrderAddressEdtActivity_ViewBinding(OrderAddressEdtActivity orderAddressEdtActivity) {
        this(orderAddressEdtActivity, orderAddressEdtActivity.getWindow().getDecorView());
    }

    @UiThread
    public OrderAddressEdtActivity_ViewBinding(final OrderAddressEdtActivity orderAddressEdtActivity, View view) {
        this.target = orderAddressEdtActivity;
        orderAddressEdtActivity.mTopBar = Utils.findRequiredViewAsType(view, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        orderAddressEdtActivity.mConsigneeEt = Utils.findRequiredViewAsType(view, R.id.et_consignee, "field 'mConsigneeEt'", EditText.class);
        orderAddressEdtActivity.mPhoneEt = Utils.findRequiredViewAsType(view, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
        orderAddressEdtActivity.mAddressEt = Utils.findRequiredViewAsType(view, R.id.et_address, "field 'mAddressEt'", EditText.class);
        orderAddressEdtActivity.mAreaTv = Utils.findRequiredViewAsType(view, R.id.tv_area, "field 'mAreaTv'", TextView.class);
        orderAddressEdtActivity.mPostcodeEt = Utils.findRequiredViewAsType(view, R.id.et_postcode, "field 'mPostcodeEt'", EditText.class);
        View submitView = Utils.findRequiredView(view, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClick'");
        orderAddressEdtActivity.mSubmitBtn = Utils.castView(submitView, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
        this.viewSubmitBtn = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                orderAddressEdtActivity.onViewClick(v);
            }
        });
        // The area row has no field: it is found only to attach the click, and it is kept so
        // unbind can detach that listener.
        View areaContainerView = Utils.findRequiredView(view, R.id.ll_area_container, "method 'onViewClick'");
        this.viewAreaContainer = areaContainerView;
        areaContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                orderAddressEdtActivity.onViewClick(v);
            }
        });
    }

    /**
     * Allowed once: target is cleared first, so a second call throws. Detaching the listeners
     * removes the views' reference to the activity.
     */
    @Override // butterknife.Unbinder
    @CallSuper
    public void unbind() {
        OrderAddressEdtActivity orderAddressEdtActivity = this.target;
        if (orderAddressEdtActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        orderAddressEdtActivity.mTopBar = null;
        orderAddressEdtActivity.mConsigneeEt = null;
        orderAddressEdtActivity.mPhoneEt = null;
        orderAddressEdtActivity.mAddressEt = null;
        orderAddressEdtActivity.mAreaTv = null;
        orderAddressEdtActivity.mPostcodeEt = null;
        orderAddressEdtActivity.mSubmitBtn = null;
        this.viewSubmitBtn.setOnClickListener(null);
        this.viewSubmitBtn = null;
        this.viewAreaContainer.setOnClickListener(null);
        this.viewAreaContainer = null;
    }
}
