/*
 * Binds the fragment's RecyclerView from the given root view, and unbind nulls it. Calling unbind
 * a second time throws IllegalStateException.
 */
package com.jalrero.mg.model.shop.order;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

public class OrderListFragment_ViewBinding implements Unbinder {
    private OrderListFragment target;

    @UiThread
    public OrderListFragment_ViewBinding(OrderListFragment target, View source) {
        this.target = target;
        // Fails when the recyclerview id is missing or its view is not a RecyclerView.
        target.mOrderListRcy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mOrderListRcy'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        OrderListFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mOrderListRcy = null;
        }
    }
}
