/*
 * Draws a divider drawable after each attached child except the last, painted over the children in
 * onDrawOver. Each divider spans the RecyclerView's height inside its top and bottom padding,
 * which suits a horizontal row of items.
 */
package com.jalrero.mg.mvp.module.home.fragment;

import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

class HomeDividerDecoration extends RecyclerView.ItemDecoration{

    private Drawable divider;

    public HomeDividerDecoration(Drawable divider) {

        this.divider = divider;
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int top = parent.getPaddingTop();
        int bottom = parent.getHeight() - parent.getPaddingBottom();



        int childCount = parent.getChildCount();
        // The loop stops at childCount - 2, so nothing is drawn after the last attached child.
        // With zero or one child, no divider is drawn at all.
        for (int i = 0; i <= childCount - 2; i++) {
            //获取一个子view
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // The divider begins just past the child's right edge plus its right margin, and it is
            // as wide as the drawable's intrinsic width.
            int left = child.getRight() + params.rightMargin;
            int right = left + divider.getIntrinsicWidth();
            //为divider赋值
            divider.setBounds(left, top, right, bottom);
            divider.draw(c);
        }


    }
}
