package com.jalrero.mg.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Even gaps between the picture tiles of the edit-share grids: half a gap on every side of each
 * tile, so neighbours are one gap apart.
 */
public class WaterMarkDecoration extends RecyclerView.ItemDecoration {
    private final int halfGap;

    public WaterMarkDecoration(Context context) {
        halfGap = Math.round(3 * context.getResources().getDisplayMetrics().density);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getLayoutManager() != null) {
            outRect.set(halfGap, halfGap, halfGap, halfGap);
        }
    }
}
