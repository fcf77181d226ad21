// Stand-in for PictureSelector, Kotlin-edition API (not served by the registry): MIME/path checks used by the app's MediaConverter.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.webkit.MimeTypeMap;

public final class PictureMimeType {
    private PictureMimeType() {
    }

    public static boolean isHasImage(String mimeType) { return mimeType != null && mimeType.startsWith("image"); }

    public static boolean isHasVideo(String mimeType) { return mimeType != null && mimeType.startsWith("video"); }

    public static boolean isHasAudio(String mimeType) { return mimeType != null && mimeType.startsWith("audio"); }

    /** content:// URI (not a plain file path). */
    public static boolean isContent(String path) { return path != null && path.startsWith("content://"); }

    /** A remote URL or a GIF: left as it is rather than compressed. */
    public static boolean isGifOrRemote(String path) {
        if (TextUtils.isEmpty(path)) return false;
        String p = path.toLowerCase();
        return p.startsWith("http://") || p.startsWith("https://") || p.endsWith(".gif");
    }

    /** File suffix (without dot) of a path or content URI, or defaultSuffix. */
    public static String getSuffix(Context context, String path, String defaultSuffix) {
        String ext = null;
        if (isContent(path)) {
            String type = context.getContentResolver().getType(Uri.parse(path));
            if (type != null) ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(type);
        } else if (path != null) {
            int dot = path.lastIndexOf('.');
            if (dot >= 0 && dot < path.length() - 1 && path.indexOf('/', dot) < 0) ext = path.substring(dot + 1);
        }
        return TextUtils.isEmpty(ext) ? defaultSuffix : ext;
    }
}
