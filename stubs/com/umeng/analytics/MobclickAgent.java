// Stand-in for Umeng's analytics SDK (the served com.umeng.umsdk:common fails bytecode verification under
// Robolectric, and analytics is an outside service): page statistics calls that record nothing.
package com.umeng.analytics;

import android.content.Context;

public class MobclickAgent {

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
