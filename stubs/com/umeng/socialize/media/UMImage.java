// Stand-in for the Umeng share SDK (not served by the registry): an image to share (resource id, file path/URL, file or bitmap).
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

import java.io.File;

public class UMImage {
    private final Object source;
    private UMImage thumb;
    private String title;
    private String description;

    /**
     * The context is ignored and the source is kept as given; unlike the SDK's UMImage, nothing is
     * loaded or converted to bytes.
     */
    public UMImage(Context context, int resId) { source = resId; }

    public UMImage(Context context, String pathOrUrl) { source = pathOrUrl; }

    public UMImage(Context context, File file) { source = file; }

    public UMImage(Context context, Bitmap bitmap) { source = bitmap; }

    public Object getSource() { return source; }

    public void setThumb(UMImage thumb) { this.thumb = thumb; }

    public UMImage getThumbImage() { return thumb; }

    public void setTitle(String title) { this.title = title; }

    public String getTitle() { return title; }

    public void setDescription(String description) { this.description = description; }

    public String getDescription() { return description; }

    @Override
    public String toString() {
        return "UMImage{" + source + ", title=" + title + ", description=" + description + "}";
    }
}
