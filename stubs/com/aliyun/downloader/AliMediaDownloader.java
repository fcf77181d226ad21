// Stand-in for the Aliyun downloader SDK (not served by the registry): prepare(source) resolves the source to a URL and reports a MediaInfo with one track; start() downloads that URL over HTTP (okhttp) into the save dir, reporting progress and completion on the main looper.
package com.aliyun.downloader;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.SourceResolver;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

public class AliMediaDownloader {
    private static final String TAG = "AliDownloaderStandIn";

    public interface OnPreparedListener {
        void onPrepared(MediaInfo mediaInfo);
    }

    public interface OnProgressListener {
        void onDownloadingProgress(int percent);

        void onProcessingProgress(int percent);
    }

    public interface OnErrorListener {
        void onError(ErrorInfo errorInfo);
    }

    public interface OnCompletionListener {
        void onCompletion();
    }

    private static OkHttpClient client;
    private final Handler main = new Handler(Looper.getMainLooper());
    private Object source;
    private String url;
    private String saveDir;
    private String filePath;
    private int selectedIndex = -1;
    private volatile Call call;
    private volatile boolean released;
    private OnPreparedListener preparedListener;
    private OnProgressListener progressListener;
    private OnErrorListener errorListener;
    private OnCompletionListener completionListener;

    AliMediaDownloader(Context context) {
    }

    static synchronized OkHttpClient client() {
        if (client == null) client = new OkHttpClient();
        return client;
    }

    public void setSaveDir(String dir) { saveDir = dir; }

    public void prepare(VidAuth auth) { prepareSource(auth); }

    public void prepare(VidSts sts) { prepareSource(sts); }

    public void prepare(UrlSource src) { prepareSource(src); }

    /**
     * Here the URL comes from SourceResolver on the main looper, and the MediaInfo holds exactly
     * one track. The Aliyun SDK asks its VOD service for the media's tracks.
     */
    private void prepareSource(Object src) {
        source = src;
        main.post(() -> {
            if (released) return;
            url = SourceResolver.urlOf(src);
            if (url == null) {
                error(-1, "no download URL for this source (VOD service not available)");
                return;
            }
            MediaInfo info = new MediaInfo();
            info.getTrackInfos().add(new TrackInfo(0, url, -1));
            if (preparedListener != null) preparedListener.onPrepared(info);
        });
    }

    /**
     * The index is only stored: start() downloads the single resolved URL, while the Aliyun SDK
     * downloads the track chosen here.
     */
    public void selectItem(int index) { selectedIndex = index; }

    /**
     * Only replaces the stored source. Once prepare() has resolved a URL, start() keeps using that
     * URL, whereas the Aliyun SDK uses the updated credentials for the download.
     */
    public void updateSource(VidAuth auth) { source = auth; }

    public void updateSource(VidSts sts) { source = sts; }

    public void updateSource(UrlSource src) { source = src; }

    /** @return the file being written (known once start() ran) */
    public String getFilePath() { return filePath; }

    public void start() {
        if (url == null) url = SourceResolver.urlOf(source);
        if (url == null || saveDir == null) {
            error(-1, url == null ? "no download URL" : "no save dir");
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (name == null || name.isEmpty()) name = System.currentTimeMillis() + ".mp4";
        File dir = new File(saveDir);
        if (!dir.exists() && !dir.mkdirs()) {
            error(-1, "cannot create " + saveDir);
            return;
        }
        final File target = new File(dir, name);
        filePath = target.getAbsolutePath();
        final Call c = client().newCall(new Request.Builder().url(url).build());
        call = c;
        new Thread(() -> download(c, target), "AliDownloader").start();
    }

    private void download(Call c, File target) {
        try (Response response = c.execute()) {
            ResponseBody body = response.body();
            if (!response.isSuccessful() || body == null) {
                error(response.code(), "HTTP " + response.code());
                return;
            }
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            byte[] buf = new byte[16 * 1024];
            try (InputStream in = body.byteStream(); OutputStream out = new FileOutputStream(target)) {
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                    done += n;
                    if (total > 0) {
                        final int percent = (int) (done * 100 / total);
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            main.post(() -> {
                                if (!released && progressListener != null) progressListener.onDownloadingProgress(percent);
                            });
                        }
                    }
                }
            }
            Log.d(TAG, "downloaded " + url + " -> " + target);
            main.post(() -> {
                if (released) return;
                if (progressListener != null) {
                    progressListener.onDownloadingProgress(100);
                    progressListener.onProcessingProgress(100);
                }
                if (completionListener != null) completionListener.onCompletion();
            });
        } catch (IOException e) {
            if (!c.isCanceled()) error(-1, String.valueOf(e.getMessage()));
            target.delete();
        }
    }

    private void error(int code, String msg) {
        Log.w(TAG, "error " + code + ": " + msg);
        main.post(() -> {
            if (!released && errorListener != null) errorListener.onError(new ErrorInfo(code, msg));
        });
    }

    public void stop() {
        Call c = call;
        if (c != null) c.cancel();
    }

    public void release() {
        released = true;
        stop();
        main.removeCallbacksAndMessages(null);
    }

    public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }

    public void setOnProgressListener(OnProgressListener l) { progressListener = l; }

    public void setOnErrorListener(OnErrorListener l) { errorListener = l; }

    public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }
}
