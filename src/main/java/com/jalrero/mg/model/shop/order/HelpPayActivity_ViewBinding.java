/*
 * Wires HelpPayActivity's annotated fields and handlers to views under a root view. Each view is
 * looked up by id as required and cast to its field's type. The QR image gets a long-click
 * listener that calls onLongClick, and the send card gets a debounced click listener that calls
 * onViewClick. unbind clears the fields and listeners and works only once.
 */
package com.jalrero.mg.model.shop.order;

import android.view.View;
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

public class HelpPayActivity_ViewBinding implements Unbinder {
  private HelpPayActivity target;

  private View qrCodeView;

  private View sendView;

  @UiThread
  public HelpPayActivity_ViewBinding(HelpPayActivity target) {
    // Uses the window's decor view as the root, so the activity's layout must already be set when
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HelpPayActivity_ViewBinding(final HelpPayActivity target, View source) {
    this.target = target;

    target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
    target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
    target.tvHour = Utils.findRequiredViewAsType(source, R.id.tv_hour, "field 'tvHour'", TextView.class);
    target.tvMinute = Utils.findRequiredViewAsType(source, R.id.tv_minute, "field 'tvMinute'", TextView.class);
    target.tvSecond = Utils.findRequiredViewAsType(source, R.id.tv_second, "field 'tvSecond'", TextView.class);
    // The view is kept in qrCodeView because unbind needs it to remove the listener after the
    // activity field is cleared.
    View view = Utils.findRequiredView(source, R.id.iv_qrcode, "field 'ivQrCode' and method 'onLongClick'");
    target.ivQrCode = Utils.castView(view, R.id.iv_qrcode, "field 'ivQrCode'", ImageView.class);
    qrCodeView = view;
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        target.onLongClick(p0);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
      }
    });
    target.rcvGoods = Utils.findRequiredViewAsType(source, R.id.rcv_goods, "field 'rcvGoods'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.cv_send, "method 'onViewClick'");
    sendView = view;
    // The debouncing listener ignores further taps until the pending click has been handled, so a
    // quick double tap copies only once.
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
    HelpPayActivity target = this.target;
    // A second unbind finds target already null and throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTopBar = null;
    target.tvPrice = null;
    target.tvHour = null;
    target.tvMinute = null;
    target.tvSecond = null;
    target.ivQrCode = null;
    target.rcvGoods = null;

    // Removing the listeners drops their references to the activity, which the anonymous listeners
    // hold through target.
    qrCodeView.setOnLongClickListener(null);
    qrCodeView = null;
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
