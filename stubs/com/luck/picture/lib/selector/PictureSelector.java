// Stand-in for PictureSelector, Kotlin-edition API (not served by the registry): "the picker is the user picking a file": openGallery(..).forResult(code) opens the system picker (ACTION_GET_CONTENT) from the caller; the caller's onActivityResult gets the system result and PictureSelector.Companion.obtainMultipleResult(data) turns it into LocalMedia (copied into the app's cache and run through the MediaConverter that forResult was given).
package com.luck.picture.lib.selector;

import android.app.Activity;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.fragment.app.Fragment;

import com.luck.picture.lib.config.MimeType;
import com.luck.picture.lib.engine.MediaConverterEngine;
import com.luck.picture.lib.engine.MediaConverterRunner;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.luck.picture.lib.tools.PictureMimeType;

import java.io.File;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public class PictureSelector {
    public static final String EXTRA_RESULT = "com.luck.picture.lib.extra.RESULT";
    public static final Companion Companion = new Companion();

    static volatile MediaConverterEngine pendingConverter;
    static volatile WeakReference<Context> pendingContext = new WeakReference<>(null);

    private final WeakReference<Activity> activity;
    private final WeakReference<Fragment> fragment;

    public PictureSelector(Activity activity) {
        this.activity = new WeakReference<>(activity);
        this.fragment = new WeakReference<>(null);
    }

    public PictureSelector(Fragment fragment) {
        this.activity = new WeakReference<>(fragment.getActivity());
        this.fragment = new WeakReference<>(fragment);
    }

    public PictureSelectionModel openGallery(MimeType mimeType) {
        return new PictureSelectionModel(this, mimeType);
    }

    Activity getActivity() { return activity.get(); }

    Fragment getFragment() { return fragment.get(); }

    public static final class Companion {
        Companion() {
        }

        /** Reads the picked items from the result intent the caller's onActivityResult received. */
        @SuppressWarnings("unchecked")
        public List<LocalMedia> obtainMultipleResult(Intent data) {
            List<LocalMedia> result = new ArrayList<>();
            if (data == null) return result;
            Serializable ready = data.getSerializableExtra(EXTRA_RESULT);
            if (ready instanceof ArrayList) {
                // Ready items still go through the caller's MediaConverter (copy + compress), as the picker's own result would.
                ArrayList<LocalMedia> items = (ArrayList<LocalMedia>) ready;
                Context context = pendingContext.get();
                for (int i = 0; context != null && pendingConverter != null && i < items.size(); i++) {
                    if (!items.get(i).isCompressed()) items.set(i, convert(context, pendingConverter, items.get(i)));
                }
                return items;
            }
            List<Uri> uris = new ArrayList<>();
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) uris.add(clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                uris.add(data.getData());
            }
            Context context = pendingContext.get();
            MediaConverterEngine converter = pendingConverter;
            for (Uri uri : uris) {
                if (uri == null) continue;
                String path = uri.toString();
                String mime = context != null && "content".equals(uri.getScheme())
                        ? context.getContentResolver().getType(uri) : null;
                if ("file".equals(uri.getScheme())) path = uri.getPath();
                if (mime == null) mime = guessMime(path);
                LocalMedia media = new LocalMedia(path, mime);
                if (context != null) {
                    media = convert(context, converter, media);
                }
                result.add(media);
            }
            return result;
        }

        /** A result intent holding ready items, as forResult's picker would deliver it (for tests and callers that pick themselves). */
        public Intent resultIntent(List<LocalMedia> media) {
            return new Intent().putExtra(EXTRA_RESULT, new ArrayList<>(media));
        }

        /**
         * Only png, gif, webp and mp4 extensions are recognised, and any other path, including
         * other video formats, is typed image/jpeg, whereas the library's picker takes each item's
         * type from the media store.
         */
        private static String guessMime(String path) {
            String p = path == null ? "" : path.toLowerCase();
            if (p.endsWith(".png")) return "image/png";
            if (p.endsWith(".gif")) return "image/gif";
            if (p.endsWith(".webp")) return "image/webp";
            if (p.endsWith(".mp4")) return "video/mp4";
            return "image/jpeg";
        }

        private static LocalMedia convert(Context context, MediaConverterEngine converter, LocalMedia media) {
            if (converter == null) {
                if (PictureMimeType.isContent(media.getPath())) {
                    File dir = new File(context.getCacheDir(), "picker");
                    String target = new File(dir, System.currentTimeMillis() + "."
                            + PictureMimeType.getSuffix(context, media.getPath(), "jpg")).getAbsolutePath();
                    media.setSandboxPath(PictureFileUtils.copyToFile(context, media.getPath(), target));
                }
                return media;
            }
            final LocalMedia[] out = {media};
            Thread t = new Thread(() -> {
                try {
                    out[0] = MediaConverterRunner.convertBlocking(converter, context, media);
                } catch (Throwable e) {
                    Log.w("PictureSelector", "converter failed: " + e);
                }
            }, "MediaConverter");
            t.start();
            try {
                t.join();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            return out[0];
        }
    }
}
