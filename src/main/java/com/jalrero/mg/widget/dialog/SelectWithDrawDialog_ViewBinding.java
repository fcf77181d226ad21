/*
 * Connects a SelectWithDrawDialog to its inflated layout. The constructor looks up eight account,
 * sign, go-complete and arrow views by id and stores them in the dialog's fields, then routes taps
 * on the cancel text and on the top and bottom containers to the dialog's onViewClick. unbind
 * reverses all of this and may be called only once.
 */
package com.jalrero.mg.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

public class SelectWithDrawDialog_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind; a null value marks the binding as already released.
     */
    private SelectWithDrawDialog target;

    /**
     * The three clickable views are kept only so that unbind can remove their listeners.
     */
    private View cancelView;

    private View topContainerView;

    private View bomContainerView;

    @UiThread
    public SelectWithDrawDialog_ViewBinding(final SelectWithDrawDialog target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is missing from source or the view has the wrong type; the
        // quoted text names the field in that error.
        target.topAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_top_account, "field 'topAccountTv'", TextView.class);
        target.topAlipaySignTv = Utils.findRequiredViewAsType(source, R.id.tv_top_alipay_sign, "field 'topAlipaySignTv'", TextView.class);
        target.topGoCompleteTv = Utils.findRequiredViewAsType(source, R.id.tv_top_go_complete, "field 'topGoCompleteTv'", TextView.class);
        target.topArrowsIv = Utils.findRequiredViewAsType(source, R.id.iv_top_arrows, "field 'topArrowsIv'", ImageView.class);
        target.bomAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_bom_account, "field 'bomAccountTv'", TextView.class);
        target.bomAlipaySignTv = Utils.findRequiredViewAsType(source, R.id.tv_bom_alipay_sign, "field 'bomAlipaySignTv'", TextView.class);
        target.bomGoCompleteTv = Utils.findRequiredViewAsType(source, R.id.tv_bom_go_complete, "field 'bomGoCompleteTv'", TextView.class);
        target.bomArrowsIv = Utils.findRequiredViewAsType(source, R.id.iv_bom_arrows, "field 'bomArrowsIv'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClick'");
        cancelView = view;
        // DebouncingOnClickListener drops a second tap that lands before the first is handled, so a
        // quick double tap calls onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // All three views share one handler, so onViewClick knows which view was tapped
                // only from the argument p0.
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_top_container, "method 'onViewClick'");
        topContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_bom_container, "method 'onViewClick'");
        bomContainerView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    /**
     * Subclasses that override this must call it so the base fields and listeners are released.
     */
    @Override
    @CallSuper
    public void unbind() {
        SelectWithDrawDialog target = this.target;
        // Clearing target before anything else makes a second unbind fail here instead of touching
        // views that are already nulled.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topAccountTv = null;
        target.topAlipaySignTv = null;
        target.topGoCompleteTv = null;
        target.topArrowsIv = null;
        target.bomAccountTv = null;
        target.bomAlipaySignTv = null;
        target.bomGoCompleteTv = null;
        target.bomArrowsIv = null;

        // Removing the listeners stops the click handlers, which hold the dialog, from reaching it
        // after release.
        cancelView.setOnClickListener(null);
        cancelView = null;
        topContainerView.setOnClickListener(null);
        topContainerView = null;
        bomContainerView.setOnClickListener(null);
        bomContainerView = null;
    }
}
