/*
 * Shows a drawable that can be pinch-zoomed, dragged and double-tap zoomed, with every transform
 * kept in one Matrix and pushed to the view through setImageMatrix. The first global layout that
 * has a drawable fits the image to the view and fixes the minimum, middle and maximum scales.
 * Touch events go to the double-tap detector first, then to the scale detector, then to the drag
 * logic. Double-tap zoom runs as a self-reposting runnable, and the shared animating flag blocks
 * new double taps until it finishes.
 */
package com.jalrero.mg.widget.imageview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Acts as its own touch listener and layout listener, so no outside wiring is needed beyond
 * setting a drawable.
 */
public class OtherZoomImageView extends AppCompatImageView
        implements ViewTreeObserver.OnGlobalLayoutListener, ScaleGestureDetector.OnScaleGestureListener, View.OnTouchListener {
    /**
     * Only postTranslate and postScale with equal x and y factors are applied, so the matrix never
     * rotates or skews, and entry 0 of its values is the current uniform scale.
     */
    private Matrix drawMatrix = new Matrix();
    /**
     * The maximum, minimum and middle scales stay zero until onGlobalLayout sets them to 5x, 1x
     * and 3x the fitting scale.
     */
    private float maxScale;
    private float minScale;
    private float midScale;
    private boolean initialized;
    private ScaleGestureDetector scaleDetector;
    private float lastFocusX;
    private float lastFocusY;
    private boolean dragging;
    private int touchSlop;
    private boolean verticalScrollable;
    private boolean horizontalScrollable;
    /**
     * Lets onTouch notice when the finger count changes, so the centroid can be reseeded instead
     * of jumping.
     */
    private int lastPointerCount;
    private boolean animating;
    private GestureDetector gestureDetector;

    public OtherZoomImageView(Context context) {
        this(context, null);
    }

    public OtherZoomImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OtherZoomImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        setScaleType(ImageView.ScaleType.MATRIX);//这里我们默认就采用MATRIX处理，其实本质就是改变位置，和大小
        setOnTouchListener(this);//在这里我们设置touch事件

        scaleDetector = new ScaleGestureDetector(context, this);//在这里创建手势识别器.
        /*得到的这个值是一个距离，决定当滑动多少距离时，会被识别为滑动，而不是我们单纯的不太准确的点击*/
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        verticalScrollable = true;
        horizontalScrollable = true;

        /*在这个构造函数里面，我们去创建这个对象，因为这个对象本身就是后面控制手势变化的类对象
        所以我们需要这么去提前创建出来*/
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Before layout the scale limits are still zero, and during an animation a second
                // runnable would compete for the same matrix, so these taps are swallowed.
                if (animating || !initialized) {
                    return true;
                }
                // With minScale 0.5 and midScale 1.5, a tap at 0.5 zooms to 1.5, and a tap at 1.5
                // or above, including after pinching past it, goes back to 0.5.
                if (getScale() < midScale) {
                    postDelayed(new DoubleTapZoomRunnable(midScale, e.getX(), e.getY()), 16);
                    animating = true;
                } else {
                    postDelayed(new DoubleTapZoomRunnable(minScale, e.getX(), e.getY()), 16);
                    animating = true;
                }
                return true;
            }
        });
    }

    /*我们获得我们经过Matrix,处理后的最终矩形,因为有我们所有需要的数据
    所有对于位置上，或者大小等等。
    我们都可以通过这个矩形快速计算
    因为我们后面所有根据位置控制图像，
    都是用matrix去直接处理，但是使用matrix直接处理，我们在处理过程中，不便阅读
    所以不去处理矩阵，只处理矩形，来做数据计算分析*/
    private RectF getMatrixRectf() {

        // Maps the drawable's intrinsic bounds through the matrix to get its on-screen rectangle;
        // with no drawable the rectangle stays empty and its width is 0.
        Drawable d = getDrawable();
        RectF rectF = new RectF();
        if (d != null) {
            rectF.set(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
            drawMatrix.mapRect(rectF);
        }
        return rectF;
    }

    //下面是我们不断需要进行平移的一些准则：图片小于控件时居中，大于控件时边缘不留空白
    private void centerImage() {
        RectF rectF = getMatrixRectf();//获得最终操作之后的矩形,这个矩形就代表我们处理完后的位置等数据

        int width = getWidth();
        int height = getHeight();

        float offsetX = 0;
        float offsetY = 0;
        // When the image is at least as wide as the view, only one edge can show a gap, so at most
        // one of these shifts applies and it makes that edge flush.
        if (rectF.width() >= width) {
            if (rectF.left > 0) {
                offsetX = -rectF.left;
            }

            if (rectF.right < width) {
                offsetX = width - rectF.right;
            }
        }

        if (rectF.height() >= height) {
            if (rectF.top > 0) {
                offsetY = -rectF.top;
            }

            if (rectF.bottom < height) {
                offsetY = height - rectF.bottom;
            }
        }

        // Centers a narrow image: for a view 1000 wide and an image from 100 to 500, the offset is
        // 500 - 500 + 200 = 200, giving 300 to 700.
        if (rectF.width() < width) {
            offsetX = width / 2f - rectF.right + rectF.width() / 2f;
        }

        if (rectF.height() < height) {
            offsetY = height / 2f - rectF.bottom + rectF.height() / 2f;
        }

        this.drawMatrix.postTranslate(offsetX, offsetY);//我们最终其实还是通过这个对象，去进行代码设置，最终处理
    }

    //拖动后不让图片边缘离开控件边界，只处理可滚动的方向
    private void keepImageInBounds() {
        // Unlike centerImage, this never centers; it only closes edge gaps on axes that
        // ACTION_MOVE marked scrollable.
        RectF rectF = getMatrixRectf();
        int width = this.getWidth();
        int height = this.getHeight();
        float offsetX = 0.0F;
        float offsetY = 0.0F;
        if (rectF.left > 0.0F && this.horizontalScrollable) {
            offsetX = -rectF.left;
        }

        if (rectF.right < width && this.horizontalScrollable) {
            offsetX = width - rectF.right;
        }

        if (rectF.top > 0.0F && this.verticalScrollable) {
            offsetY = -rectF.top;
        }

        if (rectF.bottom < height && this.verticalScrollable) {
            offsetY = height - rectF.bottom;
        }

        this.drawMatrix.postTranslate(offsetX, offsetY);
    }

    private boolean isBeyondTouchSlop(float dx, float dy) {
        // Uses straight-line distance, so a move of 3 by 4 counts as 5 pixels.
        return Math.sqrt(dx * dx + dy * dy) > touchSlop;
    }

    float getScale() {
        float[] values = new float[9];
        drawMatrix.getValues(values);

        return values[0];
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The listener is added on attach and removed on detach, so layout callbacks only arrive
        // while the view is in a window.
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }

    @Override
    public void onGlobalLayout() {
        //自己把图片最先进行的缩放处理，
        if (!initialized) {
            // Layout can run many times, but the initialized flag limits setup to the first pass
            // that has a drawable; with no drawable it returns early and tries again on the next
            // layout.
            int width = getWidth();
            int height = getHeight();
            //图片资源大小
            Drawable d = getDrawable();
            if (d == null) {
                return;
            }
            int iw = d.getIntrinsicWidth();
            int ih = d.getIntrinsicHeight();

            float scale = 1;
            //如果图片宽度大于我们屏幕宽度，并且图片高度，小于我们屏幕高度，表示图片比较宽，我们需要先把图片长度缩小到屏幕宽度
            if (iw > width && ih < height) {
                scale = width * 1.0f / iw;
            }
            if (iw < width && ih > height) {
                scale = height * 1.0f / ih;
            }
            if ((iw > width && ih > height)
                    || (iw < width && ih < height)) {
                // Fits the whole image inside the view: a 2000x3000 image in a 1000x1500 view gets
                // min(0.5, 0.5) = 0.5.
                scale = Math.min(width * 1.0f / iw, height * 1.0f / ih);
            }
            //在这里我们确定对模拟这个scale，以最初的那个基准scale缩放 比例为基准
            minScale = scale;
            midScale = 3 * scale;
            maxScale = 5 * scale;
            //图片位移到中心
            int dx = width / 2 - iw / 2;
            int dy = height / 2 - ih / 2;
            drawMatrix.postTranslate(dx, dy);
            drawMatrix.postScale(scale, scale, width / 2, height / 2);
            setImageMatrix(drawMatrix);//赋值

            initialized = true;
        }
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        //我们识别，缩放手势，不断改变这个scale，来赋值。  获取到当前这个scale的变化量，来当做scale的变化系数
        float currentScale = getScale();
        float scaleFactor = detector.getScaleFactor();
        if (getDrawable() == null) {
            return true;
        }
        // Scales only when there is room in the gesture's direction, and trims the factor so the
        // result lands exactly on a limit: at 2 with max 2.5, a factor of 1.5 becomes 1.25.
        if ((currentScale < maxScale && scaleFactor > 1.0f)
                || (currentScale > minScale && scaleFactor < 1.0f)) {
            if (scaleFactor * currentScale > maxScale) {
                scaleFactor = maxScale / currentScale;
            }
            if (scaleFactor * currentScale < minScale) {
                scaleFactor = minScale / currentScale;
            }
            drawMatrix.postScale(scaleFactor, scaleFactor, detector.getFocusX(), detector.getFocusY());
            // Scaling about the fingers' focus moves the image, so edges are made flush or
            // recentered on every step.
            centerImage();//我们在缩放的时候，不断去修正位置

            //赋值
            setImageMatrix(drawMatrix);
        }
        return true;
    }

    @Override
    public boolean onScaleBegin(ScaleGestureDetector detector) {
        return true;//表示缩放开始时，需要不断进行识别，
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {

    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {

        //先处理双击缩放
        if (gestureDetector.onTouchEvent(event)) {
            return true;
        }
        scaleDetector.onTouchEvent(event);//缩放手势识别

        float x = 0, y = 0;
        // The averaged position of all fingers drives dragging, so a two-finger pinch can also
        // pan.
        final int pointerCount = event.getPointerCount();//在这里我们不断统计手指touch的个数，方便
        for (int i = 0; i < pointerCount; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        //取所有手指的中心点
        x = x / pointerCount;
        y = y / pointerCount;

        //当我们这里手指增加或者减少的时候，都需要重新初始化设置x,y;
        if (pointerCount != lastPointerCount) {
            dragging = false;
            lastFocusX = x;
            lastFocusY = y;
        }
        lastPointerCount = pointerCount;

        //下面的操作是根据手指move事件，来进行处理
        RectF rectF = getMatrixRectf();
        // getAction, not the masked action, is switched on here, so pointer down and up events
        // match no case and are handled only by the pointer-count reset above.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                //图片大于控件时，不让父容器拦截事件
                if (rectF.width() > getWidth() || rectF.height() > getHeight()) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                //我们根据move情况求dx ,dy相比较 ,down 的dx,dy的差值来做数据处理
                float dx = x - lastFocusX;
                float dy = y - lastFocusY;
                if (dragging == false) {
                    //只有滑动距离超过一定距离，才算作滑动
                    dragging = isBeyondTouchSlop(dx, dy);
                }

                if (getDrawable() != null && dragging) {
                    // An axis where the image is smaller than the view is locked, and its flag
                    // tells keepImageInBounds to leave that axis alone.
                    if (rectF.width() < getWidth()) {
                        horizontalScrollable = false;
                        dx = 0;
                    } else {
                        horizontalScrollable = true;
                    }
                    if (rectF.height() < getHeight()) {
                        verticalScrollable = false;
                        dy = 0;
                    } else {
                        verticalScrollable = true;
                    }
                    drawMatrix.postTranslate(dx, dy);//矩阵处理本身的

                    keepImageInBounds();
                    setImageMatrix(drawMatrix);
                }
                //不断重新赋值，后面的move处理数据是相对于前一次move事件
                lastFocusX = x;
                lastFocusY = y;
                break;
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP:
                // Setting this to zero makes the next ACTION_DOWN count as a change, so its
                // position reseeds the centroid.
                lastPointerCount = 0;
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return true;
    }

    /**
     * Steps the scale by 7 percent each frame toward the target. From 0.5 to 1.5 this takes 17
     * steps, since 1.07^17 ≈ 3.16 gives about 1.58, and it then applies one exact correction.
     */
    class DoubleTapZoomRunnable implements Runnable {

        private final float zoomInFactor = 1.07f;

        private final float zoomOutFactor = 0.93f;

        private float targetScale;

        private float focusX;

        private float focusY;

        private float stepScale;

        public DoubleTapZoomRunnable(float targetScale, float focusX, float focusY) {

            this.targetScale = targetScale;
            this.focusX = focusX;
            this.focusY = focusY;
            // onDoubleTap picks a target that always differs from the current scale, so exactly
            // one of these branches sets the step.
            if (getScale() < this.targetScale) {
                this.stepScale = zoomInFactor;
            }

            if (getScale() > this.targetScale) {
                this.stepScale = zoomOutFactor;
            }
        }

        @Override
        public void run() {

            drawMatrix.postScale(stepScale, stepScale, focusX, focusY);
            centerImage();
            setImageMatrix(drawMatrix);

            float currentScale = getScale();
            //未到目标比例就继续逐步缩放，到达后修正为精确的目标比例
            if ((currentScale < targetScale && stepScale > 1.0f)
                    || (currentScale > targetScale && stepScale < 1.0f)) {
                // Reposts itself about every 15 ms while the scale has not yet reached or passed
                // the target.
                postDelayed(this, 15);
            } else {
                // Overshoot is undone here: at about 1.58 with target 1.5 the factor is about
                // 0.95. Clearing animating lets the next double tap through.
                float postScale = targetScale / currentScale;
                drawMatrix.postScale(postScale, postScale, focusX, focusY);
                centerImage();

                setImageMatrix(drawMatrix);
                animating = false;
            }
        }
    }
}
