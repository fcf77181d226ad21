package com.jalrero.mg;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/**
 * The app's Application (MegouApplication, from the manifest) as Robolectric hosts it. On a device ARouter finds its
 * generated route tables by scanning the APK's dex files, or its Gradle plugin registers them at build time; under
 * Robolectric there are no dex files, so this registers them the way that plugin does, before the app's onCreate
 * runs ARouter.init (and, as a test class's tests share one JVM, points ARouter at each test's Application and turns
 * ButterKnife's click guard back on). Nothing else is added.
 */
public class HostApplication extends MegouApplication {

    private static final String[] ROUTE_TABLES = {
            "com.alibaba.android.arouter.routes.ARouter$$Root$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$arouterapi",
            "com.alibaba.android.arouter.routes.ARouter$$Root$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Interceptors$$app",
            "com.alibaba.android.arouter.routes.ARouter$$Providers$$app",
    };

    @Override
    public void onCreate() {
        try {
            Method register = Class.forName("com.alibaba.android.arouter.core.LogisticsCenter")
                    .getDeclaredMethod("register", String.class);
            register.setAccessible(true);
            for (String table : ROUTE_TABLES) {
                register.invoke(null, table);
            }
            // ARouter initialises once per JVM and keeps that Application; the tests of one class share the JVM,
            // each with a new Application, so it is pointed at this one.
            Field context = Class.forName("com.alibaba.android.arouter.launcher._ARouter").getDeclaredField("mContext");
            context.setAccessible(true);
            context.set(null, this);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot register ARouter's route tables", e);
        }
        super.onCreate();
        // ButterKnife turns clicks back on with a post on the main looper after each click; the looper's queue is
        // dropped between tests, so a click that ended the last test would leave them off for this one.
        try {
            Field enabled = Class.forName("butterknife.internal.DebouncingOnClickListener").getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.set(null, true);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("cannot turn ButterKnife's clicks back on", e);
        }
    }
}
