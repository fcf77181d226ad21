/*
 * Connects WithDrawAccountActivity's annotated fields and its onClickView handler to views in the
 * layout, and undoes this on unbind. The constructor looks up each view by id under the given root
 * and assigns it to the activity field. For the five clickable views it also keeps a private
 * reference and attaches a DebouncingOnClickListener that forwards to target.onClickView. unbind
 * nulls all activity fields, detaches those listeners through the kept references, and can run
 * only once.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class WithDrawAccountActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private WithDrawAccountActivity target;

  /**
   * These private view references exist so unbind can still reach each clickable view after the
   * activity's own fields are nulled.
   */
  private View editApliayView;

  private View alipayAddView;

  private View editBandView;

  private View bandAddView;

  private View bandGoCompleteView;

  @UiThread
  public WithDrawAccountActivity_ViewBinding(WithDrawAccountActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WithDrawAccountActivity_ViewBinding(final WithDrawAccountActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view has another type; the quoted
    // text names the field in that error.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    // A view bound to both a field and onClickView is looked up once, then cast, so one lookup
    // serves both.
    view = Utils.findRequiredView(source, R.id.tv_edit_apliay, "field 'editApliayTv' and method 'onClickView'");
    target.editApliayTv = Utils.castView(view, R.id.tv_edit_apliay, "field 'editApliayTv'", TextView.class);
    editApliayView = view;
    // DebouncingOnClickListener drops a click that comes right after another, so one tap does not
    // start navigation twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Passes the clicked view on, since onClickView switches on its id.
        target.onClickView(p0);
      }
    });
    target.alipayAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_alipay_account, "field 'alipayAccountTv'", TextView.class);
    target.alipayNameTv = Utils.findRequiredViewAsType(source, R.id.alipay_name, "field 'alipayNameTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_alipay_add, "field 'alipayAddIv' and method 'onClickView'");
    target.alipayAddIv = Utils.castView(view, R.id.iv_alipay_add, "field 'alipayAddIv'", ImageView.class);
    alipayAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_band, "field 'editBandTv' and method 'onClickView'");
    target.editBandTv = Utils.castView(view, R.id.tv_edit_band, "field 'editBandTv'", TextView.class);
    editBandView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    target.bandAccountTv = Utils.findRequiredViewAsType(source, R.id.tv_band_account, "field 'bandAccountTv'", TextView.class);
    target.bandSubTv = Utils.findRequiredViewAsType(source, R.id.tv_band_sub, "field 'bandSubTv'", TextView.class);
    target.bandNameTv = Utils.findRequiredViewAsType(source, R.id.tv_band_name, "field 'bandNameTv'", TextView.class);
    // bandGoCompleteRightTv gets no listener; only bandGoCompleteTv forwards taps.
    target.bandGoCompleteRightTv = Utils.findRequiredViewAsType(source, R.id.tv_band_go_complete_right, "field 'bandGoCompleteRightTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_band_go_complete, "field 'bandGoCompleteTv' and method 'onClickView'");
    target.bandGoCompleteTv = Utils.castView(view, R.id.tv_band_go_complete, "field 'bandGoCompleteTv'", TextView.class);
    bandGoCompleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_band_add, "field 'bandAddIv' and method 'onClickView'");
    target.bandAddIv = Utils.castView(view, R.id.iv_band_add, "field 'bandAddIv'", ImageView.class);
    bandAddView = view;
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
    WithDrawAccountActivity target = this.target;
    // A second unbind call fails here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before any field, so the guard above trips on every later call.
    this.target = null;

    // Activity fields are nulled first; the listeners are detached afterwards through this class's
    // own references.
    target.mTopBar = null;
    target.editApliayTv = null;
    target.alipayAccountTv = null;
    target.alipayNameTv = null;
    target.alipayAddIv = null;
    target.editBandTv = null;
    target.bandAccountTv = null;
    target.bandSubTv = null;
    target.bandNameTv = null;
    target.bandGoCompleteRightTv = null;
    target.bandGoCompleteTv = null;
    target.bandAddIv = null;

    // Each anonymous listener holds the final target, so detaching it drops the view's path back
    // to the activity.
    editApliayView.setOnClickListener(null);
    editApliayView = null;
    alipayAddView.setOnClickListener(null);
    alipayAddView = null;
    editBandView.setOnClickListener(null);
    editBandView = null;
    bandAddView.setOnClickListener(null);
    bandAddView = null;
    bandGoCompleteView.setOnClickListener(null);
    bandGoCompleteView = null;
  }
}
