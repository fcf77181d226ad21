/*
 * Draws a span's characters at a fixed 9dp text size inside a 1px outlined rounded rectangle,
 * using bgColor for the outline and textColor for the text. getSize measures the text and stores
 * the result in spanWidth, and draw uses that value for the rectangle's right edge. So draw
 * depends on getSize having run for the same text first.
 */
package com.jalrero.mg.widget.textviewspan;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

import androidx.annotation.NonNull;

import com.gallavo.vmui.util.DisplayUtils;

public class RoundTagSpan extends ReplacementSpan {
    private int bgColor;
    private int textColor;
    private int radiusPx;
    /**
     * Text width at 9dp plus radiusPx, written by getSize and read by draw.
     */
    private int spanWidth;
    private Context context;

    public RoundTagSpan(int bgColor, int textColor, int radiusDp, Context context) {
        this.bgColor = bgColor;
        this.textColor = textColor;
        this.radiusPx = DisplayUtils.dp2px(context, radiusDp);
        this.context = context;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, @NonNull Paint paint) {
        //保存前一次画笔的状态
        int tempColor = paint.getColor();
        // The shared paint is changed below, so its color and stroke width are saved first; stroke
        // width is put back before the text is drawn and color at the end.
        float strokeWidth = paint.getStrokeWidth();

        paint.setColor(bgColor);
        paint.setStyle(Paint.Style.STROKE);
        //绘制圆角矩形
        paint.setStrokeWidth(1);
        paint.setAntiAlias(true);
        paint.setTextSize(DisplayUtils.dp2px(context, 9));
        // The box is inset 3.5px from the left and 2.5px below the ascent and ends at x +
        // spanWidth.
        RectF rectF = new RectF(x + 3.5f,
                y + paint.ascent() + 2.5f,
                x + spanWidth,
                y + paint.descent());
        canvas.drawRoundRect(rectF, radiusPx, radiusPx, paint);
        //绘制Text
        paint.setColor(textColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(strokeWidth);
        paint.setTextSize(DisplayUtils.dp2px(context, 9));
        // Text starts radiusPx to the right of x, on the line's baseline y.
        canvas.drawText(text, start, end, x + radiusPx, y, paint);
        //恢复前一次画笔的状态
        paint.setColor(tempColor);
    }

    @Override
    public int getSize(@NonNull Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // The incoming text size is saved because measuring at 9dp changes the shared paint.
        float textSize = paint.getTextSize();
        paint.setTextSize(DisplayUtils.dp2px(context, 9));
        // For a 30px measured width and a 4px radius, spanWidth is 34 and the reported size is 37;
        // fm is left unchanged, so line height stays the same.
        spanWidth = (int) (paint.measureText(text, start, end) + radiusPx);
        paint.setTextSize(textSize);
        return spanWidth + 3;
    }
}
