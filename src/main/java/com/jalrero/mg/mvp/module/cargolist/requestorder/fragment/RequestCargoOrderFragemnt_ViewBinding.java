/*
 * Binds the fragment's recyclerView field to the view with id recyclerview when constructed, and
 * clears that field again on unbind. target is set to null during unbind, so a second unbind
 * throws IllegalStateException.
 */
package com.jalrero.mg.mvp.module.cargolist.requestorder.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

public class RequestCargoOrderFragemnt_ViewBinding implements Unbinder {
  private RequestCargoOrderFragemnt target;

  @UiThread
  public RequestCargoOrderFragemnt_ViewBinding(RequestCargoOrderFragemnt target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the view is missing or not a RecyclerView, so binding
    // fails early rather than leaving the field null.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestCargoOrderFragemnt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
  }
}
