/*
 * RecyclerView that still runs its normal touch handling but reports every touch event as
 * consumed. This keeps it the target of the whole gesture, so the event does not pass on to its
 * parent's onTouchEvent.
 */
package com.jalrero.mg.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 包含滚动视频的RecyclerView
 */

public class UseScrollRecyclerview extends RecyclerView {
    public UseScrollRecyclerview(@NonNull Context context) {
        super(context);
    }

    public UseScrollRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public UseScrollRecyclerview(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Whatever the base class returns, true is reported, so a gesture that starts on an empty
        // area still sends its later events here.
        super.onTouchEvent(e);
        return true;
    }
}
