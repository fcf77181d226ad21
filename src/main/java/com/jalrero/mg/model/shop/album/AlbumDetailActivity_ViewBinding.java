/*
 * Wires AlbumDetailActivity's annotated fields to the views in its layout by id, and routes taps
 * on the fold text, goods and edit-share views to onViewClick. The constructor looks up each view,
 * failing if one is absent or of the wrong type. It keeps the three clickable views so unbind can
 * detach their listeners. unbind clears every bound field and listener and may be called only once
 * per binding.
 */
package com.jalrero.mg.model.shop.album;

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
import com.nex3z.flowlayout.FlowLayout;
import com.gallavo.vmui.widget.topbar.MUITopBar;

public class AlbumDetailActivity_ViewBinding implements Unbinder {
    private AlbumDetailActivity target;
    /**
     * Kept only so unbind can remove the listener set on it.
     */
    private View viewFoldText;
    private View viewLookGood;
    private View viewEditShare;

    @UiThread
    public AlbumDetailActivity_ViewBinding(AlbumDetailActivity target) {
        // Uses the window's decor view as the search root, so any view in the activity's content
        // can be found.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public AlbumDetailActivity_ViewBinding(final AlbumDetailActivity target, View source) {
        this.target = target;

        target.mTopBar = Utils.findRequiredViewAsType(source, R.id.topbar, "field 'mTopBar'", MUITopBar.class);
        target.ivPoster = Utils.findRequiredViewAsType(source, R.id.iv_poster, "field 'ivPoster'", ImageView.class);
        target.tvPoster = Utils.findRequiredViewAsType(source, R.id.tv_poster, "field 'tvPoster'", TextView.class);
        target.cvSetTop = Utils.findRequiredView(source, R.id.cv_set_top, "field 'cvSetTop'");
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tv_des, "field 'tvDes'", TextView.class);
        // tv_fold_text is both a field and a click target, so it is looked up once as a plain View
        // and then cast for the field. The description string names both uses for the lookup's
        // error message.
        viewFoldText = Utils.findRequiredView(source, R.id.tv_fold_text, "field 'tvFold' and method 'onViewClick'");
        target.tvFold = Utils.castView(viewFoldText, R.id.tv_fold_text, "field 'tvFold'", TextView.class);
        // Forwards to target.onViewClick with the tapped view, whose id the activity switches on.
        // The debouncing wrapper drops taps that come in quick succession.
        viewFoldText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
        target.rcvAlbum = Utils.findRequiredViewAsType(source, R.id.rcv_album, "field 'rcvAlbum'", RecyclerView.class);
        target.tvPrice = Utils.findRequiredViewAsType(source, R.id.tv_price, "field 'tvPrice'", TextView.class);
        target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
        target.flLabel = Utils.findRequiredViewAsType(source, R.id.fl_label_container, "field 'flLabel'", FlowLayout.class);

        viewLookGood = Utils.findRequiredView(source, R.id.tv_look_good, "method 'onViewClick'");
        viewLookGood.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });

        viewEditShare = Utils.findRequiredView(source, R.id.tv_edit_share, "method 'onViewClick'");
        viewEditShare.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        AlbumDetailActivity target = this.target;
        // Clearing target before anything else makes a second call throw instead of running again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTopBar = null;
        target.ivPoster = null;
        target.tvPoster = null;
        target.cvSetTop = null;
        target.tvDes = null;
        target.tvFold = null;
        target.rcvAlbum = null;
        target.tvPrice = null;
        target.tvTime = null;
        target.flLabel = null;

        // The anonymous listeners hold the activity, so they are removed here to drop that
        // reference.
        viewFoldText.setOnClickListener(null);
        viewFoldText = null;
        viewLookGood.setOnClickListener(null);
        viewLookGood = null;
        viewEditShare.setOnClickListener(null);
        viewEditShare = null;
    }
}
