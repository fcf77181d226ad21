/*
 * Binds the activity's view fields under a root view (the window's decor view by default) and
 * routes clicks on the search text button and the clear icon to onViewClick. It keeps references
 * to those two clickable views so that unbind can detach their listeners and null every bound
 * field. unbind may run once; a second call throws IllegalStateException.
 */
package com.jalrero.mg.model.shop.order;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.jalrero.mg.widget.viewpager.ControlScrollViewPager;
import com.gallavo.vmui.widget.tab.MUITabSegment;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class OrderListActivity_ViewBinding implements Unbinder {
    /**
     * Kept only so unbind can remove the listeners set on these views.
     */
    private View clearView;
    private View searchRightView;
    private OrderListActivity target;

    @UiThread
    public OrderListActivity_ViewBinding(OrderListActivity target) {
        // Uses the window's decor view as the root, so the lookups cover the whole activity
        // layout.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public OrderListActivity_ViewBinding(final OrderListActivity target, View source) {
        this.target = target;
        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        target.mTabSegment = Utils.findRequiredViewAsType(source, R.id.tabsegment, "field 'mTabSegment'", MUITabSegment.class);
        target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_goods, "field 'mViewPager'", ControlScrollViewPager.class);
        target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
        // Fails when the id is not found; the description string names the field and method for
        // that error message. The same view both fills mSearchTv and receives the click listener.
        View view = Utils.findRequiredView(source, R.id.tv_search_bar_right, "field 'mSearchTv' and method 'onViewClick'");
        target.mSearchTv = Utils.castView(view, R.id.tv_search_bar_right, "field 'mSearchTv'", TextView.class);
        this.searchRightView = view;
        // DebouncingOnClickListener drops a click that arrives while a previous one is still being
        // debounced.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mSearchIv = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'mSearchIv'", ImageView.class);
        // Reuses the `view` local for the second clickable view, the clear icon.
        view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClick'");
        target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
        this.clearView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Copies the target and nulls the field before clearing, so any later call sees null and
        // throws.
        OrderListActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;
            target.mTopBar = null;
            target.mTabSegment = null;
            target.mViewPager = null;
            target.mSearchEt = null;
            target.mSearchTv = null;
            target.mSearchIv = null;
            target.ivClear = null;
            // Removing the listeners drops the anonymous listeners' captured reference to the
            // activity.
            this.searchRightView.setOnClickListener(null);
            this.searchRightView = null;
            this.clearView.setOnClickListener(null);
            this.clearView = null;
        }
    }
}
