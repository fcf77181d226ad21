/*
 * Connects the fragment to its layout. The constructor looks up six views by id into the
 * fragment's fields and gives five containers and buttons debouncing click listeners that all
 * forward to onViewClick. The clicked views are kept in fields so unbind can detach their
 * listeners. unbind also nulls the fragment's view fields and its own target, after which a second
 * unbind throws.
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

public class AgencyGoodsListFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target marks the bindings as cleared.
   */
  private AgencyGoodsListFragment target;

  private View viewFirstCategory;

  private View viewSecondCategory;

  private View viewThirdCategory;

  private View viewSearch;

  private View viewSubmit;

  @UiThread
  public AgencyGoodsListFragment_ViewBinding(final AgencyGoodsListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing from the source view or has another type,
    // so layout mismatches fail at bind time.
    target.mFirstCateTv = Utils.findRequiredViewAsType(source, R.id.tv_first_category, "field 'mFirstCateTv'", TextView.class);
    target.mSecondCateTv = Utils.findRequiredViewAsType(source, R.id.tv_second_category, "field 'mSecondCateTv'", TextView.class);
    target.mThirdCateTv = Utils.findRequiredViewAsType(source, R.id.tv_third_category, "field 'mThirdCateTv'", TextView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mRecyclerView'", RecyclerView.class);
    target.mGoodsNumsTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_num, "field 'mGoodsNumsTv'", TextView.class);
    // The view is kept in a field so unbind can remove its listener later.
    view = Utils.findRequiredView(source, R.id.ll_first_category, "method 'onViewClick'");
    viewFirstCategory = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap reaches onViewClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_second_category, "method 'onViewClick'");
    viewSecondCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_third_category, "method 'onViewClick'");
    viewThirdCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
    viewSearch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClick'");
    viewSubmit = view;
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
    AgencyGoodsListFragment target = this.target;
    // Guards against a second unbind, when the fields it would clear are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFirstCateTv = null;
    target.mSecondCateTv = null;
    target.mThirdCateTv = null;
    target.mSearchEt = null;
    target.mRecyclerView = null;
    target.mGoodsNumsTv = null;

    // Removing the listeners stops these views from calling back into the fragment after
    // unbinding.
    viewFirstCategory.setOnClickListener(null);
    viewFirstCategory = null;
    viewSecondCategory.setOnClickListener(null);
    viewSecondCategory = null;
    viewThirdCategory.setOnClickListener(null);
    viewThirdCategory = null;
    viewSearch.setOnClickListener(null);
    viewSearch = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
