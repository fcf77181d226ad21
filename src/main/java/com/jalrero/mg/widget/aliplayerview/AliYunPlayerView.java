/*
 * Wraps one Aliyun player in a FrameLayout built in code: a surface the player draws on, a cover
 * image, a top title bar, a bottom control bar and a corner close button. Setting a source resets
 * the player, attaches the source and prepares it at once; the play button, startPlayback and
 * resumePlayer then start it depending on the prepared flag and on playerState, which the player's
 * state callback keeps current. Player callbacks are forwarded to the listeners given through the
 * setters. The host passes its lifecycle through onPause, onStop and onResume, which remember
 * whether playback was running, and ends with release.
 */
package com.jalrero.mg.widget.aliplayerview;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.app.Activity;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.aliyun.player.AliPlayer;
import com.aliyun.player.AliPlayerFactory;
import com.aliyun.player.IPlayer;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;
import com.blankj.utilcode.util.NetworkUtils;

/**
 * Video view over the Aliyun player: surface, cover image, title bar (back, title, right button),
 * control bar (play/pause, download, full screen) and a close button. Sources are a VOD id with
 * play auth or STS, or a local/URL source; playback state and callbacks come from the player.
 */
public class AliYunPlayerView extends FrameLayout {

    /**
     * Told after every play-button tap, with false when no source is set.
     */
    public interface PlayStateListener {
        /** @param isInitPlayer true when the player already has a source */
        void onPlayStateChanged(boolean isInitPlayer);
    }

    public interface TimeExpiredListener {
        void onTimeExpired();
    }

    public interface WifiTo4GListener {
        void onWifiTo4G();
    }

    public interface ClosePlayerListener {
        void onCloseClick();
    }

    public interface TitleRightButtonListener {
        void onRightButtonClick();
    }

    public interface DirectionListener {
        void onEnterFullScreen();

        void onExitFullScreen();
    }

    private final AliPlayer player;
    private final ImageView coverView;
    private final LinearLayout titleBar;
    private final TextView titleText;
    private final ImageView rightButton;
    private final LinearLayout controlBar;
    private final ImageView playStateView;
    private final ImageView downloadView;
    private final ImageView screenModeView;
    private final ImageView closeView;

    /**
     * The current VidAuth, VidSts or UrlSource; null until a source setter runs and again after
     * release, and while it is null onPlayStateClick and startPlayback leave the player alone.
     */
    private Object source;
    /**
     * Last state reported by the player's state callback; the playback methods read this field
     * instead of asking the player.
     */
    private int playerState = IPlayer.idle;
    /**
     * Set only by the player's prepared callback and cleared whenever a source is set or released,
     * so start is called directly only once preparation has finished.
     */
    private boolean prepared;
    /**
     * Whether playback was running when the host paused or stopped; onResume consumes it.
     */
    private boolean prePlaying;
    /**
     * Master switch over both bars; the two CanShow flags below matter only while it is true.
     */
    private boolean controlsEnabled = true;
    private boolean titleBarCanShow = true;
    private boolean controlBarCanShow = true;
    private boolean fullScreen;

    /**
     * Both prepared listeners run on each prepare, this one first.
     */
    private IPlayer.OnPreparedListener outPreparedListener;
    private IPlayer.OnPreparedListener preparedListener;
    private IPlayer.OnRenderingStartListener firstFrameStartListener;
    private IPlayer.OnCompletionListener completionListener;
    private IPlayer.OnStateChangedListener stateChangedListener;
    private IPlayer.OnErrorListener errorListener;
    private PlayStateListener playStateListener;
    private ClosePlayerListener closePlayerListener;
    private WifiTo4GListener wifiTo4GListener;
    private ControlView.DownloadClickListener downloadClickListener;
    private TimeExpiredListener timeExpiredListener;
    private TitleRightButtonListener titleRightButtonListener;
    private DirectionListener directionListener;

    public AliYunPlayerView(Context context) {
        this(context, null);
    }

    public AliYunPlayerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AliYunPlayerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setBackgroundColor(Color.BLACK);
        // Children are added bottom to top, so the surface is drawn under the cover, the cover
        // under the bars, and the close button over all of them.
        SurfaceView surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        coverView = new ImageView(context);
        coverView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        addView(coverView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        // Height of both bars and size of each button in pixels; dp truncates, so at density 2.75
        // this is 121.
        int bar = dp(44);
        titleBar = new LinearLayout(context);
        titleBar.setOrientation(LinearLayout.HORIZONTAL);
        titleBar.setGravity(Gravity.CENTER_VERTICAL);
        ImageView back = button(context, android.R.drawable.ic_menu_revert);
        // In full screen, back only leaves full screen; otherwise it acts as the activity's back
        // key, and it does nothing when the view is not hosted by an activity.
        back.setOnClickListener(v -> {
            if (fullScreen) {
                setFullScreen(false);
            } else if (getContext() instanceof Activity) {
                ((Activity) getContext()).onBackPressed();
            }
        });
        titleBar.addView(back, new LinearLayout.LayoutParams(bar, bar));
        titleText = new TextView(context);
        titleText.setTextColor(Color.WHITE);
        titleText.setSingleLine(true);
        titleBar.addView(titleText, new LinearLayout.LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        // Hidden and without an image until setRightButton2Share supplies one.
        rightButton = button(context, 0);
        rightButton.setVisibility(GONE);
        rightButton.setOnClickListener(v -> {
            if (titleRightButtonListener != null) titleRightButtonListener.onRightButtonClick();
        });
        titleBar.addView(rightButton, new LinearLayout.LayoutParams(bar, bar));
        addView(titleBar, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.TOP));

        controlBar = new LinearLayout(context);
        controlBar.setOrientation(LinearLayout.HORIZONTAL);
        controlBar.setGravity(Gravity.CENTER_VERTICAL);
        playStateView = button(context, android.R.drawable.ic_media_play);
        playStateView.setOnClickListener(v -> onPlayStateClick());
        controlBar.addView(playStateView, new LinearLayout.LayoutParams(bar, bar));
        // Weighted empty spacer that takes the free width, pushing the download and full-screen
        // buttons to the right end.
        controlBar.addView(new View(context), new LinearLayout.LayoutParams(0, 1, 1));
        downloadView = button(context, android.R.drawable.stat_sys_download);
        downloadView.setOnClickListener(v -> {
            if (downloadClickListener != null) downloadClickListener.onDownloadClick();
        });
        controlBar.addView(downloadView, new LinearLayout.LayoutParams(bar, bar));
        screenModeView = button(context, android.R.drawable.ic_menu_crop);
        screenModeView.setOnClickListener(v -> setFullScreen(!fullScreen));
        controlBar.addView(screenModeView, new LinearLayout.LayoutParams(bar, bar));
        addView(controlBar, new LayoutParams(LayoutParams.MATCH_PARENT, bar, Gravity.BOTTOM));

        closeView = button(context, android.R.drawable.ic_menu_close_clear_cancel);
        closeView.setVisibility(GONE);
        closeView.setOnClickListener(v -> {
            if (closePlayerListener != null) closePlayerListener.onCloseClick();
        });
        addView(closeView, new LayoutParams(bar, bar, Gravity.TOP | Gravity.END));

        // Created once per view; release frees it and no method creates another.
        player = AliPlayerFactory.createAliPlayer(context);
        player.setDisplay(surfaceView.getHolder());
        // The flag is set before the listeners run, so a listener that calls startPlayback or
        // resumePlayer gets a direct start.
        player.setOnPreparedListener(() -> {
            prepared = true;
            if (outPreparedListener != null) outPreparedListener.onPrepared();
            if (preparedListener != null) preparedListener.onPrepared();
        });
        // The cover hides only when the first frame is drawn, so it stays up through preparation.
        player.setOnRenderingStartListener(() -> {
            coverView.setVisibility(GONE);
            if (firstFrameStartListener != null) firstFrameStartListener.onRenderingStart();
        });
        player.setOnCompletionListener(() -> {
            if (completionListener != null) completionListener.onCompletion();
        });
        // Keeps playerState in step with the player and swaps the button icon: pause while
        // started, play in every other state.
        player.setOnStateChangedListener(newState -> {
            playerState = newState;
            playStateView.setImageResource(newState == IPlayer.started ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
            if (stateChangedListener != null) stateChangedListener.onStateChanged(newState);
        });
        player.setOnErrorListener(errorInfo -> {
            if (errorListener != null) errorListener.onError(errorInfo);
        });
        // setOnClickListener marks the view clickable even with a null listener, so taps on the
        // video are consumed here instead of reaching views behind it.
        setOnClickListener(null);
        // At this point the state is idle and every flag is true, so this sets the play icon and
        // shows both bars.
        restoreControls();
    }

    /**
     * Converts dp to pixels with the display density; the int cast drops the fraction.
     */
    private int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Builds a centred icon button; a resource of 0 leaves it without an image.
     */
    private ImageView button(Context context, int res) {
        ImageView iv = new ImageView(context);
        iv.setScaleType(ImageView.ScaleType.CENTER);
        if (res != 0) iv.setImageResource(res);
        return iv;
    }

    /**
     * Without a source this only notifies the listener with false. With one, a started player is
     * paused, a prepared one that is not stopped or in error is resumed, and anything else goes
     * through the mobile-network check to startPlayback.
     */
    private void onPlayStateClick() {
        boolean isInit = source != null;
        if (isInit) {
            if (playerState == IPlayer.started) {
                pausePlayback();
            } else if (prepared && playerState != IPlayer.stopped && playerState != IPlayer.error) {
                resumePlayer();
            } else {
                startPlaybackWithNetworkCheck();
            }
        }
        if (playStateListener != null) playStateListener.onPlayStateChanged(isInit);
    }

    /**
     * Only requests landscape or portrait from the activity and tells the direction listener; the
     * view's own size is left to its layout.
     */
    private void setFullScreen(boolean full) {
        fullScreen = full;
        if (getContext() instanceof Activity) {
            ((Activity) getContext()).setRequestedOrientation(full
                    ? ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        if (directionListener != null) {
            if (full) directionListener.onEnterFullScreen();
            else directionListener.onExitFullScreen();
        }
    }

    // ---- sources and playback ----

    public void setVidAuth(VidAuth vidAuth) {
        // Each source setter resets the player and prepares the new source at once, with prepared
        // false until the callback arrives. Whether it then plays by itself depends on the last
        // setAutoPlay call: true after startPlayback, false after restartPlayback.
        source = vidAuth;
        prepared = false;
        player.reset();
        player.setDataSource(vidAuth);
        player.prepare();
    }

    public void setVidSts(VidSts vidSts) {
        source = vidSts;
        prepared = false;
        player.reset();
        player.setDataSource(vidSts);
        player.prepare();
    }

    public void setLocalSource(UrlSource urlSource) {
        // Same steps as setVidAuth, for a UrlSource.
        source = urlSource;
        prepared = false;
        player.reset();
        player.setDataSource(urlSource);
        player.prepare();
    }

    /** Replaces the play auth (e.g. after it expired) and plays on. */
    public void switchVidAuth(VidAuth vidAuth) {
        // setVidAuth prepares the new auth; startPlayback then turns autoplay on, so it plays once
        // prepared.
        setVidAuth(vidAuth);
        startPlayback();
    }

    public void startPlayback() {
        if (source == null) return;
        // Autoplay on, so a prepare below, or one already running, ends in playback.
        player.setAutoPlay(true);
        // A prepared player that is not stopped or in error is started directly; otherwise it is
        // prepared again, except in the initalized state, where no call is made here.
        if (prepared && playerState != IPlayer.stopped && playerState != IPlayer.error) {
            player.start();
        } else if (playerState != IPlayer.initalized) {
            player.prepare();
        }
    }

    /** On a mobile network asks the WifiTo4G listener first (if any) instead of playing. */
    public void startPlaybackWithNetworkCheck() {
        // Only when a listener is set, a network is up and it is not Wi-Fi: the listener is called
        // and playback does not start, so the listener has to call startPlayback to go on. With no
        // network at all, playback is still attempted.
        if (wifiTo4GListener != null && NetworkUtils.isConnected() && !NetworkUtils.isWifiConnected()) {
            wifiTo4GListener.onWifiTo4G();
            return;
        }
        startPlayback();
    }

    public void pausePlayback() {
        // In any state other than started this does nothing.
        if (playerState == IPlayer.started) player.pause();
    }

    public void resumePlayer() {
        // Starts any prepared player that is not started; unlike startPlayback it does not check
        // for stopped or error.
        if (prepared && playerState != IPlayer.started) player.start();
    }

    /** After a completion: prepares the source again, to play from the start when started (not on its own). */
    public void restartPlayback() {
        if (source == null) return;
        // Autoplay off: the source is prepared again but waits for startPlayback or resumePlayer.
        player.setAutoPlay(false);
        player.prepare();
    }

    public void release() {
        // After this, source is null, so onPlayStateClick and startPlayback no longer touch the
        // player.
        player.stop();
        player.release();
        source = null;
        prepared = false;
    }

    public void onResume() {
        // Resumes only if onPause or onStop found playback running, then clears the flag so a
        // later onResume without a pause starts nothing.
        if (prePlaying) resumePlayer();
        prePlaying = false;
    }

    public void onPause() {
        prePlaying = playerState == IPlayer.started;
        pausePlayback();
    }

    public void onStop() {
        // If onPause already paused the player, playerState is no longer started here; the OR
        // keeps the value onPause recorded.
        prePlaying = prePlaying || playerState == IPlayer.started;
        pausePlayback();
    }

    public boolean getPrePlaying() {
        return prePlaying;
    }

    public boolean isActive() {
        // Prepared, started and paused count as active; every other state does not.
        return playerState == IPlayer.started || playerState == IPlayer.paused || playerState == IPlayer.prepared;
    }

    public boolean isPaused() {
        return playerState == IPlayer.paused;
    }

    public boolean isPlaying() {
        return playerState == IPlayer.started;
    }

    public long getCurrentPosition() {
        return player.getCurrentPosition();
    }

    // ---- controls ----

    public void enableControls() {
        // Turns the master switch back on and shows each bar its own flag allows.
        controlsEnabled = true;
        showControls();
    }

    public void disableControls() {
        // Hides both bars at once; the per-bar flags are kept for enableControls.
        controlsEnabled = false;
        titleBar.setVisibility(GONE);
        controlBar.setVisibility(GONE);
    }

    public void showControls() {
        // A bar shows only when the master switch and its own flag both allow it; for example,
        // controls enabled with titleBarCanShow false leaves only the control bar.
        titleBar.setVisibility(controlsEnabled && titleBarCanShow ? VISIBLE : GONE);
        controlBar.setVisibility(controlsEnabled && controlBarCanShow ? VISIBLE : GONE);
    }

    /** Back to the idle look: cover shown while not playing, controls as configured. */
    public void restoreControls() {
        // While not active, the cover is shown again if it has an image, otherwise its visibility
        // is left as it is; while active it is not touched here.
        if (!isActive()) coverView.setVisibility(coverView.getDrawable() != null ? VISIBLE : coverView.getVisibility());
        playStateView.setImageResource(isPlaying() ? android.R.drawable.ic_media_pause : android.R.drawable.ic_media_play);
        showControls();
    }

    public void setTitleBarCanShow(boolean canShow) {
        titleBarCanShow = canShow;
        showControls();
    }

    public void setControlBarCanShow(boolean canShow) {
        controlBarCanShow = canShow;
        showControls();
    }

    /**
     * Same as setTitleBarCanShow; setBottomBarVisible likewise maps to setControlBarCanShow.
     */
    public void setTopBarVisible(boolean visible) {
        setTitleBarCanShow(visible);
    }

    public void setBottomBarVisible(boolean visible) {
        setControlBarCanShow(visible);
    }

    /**
     * Takes a View visibility constant: VISIBLE, INVISIBLE or GONE.
     */
    public void setControlDownViewVisibility(int visibility) {
        downloadView.setVisibility(visibility);
    }

    public void setScreenModeViewVisibility(int visibility) {
        screenModeView.setVisibility(visibility);
    }

    public void setCloseViewVisiable(boolean visible) {
        closeView.setVisibility(visible ? VISIBLE : GONE);
    }

    public void setCoverViewVisiable(boolean visible) {
        coverView.setVisibility(visible ? VISIBLE : GONE);
    }

    public ImageView getCoverView() {
        return coverView;
    }

    public View getTitleBar() {
        return titleBar;
    }

    public TextView getTitlebarText() {
        return titleText;
    }

    public void setVideoTitle(String title) {
        titleText.setText(title);
    }

    /**
     * Gives the title bar's right button an image and shows it; taps go to the
     * TitleRightButtonListener.
     */
    public void setRightButton2Share(int drawableRes) {
        rightButton.setImageResource(drawableRes);
        rightButton.setVisibility(VISIBLE);
    }

    // ---- listeners ----

    public void setOutPreparedListener(IPlayer.OnPreparedListener l) { outPreparedListener = l; }

    public void setOnPreparedListener(IPlayer.OnPreparedListener l) { preparedListener = l; }

    public void setOnFirstFrameStartListener(IPlayer.OnRenderingStartListener l) { firstFrameStartListener = l; }

    public void setOnCompletionListener(IPlayer.OnCompletionListener l) { completionListener = l; }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener l) { stateChangedListener = l; }

    public void setOnErrorListener(IPlayer.OnErrorListener l) { errorListener = l; }

    public void setOnPlayStateBtnClickListener(PlayStateListener l) { playStateListener = l; }

    public void setOnClosePlayerListener(ClosePlayerListener l) { closePlayerListener = l; }

    /**
     * With this listener set, playback started from the play button on mobile data waits for the
     * listener.
     */
    public void setOnWifiTo4GVChangeListener(WifiTo4GListener l) { wifiTo4GListener = l; }

    public void setOnDownloadClickListener(ControlView.DownloadClickListener l) { downloadClickListener = l; }

    /** The stand-in player has no expiring auth, so this listener is kept but never called. */
    public void setOnTimeExpiredErrorListener(TimeExpiredListener l) { timeExpiredListener = l; }

    public void setOnTitleRightButton(TitleRightButtonListener l) { titleRightButtonListener = l; }

    public void setOnDirectionChangedListener(DirectionListener l) { directionListener = l; }
}
