// Stand-in for the in-house com.gallavo.vmui UI library (not in the tree, not served): a thin android.util.Log wrapper.
package com.gallavo.vmui;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void error(String tag, String msg) {
        Log.e(tag, msg);
    }
}
