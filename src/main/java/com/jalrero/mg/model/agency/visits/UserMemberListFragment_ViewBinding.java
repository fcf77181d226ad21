/*
 * Finds the fragment's views in the given root and assigns them to its fields. It also attaches
 * debounced click listeners to the clear icon, the add-member row and the search text, and all
 * three call onViewClick. Those three views are kept here so unbind can detach their listeners
 * after nulling the fields. Calling unbind twice throws.
 */
package com.jalrero.mg.model.agency.visits;

import android.view.View;
import android.widget.EditText;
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

public class UserMemberListFragment_ViewBinding implements Unbinder {
  private UserMemberListFragment target;

  private View clearView;

  private View addMemberView;

  private View searchView;

  @UiThread
  public UserMemberListFragment_ViewBinding(final UserMemberListFragment target, View source) {
    this.target = target;

    View view;
    target.mVisiterRcy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mVisiterRcy'", RecyclerView.class);
    target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    // Found once as a plain View, so the same reference is cast into the field and also receives
    // the click listener.
    view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClearIv' and method 'onViewClick'");
    target.mClearIv = Utils.castView(view, R.id.iv_clear, "field 'mClearIv'", ImageView.class);
    clearView = view;
    // The debouncing listener ignores a tap that comes right after another, so a double tap does
    // not reach onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvAddMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_add_member_num, "field 'tvAddMemberNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_add_member, "field 'llAddMember' and method 'onViewClick'");
    target.llAddMember = Utils.castView(view, R.id.ll_add_member, "field 'llAddMember'", LinearLayout.class);
    addMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // The search text has no field, only a click handler, so it is held only in searchView.
    view = Utils.findRequiredView(source, R.id.tv_search, "method 'onViewClick'");
    searchView = view;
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
    UserMemberListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any later unbind fail the check above.
    this.target = null;

    target.mVisiterRcy = null;
    target.mSearchEt = null;
    target.tvMemberNum = null;
    target.mClearIv = null;
    target.tvAddMemberNum = null;
    target.llAddMember = null;

    // Each listener captures the fragment, so detaching them drops those references along with the
    // views.
    clearView.setOnClickListener(null);
    clearView = null;
    addMemberView.setOnClickListener(null);
    addMemberView = null;
    searchView.setOnClickListener(null);
    searchView = null;
  }
}
