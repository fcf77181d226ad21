/*
 * Draws a circular progress indicator with four layers: a filled disc, a full-circle track, an arc
 * sweeping clockwise from the top in proportion to progress over max, and the percentage text in
 * the centre. Paints, radii and text height are set once in the constructor. onDraw recomputes the
 * centre from the current size on every pass. setProgress stores the value and posts a redraw.
 */
package com.jalrero.mg.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.jalrero.mg.R;
import com.gallavo.vmui.util.DisplayUtils;

/**
 * 圆形进度view
 */

public class CircleProgressView extends View {
    /** 画笔-填充色 */
    private Paint fillPaint;
    /** 画笔-跑道色 */
    private Paint trackPaint;
    /** 画笔-进度色 */
    private Paint progressPaint;
    /** 画笔-文字 */
    private Paint textPaint;
    /** 填充色 */
    private int fillColorRes = R.color.config_color_transparent;
    /** 进度色 */
    private int progressColorRes = R.color.color_FFFFFF;
    /** 跑道色 */
    private int trackColorRes = R.color.color_999999;
    /** 半径 */
    private float radius = 50;
    /** 路径半径 */
    private float arcRadius = 40;
    /** 进度最大值 */
    private int max = 100;
    /** 进度 */
    public int progress = 0;
    /** 描边粗细 */
    private float strokeWidth = 1;
    /** 中心x、y坐标 */
    private int centerX, centerY;
    /** 文字宽、高 */
    private float textWidth, textHeight;

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleProgressView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    /**
     * 初始化画笔
     */
    private void initPaints() {
        // Both radii are 30 dp, so the fill disc and the stroked track share one circle. The
        // stroke width of 4 is in pixels, not dp.
        radius = DisplayUtils.dp2px(getContext(),30);
        arcRadius = DisplayUtils.dp2px(getContext(),30);
        strokeWidth = 4;
        /** 填充画笔 */
        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setColor(getResources().getColor(fillColorRes));
        fillPaint.setStyle(Paint.Style.FILL);

        /** 跑道画笔 */
        trackPaint = new Paint();
        trackPaint.setAntiAlias(true);
        trackPaint.setColor(getResources().getColor(trackColorRes));
        trackPaint.setStyle(Paint.Style.STROKE);
        trackPaint.setStrokeWidth(strokeWidth);

        /** 进度画笔 */
        progressPaint = new Paint();
        progressPaint.setAntiAlias(true);
        progressPaint.setColor(getResources().getColor(progressColorRes));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeWidth(strokeWidth);

        /** 文字画笔 */
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(getResources().getColor(progressColorRes));
        // Text size is half the radius, e.g. 45 px for a 90 px radius.
        textPaint.setTextSize(radius / 2);

        /** 计算文字高度 */
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // Full line height from ascent to descent, rounded up; onDraw uses it to shift the
        // baseline so the text sits roughly centred.
        textHeight = (int) Math.ceil(fm.descent - fm.ascent);
    }

    /**
     * 重绘
     *
     * @param canvas
     */
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        centerX = getWidth() / 2;
        centerY = getHeight() / 2;
        /** 填充 */
        canvas.drawCircle(centerX, centerY, radius, fillPaint);
        /** 绘制跑道 */
        RectF rect = new RectF();
        rect.left = centerX - arcRadius;
        rect.top = centerY - arcRadius;
        // Equals centerX + arcRadius, so the rectangle is the square around the circle of radius
        // arcRadius.
        rect.right = centerX - arcRadius + arcRadius * 2;
        rect.bottom = centerY - arcRadius + arcRadius * 2;
        canvas.drawArc(rect, 0, 360, false, trackPaint);
        /** 绘制进度 */
        if (progress >= 0) {
            RectF rectF = new RectF();
            rectF.left = centerX - arcRadius;
            rectF.top = centerY - arcRadius;
            rectF.right = centerX - arcRadius + arcRadius * 2;
            rectF.bottom = centerY - arcRadius + arcRadius * 2;
            // Start angle -90 is twelve o'clock, and the sweep is progress/max of a full turn,
            // e.g. 25 of 100 gives 90 degrees. The float cast keeps small fractions from
            // truncating to zero.
            canvas.drawArc(rectF, -90, ((float) progress / max) * 360, false, progressPaint);
            String text = progress + "%";
            textWidth = textPaint.measureText(text, 0, text.length());
            /** 绘制文字 */

            canvas.drawText(text, centerX - textWidth / 2, centerY + textHeight / 4, textPaint);
        }
    }

    /**
     * 设置进度
     *
     * @param progress
     */
    public void setProgress(int progress) {
        // postInvalidate may be called from a non-UI thread. Writing the public progress field
        // directly skips this redraw.
        this.progress = progress;
        postInvalidate();
    }
}
