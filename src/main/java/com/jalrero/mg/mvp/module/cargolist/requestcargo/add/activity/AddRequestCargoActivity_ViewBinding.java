/*
 * Binds every view field of the add-goods activity from its layout and wires the confirm and
 * explain buttons to onClickView. Each lookup is required, so a missing id or a wrong view type
 * fails while binding rather than at first use. unbind reverses all of this: it nulls every view
 * field, detaches both click listeners, drops its own button references, and may run only once.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.add.activity;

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
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class AddRequestCargoActivity_ViewBinding implements Unbinder {
  private AddRequestCargoActivity target;

  /**
   * Kept so that unbind can remove the listener set on the confirm button; explainView serves the
   * same role for the explain button.
   */
  private View confirmView;

  private View explainView;

  @UiThread
  public AddRequestCargoActivity_ViewBinding(AddRequestCargoActivity target) {
    // Binds against the window's decor view, so the activity's content view has to be set before
    // this constructor runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddRequestCargoActivity_ViewBinding(final AddRequestCargoActivity target, View source) {
    this.target = target;

    // A scratch reference reused for each button lookup before it is stored in its own field.
    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'topBar'", MUITopBar.class);
    target.titleGoodsImgTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_img, "field 'titleGoodsImgTv'", TextView.class);
    target.recyclerview = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerview'", RecyclerView.class);
    target.imageNumTv = Utils.findRequiredViewAsType(source, R.id.tv_iamage_num, "field 'imageNumTv'", TextView.class);
    target.titleGoodsNameTv = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'titleGoodsNameTv'", TextView.class);
    target.titleBrandTv = Utils.findRequiredViewAsType(source, R.id.tv_brand, "field 'titleBrandTv'", TextView.class);
    target.titleSpecTv = Utils.findRequiredViewAsType(source, R.id.tv_specification, "field 'titleSpecTv'", TextView.class);
    target.titleNumTv = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'titleNumTv'", TextView.class);
    target.titlePriceTv = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'titlePriceTv'", TextView.class);
    target.goodsNameEt = Utils.findRequiredViewAsType(source, R.id.et_goods_name, "field 'goodsNameEt'", EditText.class);
    target.brandEt = Utils.findRequiredViewAsType(source, R.id.et_brand, "field 'brandEt'", EditText.class);
    target.goodsSepcificationEt = Utils.findRequiredViewAsType(source, R.id.et_goods_sepcification, "field 'goodsSepcificationEt'", EditText.class);
    target.goodsNumberEt = Utils.findRequiredViewAsType(source, R.id.et_goods_number, "field 'goodsNumberEt'", EditText.class);
    target.priceEt = Utils.findRequiredViewAsType(source, R.id.et_price, "field 'priceEt'", EditText.class);
    target.goodsCodeEt = Utils.findRequiredViewAsType(source, R.id.et_goods_code, "field 'goodsCodeEt'", EditText.class);
    target.goodsLinkEt = Utils.findRequiredViewAsType(source, R.id.et_link, "field 'goodsLinkEt'", EditText.class);
    target.remarkEt = Utils.findRequiredViewAsType(source, R.id.et_remark, "field 'remarkEt'", EditText.class);
    target.remarkSizeTv = Utils.findRequiredViewAsType(source, R.id.tv_remark_size, "field 'remarkSizeTv'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onClickView'");
    confirmView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, which keeps a double tap on confirm from
    // submitting twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on unchanged, so onClickView can tell the two buttons apart
        // by id.
        target.onClickView(p0);
      }
    });
    // The explain button goes through the same onClickView entry point, with the same debounced
    // listener type as confirm.
    view = Utils.findRequiredView(source, R.id.tv_explain, "method 'onClickView'");
    explainView = view;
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
    AddRequestCargoActivity target = this.target;
    // Calling unbind twice throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each field stops the activity from keeping references to its views after unbinding.
    target.topBar = null;
    target.titleGoodsImgTv = null;
    target.recyclerview = null;
    target.imageNumTv = null;
    target.titleGoodsNameTv = null;
    target.titleBrandTv = null;
    target.titleSpecTv = null;
    target.titleNumTv = null;
    target.titlePriceTv = null;
    target.goodsNameEt = null;
    target.brandEt = null;
    target.goodsSepcificationEt = null;
    target.goodsNumberEt = null;
    target.priceEt = null;
    target.goodsCodeEt = null;
    target.goodsLinkEt = null;
    target.remarkEt = null;
    target.remarkSizeTv = null;

    // Listeners are detached before the references are dropped; each listener captures the
    // activity, so this releases the buttons' hold on it.
    confirmView.setOnClickListener(null);
    confirmView = null;
    explainView.setOnClickListener(null);
    explainView = null;
  }
}
