// Stand-in for PictureSelector, Kotlin-edition API (not served by the registry): the picker options the app sets; forResult(code) opens the system picker for that request code.
package com.luck.picture.lib.selector;

import android.app.Activity;
import android.content.Intent;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.MimeType;
import com.luck.picture.lib.config.SelectionMode;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.engine.MediaConverterEngine;
import com.luck.picture.lib.language.Language;

import java.lang.ref.WeakReference;

public class PictureSelectionModel {
    private final PictureSelector selector;
    private final MimeType mimeType;
    private SelectionMode selectionMode = SelectionMode.MULTIPLE;
    private int imageSpanCount = 4;
    private int maxSelectNum = Integer.MAX_VALUE;
    private ImageEngine imageEngine;
    private MediaConverterEngine mediaConverter;
    private Language language = Language.SYSTEM;

    PictureSelectionModel(PictureSelector selector, MimeType mimeType) {
        this.selector = selector;
        this.mimeType = mimeType;
    }

    /**
     * Span count, image engine and language are stored but never read, since forResult opens the
     * system picker instead of the library's own picker screen.
     */
    public PictureSelectionModel imageSpanCount(int count) { imageSpanCount = count; return this; }

    public PictureSelectionModel selectionMode(SelectionMode mode) { selectionMode = mode; return this; }

    public PictureSelectionModel maxSelectNum(int count) { maxSelectNum = count; return this; }

    public PictureSelectionModel imageEngine(ImageEngine engine) { imageEngine = engine; return this; }

    public PictureSelectionModel setMediaConverter(MediaConverterEngine converter) { mediaConverter = converter; return this; }

    public PictureSelectionModel setLanguage(Language language) { this.language = language; return this; }

    public SelectionMode getSelectionMode() { return selectionMode; }

    public MimeType getMimeType() { return mimeType; }

    public void forResult(int requestCode) {
        Activity activity = selector.getActivity();
        if (activity == null) return;
        PictureSelector.pendingConverter = mediaConverter;
        PictureSelector.pendingContext = new WeakReference<>(activity.getApplicationContext());
        // maxSelectNum only switches multi-select on or off; unlike the library's picker, no limit
        // on the number of items is enforced.
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT)
                .setType(mimeType.getPattern())
                .addCategory(Intent.CATEGORY_OPENABLE)
                .putExtra(Intent.EXTRA_ALLOW_MULTIPLE, selectionMode == SelectionMode.MULTIPLE && maxSelectNum > 1);
        Fragment fragment = selector.getFragment();
        if (fragment != null) {
            fragment.startActivityForResult(intent, requestCode);
        } else {
            activity.startActivityForResult(intent, requestCode);
        }
    }
}
