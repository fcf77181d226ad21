/*
 * Draws a vertical timeline in the left gutter of a RecyclerView. getItemOffsets reserves
 * decorationWidth pixels on the left of every item. onDraw then walks the attached children and,
 * for each one, draws a line segment centred in that gutter and a dot placed a fixed distance
 * below the child's top. The line of the child at index 0 starts at its dot, and that dot uses
 * startCircleColor. The line of the last attached child stops at its dot, so the line runs only
 * from the first dot to the last.
 */
package com.jalrero.mg.model.shop.order.decoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.gallavo.vmui.util.DisplayUtils;

/**
 * item 分割线 装饰器 - 订单物流信息
 */
public class OrderExpressItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Recreated at the start of every onDraw pass and only used within that pass.
     */
    private Paint paint;
    //绘制时的宽度
    private int decorationWidth;
    //圆的半径
    private int circleRadius = 10;
    //线与圆的颜色
    private int stampColor;
    private int startCircleColor;
    /**
     * Distance from a child's top to the top edge of its dot, so the dot's centre sits at top +
     * circleTopOffset + circleRadius.
     */
    private int circleTopOffset;

    public OrderExpressItemDecoration(@NonNull int mDecoratinWidth, @NonNull int mCircleRadius, @NonNull int mStampColor,
                                      @NonNull int mStartCircleColor, @NonNull int mCircleTopOffset) {
        decorationWidth = mDecoratinWidth;
        circleRadius = mCircleRadius;
        stampColor = mStampColor;
        startCircleColor = mStartCircleColor;
        circleTopOffset = mCircleTopOffset;
    }

    /**
     * Defaults converted from dp: a 35dp gutter, a 4dp radius, a 15dp top offset, gray for lines
     * and dots, and red for the first dot.
     */
    public OrderExpressItemDecoration(Context context) {
        this(DisplayUtils.dp2px(context, 35),
                DisplayUtils.dp2px(context, 4),
                Color.parseColor("#999999"),
                Color.parseColor("#A22423"),
                DisplayUtils.dp2px(context, 15));
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        // The super call zeroes outRect, so the left gutter is the only inset added.
        outRect.left = decorationWidth;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDraw(c, parent, state);
        paint = new Paint();
        paint.setColor(stampColor);
        paint.setStrokeWidth(2);
        paint.setStyle(Paint.Style.FILL);
        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; ++i) {
            View childView = parent.getChildAt(i);
            float top = childView.getTop();
            float bottom = childView.getBottom();
            // 左右边各多少距离
            float xOffset = decorationWidth / 2;
            // Indices count attached children, not adapter positions. With a single child, start
            // and end are both top + circleTopOffset, so only the dot shows.
            float startDrawYOffset = i == 0 ? top + circleTopOffset : top;
            float endDrawYOffset = i == childCount - 1 ? top + circleTopOffset : bottom;

            // 绘制线
            c.drawLine(xOffset, startDrawYOffset, xOffset, endDrawYOffset, paint);

            float xCircleOffset = decorationWidth / 2;
            // Example: top 100, offset 45 and radius 12 give a centre at 157, and the dot spans
            // 145 to 169.
            float yCircleOffset = top + circleTopOffset + circleRadius;
            if (i == 0) {
                paint.setColor(startCircleColor);
                c.drawCircle(xCircleOffset, yCircleOffset, circleRadius, paint);
                // Restores the line colour so that later children's lines and dots stay gray.
                paint.setColor(stampColor);
            } else {
                c.drawCircle(xCircleOffset, yCircleOffset, circleRadius, paint);
            }
        }
    }
}
