/*
 * Draws a light grey hairline above every list item except the first: getItemOffsets reserves the
 * gap and onDraw fills it, both sizing it through line() so the drawn line exactly fills the
 * reserved space.
 */
package com.jalrero.mg.model.shop.album.decoration;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Hairline between the sort options of the album spinner popup.
 */
public class SpinnerDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public SpinnerDecoration() {
        paint.setColor(Color.parseColor("#EEEEEE"));
    }

    private int line(View view) {
        // Half a density-independent pixel, rounded, never under one pixel: density 3 gives 2,
        // density 1 rounds 0.5 up to 1, and density 0.75 gives 0, which is lifted to 1.
        return Math.max(1, Math.round(0.5f * view.getResources().getDisplayMetrics().density));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Position 0 gets no gap, and -1 for a view without an adapter position also fails this
        // test.
        if (parent.getChildAdapterPosition(view) > 0) {
            outRect.set(0, line(view), 0, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (parent.getChildAdapterPosition(child) <= 0) {
                continue;
            }
            // Subtracting the top margin puts the line in the offset gap just above the child's
            // margin rather than over the child.
            int bottom = child.getTop() - ((RecyclerView.LayoutParams) child.getLayoutParams()).topMargin;
            c.drawRect(parent.getPaddingLeft(), bottom - line(child), parent.getWidth() - parent.getPaddingRight(), bottom, paint);
        }
    }
}
