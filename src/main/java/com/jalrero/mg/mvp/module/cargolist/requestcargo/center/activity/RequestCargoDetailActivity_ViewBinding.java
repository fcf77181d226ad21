/*
 * Binds the activity's annotated fields and click handler to views. The constructor finds each id
 * in the source view, assigns it to the matching field, and routes the four action buttons to
 * onViewClick through debouncing listeners. unbind undoes this by nulling the fields and removing
 * those listeners. The binding keeps its own references to the four clickable views, so their
 * listeners can still be cleared after the target's fields are nulled.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class RequestCargoDetailActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind and used as the marker that bindings are already gone.
     */
    private RequestCargoDetailActivity target;
    /**
     * Held apart from the target's Button fields because unbind nulls those fields before it
     * removes the listeners.
     */
    private View againRequestView;
    private View checkOrderView;
    private View payView;
    private View revocationView;
    /**
     * Uses the window's decor view as the lookup root, so every id must already be in the
     * activity's content view when this runs.
     */
    @UiThread
    public RequestCargoDetailActivity_ViewBinding(RequestCargoDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestCargoDetailActivity target = this.target;
        // A second unbind finds target already null and throws instead of clearing twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.topBar = null;
            target.statusTv = null;
            target.causeV = null;
            target.causeTv = null;
            target.recyclerview = null;
            target.goodsNameTv = null;
            target.goodsBrandTv = null;
            target.goodsSpecificationTv = null;
            target.priceTv = null;
            target.goodsNumTv = null;
            target.goodsCodeTv = null;
            target.linkTv = null;
            target.remarkTv = null;
            target.createTimeTv = null;
            target.timerTv = null;
            target.againRequestBt = null;
            target.checkOrderBt = null;
            target.payBt = null;
            target.revocationBt = null;
            target.goodsCodeV = null;
            target.goodsLinkV = null;
            target.remarkV = null;
            // Removing the listener drops the anonymous listener, which captures the activity as
            // target.
            this.againRequestView.setOnClickListener(null);
            this.againRequestView = null;
            this.checkOrderView.setOnClickListener(null);
            this.checkOrderView = null;
            this.payView.setOnClickListener(null);
            this.payView = null;
            this.revocationView.setOnClickListener(null);
            this.revocationView = null;
        }
    }

    @UiThread
    public RequestCargoDetailActivity_ViewBinding(final RequestCargoDetailActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", MUITopBar.class);
        target.statusTv = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'statusTv'", TextView.class);
        target.causeV = Utils.findRequiredView(source, R.id.v_cause, "field 'causeV'");
        target.causeTv = Utils.findRequiredViewAsType(source, R.id.tv_cause, "field 'causeTv'", TextView.class);
        target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
        target.goodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'goodsNameTv'", TextView.class);
        target.goodsBrandTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_brand, "field 'goodsBrandTv'", TextView.class);
        target.goodsSpecificationTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_specification, "field 'goodsSpecificationTv'", TextView.class);
        target.priceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'priceTv'", TextView.class);
        target.goodsNumTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'goodsNumTv'", TextView.class);
        target.goodsCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_code, "field 'goodsCodeTv'", TextView.class);
        target.linkTv = Utils.findRequiredViewAsType(source, R.id.tv_link, "field 'linkTv'", TextView.class);
        target.remarkTv = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'remarkTv'", TextView.class);
        target.createTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'createTimeTv'", TextView.class);
        target.timerTv = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'timerTv'", TextView.class);
        // The view is looked up once and then cast, so the same instance is the field value and
        // the listener owner kept for unbind.
        View view = Utils.findRequiredView(source, R.id.bt_again_request, "field 'againRequestBt' and method 'onViewClick'");
        target.againRequestBt = Utils.castView(view, R.id.bt_again_request, "field 'againRequestBt'", Button.class);
        this.againRequestView = view;
        // DebouncingOnClickListener filters rapid repeat clicks before onViewClick runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Each listener passes the clicked view through, and onViewClick switches on its
                // id.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_check_order, "field 'checkOrderBt' and method 'onViewClick'");
        target.checkOrderBt = Utils.castView(view, R.id.bt_check_order, "field 'checkOrderBt'", Button.class);
        this.checkOrderView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_pay, "field 'payBt' and method 'onViewClick'");
        target.payBt = Utils.castView(view, R.id.bt_pay, "field 'payBt'", Button.class);
        this.payView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.bt_revocation, "field 'revocationBt' and method 'onViewClick'");
        target.revocationBt = Utils.castView(view, R.id.bt_revocation, "field 'revocationBt'", Button.class);
        this.revocationView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        // Plain row containers that need no cast; showDetail toggles their visibility.
        target.goodsCodeV = Utils.findRequiredView(source, R.id.ll_goods_code, "field 'goodsCodeV'");
        target.goodsLinkV = Utils.findRequiredView(source, R.id.ll_goods_link, "field 'goodsLinkV'");
        target.remarkV = Utils.findRequiredView(source, R.id.ll_remark, "field 'remarkV'");
    }
}
