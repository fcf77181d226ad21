// Stand-in for UpdatePlugin (not served by the registry): check() asks the versions endpoint with okhttp (URL/method/headers/params from the CheckEntity), parses the body with the app's UpdateParser, shows the app's CheckNotifier dialog on the resumed activity, and on sendDownloadRequest() downloads update.getUpdateUrl() into the app's cache and hands the file to the installer (through the FileProvider the manifest declares, utilcode's). A forced update's dialog comes back if its download fails.
package org.lzh.framework.updatepluginlib;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import org.lzh.framework.updatepluginlib.base.CheckNotifier;
import org.lzh.framework.updatepluginlib.callback.CheckCallback;
import org.lzh.framework.updatepluginlib.model.CheckEntity;
import org.lzh.framework.updatepluginlib.model.Update;
import org.lzh.framework.updatepluginlib.util.SafeDialogHandle;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class UpdateBuilder {
    private static final String TAG = "UpdatePluginStandIn";
    private static OkHttpClient client;
    private static WeakReference<Activity> resumed = new WeakReference<>(null);
    private static boolean trackerInstalled;

    private final UpdateConfig config;
    private final Handler main = new Handler(Looper.getMainLooper());

    private UpdateBuilder(UpdateConfig config) {
        this.config = config;
        installTracker();
    }

    public static UpdateBuilder create() {
        return new UpdateBuilder(UpdateConfig.getConfig());
    }

    public static UpdateBuilder create(UpdateConfig config) {
        return new UpdateBuilder(config);
    }

    public UpdateConfig getConfig() {
        return config;
    }

    private static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    private static Application application() {
        try {
            return (Application) Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }

    private static synchronized void installTracker() {
        if (trackerInstalled) return;
        Application app = application();
        if (app == null) return;
        trackerInstalled = true;
        app.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override public void onActivityCreated(Activity a, Bundle b) { resumed = new WeakReference<>(a); }
            @Override public void onActivityStarted(Activity a) { }
            @Override public void onActivityResumed(Activity a) { resumed = new WeakReference<>(a); }
            @Override public void onActivityPaused(Activity a) { }
            @Override public void onActivityStopped(Activity a) { }
            @Override public void onActivitySaveInstanceState(Activity a, Bundle b) { }
            @Override public void onActivityDestroyed(Activity a) { if (resumed.get() == a) resumed = new WeakReference<>(null); }
        });
    }

    /** The activity in front: the tracked one, else the running one found through ActivityThread. */
    @SuppressWarnings("unchecked")
    private static Activity topActivity() {
        Activity a = resumed.get();
        if (a != null && !a.isFinishing()) return a;
        try {
            Class<?> at = Class.forName("android.app.ActivityThread");
            Object thread = at.getMethod("currentActivityThread").invoke(null);
            java.lang.reflect.Field f = at.getDeclaredField("mActivities");
            f.setAccessible(true);
            Map<Object, Object> records = (Map<Object, Object>) f.get(thread);
            for (Object r : records.values()) {
                java.lang.reflect.Field pf = r.getClass().getDeclaredField("paused");
                pf.setAccessible(true);
                java.lang.reflect.Field af = r.getClass().getDeclaredField("activity");
                af.setAccessible(true);
                Activity act = (Activity) af.get(r);
                if (act != null && !pf.getBoolean(r) && !act.isFinishing()) return act;
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    private CheckCallback callback() {
        CheckCallback c = config.getCheckCallback();
        return c != null ? c : new CheckCallback() { };
    }

    public void check() {
        final CheckEntity entity = config.getCheckEntity();
        if (entity == null || TextUtils.isEmpty(entity.getUrl()) || config.getUpdateParser() == null) {
            Log.w(TAG, "check skipped: no CheckEntity url or UpdateParser");
            return;
        }
        callback().onCheckStart();
        new Thread(() -> {
            try {
                Request.Builder rb = new Request.Builder();
                for (Map.Entry<String, String> h : entity.getHeaders().entrySet()) {
                    if (h.getKey() != null && h.getValue() != null) rb.addHeader(h.getKey(), h.getValue());
                }
                if ("POST".equalsIgnoreCase(entity.getMethod())) {
                    FormBody.Builder fb = new FormBody.Builder();
                    for (Map.Entry<String, String> p : entity.getParams().entrySet()) fb.add(p.getKey(), String.valueOf(p.getValue()));
                    rb.url(entity.getUrl()).post(fb.build());
                } else {
                    HttpUrl.Builder ub = HttpUrl.get(entity.getUrl()).newBuilder();
                    for (Map.Entry<String, String> p : entity.getParams().entrySet()) ub.addQueryParameter(p.getKey(), p.getValue());
                    rb.url(ub.build());
                }
                String body;
                try (Response response = client().newCall(rb.build()).execute()) {
                    ResponseBody rbody = response.body();
                    if (!response.isSuccessful() || rbody == null) throw new java.io.IOException("HTTP " + response.code());
                    body = rbody.string();
                }
                final Update update = config.getUpdateParser().parse(body);
                main.post(() -> onParsed(update));
            } catch (final Throwable t) {
                Log.w(TAG, "check failed", t);
                main.post(() -> callback().onCheckError(t));
            }
        }, "UpdateCheck").start();
    }

    private void onParsed(Update update) {
        if (update == null || TextUtils.isEmpty(update.getUpdateUrl())) {
            callback().noUpdate();
            return;
        }
        callback().hasUpdate(update);
        showNotifier(update);
    }

    private void showNotifier(Update update) {
        CheckNotifier notifier = config.getCheckNotifier();
        Activity activity = topActivity();
        // With no notifier or no live activity, this stub starts the download straight away, while
        // the library shows its own default update dialog when no notifier is set.
        if (notifier == null || activity == null) {
            Log.w(TAG, "update " + update + " found but no dialog/activity to show it; downloading");
            download(update);
            return;
        }
        notifier.setBuilder(this);
        notifier.setUpdate(update);
        Dialog dialog = notifier.create(activity);
        SafeDialogHandle.safeShowDialog(dialog);
    }

    /** Called by CheckNotifier.sendUserCancel(). */
    public void userCancel(Update update) {
        callback().onUserCancel();
    }

    /** Called by CheckNotifier.sendDownloadRequest(). */
    public void download(final Update update) {
        if (update == null || TextUtils.isEmpty(update.getUpdateUrl())) return;
        final Context context = application();
        if (context == null) return;
        callback().onDownloadStart();
        new Thread(() -> {
            File dir = new File(context.getCacheDir(), "update");
            String name = "update_" + (update.getVersionName() != null ? update.getVersionName() : update.getVersionCode()) + ".apk";
            File file = new File(dir, name.replaceAll("[^A-Za-z0-9._-]", "_"));
            try {
                if (!dir.exists() && !dir.mkdirs()) throw new java.io.IOException("cannot create " + dir);
                try (Response response = client().newCall(new Request.Builder().url(update.getUpdateUrl()).build()).execute()) {
                    ResponseBody body = response.body();
                    if (!response.isSuccessful() || body == null) throw new java.io.IOException("HTTP " + response.code());
                    try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buf = new byte[16 * 1024];
                        // No progress is reported while copying, while the library passes download
                        // progress to its download callback and shows it through its download
                        // notifier.
                        int n;
                        while ((n = in.read(buf)) != -1) out.write(buf, 0, n);
                    }
                }
                main.post(() -> {
                    callback().onDownloadComplete(file);
                    install(context, file);
                });
            } catch (final Throwable t) {
                Log.w(TAG, "download failed", t);
                file.delete();
                main.post(() -> {
                    callback().onDownloadError(t);
                    if (update.isForced()) showNotifier(update);
                });
            }
        }, "UpdateDownload").start();
    }

    private static void install(Context context, File apk) {
        try {
            Uri uri = androidx.core.content.FileProvider.getUriForFile(context, context.getPackageName() + ".utilcode.fileprovider", apk);
            Intent intent = new Intent(Intent.ACTION_VIEW)
                    .setDataAndType(uri, "application/vnd.android.package-archive")
                    .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            context.startActivity(intent);
        } catch (Exception e) {
            Log.w(TAG, "downloaded " + apk + " but cannot open the installer: " + e);
        }
    }
}
