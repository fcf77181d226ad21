/*
 * Connects an AgencyStoreInfoActivity to its layout. The constructor finds eight required views
 * and assigns them to the activity's fields. It also sends clicks on the four store rows (avatar,
 * name, description, template) to onViewClick through debouncing listeners. The rows are not
 * fields of the activity, so this object keeps them itself. unbind nulls the activity's fields,
 * detaches the four listeners, and throws if called a second time.
 */
package com.jalrero.mg.model.agency.store;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.circleimageview.MUICircleImageView;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class AgencyStoreInfoActivity_ViewBinding implements Unbinder {
  private AgencyStoreInfoActivity target;

  /**
   * Only this binding holds these four row views; without them, unbind could not remove their
   * listeners.
   */
  private View storeHeaderView;

  private View storeNameView;

  private View storeDescView;

  private View storeModeView;

  @UiThread
  public AgencyStoreInfoActivity_ViewBinding(AgencyStoreInfoActivity target) {
    // Searches from the decor view, which requires the activity's layout to be set already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyStoreInfoActivity_ViewBinding(final AgencyStoreInfoActivity target, View source) {
    this.target = target;

    View view;
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mStoreHeaderIv = Utils.findRequiredViewAsType(source, R.id.iv_store_header, "field 'mStoreHeaderIv'", MUICircleImageView.class);
    target.mStoreIdTv = Utils.findRequiredViewAsType(source, R.id.tv_store_id, "field 'mStoreIdTv'", TextView.class);
    target.mStoreUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_store_username, "field 'mStoreUserNameTv'", TextView.class);
    target.mStorePhoneTv = Utils.findRequiredViewAsType(source, R.id.tv_store_phone, "field 'mStorePhoneTv'", TextView.class);
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreNameTv'", TextView.class);
    target.mStoreDescTv = Utils.findRequiredViewAsType(source, R.id.tv_store_desc, "field 'mStoreDescTv'", TextView.class);
    target.mStoreModeTv = Utils.findRequiredViewAsType(source, R.id.tv_store_mode, "field 'mStoreModeTv'", TextView.class);
    // The description names only the method because the row has no matching field; if the id is
    // absent, the thrown message uses this text.
    view = Utils.findRequiredView(source, R.id.mll_store_header, "method 'onViewClick'");
    storeHeaderView = view;
    // All four rows share one handler, which chooses its action by switching on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_store_name, "method 'onViewClick'");
    storeNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_store_desc, "method 'onViewClick'");
    storeDescView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mll_store_mode, "method 'onViewClick'");
    storeModeView = view;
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
    AgencyStoreInfoActivity target = this.target;
    // A non-null target marks a live binding; null means unbind already ran, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mStoreHeaderIv = null;
    target.mStoreIdTv = null;
    target.mStoreUserNameTv = null;
    target.mStorePhoneTv = null;
    target.mStoreNameTv = null;
    target.mStoreDescTv = null;
    target.mStoreModeTv = null;

    // Removing the listeners stops the rows from calling into the activity once its fields are
    // cleared.
    storeHeaderView.setOnClickListener(null);
    storeHeaderView = null;
    storeNameView.setOnClickListener(null);
    storeNameView = null;
    storeDescView.setOnClickListener(null);
    storeDescView = null;
    storeModeView.setOnClickListener(null);
    storeModeView = null;
  }
}
