/*
 * Shows a dialog pinned to the top of the screen and centred horizontally, with its width capped
 * at the smaller of the screen's width and height. On show, the content slides down from one full
 * height above while fading in; on dismiss, it slides back up while fading out. Every
 * setContentView overload records the view the animations run on. show() calls super.show and then
 * starts the enter animation. dismiss() only starts the exit animation, and the window is closed
 * once that animation ends.
 */
package com.jalrero.mg.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.TranslateAnimation;

import androidx.annotation.NonNull;

import com.jalrero.mg.R;
import com.gallavo.vmui.Logger;
import com.gallavo.vmui.util.DisplayUtils;

/**
 * 自定义Bottom SheetDialog，宽度不超过屏幕宽高中的较小值
 */
public class MuiBottomSheetDialog extends Dialog {
    /**
     * The view both animations run on, set by every setContentView overload; the animation methods
     * return early while it is null.
     */
    private View contentView;

    /**
     * True from the start of the exit animation until its end; dismiss returns early while it is
     * set, so repeated dismiss calls don't start a second exit.
     */
    private boolean isAnimating = false;

    public MuiBottomSheetDialog(@NonNull Context context) {
        super(context, R.style.MUI_BottomSheet);
    }


    private static final String TAG = "MUIBottomSheet";
    /**
     * Duration in milliseconds, shared by the enter and exit animations.
     */
    private static final int ANIMATION_DURATION = 200;

    /**
     * 弹出动画,从上缓慢进入
     */
    private void startShowAnimation() {
        if (contentView == null) {
            return;
        }
        // Y moves from -1 to 0 of the view's own height: a content view 600px tall starts 600px
        // above its resting place and ends there.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f,
                Animation.RELATIVE_TO_SELF, 0f
        );
        AlphaAnimation alphaAnimation = new AlphaAnimation(0f, 1f);
        // Passing true makes both child animations use the set's interpolator, so the slide and
        // the fade decelerate together.
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(ANIMATION_DURATION);
        set.setFillAfter(true);//停在结束位置
        contentView.startAnimation(set);
    }

    private void startDismissAnimation() {
        if (contentView == null) {
            return;
        }
        // The reverse of the enter animation: Y ends one full height above, with alpha dropping to
        // 0 at the same time.
        TranslateAnimation translateAnimation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, -1f
        );
        AlphaAnimation alphaAnimation = new AlphaAnimation(1f, 0f);
        AnimationSet set = new AnimationSet(true);
        set.addAnimation(translateAnimation);
        set.addAnimation(alphaAnimation);
        set.setInterpolator(new DecelerateInterpolator());
        set.setDuration(ANIMATION_DURATION);
        set.setFillAfter(true);//停在结束位置
        set.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
                // The real dismissal is posted to the content view's queue, so it runs after the
                // animation callback has returned; any exception is logged rather than thrown.
                contentView.post(new Runnable() {
                    @Override
                    public void run() {
                        try {
                            // Calls Dialog.dismiss directly, because calling this.dismiss would
                            // start yet another exit animation.
                            MuiBottomSheetDialog.super.dismiss();
                        } catch (Exception e) {
                            Logger.error(TAG, "dismiss error" + "\n" + Log.getStackTraceString(e));
                        }
                    }
                });
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        contentView.startAnimation(set);
    }

    /**
     * 弹窗消失
     */
    @Override
    public void dismiss() {
        // super.dismiss is not called here; the window only goes away from the animation's end
        // callback.
        if (isAnimating) return;
        startDismissAnimation();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removing the decor padding lets the content fill the width set in the layout params
        // below.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        //获得window窗口的属性
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        //高度包裹内容,顶部水平居中
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        int width = DisplayUtils.getScreenWidth(getContext());
        int height = DisplayUtils.getScreenHeight(getContext());
        // Picks the smaller screen side: on a 1080x2340 portrait screen lp.width is 1080, and on a
        // 2340x1080 landscape screen it is also 1080.
        lp.width = width >= height ? height : width;//当宽度大于等于高度时，宽度取高度
        //将属性设置给窗口
        getWindow().setAttributes(lp);
        // An outside touch cancels the dialog, and Dialog.cancel calls dismiss(), so the exit
        // animation also plays in that case.
        setCanceledOnTouchOutside(true);
    }

    @Override
    public void setContentView(int layoutResID) {
        // Inflating with a null root drops the layout's root layout params; the view is stored so
        // the animations can target it.
        View contentView = LayoutInflater.from(getContext()).inflate(layoutResID, null);
        super.setContentView(contentView);
        this.contentView = contentView;
    }

    @Override
    public void show() {
        super.show();
        // super.show runs first so the view is attached before its animation starts.
        startShowAnimation();
    }

    @Override
    public void setContentView(@NonNull View view, ViewGroup.LayoutParams params) {
        super.setContentView(view, params);
        contentView = view;
    }

    @Override
    public void setContentView(@NonNull View view) {
        super.setContentView(view);
        contentView = view;
    }
}
