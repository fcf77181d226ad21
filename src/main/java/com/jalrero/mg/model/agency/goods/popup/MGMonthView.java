/*
 * Draws each day cell of a month grid for the haibin CalendarView: a filled circle behind the
 * selected day, a small colored dot at the bottom of days with a scheme, and the day number with
 * its lunar text below it. Cell size, text baseline and most paints come from the MonthView base
 * class, while schemePaint is configured here and recolored per day.
 */
package com.jalrero.mg.model.agency.goods.popup;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.haibin.calendarview.Calendar;
import com.haibin.calendarview.MonthView;

public class MGMonthView extends MonthView {

    private Paint textPaint = new Paint();
    private Paint schemePaint = new Paint();

    public MGMonthView(Context context) {
        super(context);

        textPaint.setTextSize(dpToPx(context, 8));
        textPaint.setColor(Color.WHITE);
        textPaint.setAntiAlias(true);
        textPaint.setFakeBoldText(true);

        schemePaint.setAntiAlias(true);
        schemePaint.setStyle(Paint.Style.FILL);
        schemePaint.setTextAlign(Paint.Align.CENTER);

    }

    /**
     * Rounds to the nearest pixel by adding 0.5 before truncating; 8 dp at density 3 gives 24.5,
     * so 24 px.
     */
    private static int dpToPx(Context context, float dp) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dp * scale + 0.5f);
    }

    @Override
    protected void onDrawScheme(Canvas canvas, Calendar calendar, int x, int y) {
        schemePaint.setColor(calendar.getSchemeColor());
        // The dot's center sits at 11/12 of the cell height with radius 1/12, so its bottom
        // touches the cell's lower edge; with a 120 px cell it spans y+100 to y+120, using integer
        // division.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight * 11 / 12, mItemHeight / 12, schemePaint);
    }

    @Override
    protected boolean onDrawSelected(Canvas canvas, Calendar calendar, int x, int y,
                                      boolean hasScheme) {
        mSelectedPaint.setStyle(Paint.Style.FILL);
        // A radius of a quarter of the cell height makes the circle span half the cell height,
        // centered in the cell.
        canvas.drawCircle(x + mItemWidth / 2, y + mItemHeight / 2, mItemHeight / 4, mSelectedPaint);

        return true;
    }

    @Override
    protected void onDrawText(Canvas canvas, Calendar calendar, int x, int y, boolean hasScheme, boolean isSelected) {
        final int cx = x + mItemWidth / 2;
        final boolean isInRange = isInRange(calendar);

        if (isSelected) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y, mSelectTextPaint);
            // Lunar text sits one tenth of the cell height below the day number's baseline.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10, mSelectedLunarTextPaint);
        } else if (hasScheme) {
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y,
                    calendar.isCurrentMonth() && isInRange ? mSchemeTextPaint : mOtherMonthTextPaint);
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                    mCurMonthLunarTextPaint);
        } else {
            // The current day takes precedence; other days get the current-month paint only when
            // they are in the current month and in range, and otherwise the other-month paint.
            canvas.drawText(String.valueOf(calendar.getDay()), cx, mTextBaseLine + y,
                    calendar.isCurrentDay() ? mCurDayTextPaint :
                            calendar.isCurrentMonth() && isInRange ? mCurMonthTextPaint : mOtherMonthTextPaint);

            // Unlike the day number, the current-day lunar paint requires the date to be in range,
            // while the current-month lunar paint does not check range.
            canvas.drawText(calendar.getLunar(), cx, mTextBaseLine + y + mItemHeight / 10,
                    calendar.isCurrentDay() && isInRange ? mCurDayLunarTextPaint :
                            calendar.isCurrentMonth() ? mCurMonthLunarTextPaint : mOtherMonthLunarTextPaint);
        }
    }

}
