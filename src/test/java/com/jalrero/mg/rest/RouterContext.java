package com.jalrero.mg.rest;

import com.jalrero.mg.AppHost;

import java.lang.reflect.Field;

/**
 * ARouter keeps the Application it was first initialised with in a static field and initialises once per
 * process; Robolectric makes a new Application for every test of a class, so navigation without a context
 * would start activities on the first test's Application. This points ARouter at the current one, as a
 * fresh process would have it.
 */
public final class RouterContext {

    private RouterContext() {
    }

    public static void useCurrentApplication() {
        try {
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, AppHost.context());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot point ARouter at the test's Application", e);
        }
    }
}
