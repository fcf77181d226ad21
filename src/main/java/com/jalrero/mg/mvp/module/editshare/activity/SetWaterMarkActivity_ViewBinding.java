/*
 * Binds SetWaterMarkActivity's fields to the views in its layout. Fifteen clickable views are
 * looked up, cast and stored on the activity: five add labels, five mark labels and five delete
 * icons. Each one gets a debouncing listener that forwards to the activity's single onClickView
 * method. The top bar, five container views and the main image are bound without listeners. The
 * binding keeps its own references to the clickable views so that unbind can detach their
 * listeners after the activity's fields have been nulled. unbind may run only once per binding.
 */
package com.jalrero.mg.mvp.module.editshare.activity;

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

public class SetWaterMarkActivity_ViewBinding implements Unbinder {

  /**
   * Bound activity. It is set in the two-argument constructor and nulled by unbind, and it doubles
   * as the flag that detects a repeated unbind.
   */
  private SetWaterMarkActivity activity;

  /**
   * Raw references to the fifteen clickable views. They are held here, not read back from the
   * activity, because unbind clears the activity's fields before it detaches the listeners.
   */
  private View leftTopTvView;
  private View rightTopTvView;
  private View centerTvView;
  private View leftBottomTvView;
  private View rightBottomTvView;

  private View leftTopMarkTvView;
  private View rightTopMarkTvView;
  private View centerMarkTvView;
  private View leftBottomMarkTvView;
  private View rightBottomMarkTvView;

  private View leftTopDeleteView;
  private View rightTopDeleteView;
  private View centerDeleteView;
  private View leftBottomDeleteView;
  private View rightBottomDeleteView;

  @UiThread
  public SetWaterMarkActivity_ViewBinding(SetWaterMarkActivity target) {
    // Uses the window's decor view as the search root, so the layout must already be set on the
    // activity. Otherwise every required lookup fails and the constructor throws.
    this(target, target.getWindow().getDecorView());
  }

  @Override
  @CallSuper
  public void unbind() {
    SetWaterMarkActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    } else {
      // Clearing the activity reference first makes any later unbind hit the exception above.
      this.activity = null;
      target.mTopBar = null;

      target.addLeftTopTv = null;
      target.addRightTopTv = null;
      target.addCenterTv = null;
      target.addLeftBootomTv = null;
      target.addRightBootomTv = null;

      target.leftTopRl = null;
      target.rightTopRl = null;
      target.centerRl = null;
      target.leftBottomRl = null;
      target.rightBottomRl = null;

      target.leftTopMarkTv = null;
      target.rightTopMarkTv = null;
      target.centerMarkTv = null;
      target.leftBootomMarkTv = null;
      target.rightBootomMarkTv = null;

      target.leftTopDeleteIv = null;
      target.rightTopDeleteIv = null;
      target.centerDeleteIv = null;
      target.leftBootomDeleteIv = null;
      target.rightBootomDeleteIv = null;

      target.imgIv = null;

      // Listeners are removed through the binding's own references, because the matching activity
      // fields were nulled above. Each listener holds the activity through its captured target, so
      // leaving one attached would keep the activity reachable from the view.
      this.leftTopTvView.setOnClickListener(null);
      this.leftTopTvView = null;
      this.rightTopTvView.setOnClickListener(null);
      this.rightTopTvView = null;
      this.centerTvView.setOnClickListener(null);
      this.centerTvView = null;
      this.leftBottomTvView.setOnClickListener(null);
      this.leftBottomTvView = null;
      this.rightBottomTvView.setOnClickListener(null);
      this.rightBottomTvView = null;

      this.leftTopMarkTvView.setOnClickListener(null);
      this.leftTopMarkTvView = null;
      this.rightTopMarkTvView.setOnClickListener(null);
      this.rightTopMarkTvView = null;
      this.centerMarkTvView.setOnClickListener(null);
      this.centerMarkTvView = null;
      this.leftBottomMarkTvView.setOnClickListener(null);
      this.leftBottomMarkTvView = null;
      this.rightBottomMarkTvView.setOnClickListener(null);
      this.rightBottomMarkTvView = null;

      this.leftTopDeleteView.setOnClickListener(null);
      this.leftTopDeleteView = null;
      this.rightTopDeleteView.setOnClickListener(null);
      this.rightTopDeleteView = null;
      this.centerDeleteView.setOnClickListener(null);
      this.centerDeleteView = null;
      this.leftBottomDeleteView.setOnClickListener(null);
      this.leftBottomDeleteView = null;
      this.rightBottomDeleteView.setOnClickListener(null);
      this.rightBottomDeleteView = null;

    }
  }

  @UiThread
  public SetWaterMarkActivity_ViewBinding(final SetWaterMarkActivity target, View source) {
    this.activity = target;
    // findRequiredViewAsType combines the lookup and the checked cast in one call, and this view
    // gets no click handling.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);

    // The description string is only used to build the error message if the id is absent; it names
    // both the field and the click method.
    View view = Utils.findRequiredView(source, R.id.tv_left_top, "field 'addLeftTopTv' and method 'onClickView'");
    // castView is a separate step because the untyped view is still needed below for the listener
    // and for unbind.
    target.addLeftTopTv = Utils.castView(view, R.id.tv_left_top, "field 'addLeftTopTv'", TextView.class);
    this.leftTopTvView = view;
    // A DebouncingOnClickListener ignores a click that arrives before the re-enable posted by the
    // previous click has run on the main thread. A quick double tap therefore reaches onClickView
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All fifteen listeners call the same method with the clicked view, so the activity has to
        // tell them apart by view id.
        target.onClickView(p0);
      }
    });

    View view2 = Utils.findRequiredView(source, R.id.tv_right_top, "field 'addRightTopTv' and method 'onClickView'");
    target.addRightTopTv = Utils.castView(view2, R.id.tv_right_top, "field 'addRightTopTv'", TextView.class);
    this.rightTopTvView = view2;
    view2.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    View view3 = Utils.findRequiredView(source, R.id.tv_center, "field 'addCenterTv' and method 'onClickView'");
    target.addCenterTv = Utils.castView(view3, R.id.tv_center, "field 'addCenterTv'", TextView.class);
    this.centerTvView = view3;
    view3.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    View view4 = Utils.findRequiredView(source, R.id.tv_left_bootom, "field 'addLeftBootomTv' and method 'onClickView'");
    target.addLeftBootomTv = Utils.castView(view4, R.id.tv_left_bootom, "field 'addLeftBootomTv'", TextView.class);
    this.leftBottomTvView = view4;
    view4.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    View view5 = Utils.findRequiredView(source, R.id.tv_right_bootom, "field 'addRightBootomTv' and method 'onClickView'");
    target.addRightBootomTv = Utils.castView(view5, R.id.tv_right_bootom, "field 'addRightBootomTv'", TextView.class);
    this.rightBottomTvView = view5;
    view5.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // The five containers are bound as plain View with no listener, and the binding keeps no copy
    // of them; unbind only nulls the activity fields.
    target.leftTopRl = Utils.findRequiredView(source, R.id.rl_left_top, "field 'leftTopRl'");
    target.rightTopRl = Utils.findRequiredView(source, R.id.rl_right_top, "field 'rightTopRl'");
    target.centerRl = Utils.findRequiredView(source, R.id.rl_center, "field 'centerRl'");
    target.leftBottomRl = Utils.findRequiredView(source, R.id.rl_left_bottom, "field 'leftBottomRl'");
    target.rightBottomRl = Utils.findRequiredView(source, R.id.rl_right_bottom, "field 'rightBottomRl'");

    // The five mark labels repeat the add-label pattern: a TextView cast, a stored reference and a
    // forwarding listener.
    View view6 = Utils.findRequiredView(source, R.id.tv_left_top_mark, "field 'leftTopMarkTv' and method 'onClickView'");
    target.leftTopMarkTv = Utils.castView(view6, R.id.tv_left_top_mark, "field 'leftTopMarkTv'", TextView.class);
    this.leftTopMarkTvView = view6;
    view6.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    View view7 = Utils.findRequiredView(source, R.id.tv_right_top_mark, "field 'rightTopMarkTv' and method 'onClickView'");
    target.rightTopMarkTv = Utils.castView(view7, R.id.tv_right_top_mark, "field 'rightTopMarkTv'", TextView.class);
    this.rightTopMarkTvView = view7;
    view7.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    View view8 = Utils.findRequiredView(source, R.id.tv_center_mark, "field 'centerMarkTv' and method 'onClickView'");
    target.centerMarkTv = Utils.castView(view8, R.id.tv_center_mark, "field 'centerMarkTv'", TextView.class);
    this.centerMarkTvView = view8;
    view8.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    View view9 = Utils.findRequiredView(source, R.id.tv_left_bootom_mark, "field 'leftBootomMarkTv' and method 'onClickView'");
    target.leftBootomMarkTv = Utils.castView(view9, R.id.tv_left_bootom_mark, "field 'leftBootomMarkTv'", TextView.class);
    this.leftBottomMarkTvView = view9;
    view9.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    View view10 = Utils.findRequiredView(source, R.id.tv_right_bootom_mark, "field 'rightBootomMarkTv' and method 'onClickView'");
    target.rightBootomMarkTv = Utils.castView(view10, R.id.tv_right_bootom_mark, "field 'rightBootomMarkTv'", TextView.class);
    this.rightBottomMarkTvView = view10;
    view10.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // The five delete icons use the same pattern, but the views are cast to ImageView.
    View view11 = Utils.findRequiredView(source, R.id.iv_left_top_delete, "field 'leftTopDeleteIv' and method 'onClickView'");
    target.leftTopDeleteIv = Utils.castView(view11, R.id.iv_left_top_delete, "field 'leftTopDeleteIv'", ImageView.class);
    this.leftTopDeleteView = view11;
    view11.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    View view12 = Utils.findRequiredView(source, R.id.iv_right_top_delete, "field 'rightTopDeleteIv' and method 'onClickView'");
    target.rightTopDeleteIv = Utils.castView(view12, R.id.iv_right_top_delete, "field 'rightTopDeleteIv'", ImageView.class);
    this.rightTopDeleteView = view12;
    view12.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    View view13 = Utils.findRequiredView(source, R.id.iv_center_delete, "field 'centerDeleteIv' and method 'onClickView'");
    target.centerDeleteIv = Utils.castView(view13, R.id.iv_center_delete, "field 'centerDeleteIv'", ImageView.class);
    this.centerDeleteView = view13;
    view13.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    View view14 = Utils.findRequiredView(source, R.id.iv_left_bootom_delete, "field 'leftBootomDeleteIv' and method 'onClickView'");
    target.leftBootomDeleteIv = Utils.castView(view14, R.id.iv_left_bootom_delete, "field 'leftBootomDeleteIv'", ImageView.class);
    this.leftBottomDeleteView = view14;
    view14.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    View view15 = Utils.findRequiredView(source, R.id.iv_right_bootom_delete, "field 'rightBootomDeleteIv' and method 'onClickView'");
    target.rightBootomDeleteIv = Utils.castView(view15, R.id.iv_right_bootom_delete, "field 'rightBootomDeleteIv'", ImageView.class);
    this.rightBottomDeleteView = view15;
    view15.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickView(p0);
      }
    });

    // The main image is bound last and has no click handling.
    target.imgIv = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'imgIv'", ImageView.class);
  }
}
