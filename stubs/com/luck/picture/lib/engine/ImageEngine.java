// Stand-in for PictureSelector, Kotlin-edition API (not served by the registry): how the picker loads thumbnails (the app supplies a Glide one).
package com.luck.picture.lib.engine;

import android.content.Context;
import android.widget.ImageView;

public interface ImageEngine {
    void loadImage(Context context, String url, ImageView imageView);

    void loadImage(Context context, String url, int maxWidth, int maxHeight, ImageView imageView);

    void loadAlbumCover(Context context, String url, ImageView imageView);

    void loadListImage(Context context, String url, ImageView imageView);

    void pauseRequests(Context context);

    void resumeRequests(Context context);
}
