/*
 * Wires the views of the watermark-editing screen into an EditWaterMarkActivity and removes that
 * wiring again. The two-argument constructor finds each view id under a root view, casts it to the
 * expected widget type and stores it in the activity's fields. Fifteen of these views also get a
 * debouncing click listener that forwards to the activity's onClickView. Those fifteen are kept in
 * this object's own fields so that unbind can still detach their listeners after it has cleared
 * the activity's references. unbind may be called only once per instance, after construction.
 */
package com.jalrero.mg.mvp.module.editshare.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class EditWaterMarkActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private EditWaterMarkActivity target;

  /**
   * Each clickable view is held here as a plain View, apart from the activity's typed field, so
   * its listener can still be removed in unbind after that field is nulled.
   */
  private View whiteIvView;

  private View blackIvView;

  private View redIvView;

  private View orangeIvView;

  private View yellowIvView;

  private View greenIvView;

  private View blueIvView;

  private View purpleIvView;

  private View minSelectIvView;

  private View bigSelectIvView;

  private View leftTopTvView;

  private View rightTopTvView;

  private View centerTvView;

  private View leftBottomTvView;

  private View rightBottomTvView;

  /**
   * Searches from the window's decor view, so every id is looked up across the whole activity
   * layout. The layout must already be set, or the required lookups fail.
   */
  @UiThread
  public EditWaterMarkActivity_ViewBinding(EditWaterMarkActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Binds against any root view. Every lookup here is required, so a missing id or a view of
   * another type stops construction with an exception whose message carries the quoted field
   * description.
   */
  @UiThread
  public EditWaterMarkActivity_ViewBinding(final EditWaterMarkActivity target, View source) {
    this.target = target;

    // The top bar is only assigned and gets no listener, so it has no retained View field and
    // unbind just nulls it.
    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    View view;
    // One local variable is reused for each clickable view. The view is found, cast into the
    // activity's typed field, remembered for unbind, then given its listener, in that order for
    // all fifteen.
    view = Utils.findRequiredView(source, R.id.iv_white, "field 'whiteIv' and method 'onClickView'");
    target.whiteIv = Utils.castView(view, R.id.iv_white, "field 'whiteIv'", ImageView.class);
    whiteIvView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so rapid taps don't call onClickView twice. Every button goes to the same onClickView, which
    // receives the clicked view to tell them apart.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_black, "field 'blackIv' and method 'onClickView'");
    target.blackIv = Utils.castView(view, R.id.iv_black, "field 'blackIv'", ImageView.class);
    blackIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_red, "field 'redIv' and method 'onClickView'");
    target.redIv = Utils.castView(view, R.id.iv_red, "field 'redIv'", ImageView.class);
    redIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_orange, "field 'orangeIv' and method 'onClickView'");
    target.orangeIv = Utils.castView(view, R.id.iv_orange, "field 'orangeIv'", ImageView.class);
    orangeIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_yellow, "field 'yellowIv' and method 'onClickView'");
    target.yellowIv = Utils.castView(view, R.id.iv_yellow, "field 'yellowIv'", ImageView.class);
    yellowIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_green, "field 'greenIv' and method 'onClickView'");
    target.greenIv = Utils.castView(view, R.id.iv_green, "field 'greenIv'", ImageView.class);
    greenIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_blue, "field 'blueIv' and method 'onClickView'");
    target.blueIv = Utils.castView(view, R.id.iv_blue, "field 'blueIv'", ImageView.class);
    blueIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_purple, "field 'purpleIv' and method 'onClickView'");
    target.purpleIv = Utils.castView(view, R.id.iv_purple, "field 'purpleIv'", ImageView.class);
    purpleIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_min_select, "field 'minselectIv' and method 'onClickView'");
    target.minselectIv = Utils.castView(view, R.id.iv_min_select, "field 'minselectIv'", ImageView.class);
    minSelectIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_big_select, "field 'bigSelectIv' and method 'onClickView'");
    target.bigSelectIv = Utils.castView(view, R.id.iv_big_select, "field 'bigSelectIv'", ImageView.class);
    bigSelectIvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // The seek bar, the transparency label and the text input are bound without listeners, so any
    // change handling for them has to be set up by the activity itself.
    target.transparentSb = Utils.findRequiredViewAsType(source, R.id.pb_bar, "field 'transparentSb'", SeekBar.class);
    target.transparencyTv = Utils.findRequiredViewAsType(source, R.id.tv_transparency, "field 'transparencyTv'", TextView.class);
    target.inputMarkEt = Utils.findRequiredViewAsType(source, R.id.et_input_mark, "field 'inputMarkEt'", EditText.class);
    // The five position labels follow the same find, cast, retain, listen sequence as the colour
    // swatches and size selectors.
    view = Utils.findRequiredView(source, R.id.tv_left_top, "field 'leftTopTv' and method 'onClickView'");
    target.leftTopTv = Utils.castView(view, R.id.tv_left_top, "field 'leftTopTv'", TextView.class);
    leftTopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_top, "field 'rightTopTv' and method 'onClickView'");
    target.rightTopTv = Utils.castView(view, R.id.tv_right_top, "field 'rightTopTv'", TextView.class);
    rightTopTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_center, "field 'centerTv' and method 'onClickView'");
    target.centerTv = Utils.castView(view, R.id.tv_center, "field 'centerTv'", TextView.class);
    centerTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_left_bootom, "field 'leftBootomTv' and method 'onClickView'");
    target.leftBootomTv = Utils.castView(view, R.id.tv_left_bootom, "field 'leftBootomTv'", TextView.class);
    leftBottomTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right_bootom, "field 'rightBootomTv' and method 'onClickView'");
    target.rightBootomTv = Utils.castView(view, R.id.tv_right_bootom, "field 'rightBootomTv'", TextView.class);
    rightBottomTvView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickView(v);
      }
    });
    // goodsLogoIv is bound as a plain ImageView with no click handling and no retained field.
    target.goodsLogoIv = Utils.findRequiredViewAsType(source, R.id.iv_goods_logo, "field 'goodsLogoIv'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EditWaterMarkActivity target = this.target;
    // Reading target into a local before nulling the field lets the method keep clearing the
    // activity's fields while any later call fails at once with IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every view field the constructor filled, so the activity holds no bound view
    // afterwards. Code that reads these fields after unbinding gets null.
    target.mTopBar = null;
    target.whiteIv = null;
    target.blackIv = null;
    target.redIv = null;
    target.orangeIv = null;
    target.yellowIv = null;
    target.greenIv = null;
    target.blueIv = null;
    target.purpleIv = null;
    target.minselectIv = null;
    target.bigSelectIv = null;
    target.transparentSb = null;
    target.transparencyTv = null;
    target.inputMarkEt = null;
    target.leftTopTv = null;
    target.rightTopTv = null;
    target.centerTv = null;
    target.leftBootomTv = null;
    target.rightBootomTv = null;
    target.goodsLogoIv = null;

    // Setting each listener to null drops the anonymous DebouncingOnClickListener, which captures
    // the activity, so the views no longer reach the activity through it. The retained field is
    // then cleared as well.
    whiteIvView.setOnClickListener(null);
    whiteIvView = null;
    blackIvView.setOnClickListener(null);
    blackIvView = null;
    redIvView.setOnClickListener(null);
    redIvView = null;
    orangeIvView.setOnClickListener(null);
    orangeIvView = null;
    yellowIvView.setOnClickListener(null);
    yellowIvView = null;
    greenIvView.setOnClickListener(null);
    greenIvView = null;
    blueIvView.setOnClickListener(null);
    blueIvView = null;
    purpleIvView.setOnClickListener(null);
    purpleIvView = null;
    minSelectIvView.setOnClickListener(null);
    minSelectIvView = null;
    bigSelectIvView.setOnClickListener(null);
    bigSelectIvView = null;
    leftTopTvView.setOnClickListener(null);
    leftTopTvView = null;
    rightTopTvView.setOnClickListener(null);
    rightTopTvView = null;
    centerTvView.setOnClickListener(null);
    centerTvView = null;
    leftBottomTvView.setOnClickListener(null);
    leftBottomTvView = null;
    rightBottomTvView.setOnClickListener(null);
    rightBottomTvView = null;
  }
}
