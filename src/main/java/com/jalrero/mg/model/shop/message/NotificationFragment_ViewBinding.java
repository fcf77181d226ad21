/*
 * Connects NotificationFragment's annotated fields to views in its inflated layout. It sends
 * clicks from the four edit-bar views to onViewClick. unbind reverses both steps, and it may run
 * only once per binding.
 */
package com.jalrero.mg.model.shop.message;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

public class NotificationFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value here marks the binding as already cleared.
   */
  private NotificationFragment target;

  /**
   * The clickable views are kept so that unbind can remove their listeners.
   */
  private View viewEditCheckout;

  private View viewEditTitle;

  private View viewEditRead;

  private View viewEditDelete;

  @UiThread
  public NotificationFragment_ViewBinding(final NotificationFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing from the layout or the view has a different type, naming the
    // field in the message.
    target.mMsgRcy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mMsgRcy'", RecyclerView.class);
    target.mEditContainerLl = Utils.findRequiredViewAsType(source, R.id.ll_edit_container, "field 'mEditContainerLl'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_edit_checkout, "field 'mEditCheckoutIv' and method 'onViewClick'");
    target.mEditCheckoutIv = Utils.castView(view, R.id.iv_edit_checkout, "field 'mEditCheckoutIv'", ImageView.class);
    viewEditCheckout = view;
    // ButterKnife's DebouncingOnClickListener collapses rapid repeated clicks before forwarding
    // them to onViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_edit_title, "field 'editTitleTv' and method 'onViewClick'");
    target.editTitleTv = Utils.castView(view, R.id.tv_edit_title, "field 'editTitleTv'", TextView.class);
    viewEditTitle = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_edit_read, "field 'editRead' and method 'onViewClick'");
    target.editRead = Utils.castView(view, R.id.bt_edit_read, "field 'editRead'", Button.class);
    viewEditRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bt_edit_delete, "field 'editDelete' and method 'onViewClick'");
    target.editDelete = Utils.castView(view, R.id.bt_edit_delete, "field 'editDelete'", Button.class);
    viewEditDelete = view;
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
    NotificationFragment target = this.target;
    // A second call to unbind throws instead of failing silently.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // The fragment's view fields are cleared so it no longer refers to the released layout.
    target.mMsgRcy = null;
    target.mEditContainerLl = null;
    target.mEditCheckoutIv = null;
    target.editTitleTv = null;
    target.editRead = null;
    target.editDelete = null;

    // Each listener is detached so the views no longer refer to the fragment.
    viewEditCheckout.setOnClickListener(null);
    viewEditCheckout = null;
    viewEditTitle.setOnClickListener(null);
    viewEditTitle = null;
    viewEditRead.setOnClickListener(null);
    viewEditRead = null;
    viewEditDelete.setOnClickListener(null);
    viewEditDelete = null;
  }
}
