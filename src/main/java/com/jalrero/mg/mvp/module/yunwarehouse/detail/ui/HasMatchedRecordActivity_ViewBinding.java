/*
 * Connects HasMatchedRecordActivity's topBar and recyclerView fields to the views with ids topbar
 * and recyclerview, and clears both fields again in unbind. The one-argument constructor searches
 * the activity window's decor view, while the two-argument one searches any given root. A missing
 * view or one of the wrong type throws during binding instead of leaving a null field.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.detail.ui;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class HasMatchedRecordActivity_ViewBinding implements Unbinder {
    private HasMatchedRecordActivity target;

    @UiThread
    public HasMatchedRecordActivity_ViewBinding(HasMatchedRecordActivity target) {
        // Searches the whole window, so the activity's layout must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @Override
    @CallSuper
    public void unbind() {
        HasMatchedRecordActivity target = this.target;
        // Unbind works once; a second call throws because target was cleared on the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.topBar = null;
        target.recyclerView = null;
    }

    @UiThread
    public HasMatchedRecordActivity_ViewBinding(HasMatchedRecordActivity target, View source) {
        this.target = target;
        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", MUITopBar.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
    }
}
