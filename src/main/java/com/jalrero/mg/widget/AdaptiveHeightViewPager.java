/*
 * Measures a ViewPager as tall as its tallest attached page and, with cycling on, advances one
 * page every three seconds, wrapping from the last page to the first. The nextPage runnable
 * reposts itself, so a single chain of posts drives the loop: startCycle starts it, and
 * setCycle(false) or detaching from the window cancels it.
 */
package com.jalrero.mg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

/**
 * ViewPager that takes the height of its tallest page and, with cycling on, turns the pages in a
 * loop.
 */
public class AdaptiveHeightViewPager extends ViewPager {

    private static final long CYCLE_INTERVAL = 3000;

    private boolean cycle;

    /**
     * Ends the chain by not reposting when cycling is off, there is no adapter or there are fewer
     * than two pages. Example: 3 pages, current 2 gives (2 + 1) % 3 = 0, back to the first.
     */
    private final Runnable nextPage = new Runnable() {
        @Override
        public void run() {
            PagerAdapter adapter = getAdapter();
            if (!cycle || adapter == null || adapter.getCount() <= 1) {
                return;
            }
            setCurrentItem((getCurrentItem() + 1) % adapter.getCount(), true);
            postDelayed(this, CYCLE_INTERVAL);
        }
    };

    public AdaptiveHeightViewPager(Context context) {
        super(context);
    }

    public AdaptiveHeightViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCycle(boolean cycle) {
        this.cycle = cycle;
        if (!cycle) {
            removeCallbacks(nextPage);
        }
    }

    public void startCycle() {
        // Removing first stops a second call from starting a second chain that would turn pages
        // twice as often.
        removeCallbacks(nextPage);
        if (cycle) {
            postDelayed(nextPage, CYCLE_INTERVAL);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(nextPage);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec); // lays out the pages first
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Each attached page is measured with an unlimited height to find its natural height.
            child.measure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        // A height the parent fixes is kept; otherwise the tallest height becomes exact for the
        // second measure.
        if (height > 0 && MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
