/*
 * Binds the category list screen's views by id onto the activity's fields and routes taps on the
 * add, sort and done views to the activity's onClick. The one-argument constructor searches the
 * window's decor view. unbind clears the fields and listeners, and a second call throws.
 */
package com.jalrero.mg.model.agency.category;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.jalrero.mg.model.agency.category.widget.NoScrollHorizontallyRecyclerView;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class CategoryMannagerActivity_ViewBinding implements Unbinder {
  private CategoryMannagerActivity target;

  private View viewAddType;

  private View viewSort;

  private View viewDone;

  @UiThread
  public CategoryMannagerActivity_ViewBinding(CategoryMannagerActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CategoryMannagerActivity_ViewBinding(final CategoryMannagerActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with the given description if the id is missing or the view has
    // a different type.
    target.mTopbar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopbar'", MUITopBar.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_type_mannager, "field 'mRecyclerView'", NoScrollHorizontallyRecyclerView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_add_type, "field 'mTvAddType' and method 'onClick'");
    target.mTvAddType = Utils.castView(view, R.id.tv_add_type, "field 'mTvAddType'", TextView.class);
    // Kept so unbind can remove this view's listener later.
    viewAddType = view;
    // DebouncingOnClickListener ignores a second click that arrives before the first one is handled,
    // so one tap on done starts one upload.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onClick(p_view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sort, "field 'mSortTv' and method 'onClick'");
    target.mSortTv = Utils.castView(view, R.id.tv_sort, "field 'mSortTv'", TextView.class);
    viewSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onClick(p_view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_done, "field 'mDoneTv' and method 'onClick'");
    target.mDoneTv = Utils.castView(view, R.id.tv_done, "field 'mDoneTv'", TextView.class);
    viewDone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p_view) {
        target.onClick(p_view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CategoryMannagerActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopbar = null;
    target.mRecyclerView = null;
    target.mTvAddType = null;
    target.mSortTv = null;
    target.mDoneTv = null;

    // Removing the listeners stops the views from holding the activity through the anonymous
    // listener classes.
    viewAddType.setOnClickListener(null);
    viewAddType = null;
    viewSort.setOnClickListener(null);
    viewSort = null;
    viewDone.setOnClickListener(null);
    viewDone = null;
  }
}
