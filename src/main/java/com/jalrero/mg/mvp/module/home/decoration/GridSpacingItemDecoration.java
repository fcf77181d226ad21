/*
 * Computes per-item offsets for a grid so that every column is equally wide and the gaps between
 * columns are equal. Each item's column is its adapter position modulo spanCount. When includeEdge
 * is true, the outer edges of the grid also get the full spacing.
 */
package com.jalrero.mg.mvp.module.home.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格项之间的间距，includeEdge 为 true 时四周边缘也留出间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {

	private int spanCount;

	private int spacing;

	private boolean includeEdge;

	public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
		this.spanCount = spanCount;
		this.spacing = spacing;
		this.includeEdge = includeEdge;
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		int position = parent.getChildAdapterPosition(view);
		int column = position % spanCount;

		if (includeEdge) {
			// Each item's left and right insets together always sum to spacing. For spanCount 3
			// and spacing 30, columns 0, 1 and 2 get (left, right) of (30,10), (20,20) and
			// (10,30). Each inner gap is therefore 10+20 = 30, and each outer edge is also 30.
			outRect.left = spacing - column * spacing / spanCount;
			outRect.right = (column + 1) * spacing / spanCount;
			if (position < spanCount) {
				outRect.top = spacing;
			}
			outRect.bottom = spacing;
		} else {
			// Without edges, the outer insets are 0 and the inner gaps still total spacing. For
			// spanCount 3 and spacing 30, the insets are (0,20), (10,10) and (20,0), so each inner
			// gap is 20+10 = 30. Only rows after the first get a top gap.
			outRect.left = column * spacing / spanCount;
			outRect.right = spacing - (column + 1) * spacing / spanCount;
			if (position >= spanCount) {
				outRect.top = spacing;
			}
		}

	}
}
