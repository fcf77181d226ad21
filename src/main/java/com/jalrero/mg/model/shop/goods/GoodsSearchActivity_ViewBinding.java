/*
 * ButterKnife binding for GoodsSearchActivity. The constructor looks up each required view in the
 * source view, assigns it to the activity's package-visible fields, and attaches debounced click
 * listeners that forward to onViewClick. The three clickable views are also kept here, so unbind
 * can detach their listeners and drop the references. A binding can be unbound only once.
 */
package com.jalrero.mg.model.shop.goods;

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
import com.gallavo.vmui.widget.flowlayout.MUIFlowLayout;

public class GoodsSearchActivity_ViewBinding implements Unbinder {
  private GoodsSearchActivity target;

  private View rightSearchView;

  private View clearView;

  private View deleteView;

  @UiThread
  public GoodsSearchActivity_ViewBinding(GoodsSearchActivity target) {
    // Without an explicit source, the whole window's decor view is searched, so the activity's
    // content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GoodsSearchActivity_ViewBinding(final GoodsSearchActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent; the description string names the field and
    // method for that error.
    view = Utils.findRequiredView(source, R.id.tv_search_bar_right, "field 'mSearchBarRightTv' and method 'onViewClick'");
    target.mSearchBarRightTv = Utils.castView(view, R.id.tv_search_bar_right, "field 'mSearchBarRightTv'", TextView.class);
    rightSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.mHistoryContainerFl = Utils.findRequiredViewAsType(source, R.id.fl_history_container, "field 'mHistoryContainerFl'", MUIFlowLayout.class);
    target.mHotContainerFl = Utils.findRequiredViewAsType(source, R.id.fl_hot_container, "field 'mHotContainerFl'", MUIFlowLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'ivClear' and method 'onViewClick'");
    target.ivClear = Utils.castView(view, R.id.iv_clear, "field 'ivClear'", ImageView.class);
    clearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The delete icon has no field in the activity; it is only wired for clicks.
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onViewClick'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoodsSearchActivity target = this.target;
    // A second unbind throws, because the first call sets target to null just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSearchBarRightTv = null;
    target.mSearchEt = null;
    target.mHistoryContainerFl = null;
    target.mHotContainerFl = null;
    target.ivClear = null;

    // Removing the listeners drops the anonymous listener objects, which capture the activity.
    rightSearchView.setOnClickListener(null);
    rightSearchView = null;
    clearView.setOnClickListener(null);
    clearView = null;
    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
