/*
 * Finds the fragment's top bar and its two recycler views in the inflated layout and assigns them
 * to its fields. unbind clears those fields and drops the target.
 */
package com.jalrero.mg.model.shop.category;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class CategoryNaviFragment_ViewBinding implements Unbinder {
    private CategoryNaviFragment target;

    @UiThread
    public CategoryNaviFragment_ViewBinding(CategoryNaviFragment target, View source) {
        this.target = target;

        // findRequiredViewAsType throws if the id is missing or the view has another type, naming
        // the field in the message.
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        target.mCategoryRcy = Utils.findRequiredViewAsType(source, R.id.rcy_category, "field 'mCategoryRcy'", RecyclerView.class);
        target.mCategoryTitleRcy = Utils.findRequiredViewAsType(source, R.id.rcy_title, "field 'mCategoryTitleRcy'", RecyclerView.class);

    }

    @Override
    @CallSuper
    public void unbind() {
        CategoryNaviFragment target = this.target;
        // A second call to unbind throws, because target is already null after the first.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.mCategoryRcy = null;
        target.mCategoryTitleRcy = null;
    }
}
