/*
 * Wires SplashActivity's views from a root view. It looks up each required id, casts the view into
 * the activity's field, and sends taps on the countdown view to onViewClick through a debouncing
 * listener. unbind reverses this by clearing the fields and the listener, and it works only once.
 */
package com.jalrero.mg.model.shop.splash;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.countdown.MUICountDownView;

public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    private View countdownClickView;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view as the root, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(final SplashActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source,
            R.id.countdownview, "field 'mCountDownView' and method 'onViewClick'");
        target.mCountDownView = Utils.castView(view,
            R.id.countdownview, "field 'mCountDownView'", MUICountDownView.class);
        // Kept only so unbind can detach the click listener.
        countdownClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClick(v);
            }
        });
        target.mAdvIv = Utils.findRequiredViewAsType(source, R.id.iv_adv, "field 'mAdvIv'", ImageView.class);
        target.mGuideVv = Utils.findRequiredViewAsType(source, R.id.vv_guide, "field 'mGuideVv'", VideoView.class);
        target.frameLayout = Utils.findRequiredViewAsType(source,
            R.id.ll_container, "field 'frameLayout'", FrameLayout.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        SplashActivity target = this.target;
        // target is nulled on the first call, so a second unbind throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mCountDownView = null;
        target.mAdvIv = null;
        target.mGuideVv = null;
        target.frameLayout = null;

        countdownClickView.setOnClickListener(null);
        countdownClickView = null;
    }
}
