/*
 * Separates list rows with a 1dp line. getItemOffsets reserves a 1dp gap under every item, and
 * onDraw paints a line into that gap below each visible row except the last. Each line is inset
 * 15dp from both sides of the list.
 */
package com.jalrero.mg.model.shop.user.decoration;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.gallavo.vmui.util.DisplayUtils;

public class LevelCondictionDecoration extends RecyclerView.ItemDecoration {

	private Paint paint;

	@Override
	public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		// Every item gets this gap, including the last one, even though no line is drawn there.
		outRect.bottom = DisplayUtils.dp2px(view.getContext(), 1);
	}

	@Override
	public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
		super.onDraw(c, parent, state);
		paint = new Paint();
		paint.setColor(parent.getResources().getColor(R.color.megou_config_separator));
		paint.setStyle(Paint.Style.FILL);

		int height = DisplayUtils.dp2px(parent.getContext(), 1f);
		int count = parent.getChildCount();

		// The loop stops one short, so 5 visible children give 4 lines, and a list with 0 or 1
		// children draws nothing.
		for (int i = 0; i < count - 1; i++) {
			View child = parent.getChildAt(i);
			float bottom = child.getBottom();
			float leftMargin = DisplayUtils.dp2px(parent.getContext(), 15f);

			// The line spans from the child's bottom edge to 1dp below it, which lies inside the
			// gap reserved by getItemOffsets.
			c.drawRect(leftMargin, bottom, parent.getWidth() - leftMargin, bottom + height, paint);
		}
	}
}
