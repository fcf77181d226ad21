package com.jalrero.mg.widget.refresh;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.jalrero.mg.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;
import com.scwang.smart.refresh.layout.util.SmartUtil;

/**
 * <p/>
 * 类名：MGRefreshHeader
 */
public class MGRefreshHeader extends LinearLayout implements RefreshHeader {
    private String logTag = "MGRefreshHeader";

    private ImageView imageView;
    private AnimationDrawable animationDrawable;

    public MGRefreshHeader(Context context) {
        super(context);
        initView(context);
    }

    public MGRefreshHeader(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    public MGRefreshHeader(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
    }

    /**
     * Lays out one image centred under the top and above the bottom padding, both derived from
     * 18.0F. Width and height both come from 35.0F, so the image box is square.
     */
    private void initView(Context context) {
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        int height = SmartUtil.dp2px(18.0F);
        setPadding(0, height, 0, height);
        imageView = new ImageView(context);
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        int imageWidth = SmartUtil.dp2px(35.0F);
        int imageHeight = SmartUtil.dp2px(35.0F);
        addView(imageView, imageWidth, imageHeight);
    }

    @Override
    @NonNull
    public View getView() {
        return this;
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {
        // A null or empty array leaves the background unchanged. Only the first color is used; any
        // others are ignored.
        if (colors != null && colors.length > 0) {
            this.setBackgroundColor(colors[0]);
        }
    }

    @Override
    public void onStartAnimator(@NonNull RefreshLayout layout, int headHeight, int maxDragHeight) {

        // animationDrawable stays null until onStateChanged reaches None or onInitialized runs,
        // so starting it is skipped before then.
        if (animationDrawable != null) {
            animationDrawable.start();
        }


    }


    @Override
    public void onHorizontalDrag(float percentX, int offsetX, int offsetMax) {

    }

    @Override
    public void onReleased(@NonNull RefreshLayout layout, int height, int maxDragHeight) {
        // Puts the image back to full opacity and scale 1, whatever fraction the last drag left it
        // at. This needs a background, which onStateChanged or onInitialized sets.
        imageView.getBackground().setAlpha(255);
        imageView.setScaleX(1);
        imageView.setScaleY(1);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // currentState is null until onStateChanged first runs, so nothing changes before then.
        // Drag feedback applies only while the state is PullDownToRefresh.
        if (currentState == RefreshState.PullDownToRefresh) {
            // percent 0.4 gives alpha 102. percent 1.5 gives 382, which is clamped to 255.
            int alpha = (int) (percent * 255);
            if (alpha > 255) alpha = 255;

            imageView.getBackground().setAlpha(alpha);

            // Scale is capped at 1, so the image never grows past its square box.
            if (percent > 1) {
                percent = 1;
            }
            imageView.setScaleX(percent);
            imageView.setScaleY(percent);
        }
    }


    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }


    /**
     * currentState is written only by onStateChanged.
     */
    private RefreshState currentState;

    @Override
    public void onStateChanged(@NonNull RefreshLayout layout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        currentState = newState;
        switch (newState) {
            case None:
                // The frame animation is reloaded each time the state returns to None, because
                // onFinish replaces the background with a single frame. The cast requires the
                // resource to be an AnimationDrawable.
                imageView.setBackgroundResource(R.drawable.frame_refresh_loading);
                animationDrawable = (AnimationDrawable) imageView.getBackground();
                break;
            default:
                break;
        }

    }

    @Override
    public void onInitialized(@NonNull RefreshKernel kernel, int headerHeight, int extendHeight) {
        imageView.setBackgroundResource(R.drawable.frame_refresh_loading);
        animationDrawable = (AnimationDrawable) imageView.getBackground();
    }


    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        if (animationDrawable != null) {
            if (animationDrawable.isRunning()) {
                animationDrawable.stop();
            }
        }
        // The background becomes a static frame 0. getBackground returns that frame until
        // onStateChanged or onInitialized loads the animation again.
        imageView.setBackground(animationDrawable.getFrame(0));

        return 0;
    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
