// Stand-in for PictureSelector, Kotlin-edition API (not served by the registry): debug log of the picker.
package com.luck.picture.lib.tools;

import android.util.Log;

public final class PictureLogger {
    public static final PictureLogger INSTANCE = new PictureLogger();

    private PictureLogger() {
    }

    public void log(String msg) {
        Log.d("PictureSelector", String.valueOf(msg));
    }
}
