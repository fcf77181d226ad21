/*
 * Binds the top bar, package-count text and list of OrderExpressActivity by id, casting each to
 * its field type and throwing if an id is missing or has the wrong type; unbind clears the three
 * fields, and a second unbind throws because target is nulled first.
 */
package com.jalrero.mg.model.shop.order;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class OrderExpressActivity_ViewBinding implements Unbinder {
    private OrderExpressActivity target;

    /**
     * Searches the activity's window decor view, so the activity's content view must already be
     * set.
     */
    @UiThread
    public OrderExpressActivity_ViewBinding(OrderExpressActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderExpressActivity_ViewBinding(OrderExpressActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        target.mPackageNumTv = Utils.findRequiredViewAsType(source, R.id.tv_package_num, "field 'mPackageNumTv'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderExpressActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mPackageNumTv = null;
        target.mRecyclerView = null;
    }
}
