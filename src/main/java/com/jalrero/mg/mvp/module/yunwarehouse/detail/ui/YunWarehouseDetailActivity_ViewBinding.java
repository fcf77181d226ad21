/*
 * Connects YunWarehouseDetailActivity's ten view fields to their views by id and routes clicks on
 * tv_submit and ll_check to the same onClickView method. A missing view or one of the wrong type
 * throws during binding rather than leaving a null field. unbind clears the fields, detaches both
 * click listeners and may run only once. The two clickable views are kept in their own fields
 * because unbind needs them after the activity fields are cleared.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.detail.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.jalrero.mg.widget.autoadjust.AutoAdjustImageView;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class YunWarehouseDetailActivity_ViewBinding implements Unbinder {
    private YunWarehouseDetailActivity target;

    /**
     * Held only so unbind can remove the click listeners; ll_check has no field in the activity.
     */
    private View submitView;
    private View llCheckView;

    @UiThread
    public YunWarehouseDetailActivity_ViewBinding(YunWarehouseDetailActivity target) {
        // Searches the activity window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        YunWarehouseDetailActivity target = this.target;
        // Unbind works once; a second call throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topBar = null;
        target.coverIv = null;
        target.titleTv = null;
        target.specificationTv = null;
        target.createPriceTv = null;
        target.residueNumberTv = null;
        target.hasNumberTv = null;
        target.tipTv = null;
        target.tipTitleTv = null;
        target.submitTv = null;
        // Detaching the listeners stops later clicks from reaching the unbound activity.
        submitView.setOnClickListener(null);
        submitView = null;
        llCheckView.setOnClickListener(null);
        llCheckView = null;
    }

    @UiThread
    public YunWarehouseDetailActivity_ViewBinding(final YunWarehouseDetailActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", MUITopBar.class);
        target.coverIv = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'coverIv'", AutoAdjustImageView.class);
        target.titleTv = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleTv'", TextView.class);
        target.specificationTv = Utils.findRequiredViewAsType(source, R.id.tv_sepcification, "field 'specificationTv'", TextView.class);
        target.createPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_create_price, "field 'createPriceTv'", TextView.class);
        target.residueNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_residue_number, "field 'residueNumberTv'", TextView.class);
        target.hasNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_has_number, "field 'hasNumberTv'", TextView.class);
        target.tipTv = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tipTv'", TextView.class);
        target.tipTitleTv = Utils.findRequiredViewAsType(source, R.id.tv_tip_title, "field 'tipTitleTv'", TextView.class);
        // One lookup serves both the submitTv field and the click method; castView then checks the
        // view is a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submitTv' and method 'onClickView'");
        target.submitTv = Utils.castView(view, R.id.tv_submit, "field 'submitTv'", TextView.class);
        submitView = view;
        // The debouncing listener ignores clicks that follow one another too quickly; onClickView
        // tells the two sources apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
        // ll_check is bound only for clicks, yet it is still required, so a layout without it
        // throws here.
        view = Utils.findRequiredView(source, R.id.ll_check, "method 'onClickView'");
        llCheckView = view;
        // Uses the same onClickView as the submit button, which opens the change records for this
        // id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }
}
