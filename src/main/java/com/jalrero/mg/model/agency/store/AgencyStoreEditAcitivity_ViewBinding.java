/*
 * Connects an AgencyStoreEditAcitivity to its layout. The constructor looks up each required view
 * by id and stores it in the activity's fields. It also sends clicks on the delete icon and the
 * confirm button to the activity's onViewClick. unbind later undoes all of this. The two clickable
 * views are also kept in this object's own fields, so unbind can detach their listeners after the
 * activity's fields have been cleared.
 */
package com.jalrero.mg.model.agency.store;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.layout.MUIRelativeLayout;
import com.gallavo.vmui.widget.roundwidget.MUIRoundButton;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class AgencyStoreEditAcitivity_ViewBinding implements Unbinder {
  private AgencyStoreEditAcitivity target;

  /**
   * Held apart from target.mDeleteIv so unbind can still reach the view and remove its listener;
   * confirmView is kept for the same reason.
   */
  private View deleteView;

  private View confirmView;

  @UiThread
  public AgencyStoreEditAcitivity_ViewBinding(AgencyStoreEditAcitivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyStoreEditAcitivity_ViewBinding(final AgencyStoreEditAcitivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mInputNameEt = Utils.findRequiredViewAsType(source, R.id.et_input_name, "field 'mInputNameEt'", EditText.class);
    target.mInputDescEt = Utils.findRequiredViewAsType(source, R.id.et_input_desc, "field 'mInputDescEt'", EditText.class);
    // findRequiredView throws, using the description string, if the id is absent. The view is cast
    // in a separate step because it serves both as a field and as a click source.
    view = Utils.findRequiredView(source, R.id.iv_delete, "field 'mDeleteIv' and method 'onViewClick'");
    target.mDeleteIv = Utils.castView(view, R.id.iv_delete, "field 'mDeleteIv'", ImageView.class);
    deleteView = view;
    // The debouncing listener passes on the clicked view, so one onViewClick can tell the delete
    // icon and the confirm button apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mStoreNameRl = Utils.findRequiredViewAsType(source, R.id.mrl_store_name, "field 'mStoreNameRl'", MUIRelativeLayout.class);
    target.mStoreDescRl = Utils.findRequiredViewAsType(source, R.id.mrl_store_desc, "field 'mStoreDescRl'", MUIRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.bt_confirm, "field 'confirmBt' and method 'onViewClick'");
    target.confirmBt = Utils.castView(view, R.id.bt_confirm, "field 'confirmBt'", MUIRoundButton.class);
    confirmView = view;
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
    AgencyStoreEditAcitivity target = this.target;
    // Clearing target first makes a second call throw rather than touch views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mInputNameEt = null;
    target.mInputDescEt = null;
    target.mDeleteIv = null;
    target.mStoreNameRl = null;
    target.mStoreDescRl = null;
    target.confirmBt = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
