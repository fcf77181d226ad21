/*
 * Lets a multi-line AppCompatEditText scroll its own text inside a scrolling parent and hands the
 * gesture back once the text reaches the top or bottom. onMeasure decides whether the text
 * overflows, and onTouchEvent then asks the parent not to intercept. At either end onScrollChanged
 * lifts that request and sets cancelTouch, which makes dispatchTouchEvent turn the rest of the
 * gesture into ACTION_CANCEL until the next ACTION_DOWN.
 */
package com.jalrero.mg.widget.edittext;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

public class EditTextWithScrollView extends AppCompatEditText {

    private int scrollRange;
    private boolean cancelTouch = false;
    private boolean canScroll;

    public EditTextWithScrollView(Context context) {
        super(context);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public EditTextWithScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {

    }

    /**
     * 输入框中的内容的还有很多时，是可以滚动的。
     *
     * @return 是否可以滚动
     */
    private boolean isScrollable() {
        int scrollY = this.getScrollY();
        /**
         * getLayout().getHeight()获取的是text的高度
         * getHeight()是只输入框的高度，还包括了paddingTop和paddingBottom
         */
        scrollRange = getLayout().getHeight() - (getHeight() - getCompoundPaddingTop() - getCompoundPaddingBottom());
        // Example: a 300px text layout in a 200px view with 10px padding above and below gives 300
        // - (200 - 20) = 120. Text shorter than the box gives a negative range, which reports not
        // scrollable at scrollY 0.
        if (scrollRange == 0) {
            return false;
        } else {
            return (scrollY > 0 || scrollY < scrollRange - 1);
        }

    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            cancelTouch = false;
        }
        if (cancelTouch) {
            // Once set, every later event of the gesture reaches the view as a cancel.
            event.setAction(MotionEvent.ACTION_CANCEL);
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        canScroll = isScrollable();
    }

    @Override
    protected void onScrollChanged(int left, int top, int oldLeft, int oldTop) {
        super.onScrollChanged(left, top, oldLeft, oldTop);
        // 标记已经触底或者触顶，并且允许parent拦截Touch事件
        if (top == scrollRange || top == 0) {
            getParent().requestDisallowInterceptTouchEvent(false);
            cancelTouch = true;
        }
    }

    /**
     * 刚接触的时候，是可以上下滚动
     *
     * @param event 触摸事件
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean result = super.onTouchEvent(event);
        if (canScroll) {
            if(!cancelTouch) getParent().requestDisallowInterceptTouchEvent(true);
        } else {
            getParent().requestDisallowInterceptTouchEvent(false);
        }

        return result;
    }

}
