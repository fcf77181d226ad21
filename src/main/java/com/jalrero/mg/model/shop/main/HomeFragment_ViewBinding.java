/*
 * Connects HomeFragment's annotated fields and click handler to views in its inflated layout. The
 * constructor looks up each required view, assigns it to the fragment, and routes clicks on the
 * two top bars and two message buttons to onViewClick through debouncing listeners. The clickable
 * views are kept in fields so unbind can detach their listeners.
 */
package com.jalrero.mg.model.shop.main;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

public class HomeFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind. A null value marks the bindings as already
   * cleared.
   */
  private HomeFragment target;

  private View viewTopbarContainer;

  private View viewTopbarContainerTransparent;

  private View viewMessage;

  private View viewMessageWhite;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    View view;
    // A required lookup fails if the id is missing from the layout, rather than leaving the field
    // null. The description string names the field or method for that failure.
    target.vStateBar = Utils.findRequiredView(source, R.id.v_state_bar, "field 'vStateBar'");
    target.mHomeRcy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mHomeRcy'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_topbar_container, "field 'mTopbarContainerLl' and method 'onViewClick'");
    target.mTopbarContainerLl = Utils.castView(view, R.id.ll_topbar_container, "field 'mTopbarContainerLl'", LinearLayout.class);
    viewTopbarContainer = view;
    // A debouncing listener drops a rapid repeat click, so a double tap does not open the same
    // screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.mMessageWhiteV = Utils.findRequiredView(source, R.id.fl_message_white, "field 'mMessageWhiteV'");
    target.mMessageBlackV = Utils.findRequiredView(source, R.id.fl_message, "field 'mMessageBlackV'");
    // This view has a click handler but no field in the fragment, so it is kept only here for
    // unbind.
    view = Utils.findRequiredView(source, R.id.ll_topbar_container_transparent, "method 'onViewClick'");
    viewTopbarContainerTransparent = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_message, "method 'onViewClick'");
    viewMessage = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ib_message_white, "method 'onViewClick'");
    viewMessageWhite = view;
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
    HomeFragment target = this.target;
    // A second unbind throws instead of silently dereferencing released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fragment's view fields stops it from holding the detached layout after unbind.
    target.vStateBar = null;
    target.mHomeRcy = null;
    target.mTopbarContainerLl = null;
    target.mMessageWhiteV = null;
    target.mMessageBlackV = null;

    // Listeners are removed before dropping each reference so the views no longer call back into
    // the fragment.
    viewTopbarContainer.setOnClickListener(null);
    viewTopbarContainer = null;
    viewTopbarContainerTransparent.setOnClickListener(null);
    viewTopbarContainerTransparent = null;
    viewMessage.setOnClickListener(null);
    viewMessage = null;
    viewMessageWhite.setOnClickListener(null);
    viewMessageWhite = null;
  }
}
