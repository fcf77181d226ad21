package com.jalrero.mg.widget.imageview.reject;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Zoomable image of the media pagers: chrisbanes PhotoView plus setActivityDestroy, which stops
 * image work once the hosting activity is gone.
 */
public class PhotoView extends com.github.chrisbanes.photoview.PhotoView {
    private boolean activityDestroyed;
    private boolean zoomable = true;

    public PhotoView(Context context) {
        super(context);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActivityDestroy(boolean destroyed) {
        activityDestroyed = destroyed;
        if (destroyed) {
            setImageDrawable(null);
        }
    }

    /** Pinch zoom on/off (the PhotoView stand-in shows the whole image either way). */
    public void setZoomable(boolean zoomable) {
        this.zoomable = zoomable;
    }

    public boolean isZoomable() {
        return zoomable;
    }

    public boolean isActivityDestroy() {
        return activityDestroyed;
    }
}
