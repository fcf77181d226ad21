/*
 * Fills SecondIndexActivity's mTopBar and mRecyclerView from the layout and clears them again on
 * unbind. The one-argument constructor searches the window's decor view, so the content view must
 * be set before it runs. findRequiredViewAsType throws if either id is absent or has another view
 * type. unbind nulls target first, so a second call throws IllegalStateException.
 */
package com.jalrero.mg.mvp.secondindex;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class SecondIndexActivity_ViewBinding implements Unbinder {
    private SecondIndexActivity target;

    @UiThread
    public SecondIndexActivity_ViewBinding(SecondIndexActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SecondIndexActivity_ViewBinding(SecondIndexActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SecondIndexActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mRecyclerView = null;
    }
}
