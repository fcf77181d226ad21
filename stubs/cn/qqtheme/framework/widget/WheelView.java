// Stand-in for AndroidPicker (not served by the registry): a one-column wheel of text items (built on the platform NumberPicker) reporting the selected index.
package cn.qqtheme.framework.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.NumberPicker;

import java.util.ArrayList;
import java.util.List;

public class WheelView extends NumberPicker {

    public interface OnItemSelectListener {
        void onSelected(int index);
    }

    /** Look of the lines around the selected row. */
    public static class DividerConfig {
        public static final float FILL = 0f;
        protected boolean visible = true;
        protected int color = 0xFF83CDE6;
        protected int alpha = 220;
        protected float ratio = 0.1f;
        protected float thick = 2f;

        public DividerConfig() {
        }

        public DividerConfig setVisible(boolean visible) { this.visible = visible; return this; }

        public DividerConfig setColor(int color) { this.color = color; return this; }

        public DividerConfig setAlpha(int alpha) { this.alpha = alpha; return this; }

        public DividerConfig setRatio(float ratio) { this.ratio = ratio; return this; }

        public DividerConfig setThick(float thick) { this.thick = thick; return this; }

        public int getColor() { return color; }

        public boolean isVisible() { return visible; }
    }

    private final List<String> items = new ArrayList<>();
    private OnItemSelectListener onItemSelectListener;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        setWrapSelectorWheel(false);
        setOnValueChangedListener((picker, oldVal, newVal) -> {
            if (onItemSelectListener != null) onItemSelectListener.onSelected(newVal);
        });
    }

    public void setItems(List<String> list) {
        items.clear();
        if (list != null) items.addAll(list);
        setDisplayedValues(null);
        setMinValue(0);
        setMaxValue(Math.max(0, items.size() - 1));
        setDisplayedValues(items.isEmpty() ? new String[]{""} : items.toArray(new String[0]));
        setValue(0);
    }

    public List<String> getItems() {
        return items;
    }

    public void setSelectedIndex(int index) {
        if (index >= 0 && index < items.size()) setValue(index);
    }

    public int getSelectedIndex() {
        return items.isEmpty() ? -1 : getValue();
    }

    public String getSelectedItem() {
        int i = getSelectedIndex();
        return i < 0 ? null : items.get(i);
    }

    public void setOnItemSelectListener(OnItemSelectListener listener) {
        onItemSelectListener = listener;
    }

    /**
     * Below Android 10 this stub sets no color, and on 10 or later it applies only the focus color
     * to every row. AndroidPicker's WheelView draws normal and focused rows in their own colors.
     */
    public void setTextColor(int normal, int focus) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setTextColor(focus);
    }

    public void setTextSizeSp(float sp) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) setTextSize(sp * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setDividerConfig(DividerConfig config) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && config != null) {
            setSelectionDividerHeight(config.visible ? Math.round(config.thick) : 0);
        }
    }

    /**
     * Ignored in this stub. AndroidPicker's WheelView uses the multiplier for the spacing between
     * rows.
     */
    public void setLineSpaceMultiplier(float multiplier) {
    }

    static int safeColor(int c) {
        return c == 0 ? Color.BLACK : c;
    }
}
