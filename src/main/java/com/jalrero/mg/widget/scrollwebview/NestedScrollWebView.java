/*
 * Makes a WebView take part in nested scrolling, so a parent such as a coordinator can consume
 * vertical drags before or after the page scrolls. onTouchEvent turns each move into a pre-scroll
 * and a scroll dispatch through NestedScrollingChildHelper. The fields lastY, nestedOffsetY and
 * the two output arrays carry state from one touch event to the next within a gesture. Nested
 * scrolling is started on ACTION_DOWN and stopped on a second pointer, ACTION_UP or ACTION_CANCEL.
 */
package com.jalrero.mg.widget.scrollwebview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.webkit.WebView;

import androidx.core.view.MotionEventCompat;
import androidx.core.view.NestedScrollingChild;
import androidx.core.view.NestedScrollingChildHelper;

/**
 * <p/>
 * 类名：NestedScrollWebView
 */

public class NestedScrollWebView extends WebView implements NestedScrollingChild {

    public static final String TAG = NestedScrollWebView.class.getSimpleName();

    /**
     * Last touch y in view coordinates, corrected by how far the parent moved this view, so the
     * next move yields the true finger delta.
     */
    private int lastY;
    /**
     * Output arrays reused on every move; index 1 holds the y value written by the helper.
     */
    private final int[] scrollConsumed = new int[2];
    private final int[] scrollOffset = new int[2];
    /**
     * Total shift of this view in the window during the current gesture; reset on ACTION_DOWN.
     */
    private int nestedOffsetY;
    private NestedScrollingChildHelper childHelper;

    public NestedScrollWebView(Context context) {
        super(context);
        initHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initHelper();
    }

    public NestedScrollWebView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initHelper();
    }

    /**
     * The helper must exist before setNestedScrollingEnabled runs, because that override delegates
     * to it.
     */
    private void initHelper() {
        childHelper = new NestedScrollingChildHelper(this);
        setNestedScrollingEnabled(true);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A copy goes to the WebView so that per-move window offsets can be applied to it without
        // touching the caller's event.
        MotionEvent trackedEvent = MotionEvent.obtain(event);
        int action = MotionEventCompat.getActionMasked(event);

        if (action == MotionEvent.ACTION_DOWN) {
            nestedOffsetY = 0;
        }

        // y is read before the offset below is applied, so dy is computed from raw coordinates.
        int y = (int) event.getY();
        event.offsetLocation(0, nestedOffsetY);

        switch (action) {
            case MotionEvent.ACTION_MOVE:
                // dy is positive when the finger moves up, for example lastY 500 and y 480 give dy
                // 20.
                int dy = lastY - y;
                if (dispatchNestedPreScroll(0, dy, scrollConsumed, scrollOffset)) {
                    dy -= scrollConsumed[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                int oldY = getScrollY();
                // The parent's scroll may have moved this view, so lastY is shifted by the same
                // amount to keep the next delta right.
                lastY = y - scrollOffset[1];
                // Scroll position is clamped at 0, and dy keeps only what could not be scrolled
                // locally: oldY 10 and dy -30 give newScrollY 0 and a remaining dy of -20 for the
                // parent.
                int newScrollY = Math.max(0, oldY + dy);
                dy -= newScrollY - oldY;
                if (dispatchNestedScroll(0, newScrollY - dy, 0, dy, scrollOffset)) {
                    lastY -= scrollOffset[1];
                    trackedEvent.offsetLocation(0, scrollOffset[1]);
                    nestedOffsetY += scrollOffset[1];
                }
                // The WebView sees the move only when the parent neither consumed any distance nor
                // moved the view; otherwise the move ends here and returns false.
                if (scrollConsumed[1] == 0 && scrollOffset[1] == 0) {
                    boolean handled = super.onTouchEvent(trackedEvent);
                    trackedEvent.recycle();
                    return handled;
                }
                break;
            case MotionEvent.ACTION_DOWN:
                lastY = y;
                // The helper looks up the view hierarchy for a parent that accepts these axes.
                startNestedScroll(View.SCROLL_AXIS_HORIZONTAL | View.SCROLL_AXIS_VERTICAL);
                return super.onTouchEvent(event);
            // Once stopped, the helper has no active parent, so later moves in this gesture are
            // not forwarded.
            case MotionEvent.ACTION_POINTER_DOWN:
                stopNestedScroll();
                return super.onTouchEvent(event);
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                stopNestedScroll();
                return super.onTouchEvent(event);
        }
        return false;
    }

    /**
     * Each nested-scrolling method below just forwards to the helper.
     */
    @Override
    public void setNestedScrollingEnabled(boolean enabled) {
        childHelper.setNestedScrollingEnabled(enabled);
    }

    @Override
    public boolean startNestedScroll(int axes) {
        return childHelper.startNestedScroll(axes);
    }

    @Override
    public void stopNestedScroll() {
        childHelper.stopNestedScroll();
    }

    @Override
    public boolean hasNestedScrollingParent() {
        return childHelper.hasNestedScrollingParent();
    }

    @Override
    public boolean dispatchNestedScroll(int dxConsumed, int dyConsumed,
            int dxUnconsumed, int dyUnconsumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed,
                dyUnconsumed, offsetInWindow);
    }

    @Override
    public boolean dispatchNestedPreScroll(int dx, int dy, int[] consumed, int[] offsetInWindow) {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow);
    }

    @Override
    public boolean isNestedScrollingEnabled() {
        return childHelper.isNestedScrollingEnabled();
    }

    @Override
    public boolean dispatchNestedFling(float velocityX, float velocityY, boolean consumed) {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed);
    }

    @Override
    public boolean dispatchNestedPreFling(float velocityX, float velocityY) {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY);
    }
}
