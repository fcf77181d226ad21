package com.jalrero.mg.widget.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavo.vmui.util.DisplayUtils;

/**
 * Vertical list spacing: a gap of the given dp above the first row and below every row.
 */
public class VerticalSpaceDecoration extends RecyclerView.ItemDecoration {

    private final int space;

    public VerticalSpaceDecoration(Context context, int spaceDp) {
        this.space = DisplayUtils.dp2px(context, spaceDp);
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        if (parent.getChildAdapterPosition(view) == 0) {
            outRect.top = space;
        }
        outRect.bottom = space;
    }
}
