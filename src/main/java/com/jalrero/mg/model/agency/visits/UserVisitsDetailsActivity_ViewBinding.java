/*
 * Binds the views of the visit-details screen to fields of UserVisitsDetailsActivity and clears
 * them again. The constructor looks up each view by id under a root view and stores it in the
 * activity's field. unbind() then sets every one of those fields back to null. The two must run in
 * that order and only once each: a second unbind() throws.
 */
package com.jalrero.mg.model.agency.visits;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.topbar.MUITopBar;

    public class UserVisitsDetailsActivity_ViewBinding implements Unbinder {

        private UserVisitsDetailsActivity target;

        /**
         * Uses the window's decor view as the root, so the lookups cover the whole activity
         * layout. It must run after the content view is set, or the ids are not found.
         */
        @UiThread
        public UserVisitsDetailsActivity_ViewBinding(UserVisitsDetailsActivity target) {
            this(target, target.getWindow().getDecorView());
        }

        @UiThread
        public UserVisitsDetailsActivity_ViewBinding(UserVisitsDetailsActivity target, View source) {
            // Kept so unbind() knows which activity to clear and can tell whether it has already
            // run.
            this.target = target;

            // findRequiredViewAsType fails with an exception if the id is missing or the view has
            // another type. The quoted text names the field in that error message.
            target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
            target.mGoodsRcy = Utils.findRequiredViewAsType(source, R.id.recyclerview, "field 'mGoodsRcy'", RecyclerView.class);
            target.mAvaterIv = Utils.findRequiredViewAsType(source, R.id.iv_avater, "field 'mAvaterIv'", ImageView.class);
            target.mUserNameTv = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mUserNameTv'", TextView.class);
            target.mCreateTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mCreateTimeTv'", TextView.class);
            target.mVisitTimeTv = Utils.findRequiredViewAsType(source, R.id.tv_visit_time, "field 'mVisitTimeTv'", TextView.class);
            target.mConsumerTv = Utils.findRequiredViewAsType(source, R.id.tv_consumer, "field 'mConsumerTv'", TextView.class);
            target.mVisiterTv = Utils.findRequiredViewAsType(source, R.id.tv_visiter, "field 'mVisiterTv'", TextView.class);
            target.mConsumTv = Utils.findRequiredViewAsType(source, R.id.tv_consum, "field 'mConsumTv'", TextView.class);
        }

        @Override
        @CallSuper
        public void unbind() {
            // Reads the target into a local first, because the field is set to null before the
            // views are released.
            UserVisitsDetailsActivity target = this.target;
            if (target == null) {
                throw new IllegalStateException("Bindings already cleared.");
            }
            // Clearing the target before the fields makes any later unbind() call hit the
            // exception above instead of running twice.
            this.target = null;

            // After this the activity holds no references to the destroyed view tree.
            target.mTopBar = null;
            target.mGoodsRcy = null;
            target.mAvaterIv = null;
            target.mUserNameTv = null;
            target.mCreateTimeTv = null;
            target.mVisitTimeTv = null;
            target.mConsumerTv = null;
            target.mVisiterTv = null;
            target.mConsumTv = null;
        }
    }
