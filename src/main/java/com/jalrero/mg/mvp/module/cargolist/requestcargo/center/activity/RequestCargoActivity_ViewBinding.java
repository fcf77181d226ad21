/*
 * Wires the request-cargo activity's top bar, tabs, pager and search views into its fields and
 * sends clicks on the search and add-cargo views to onClickedView, using ButterKnife's helpers.
 * The two clickable views are kept so unbind can remove their listeners after nulling the
 * activity's fields. The banner image is not bound here.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class RequestCargoActivity_ViewBinding implements Unbinder {
    private RequestCargoActivity target;

    private View viewSearch;
    private View viewAddCargo;

    @UiThread
    public RequestCargoActivity_ViewBinding(RequestCargoActivity target) {
        // Searches from the decor view, so the activity's content view must be set before this
        // runs.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public RequestCargoActivity_ViewBinding(final RequestCargoActivity target, View source) {
        this.target = target;

        target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", MUITopBar.class);
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout,
                "field 'tablayout'", TabLayout.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewpager_goods,
                "field 'viewPager'", ViewPager.class);
        target.searchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'searchEt'", EditText.class);
        // The search text view is both a field and a click target, so it is found untyped, cast
        // for the field and kept for unbind. The add-cargo view below has no field and is kept
        // only for its listener.
        View view = Utils.findRequiredView(source, R.id.tv_search, "field 'searchTv' and method 'onClickedView'");
        target.searchTv = Utils.castView(view, R.id.tv_search, "field 'searchTv'", TextView.class);
        viewSearch = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickedView(clickedView);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_add_cargo, "method 'onClickedView'");
        viewAddCargo = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClickedView(clickedView);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        RequestCargoActivity target = this.target;
        // A second unbind throws, because the first one already cleared target.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.topBar = null;
        target.tablayout = null;
        target.viewPager = null;
        target.searchEt = null;
        target.searchTv = null;

        viewSearch.setOnClickListener(null);
        viewSearch = null;
        viewAddCargo.setOnClickListener(null);
        viewAddCargo = null;
    }
}
