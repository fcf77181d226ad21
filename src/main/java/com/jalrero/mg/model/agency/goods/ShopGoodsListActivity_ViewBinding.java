/*
 * Binds a ShopGoodsListActivity to its layout. The constructor looks up each required view by id,
 * stores it in the activity's fields, and gives the three category rows and the search button a
 * debounced click listener that calls onViewClick. unbind() reverses this exactly once, clearing
 * the fields and listeners; a second call throws.
 */
package com.jalrero.mg.model.agency.goods;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

/**
 * Binds ShopGoodsListActivity's @BindView fields and routes its four @OnClick views to onViewClick.
 */
public class ShopGoodsListActivity_ViewBinding implements Unbinder {
  private ShopGoodsListActivity target;

  private View[] clickViews;

  @UiThread
  public ShopGoodsListActivity_ViewBinding(ShopGoodsListActivity target) {
    // The decor view is searched, so the activity's content view must be set before this
    // constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShopGoodsListActivity_ViewBinding(final ShopGoodsListActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, when the id is missing or the view has
    // another type.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.mFirstCateTv = Utils.findRequiredViewAsType(source, R.id.tv_first_category, "field 'mFirstCateTv'", TextView.class);
    target.mSecondCateTv = Utils.findRequiredViewAsType(source, R.id.tv_second_category, "field 'mSecondCateTv'", TextView.class);
    target.mThirdCateTv = Utils.findRequiredViewAsType(source, R.id.tv_third_category, "field 'mThirdCateTv'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    // The clicked view is passed on, so one handler serves all four ids.
    int[] ids = {R.id.ll_first_category, R.id.ll_second_category, R.id.ll_third_category, R.id.tv_search};
    clickViews = new View[ids.length];
    for (int i = 0; i < ids.length; i++) {
      clickViews[i] = Utils.findRequiredView(source, ids[i], "method 'onViewClick'");
      // DebouncingOnClickListener drops a click that follows another too closely, so a double tap
      // does not fire twice.
      clickViews[i].setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    }
  }

  @Override
  @CallSuper
  public void unbind() {
    ShopGoodsListActivity target = this.target;
    // target is nulled straight after the check, which makes unbind single-use.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mSearchEt = null;
    target.mFirstCateTv = null;
    target.mSecondCateTv = null;
    target.mThirdCateTv = null;
    target.mRecyclerView = null;

    // The listeners capture target, so removing them keeps the views from holding the activity.
    for (View v : clickViews) {
      v.setOnClickListener(null);
    }
    clickViews = null;
  }
}
