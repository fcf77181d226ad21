/*
 * Finds the top bar and the recycler view in a root view and assigns them to
 * RefundGoodsListActivity's fields, and unbind sets both back to null.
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

public class RefundGoodsListActivity_ViewBinding implements Unbinder {
    /**
     * Becomes null after unbind, which is how a repeated unbind is detected.
     */
    private RefundGoodsListActivity target;

    @UiThread
    public RefundGoodsListActivity_ViewBinding(RefundGoodsListActivity target) {
        // Searches the activity's whole window, starting from its decor view.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RefundGoodsListActivity_ViewBinding(RefundGoodsListActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        target.mRefundGoodsRcy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRefundGoodsRcy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        RefundGoodsListActivity target = this.target;
        // A second unbind throws instead of running twice.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Cleared before the fields so that the bindings count as released even if a later step
        // fails.
        this.target = null;

        target.mTopBar = null;
        target.mRefundGoodsRcy = null;
    }
}
