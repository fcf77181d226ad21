/*
 * Reserves an 8 dp gap under each album row except the last and paints that gap light grey in
 * onDraw; both methods use the same position rule and size, so the painted band fills exactly the
 * offset space.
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
 * Gap between albums in the album list mode: a light band under every row except the last.
 */
public class AlbumListDecoration extends RecyclerView.ItemDecoration {
    private final Paint paint = new Paint();

    public AlbumListDecoration() {
        paint.setColor(Color.parseColor("#F5F5F5"));
    }

    private int gap(View view) {
        // 8 dp in pixels: at density 2.75 this is round(22.0) = 22 px, and at 1.5 it is 12 px.
        return Math.round(8 * view.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        // A row with no adapter position gets no gap, nor does the last row, so the list ends
        // flush.
        if (position != RecyclerView.NO_POSITION && position < state.getItemCount() - 1) {
            outRect.set(0, 0, 0, gap(view));
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION || position >= state.getItemCount() - 1) {
                continue;
            }
            // Starts at the child's bottom plus its bottom margin, which is where its reserved
            // offset begins.
            int top = child.getBottom() + ((RecyclerView.LayoutParams) child.getLayoutParams()).bottomMargin;
            // Horizontal bounds follow the list's padding, not the child's width.
            c.drawRect(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + gap(child), paint);
        }
    }
}
