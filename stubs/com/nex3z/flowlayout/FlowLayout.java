// Stand-in for nex3z FlowLayout (not served by the registry): a ViewGroup that lays its children out left to right in rows, wrapping to a new row when a child does not fit.
package com.nex3z.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class FlowLayout extends ViewGroup {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";
    private int childSpacing;
    private int rowSpacing;

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Only the two spacing attributes are read; the library's other options, such as maximum
        // rows, gravity and right-to-left flow, are not supported in this stub.
        if (attrs != null) {
            childSpacing = readDimension(attrs, "flChildSpacing");
            rowSpacing = readDimension(attrs, "flRowSpacing");
        }
    }

    /**
     * Parses only dp, dip and px literals and @ resource ids; sp values, theme references and the
     * library's auto spacing value all fall back to 0 here.
     */
    private int readDimension(AttributeSet attrs, String name) {
        String value = attrs.getAttributeValue(APP_NS, name);
        if (value == null) return 0;
        try {
            float density = getResources().getDisplayMetrics().density;
            if (value.endsWith("dip")) return Math.round(Float.parseFloat(value.substring(0, value.length() - 3)) * density);
            if (value.endsWith("dp")) return Math.round(Float.parseFloat(value.substring(0, value.length() - 2)) * density);
            if (value.endsWith("px")) return Math.round(Float.parseFloat(value.substring(0, value.length() - 2)));
            if (value.startsWith("@")) return getResources().getDimensionPixelSize(Integer.parseInt(value.substring(1)));
        } catch (RuntimeException ignored) {
        }
        return 0;
    }

    public void setChildSpacing(int px) { childSpacing = px; requestLayout(); }

    public void setRowSpacing(float px) { rowSpacing = Math.round(px); requestLayout(); }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int maxLine = widthMode == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : widthSize - getPaddingLeft() - getPaddingRight();
        int lineWidth = 0, lineHeight = 0, usedWidth = 0, height = 0;
        boolean first = true;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            measureChildWithMargins(child, widthMeasureSpec, 0, heightMeasureSpec, 0);
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            int needed = lineWidth == 0 ? cw : lineWidth + childSpacing + cw;
            if (lineWidth > 0 && needed > maxLine) {
                height += lineHeight + (first ? 0 : rowSpacing);
                first = false;
                usedWidth = Math.max(usedWidth, lineWidth);
                lineWidth = cw;
                lineHeight = ch;
            } else {
                lineWidth = needed;
                lineHeight = Math.max(lineHeight, ch);
            }
        }
        if (lineWidth > 0) {
            height += lineHeight + (first ? 0 : rowSpacing);
            usedWidth = Math.max(usedWidth, lineWidth);
        }
        int w = widthMode == MeasureSpec.EXACTLY ? widthSize : usedWidth + getPaddingLeft() + getPaddingRight();
        if (widthMode == MeasureSpec.AT_MOST) w = Math.min(w, widthSize);
        int h = resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft();
        int y = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) continue;
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;
            int ch = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
            // Rows always start at the left padding with fixed spacing between children, and are
            // never spread across the width as the library does for auto spacing.
            if (x > getPaddingLeft() && x + cw > maxRight) {
                x = getPaddingLeft();
                y += lineHeight + rowSpacing;
                lineHeight = 0;
            }
            int left = x + lp.leftMargin;
            int top = y + lp.topMargin;
            child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            x += cw + childSpacing;
            lineHeight = Math.max(lineHeight, ch);
        }
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams ? new MarginLayoutParams((MarginLayoutParams) p) : new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
