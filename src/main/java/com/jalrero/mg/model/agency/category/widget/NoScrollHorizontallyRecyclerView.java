package com.jalrero.mg.model.agency.category.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Category list that only scrolls vertically: it never reports horizontal scrolling, so a
 * sideways move while dragging a row does not scroll the list.
 */
public class NoScrollHorizontallyRecyclerView extends RecyclerView {

    public NoScrollHorizontallyRecyclerView(@NonNull Context context) {
        super(context);
    }

    public NoScrollHorizontallyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NoScrollHorizontallyRecyclerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public boolean canScrollHorizontally(int direction) {
        return false;
    }
}
