/*
 * Connects the address edit screen's layout to its activity. The constructor assigns seven view
 * fields by id and type, and routes clicks on the submit button and the area row to the activity's
 * onViewClick. Each clickable view is also kept here so that unbind can remove its listener.
 * unbind may run only once: it clears the fields and listeners, and a second call throws.
 */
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

public class OrderAddressEdtActivity_ViewBinding implements Unbinder {
    private OrderAddressEdtActivity target;
    /**
     * Held only so unbind can detach this view's click listener, as is the area container field
     * below.
     */
    private View viewSubmitBtn;

    private View viewAreaContainer;

    @UiThread
    public OrderAddressEdtActivity_ViewBinding(OrderAddressEdtActivity target) {
        // Looks up views under the window's decor view, so the layout must already be set on the
        // activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderAddressEdtActivity_ViewBinding(final OrderAddressEdtActivity target, View source) {
        this.target = target;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        target.mConsigneeEt = Utils.findRequiredViewAsType(source, R.id.et_consignee, "field 'mConsigneeEt'", EditText.class);
        target.mPhoneEt = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneEt'", EditText.class);
        target.mAddressEt = Utils.findRequiredViewAsType(source, R.id.et_address, "field 'mAddressEt'", EditText.class);
        target.mAreaTv = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mAreaTv'", TextView.class);
        target.mPostcodeEt = Utils.findRequiredViewAsType(source, R.id.et_postcode, "field 'mPostcodeEt'", EditText.class);
        View submitView = Utils.findRequiredView(source, R.id.btn_submit, "field 'mSubmitBtn' and method 'onViewClick'");
        target.mSubmitBtn = Utils.castView(submitView, R.id.btn_submit, "field 'mSubmitBtn'", Button.class);
        this.viewSubmitBtn = submitView;
        submitView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        // No field receives the area row, so it is looked up without a type check and the
        // description names only the handler.
        View areaContainerView = Utils.findRequiredView(source, R.id.ll_area_container, "method 'onViewClick'");
        this.viewAreaContainer = areaContainerView;
        areaContainerView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderAddressEdtActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Nulling target first makes any later unbind call throw instead of repeating the cleanup.
        this.target = null;
        target.mTopBar = null;
        target.mConsigneeEt = null;
        target.mPhoneEt = null;
        target.mAddressEt = null;
        target.mAreaTv = null;
        target.mPostcodeEt = null;
        target.mSubmitBtn = null;
        // Removing the listeners drops the anonymous classes that hold the activity, so the views
        // no longer reference it.
        this.viewSubmitBtn.setOnClickListener(null);
        this.viewSubmitBtn = null;
        this.viewAreaContainer.setOnClickListener(null);
        this.viewAreaContainer = null;
    }
}
