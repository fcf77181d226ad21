package com.jalrero.mg.ui.media;

import android.content.Context;
import android.media.MediaScannerConnection;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Makes saved files visible in the gallery by handing them to the media scanner.
 */
public class MediaStoreUtil {

    /**
     * Scans the given file; for a folder, every file directly inside it is scanned.
     */
    public static void addToMediaStore(Context context, File file) {
        if (context == null || file == null || !file.exists()) {
            return;
        }
        List<String> paths = new ArrayList<>();
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    if (child.isFile()) {
                        paths.add(child.getAbsolutePath());
                    }
                }
            }
        } else {
            paths.add(file.getAbsolutePath());
        }
        if (!paths.isEmpty()) {
            MediaScannerConnection.scanFile(context, paths.toArray(new String[0]), null, null);
        }
    }
}
