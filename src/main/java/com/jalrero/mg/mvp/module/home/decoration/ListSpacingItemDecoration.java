/*
 * Adds spacing around list items according to the scroll orientation. Both cross-axis sides of
 * every item get crossAxisSpacing. Every item gets mainAxisSpacing after it, and the item at
 * adapter position 0 also gets it before, so the list begins and ends with a gap.
 */
package com.jalrero.mg.mvp.module.home.decoration;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间的间距，第一项之前也留出主轴间距，交叉轴两侧留出间距
 */
public class ListSpacingItemDecoration extends RecyclerView.ItemDecoration {

	private final int mainAxisSpacing;
	private final int crossAxisSpacing;
	private final int orientation;

	/**
	 *
	 * @param mainAxisSpacing 主轴的间隔。 例如，在垂直滚动列表中，这将是垂直间距。
	 * @param crossAxisSpacing 横轴之间的间距。 例如，在垂直滚动列表中，这将是水平间距。
	 * @param orientation  一个RecyclerView.HORIZONTAL或RecyclerView.VERTICAL
	 */
	public ListSpacingItemDecoration( int mainAxisSpacing, int crossAxisSpacing, int orientation) {
		this.mainAxisSpacing = mainAxisSpacing;
		this.crossAxisSpacing = crossAxisSpacing;
		this.orientation = orientation;
	}

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {

		// An orientation other than HORIZONTAL or VERTICAL matches neither case, so outRect is
		// left exactly as it was passed in.
		switch ( orientation){
			case RecyclerView.HORIZONTAL:
				outRect.top = outRect.bottom = crossAxisSpacing;
				outRect.right = mainAxisSpacing;
				// Only the first item gets a leading gap. Later items are separated by the
				// previous item's trailing gap, so no gap is ever doubled.
				if (parent.getChildAdapterPosition(view) == 0) outRect.left = mainAxisSpacing;
				break;
			case RecyclerView.VERTICAL:
				outRect.right = outRect.left = crossAxisSpacing;
				outRect.bottom = mainAxisSpacing;
				if (parent.getChildAdapterPosition(view) == 0) outRect.top = mainAxisSpacing;
				break;
		}

	}

}
