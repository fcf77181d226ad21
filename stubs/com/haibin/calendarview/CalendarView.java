// Stand-in for huanghaibin CalendarView (not served by the registry): shows one month at a time with the month view named by the layout's app:month_view (class name) or setMonthView(); scrolls month by month, marks scheme days and reports selection and month changes.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * Each month is laid out as a 42-day grid and redrawn in place when scrollToPre or scrollToNext is
 * called. The library pages months in a ViewPager and reads its week start, date range and colours
 * from layout attributes; this stub reads only app:month_view.
 */
public class CalendarView extends FrameLayout {
    private static final String APP_NS = "http://schemas.android.com/apk/res-auto";

    public interface OnCalendarSelectListener {
        /**
         * This stub never calls this method, because it has no date range. The library calls it
         * when a day outside its minimum or maximum range is clicked.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnMonthChangeListener {
        void onMonthChange(int year, int month);
    }

    private final Map<String, Calendar> schemes = new HashMap<>();
    private final Calendar today = new Calendar();
    private MonthView monthView;
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private OnCalendarSelectListener selectListener;
    private OnMonthChangeListener monthChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        java.util.Calendar now = java.util.Calendar.getInstance();
        today.setYear(now.get(java.util.Calendar.YEAR));
        today.setMonth(now.get(java.util.Calendar.MONTH) + 1);
        today.setDay(now.get(java.util.Calendar.DAY_OF_MONTH));
        today.setCurrentDay(true);
        shownYear = today.getYear();
        shownMonth = today.getMonth();
        String monthViewClass = attrs == null ? null : attrs.getAttributeValue(APP_NS, "month_view");
        Class<?> cls = DefaultMonthView.class;
        if (monthViewClass != null) {
            try {
                cls = Class.forName(monthViewClass);
            } catch (ClassNotFoundException e) {
                Log.w("CalendarView", "month_view not found: " + monthViewClass);
            }
        }
        setMonthView(cls);
    }

    public void setMonthView(Class<?> cls) {
        try {
            monthView = (MonthView) cls.getConstructor(Context.class).newInstance(getContext());
        } catch (Exception e) {
            throw new IllegalArgumentException("cannot create month view " + cls, e);
        }
        monthView.mParentView = this;
        removeAllViews();
        addView(monthView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        fillMonth();
    }

    public int getCurYear() { return today.getYear(); }

    public int getCurMonth() { return today.getMonth(); }

    public int getCurDay() { return today.getDay(); }

    public Calendar getSelectedCalendar() { return selected; }

    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) schemes.putAll(schemeDates);
        monthView.invalidate();
    }

    Calendar schemeOf(Calendar day) {
        return schemes.get(day.toString());
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        selectListener = listener;
    }

    public void setOnMonthChangeListener(OnMonthChangeListener listener) {
        monthChangeListener = listener;
    }

    public void scrollToCalendar(int year, int month, int day) {
        Calendar c = new Calendar();
        c.setYear(year);
        c.setMonth(month);
        c.setDay(day);
        selected = c;
        showMonth(year, month);
        if (selectListener != null) selectListener.onCalendarSelect(c, false);
    }

    public void scrollToPre() {
        showMonth(shownMonth == 1 ? shownYear - 1 : shownYear, shownMonth == 1 ? 12 : shownMonth - 1);
    }

    public void scrollToNext() {
        showMonth(shownMonth == 12 ? shownYear + 1 : shownYear, shownMonth == 12 ? 1 : shownMonth + 1);
    }

    private void showMonth(int year, int month) {
        boolean changed = year != shownYear || month != shownMonth;
        shownYear = year;
        shownMonth = month;
        fillMonth();
        if (changed && monthChangeListener != null) monthChangeListener.onMonthChange(year, month);
    }

    void onDayClicked(Calendar day) {
        selected = day;
        monthView.mSelected = day;
        monthView.invalidate();
        if (!day.isCurrentMonth()) showMonth(day.getYear(), day.getMonth());
        if (selectListener != null) selectListener.onCalendarSelect(day, true);
    }

    private void fillMonth() {
        if (monthView == null) return;
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(shownYear, shownMonth - 1, 1);
        // Weeks always start on Sunday here. The library can also start them on Monday or Saturday
        // through its week-start attribute.
        int lead = c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY;
        c.add(java.util.Calendar.DAY_OF_MONTH, -lead);
        ArrayList<Calendar> items = new ArrayList<>(42);
        for (int i = 0; i < 42; i++) {
            Calendar d = new Calendar();
            d.setYear(c.get(java.util.Calendar.YEAR));
            d.setMonth(c.get(java.util.Calendar.MONTH) + 1);
            d.setDay(c.get(java.util.Calendar.DAY_OF_MONTH));
            d.setCurrentMonth(d.getYear() == shownYear && d.getMonth() == shownMonth);
            d.setCurrentDay(d.equals(today));
            items.add(d);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        monthView.mItems = items;
        monthView.mSelected = selected;
        monthView.invalidate();
    }

    /** Month view used when the layout names none: day number, dot for scheme days, circle for the selected day. */
    public static class DefaultMonthView extends MonthView {
        public DefaultMonthView(Context context) {
            super(context);
        }

        @Override
        protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
            mSchemePaint.setColor(calendar.getSchemeColor() != 0 ? calendar.getSchemeColor() : mSchemePaint.getColor());
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight * 5 / 6f, mItemHeight / 14f, mSchemePaint);
        }

        @Override
        protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme) {
            canvas.drawCircle(x + mItemWidth / 2f, y + mItemHeight / 2f, Math.min(mItemWidth, mItemHeight) / 3f, mSelectedPaint);
            return true;
        }

        @Override
        protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), x + mItemWidth / 2f, y + mTextBaseLine,
                    isSelected ? mSelectTextPaint : calendar.isCurrentDay() ? mCurDayTextPaint
                            : calendar.isCurrentMonth() ? mCurMonthTextPaint : mOtherMonthTextPaint);
        }
    }
}
