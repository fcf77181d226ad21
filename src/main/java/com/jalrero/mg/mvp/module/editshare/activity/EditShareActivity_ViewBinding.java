/*
 * Connects EditShareActivity's fields to views found in a layout, and sends taps on six views to
 * the activity's onClickView. The one-argument constructor searches the activity window's decor
 * view. Each lookup throws when its id is absent or the view has another type, and the quoted text
 * names the field or method for that message. Views that get click handlers are also kept in this
 * object's own fields so that unbind can detach their listeners. unbind may be called only once:
 * it clears every bound activity field and each listener, and a second call throws
 * IllegalStateException.
 */
package com.jalrero.mg.mvp.module.editshare.activity;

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
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class EditShareActivity_ViewBinding implements Unbinder {
  /**
   * Non-null until unbind runs. Its nullness is how a repeated unbind is detected.
   */
  private EditShareActivity target;

  /**
   * Held only so unbind can remove the listener installed on this view.
   */
  private View defaultIconView;

  private View customIconView;

  private View addWaterMarkView;

  private View customMarkView;

  private View defaultMarkView;

  private View saveView;

  @UiThread
  public EditShareActivity_ViewBinding(EditShareActivity target) {
    // The decor view is the root of the activity's whole window, so every id in the content layout
    // can be found beneath it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EditShareActivity_ViewBinding(final EditShareActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.shareContentEt = Utils.findRequiredViewAsType(source, R.id.et_share_content, "field 'shareContentEt'", EditText.class);
    target.waterMarkConatiner = Utils.findRequiredView(source, R.id.ll_water_mark_conatiner, "field 'waterMarkConatiner'");
    target.inputNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_input_number, "field 'inputNumberTv'", TextView.class);
    target.costPriceTv = Utils.findRequiredViewAsType(source, R.id.tv_cost_price, "field 'costPriceTv'", TextView.class);
    target.pictureNumberTv = Utils.findRequiredViewAsType(source, R.id.tv_picture_number, "field 'pictureNumberTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.rvStore = Utils.findRequiredViewAsType(source, R.id.rv_store, "field 'rvStore'", RecyclerView.class);
    target.switchIv = Utils.findRequiredViewAsType(source, R.id.iv_switch, "field 'switchIv'", ImageView.class);
    target.defaultTipTv = Utils.findRequiredViewAsType(source, R.id.tv_default_tip, "field 'defaultTipTv'", TextView.class);
    target.customTipTv = Utils.findRequiredViewAsType(source, R.id.tv_custom_tip, "field 'customTipTv'", TextView.class);
    View view;
    // One lookup serves both the activity field and the click handler, which is why the
    // description names both the field and the method.
    view = Utils.findRequiredView(source, R.id.iv_default, "field 'defaultIv' and method 'onClickView'");
    target.defaultIv = Utils.castView(view, R.id.iv_default, "field 'defaultIv'", ImageView.class);
    defaultIconView = view;
    // DebouncingOnClickListener drops rapid repeat taps, so onClickView runs once per burst.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_custom, "field 'customIv' and method 'onClickView'");
    target.customIv = Utils.castView(view, R.id.iv_custom, "field 'customIv'", ImageView.class);
    customIconView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.tvAgencySalePrice = Utils.findRequiredViewAsType(source, R.id.tv_agency_sale_price, "field 'tvAgencySalePrice'", TextView.class);
    target.videoRecyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview_video, "field 'videoRecyclerView'", RecyclerView.class);
    target.ll_video_part = Utils.findRequiredView(source, R.id.ll_video_part, "field 'll_video_part'");
    target.tvVideoNumber = Utils.findRequiredViewAsType(source, R.id.tv_video_number, "field 'tvVideoNumber'", TextView.class);
    // This view gets a click handler but no activity field, so this object holds the only
    // reference to it.
    view = Utils.findRequiredView(source, R.id.ll_add_water_mark, "method 'onClickView'");
    addWaterMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_custom_mark, "method 'onClickView'");
    customMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_default_mark, "method 'onClickView'");
    defaultMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    // All six handlers call the same onClickView with the tapped view, so that method must tell
    // the sources apart by the view it receives.
    view = Utils.findRequiredView(source, R.id.tv_save, "method 'onClickView'");
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    EditShareActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared before any other work, so a second call fails at the check above
    // instead of nulling fields again.
    this.target = null;

    // Drops the activity's references to views from the bound hierarchy. Any later use of these
    // fields by the activity will find null.
    target.mTopBar = null;
    target.shareContentEt = null;
    target.waterMarkConatiner = null;
    target.inputNumberTv = null;
    target.costPriceTv = null;
    target.pictureNumberTv = null;
    target.recyclerview = null;
    target.rvStore = null;
    target.switchIv = null;
    target.defaultTipTv = null;
    target.customTipTv = null;
    target.defaultIv = null;
    target.customIv = null;
    target.tvAgencySalePrice = null;
    target.videoRecyclerView = null;
    target.ll_video_part = null;
    target.tvVideoNumber = null;

    // Each anonymous listener holds the activity. Removing the listeners stops taps from reaching
    // onClickView after unbind, and stops the views from keeping the activity reachable through
    // them.
    defaultIconView.setOnClickListener(null);
    defaultIconView = null;
    customIconView.setOnClickListener(null);
    customIconView = null;
    addWaterMarkView.setOnClickListener(null);
    addWaterMarkView = null;
    customMarkView.setOnClickListener(null);
    customMarkView = null;
    defaultMarkView.setOnClickListener(null);
    defaultMarkView = null;
    saveView.setOnClickListener(null);
    saveView = null;
  }
}
