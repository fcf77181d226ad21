// Stand-in for the Aliyun player SDK (not served by the registry): a player without a video renderer. It resolves the source, reports prepared (duration read from the file when it is a local one), then on start reports rendering start, position info every 500 ms and completion when the position reaches the duration. All callbacks run on the main looper.
package com.aliyun.player;

import android.content.Context;
import android.media.MediaMetadataRetriever;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;
import android.view.SurfaceHolder;

import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.bean.InfoBean;
import com.aliyun.player.bean.InfoCode;
import com.aliyun.player.source.SourceResolver;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;

import java.io.File;

public class AliPlayer implements IPlayer {
    private static final String TAG = "AliPlayerStandIn";
    private static final long TICK_MS = 500;

    private final Handler main = new Handler(Looper.getMainLooper());
    private Object source;
    private int state = idle;
    private long duration;
    private long position;
    private long startedAt;
    private boolean autoPlay;
    private boolean loop;
    private OnPreparedListener preparedListener;
    private OnRenderingStartListener renderingStartListener;
    private OnCompletionListener completionListener;
    private OnErrorListener errorListener;
    private OnStateChangedListener stateChangedListener;
    private OnInfoListener infoListener;

    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (state != started) return;
            // Position advances by elapsed uptime rather than by decoded media, unlike the SDK
            // player, which reports the position of the playing stream.
            position = Math.min(duration, position + (SystemClock.uptimeMillis() - startedAt));
            startedAt = SystemClock.uptimeMillis();
            if (infoListener != null) infoListener.onInfo(new InfoBean(InfoCode.CurrentPosition, position));
            if (position >= duration) {
                if (loop) {
                    position = 0;
                    if (infoListener != null) infoListener.onInfo(new InfoBean(InfoCode.LoopingStart, 0));
                    main.postDelayed(this, TICK_MS);
                } else {
                    setState(completion);
                    if (completionListener != null) completionListener.onCompletion();
                }
            } else {
                main.postDelayed(this, TICK_MS);
            }
        }
    };

    AliPlayer(Context context) {
    }

    private void setState(int s) {
        state = s;
        if (stateChangedListener != null) stateChangedListener.onStateChanged(s);
    }

    @Override public void setDataSource(UrlSource s) { source = s; setState(initalized); }

    @Override public void setDataSource(VidAuth s) { source = s; setState(initalized); }

    @Override public void setDataSource(VidSts s) { source = s; setState(initalized); }

    /**
     * Ignores the holder, so nothing is drawn, unlike the SDK player, which renders video onto
     * this display.
     */
    @Override public void setDisplay(SurfaceHolder holder) { }

    /**
     * Ignores the surface, unlike the SDK player, which renders video onto it.
     */
    @Override public void setSurface(Surface surface) { }

    @Override
    public void prepare() {
        main.post(() -> {
            String url = SourceResolver.urlOf(source);
            if (url == null) {
                setState(error);
                // A vid source fails here unless a resolver was installed, whereas the SDK player
                // fetches its play URL from the VOD service.
                if (errorListener != null) errorListener.onError(new ErrorInfo(-1, "no playable URL for this source (VOD service not available)"));
                return;
            }
            duration = readDuration(url);
            position = 0;
            Log.d(TAG, "prepared " + url + " duration=" + duration);
            setState(prepared);
            if (preparedListener != null) preparedListener.onPrepared();
            if (autoPlay) start();
        });
    }

    private static long readDuration(String url) {
        MediaMetadataRetriever r = new MediaMetadataRetriever();
        try {
            String path = url.startsWith("file://") ? url.substring(7) : url;
            if (new File(path).exists()) {
                r.setDataSource(path);
                String d = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION);
                return d == null ? 0 : Long.parseLong(d);
            }
        } catch (RuntimeException e) {
            Log.w(TAG, "duration unknown: " + e);
        } finally {
            try { r.release(); } catch (Exception ignored) { }
        }
        return 0;
    }

    @Override
    public void start() {
        if (state != prepared && state != paused && state != completion) return;
        if (state == completion) position = 0;
        boolean first = state == prepared;
        setState(started);
        startedAt = SystemClock.uptimeMillis();
        if (first && renderingStartListener != null) renderingStartListener.onRenderingStart();
        main.removeCallbacks(tick);
        main.post(tick);
    }

    @Override
    public void pause() {
        if (state != started) return;
        position = Math.min(duration, position + (SystemClock.uptimeMillis() - startedAt));
        main.removeCallbacks(tick);
        setState(paused);
    }

    @Override
    public void stop() {
        main.removeCallbacks(tick);
        if (state != idle) setState(stopped);
    }

    @Override
    public void reset() {
        main.removeCallbacks(tick);
        source = null;
        position = 0;
        duration = 0;
        setState(idle);
    }

    @Override
    public void release() {
        main.removeCallbacksAndMessages(null);
        source = null;
        state = idle;
    }

    @Override
    public void seekTo(long pos) {
        position = Math.max(0, Math.min(duration, pos));
        startedAt = SystemClock.uptimeMillis();
    }

    public long getCurrentPosition() { return position; }

    public int getPlayerState() { return state; }

    @Override public long getDuration() { return duration; }

    @Override public void setAutoPlay(boolean autoPlay) { this.autoPlay = autoPlay; }

    @Override public void setLoop(boolean loop) { this.loop = loop; }

    /**
     * Ignores the flag, unlike the SDK player, which mutes or unmutes its audio with it.
     */
    @Override public void setMute(boolean mute) { }

    @Override public void setOnPreparedListener(OnPreparedListener l) { preparedListener = l; }

    @Override public void setOnRenderingStartListener(OnRenderingStartListener l) { renderingStartListener = l; }

    @Override public void setOnCompletionListener(OnCompletionListener l) { completionListener = l; }

    @Override public void setOnErrorListener(OnErrorListener l) { errorListener = l; }

    @Override public void setOnStateChangedListener(OnStateChangedListener l) { stateChangedListener = l; }

    @Override public void setOnInfoListener(OnInfoListener l) { infoListener = l; }
}
