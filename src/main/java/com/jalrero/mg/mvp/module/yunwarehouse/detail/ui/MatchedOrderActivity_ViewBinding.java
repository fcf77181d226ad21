/*
 * Connects MatchedOrderActivity's topBar, recyclerView and submitTv fields to their views, routes
 * clicks on tv_submit to onClickView, and undoes all of it in unbind. A missing view or one of the
 * wrong type throws during binding. The submit view is kept in its own field so unbind can detach
 * its click listener after the activity fields are cleared.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.detail.ui;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class MatchedOrderActivity_ViewBinding implements Unbinder {
    private MatchedOrderActivity target;

    /**
     * Held only so unbind can remove the click listener.
     */
    private View submitView;

    @UiThread
    public MatchedOrderActivity_ViewBinding(MatchedOrderActivity target) {
        // Searches the activity window's decor view, so the layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        MatchedOrderActivity target = this.target;
        // Unbind works once; a second call throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topBar = null;
        target.recyclerView = null;
        target.submitTv = null;
        submitView.setOnClickListener(null);
        submitView = null;
    }

    @UiThread
    public MatchedOrderActivity_ViewBinding(final MatchedOrderActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", MUITopBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
        // One lookup serves both the submitTv field and the click method; castView then checks the
        // view is a TextView.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'submitTv' and method 'onClickView'");
        target.submitTv = Utils.castView(view, R.id.tv_submit, "field 'submitTv'", TextView.class);
        submitView = view;
        // The debouncing listener ignores clicks that follow one another too quickly, so a fast
        // double tap does not open settlement twice.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickView(p0);
            }
        });
    }
}
