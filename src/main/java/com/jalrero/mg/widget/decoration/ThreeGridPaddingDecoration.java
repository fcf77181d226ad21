package com.jalrero.mg.widget.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Spacing for a three-column grid: a gap of horizontalPadding between columns (none at the outer
 * edges) and verticalPadding between rows (none above the first row).
 */
public class ThreeGridPaddingDecoration extends RecyclerView.ItemDecoration {

    private static final int SPAN_COUNT = 3;

    private final int horizontalPadding;
    private final int verticalPadding;

    public ThreeGridPaddingDecoration(int horizontalPadding, int verticalPadding) {
        this.horizontalPadding = horizontalPadding;
        this.verticalPadding = verticalPadding;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        int column = position % SPAN_COUNT;
        // Each cell gives up the same width in total, so the three columns stay equally wide.
        outRect.left = column * horizontalPadding / SPAN_COUNT;
        outRect.right = horizontalPadding - (column + 1) * horizontalPadding / SPAN_COUNT;
        outRect.top = position >= SPAN_COUNT ? verticalPadding : 0;
    }
}
