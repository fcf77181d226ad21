// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a top bar with a centred title, a back button on the left (finishes its activity unless given another listener) and buttons on the right.
package com.gallavo.vmui.widget.topbar;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Builds a top bar of at least 48dp as a FrameLayout with three children: a left row pinned to the
 * start edge, a single-line title centred with 64dp side margins that ends in an ellipsis, and a
 * right row pinned to the end edge. The back button is made at most once and placed first in the
 * left row. Its default click walks the ContextWrapper chain to the owning activity and finishes
 * it. The colour overload tints the same chevron with SRC_IN. Right image buttons, text buttons
 * and caller views are appended in call order. All dp sizes are scaled by display density and
 * rounded.
 */
public class MUITopBar extends FrameLayout {
    private final LinearLayout leftContainer;
    private final LinearLayout rightContainer;
    private final TextView titleView;
    private ImageButton backButton;

    public MUITopBar(Context context) {
        this(context, null);
    }

    public MUITopBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinimumHeight(dp(48));
        leftContainer = new LinearLayout(context);
        leftContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(leftContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 17);
        titleView.setTextColor(Color.parseColor("#333333"));
        titleView.setSingleLine(true);
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        LayoutParams titleParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER);
        titleParams.leftMargin = titleParams.rightMargin = dp(64);
        addView(titleView, titleParams);
        rightContainer = new LinearLayout(context);
        rightContainer.setGravity(Gravity.CENTER_VERTICAL);
        addView(rightContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT,
                Gravity.END | Gravity.CENTER_VERTICAL));
    }

    public TextView setTitle(String title) {
        titleView.setText(title);
        return titleView;
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Adds the back button on the left once and returns it; later calls return the same button.
     * Until the caller sets its own listener, a click finishes the activity the bar belongs to.
     */
    public View addLeftBackImageButton() {
        if (backButton == null) {
            backButton = newImageButton();
            backButton.setImageDrawable(new BackArrow(dp(2)));
            backButton.setOnClickListener(v -> {
                Activity activity = findActivity(getContext());
                if (activity != null) {
                    activity.finish();
                }
            });
            leftContainer.addView(backButton, 0, new LinearLayout.LayoutParams(dp(48), dp(48)));
        }
        return backButton;
    }

    /** As addLeftBackImageButton(), with the arrow drawn in the given colour resource. */
    public View addLeftBackImageButton(int colorResId) {
        ImageButton button = (ImageButton) addLeftBackImageButton();
        button.getDrawable().setColorFilter(new PorterDuffColorFilter(
                getResources().getColor(colorResId), PorterDuff.Mode.SRC_IN));
        return button;
    }

    public View addRightImageButton(int drawableResId) {
        ImageButton button = newImageButton();
        button.setImageResource(drawableResId);
        rightContainer.addView(button, new LinearLayout.LayoutParams(dp(48), dp(48)));
        return button;
    }

    public TextView addRightTextButton(String text) {
        TextView button = new TextView(getContext());
        button.setText(text);
        button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        button.setTextColor(Color.parseColor("#333333"));
        button.setGravity(Gravity.CENTER);
        button.setPadding(dp(12), 0, dp(12), 0);
        rightContainer.addView(button, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.MATCH_PARENT));
        return button;
    }

    public void addRightView(View view, LinearLayout.LayoutParams params) {
        rightContainer.addView(view, params);
    }

    private ImageButton newImageButton() {
        ImageButton button = new ImageButton(getContext());
        button.setBackground(null);
        button.setScaleType(ImageButton.ScaleType.CENTER);
        return button;
    }

    private int dp(int dp) {
        return Math.round(dp * getResources().getDisplayMetrics().density);
    }

    private static Activity findActivity(Context context) {
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** A left-pointing chevron, drawn without resources. */
    private static final class BackArrow extends Drawable {
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        private final Path path = new Path();
        private final int size;

        BackArrow(int strokeWidth) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(strokeWidth);
            paint.setStrokeCap(Paint.Cap.ROUND);
            paint.setStrokeJoin(Paint.Join.ROUND);
            paint.setColor(Color.parseColor("#333333"));
            size = strokeWidth * 10;
        }

        @Override
        public void draw(Canvas canvas) {
            Rect b = getBounds();
            float w = b.width(), h = b.height();
            path.reset();
            path.moveTo(b.left + w * 0.65f, b.top + h * 0.15f);
            path.lineTo(b.left + w * 0.3f, b.top + h * 0.5f);
            path.lineTo(b.left + w * 0.65f, b.top + h * 0.85f);
            canvas.drawPath(path, paint);
        }

        @Override
        public int getIntrinsicWidth() {
            return size;
        }

        @Override
        public int getIntrinsicHeight() {
            return size;
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
