/*
 * Generated ButterKnife binder for the store code screen. Its constructor finds each required view
 * in the decor view, assigns the activity's fields, and routes clicks on the shop code, invite
 * code and share buttons to onViewClick through debouncing listeners. It keeps its own references
 * to those three clickable views so unbind can detach their listeners after nulling the activity's
 * fields.
 */
package com.jalrero.mg.model.agency.store;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class AgencyCodeActivity_ViewBinding implements Unbinder {
  private AgencyCodeActivity target;

  /**
   * These three references exist only so unbind can remove their click listeners. The share button
   * has no activity field at all.
   */
  private View shopCodeView;

  private View inviteCodeView;

  private View shareView;

  @UiThread
  public AgencyCodeActivity_ViewBinding(AgencyCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgencyCodeActivity_ViewBinding(final AgencyCodeActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.mHeaderImgIv = Utils.findRequiredViewAsType(source, R.id.iv_header_img, "field 'mHeaderImgIv'", ImageView.class);
    target.mQrCodeIv = Utils.findRequiredViewAsType(source, R.id.iv_store_code, "field 'mQrCodeIv'", ImageView.class);
    target.mStoreNameTv = Utils.findRequiredViewAsType(source, R.id.tv_store_name, "field 'mStoreNameTv'", TextView.class);
    View view;
    // One lookup serves both the field and the click handler. The description names both members,
    // so a missing view reports which one needed it.
    view = Utils.findRequiredView(source, R.id.btn_shop_code, "field 'mShopCodeBtn' and method 'onViewClick'");
    target.mShopCodeBtn = Utils.castView(view, R.id.btn_shop_code, "field 'mShopCodeBtn'", Button.class);
    shopCodeView = view;
    // Clicks go through ButterKnife's debouncing listener, which drops rapid repeat clicks, before
    // onViewClick dispatches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_invite_code, "field 'mInviteCodeBtn' and method 'onViewClick'");
    target.mInviteCodeBtn = Utils.castView(view, R.id.btn_invite_code, "field 'mInviteCodeBtn'", Button.class);
    inviteCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mInviteCodeTv = Utils.findRequiredViewAsType(source, R.id.tv_invite_code, "field 'mInviteCodeTv'", TextView.class);
    target.mContentTv = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mContentTv'", TextView.class);
    target.mSwitchContainerV = Utils.findRequiredView(source, R.id.ll_switch_container, "field 'mSwitchContainerV'");
    // Share is bound only to the click method, so it is looked up but never cast or stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onViewClick'");
    shareView = view;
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
    AgencyCodeActivity target = this.target;
    // Unbinding twice throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.mHeaderImgIv = null;
    target.mQrCodeIv = null;
    target.mStoreNameTv = null;
    target.mShopCodeBtn = null;
    target.mInviteCodeBtn = null;
    target.mInviteCodeTv = null;
    target.mContentTv = null;
    target.mSwitchContainerV = null;

    // Removing the listeners drops the anonymous listener objects, which hold the activity through
    // the captured target.
    shopCodeView.setOnClickListener(null);
    shopCodeView = null;
    inviteCodeView.setOnClickListener(null);
    inviteCodeView = null;
    shareView.setOnClickListener(null);
    shareView = null;
  }
}
