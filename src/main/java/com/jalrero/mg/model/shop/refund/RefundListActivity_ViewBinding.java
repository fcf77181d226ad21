/*
 * Finds the top bar and the order recycler view in a root view and assigns them to
 * RefundListActivity's fields, and unbind sets both back to null.
 */
package com.jalrero.mg.model.shop.refund;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class RefundListActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a null value means the bindings were already cleared.
     */
    private RefundListActivity target;

    @UiThread
    public RefundListActivity_ViewBinding(RefundListActivity target) {
        // Uses the window's decor view so the whole activity layout is searched.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundListActivity_ViewBinding(RefundListActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        target.mOrderRcy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mOrderRcy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundListActivity target = this.target;
        // Calling unbind a second time throws IllegalStateException.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields are nulled, which marks this binding as released.
        this.target = null;

        target.mTopBar = null;
        target.mOrderRcy = null;
    }
}
