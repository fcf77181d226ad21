/*
 * Attaches the fragment's recyclerView field to the view with id recyclerview under the given
 * source, and unbind clears it again. unbind may run only once: a second call throws
 * IllegalStateException.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

public class RequestCargoFragement_ViewBinding implements Unbinder {
  private RequestCargoFragement target;

  @UiThread
  public RequestCargoFragement_ViewBinding(RequestCargoFragement target, View source) {
    this.target = target;

    // ButterKnife fails here if the id is missing or the view is not a RecyclerView.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'recyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RequestCargoFragement target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind reach the exception above.
    this.target = null;

    target.recyclerView = null;
  }
}
