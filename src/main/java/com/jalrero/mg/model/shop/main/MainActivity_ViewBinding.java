/*
 * Binds MainActivity's bottom navigation view into its mHomeBtmNavView field and nulls it again on
 * unbind. The one-argument constructor searches the window's decor view, so it has to run after
 * the activity's content view is set.
 */
package com.jalrero.mg.model.shop.main;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.jalrero.mg.widget.nav.HomeBtmNavView;

public class MainActivity_ViewBinding implements Unbinder {
    private MainActivity target;

    @UiThread
    public MainActivity_ViewBinding(MainActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MainActivity_ViewBinding(MainActivity target, View source) {
        this.target = target;

        target.mHomeBtmNavView = Utils.findRequiredViewAsType(source, R.id.v_btm_nav, "field 'mHomeBtmNavView'", HomeBtmNavView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MainActivity target = this.target;
        // A second unbind call throws, because the first one has already set target to null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mHomeBtmNavView = null;
    }
}
