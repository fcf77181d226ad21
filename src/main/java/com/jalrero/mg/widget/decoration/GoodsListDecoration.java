/*
 * Computes spacing around items in a two-column list. Even positions get a wide left gap and a
 * narrow right one, odd positions get the reverse, and items in the last row get a larger bottom
 * gap than the rest. When ignoreHeaderView is false, adapter position 0 is treated as a header: it
 * gets no offsets, and both the position and the count are shifted down by one before the column
 * and row math.
 */
package com.jalrero.mg.widget.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavo.vmui.util.DisplayUtils;

/**
 * 类：GoodsListDecoration
 * <p>
 * 描述： 商品/我的收藏 recyclerview 设置的ItemDecoration
 */
public class GoodsListDecoration extends RecyclerView.ItemDecoration {

    private Context context;
    private boolean ignoreHeaderView;

    public GoodsListDecoration(Context context, boolean isIgoreHeaderView) {
        this.context = context;
        ignoreHeaderView = isIgoreHeaderView;
    }

    /**
     * item的偏移量
     */
    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int itemPositon = parent.getChildAdapterPosition(view);

        int itemCount = parent.getAdapter().getItemCount();

        if (!ignoreHeaderView) {

            if (itemPositon == 0) {
                return;
            }

            // Shifting both values makes the first item after the header position 0, so it lands
            // in the left column; for example, adapter position 3 becomes index 2, which is even.
            itemPositon--;
            itemCount--;
        }

        if (itemPositon % 2 == 0) {
            outRect.left = DisplayUtils.dp2px(context, 15);
            outRect.right = DisplayUtils.dp2px(context, 3);
        } else {
            outRect.left = DisplayUtils.dp2px(context, 3);
            outRect.right = DisplayUtils.dp2px(context, 15);
        }

        // With two or fewer items, every item is in the last row, so each one gets the 15dp bottom
        // gap.
        if (itemCount>2) {
            int value = itemCount % 2;

            // The threshold is the index where the last row starts. With 5 items, value is 1 and
            // the threshold is 4, so only index 4 gets 15dp. With 6 items, the threshold is 4, so
            // indexes 4 and 5 get 15dp and the rest get 5dp.
            if (itemPositon < (value == 0 ? itemCount - 2 : itemCount - value))
                outRect.bottom = DisplayUtils.dp2px(context, 5);
            else
                outRect.bottom = DisplayUtils.dp2px(context, 15);
        } else {
            outRect.bottom = DisplayUtils.dp2px(context, 15);
        }

    }

    /**
     * 绘制
     */
    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }
}
