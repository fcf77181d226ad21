/*
 * Connects an AddressListActivity to its layout: it fills the activity's eight view fields and
 * sends taps on the add-new label and the search-bar button to onClickView. Both click targets are
 * also kept here so unbind can detach their listeners.
 */
package com.jalrero.mg.model.shop.address;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.layout.MUILinearLayout;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class AddressListActivity_ViewBinding implements Unbinder {
  private AddressListActivity target;

  private View addNewTvView;

  private View searchBarRightView;

  @UiThread
  public AddressListActivity_ViewBinding(AddressListActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddressListActivity_ViewBinding(final AddressListActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mAddressRcy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mAddressRcy'", RecyclerView.class);
    // The add-new label is found once, cast to TextView for mAddNewTv and given a debouncing
    // listener, so fast repeated taps open the edit screen only once.
    view = Utils.findRequiredView(source, R.id.tv_add_new, "field 'mAddNewTv' and method 'onClickView'");
    target.mAddNewTv = Utils.castView(view, R.id.tv_add_new, "field 'mAddNewTv'", TextView.class);
    addNewTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.mSearchBarContainerV = Utils.findRequiredViewAsType(source, R.id.ll_search_bar_container, "field 'mSearchBarContainerV'", MUILinearLayout.class);
    // Bound as a plain View with no cast, so any View class at this id is accepted.
    target.mSearchBar = Utils.findRequiredView(source, R.id.ll_search_bar_parent, "field 'mSearchBar'");
    view = Utils.findRequiredView(source, R.id.tv_search_bar_right, "field 'mSearchTv' and method 'onClickView'");
    target.mSearchTv = Utils.castView(view, R.id.tv_search_bar_right, "field 'mSearchTv'", TextView.class);
    searchBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClickView(clickedView);
      }
    });
    target.searchIv = Utils.findRequiredViewAsType(source, R.id.iv_search, "field 'searchIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddressListActivity target = this.target;
    // Nulling target before cleanup makes unbind single-use; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mAddressRcy = null;
    target.mAddNewTv = null;
    target.mSearchEt = null;
    target.mSearchBarContainerV = null;
    target.mSearchBar = null;
    target.mSearchTv = null;
    target.searchIv = null;

    // The listeners capture the activity, so they are cleared before the references go, or the
    // views would keep the activity reachable.
    addNewTvView.setOnClickListener(null);
    addNewTvView = null;
    searchBarRightView.setOnClickListener(null);
    searchBarRightView = null;
  }
}
