// Stand-in for PictureSelector, Kotlin-edition API (not served by the registry): copies a picked item (content URI or file path) to a file the app owns.
package com.luck.picture.lib.tools;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public final class PictureFileUtils {
    private PictureFileUtils() {
    }

    /** @return targetPath when the copy succeeded, else null */
    public static String copyToFile(Context context, String uriOrPath, String targetPath) {
        File target = new File(targetPath);
        File parent = target.getParentFile();
        if (parent != null && !parent.exists()) parent.mkdirs();
        try (InputStream in = PictureMimeType.isContent(uriOrPath)
                ? context.getContentResolver().openInputStream(Uri.parse(uriOrPath))
                : new FileInputStream(uriOrPath);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) return null;
            byte[] buf = new byte[16 * 1024];
            int n;
            while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
            return target.getAbsolutePath();
        } catch (Exception e) {
            Log.w("PictureSelector", "copy failed: " + e);
            target.delete();
            return null;
        }
    }
}
