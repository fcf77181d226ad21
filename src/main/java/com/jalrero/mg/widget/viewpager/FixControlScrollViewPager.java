package com.jalrero.mg.widget.viewpager;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager whose swipe towards the next page can be switched off (setNextIsCanScrollble(false)),
 * e.g. while the video page is not ready; swiping back to earlier pages always works.
 */
public class FixControlScrollViewPager extends ViewPager {
    private boolean nextIsCanScrollble = true;
    private float downX;

    public FixControlScrollViewPager(Context context) {
        super(context);
    }

    public FixControlScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNextIsCanScrollble(boolean nextIsCanScrollble) {
        this.nextIsCanScrollble = nextIsCanScrollble;
    }

    /** True when this move drags towards the next page while that is switched off. */
    private boolean blocksNext(MotionEvent ev) {
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = ev.getX();
            return false;
        }
        return !nextIsCanScrollble && ev.getActionMasked() == MotionEvent.ACTION_MOVE && ev.getX() < downX;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (blocksNext(ev)) {
            return false;
        }
        try {
            return super.onInterceptTouchEvent(ev);
        } catch (IllegalArgumentException e) {
            // pointer index out of range (multi-touch with a zoomable child)
            return false;
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (blocksNext(ev)) {
            return true;
        }
        return super.onTouchEvent(ev);
    }
}
