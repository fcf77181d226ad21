/*
 * Binds UserVisitsListFragment's fields to its layout and sends taps on the clear and search views
 * to onViewClick. The constructor looks up each view under the given root, sets the fields and
 * attaches the click listeners. unbind() sets the fields to null, detaches the listeners and may
 * be called only once.
 */
package com.jalrero.mg.model.agency.visits;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;

    public class UserVisitsListFragment_ViewBinding implements Unbinder {

        private UserVisitsListFragment target;

        /**
         * Held only so unbind() can remove the click listener. The fragment also keeps this view
         * as mClearIv.
         */
        private View clearView;

        /**
         * The search view has no fragment field. This reference is the only way unbind() can reach
         * it.
         */
        private View searchView;

        @UiThread
        public UserVisitsListFragment_ViewBinding(final UserVisitsListFragment target, View source) {
            this.target = target;

            target.mVisiterRcy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mVisiterRcy'", RecyclerView.class);
            target.mSearchEt = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mSearchEt'", EditText.class);
            target.tvVisitNum = Utils.findRequiredViewAsType(source, R.id.tv_visit_num, "field 'tvVisitNum'", TextView.class);
            View view;
            // One lookup serves both the field and the click handler. The text names both for the
            // error message.
            view = Utils.findRequiredView(source, R.id.iv_clear, "field 'mClearIv' and method 'onViewClick'");
            target.mClearIv = Utils.castView(view, R.id.iv_clear, "field 'mClearIv'", ImageView.class);
            clearView = view;
            // The debouncing listener ignores further clicks until the main thread has handled the
            // first, so a double tap starts one refresh.
            view.setOnClickListener(new DebouncingOnClickListener() {
                @Override
                public void doClick(View p0) {
                    target.onViewClick(p0);
                }
            });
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
            UserVisitsListFragment target = this.target;
            // A second call throws rather than clearing twice.
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            this.target = null;

            target.mVisiterRcy = null;
            target.mSearchEt = null;
            target.tvVisitNum = null;
            target.mClearIv = null;

            // Removing the listeners means the views no longer hold the fragment through the click
            // callbacks.
            clearView.setOnClickListener(null);
            clearView = null;
            searchView.setOnClickListener(null);
            searchView = null;
        }
    }
