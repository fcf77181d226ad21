/*
 * Touch listener that widens a SeekBar's vertical touch area. Touches within touchSlop pixels
 * above or below the bar's hit rectangle, and inside its horizontal extent, are rewritten into the
 * bar's own coordinates and passed to its onTouchEvent. The hit rectangle is in the bar's parent
 * coordinates, so the event's coordinates must be in that same space.
 */
package com.jalrero.mg.widget;

import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.View;
import android.widget.SeekBar;

/**
 * seekbar动态设置其范围
 */

public class SeekBarTouchListener implements View.OnTouchListener {

    /**
     * Extra vertical reach in pixels on each side: a bar spanning y 500 to 540 accepts touches
     * from 420 to 620.
     */
    private static final int touchSlop = 80;

    private SeekBar seekBar;
    private final Rect hitRect;

    public SeekBarTouchListener(SeekBar seekBar) {
        this.seekBar = seekBar;
        hitRect = new Rect();
        // The hit rect is in parent coordinates and is read again on every touch, so it follows
        // the bar's current layout.
        seekBar.getHitRect(hitRect);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        seekBar.getHitRect(hitRect);
        // 如果在竖直方向滑动超出范围，不执行
        if (event.getY() < (hitRect.top - touchSlop) || event.getY() > (hitRect.bottom + touchSlop) ||
                event.getX() < hitRect.left || event.getX() > hitRect.right) {
            return false;
        }

        //执行动作
        float y = hitRect.height() / 2f;
        float x = event.getX() - hitRect.left;
        MotionEvent shiftedEvent = MotionEvent.obtain(event.getDownTime(), event.getEventTime(), event.getAction(), x, y, event.getMetaState());
        boolean handled = seekBar.onTouchEvent(shiftedEvent);
        // The copy came from obtain, so it is returned to the pool here.
        shiftedEvent.recycle();
        return handled;
    }
}
