/*
 * An ImageSpan that draws its drawable by translating the canvas for the chosen alignment. Any
 * alignment other than baseline or bottom centers the image on the text line. The drawable is
 * cached through a WeakReference, so draw does not call getDrawable each time while the drawable
 * is still reachable. Line size is measured by the superclass, because only draw is overridden.
 */
package com.jalrero.mg.widget.span;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

import androidx.annotation.NonNull;

import java.lang.ref.WeakReference;

public class CenteredImageSpan extends ImageSpan {

    /**
     * Any value other than ALIGN_BASELINE or ALIGN_BOTTOM ends up in draw's centering branch.
     */
    public final static int ALIGN_CENTER = 2;

    private WeakReference<Drawable> cachedDrawable;

    public CenteredImageSpan(@NonNull Context context, @NonNull Bitmap bitmap,int verticalAlignment) {
        super(context, bitmap,verticalAlignment);
    }
    public CenteredImageSpan(@NonNull Drawable drawable,int verticalAlignment) {
        super(drawable,verticalAlignment);
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence text,
                     int start, int end, float x,
                     int top, int y, int bottom, @NonNull Paint paint) {
        Drawable b = getCachedDrawable();
        canvas.save();


        int translationY = 0;
        if (mVerticalAlignment == ALIGN_BASELINE) {
            translationY = bottom - b.getBounds().bottom - paint.getFontMetricsInt().descent;
        } else if (mVerticalAlignment == ALIGN_BOTTOM) {
            translationY = bottom - b.getBounds().bottom;
        } else {
            // Center the drawable vertically on the text line
            Paint.FontMetricsInt fm = paint.getFontMetricsInt();
            // This is the midpoint between ascent and descent around baseline y, minus half of
            // bounds.bottom, which serves as the height. For example, y=50, ascent -20, descent 6
            // give a midpoint of 43; a drawable with bottom 20 is drawn from 33.
            translationY = (y + fm.descent + y + fm.ascent) / 2
                    - b.getBounds().bottom / 2;
        }

        // The save and restore around this translation keep it from affecting the text drawn after
        // the span.
        canvas.translate(x, translationY);
        b.draw(canvas);
        canvas.restore();
    }

    // Redefined locally because it is a private member from DynamicDrawableSpan
    private Drawable getCachedDrawable() {
        WeakReference<Drawable> wr = cachedDrawable;
        Drawable d = null;

        if (wr != null)
            d = wr.get();

        // Fetches again when no drawable is cached yet or the cached one has been collected.
        if (d == null) {
            d = getDrawable();
            cachedDrawable = new WeakReference<>(d);
        }

        return d;
    }
}
