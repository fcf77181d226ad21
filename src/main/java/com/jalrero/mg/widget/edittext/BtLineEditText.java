/*
 * Draws a thin #DFDFDD horizontal line along the bottom of an AppCompatEditText. Every constructor
 * prepares the paint, onMeasure records the measured width and the line's y position, and onDraw
 * strokes the line after the normal text drawing.
 */
package com.jalrero.mg.widget.edittext;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

import com.scwang.smart.refresh.layout.util.SmartUtil;

public class BtLineEditText extends AppCompatEditText {
    private Paint paint;
    private int width;
    private int height;
    private int lineY;
    public BtLineEditText(Context context) {
        super(context);
        initPaint();
    }

    public BtLineEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        initPaint();
    }

    public BtLineEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaint();
    }


    public void initPaint()
    {
        paint = new Paint();
        paint.setColor(Color.parseColor("#DFDFDD"));
        paint.setAntiAlias(true);//抗锯齿
        paint.setStrokeWidth(SmartUtil.dp2px(0.5f));
    }

    @Override
    protected void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);
        // The stroke is centred on lineY, so the 0.5dp line sits just inside the bottom edge
        // instead of half outside it.
        if(paint != null) canvas.drawLine(0, lineY, width, lineY, paint);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
    {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        width = this.getMeasuredWidth();
        height = this.getMeasuredHeight();

        // Example: if 0.5dp comes to 2px, a 120px tall field draws its line at y=118.
        lineY = height - SmartUtil.dp2px(0.5f);
    }
}
