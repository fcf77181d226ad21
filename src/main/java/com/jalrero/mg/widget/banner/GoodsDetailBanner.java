/*
 * A FrameLayout that shows a goods item's media in a pager, with a video on page 0 and pictures
 * after it when hasVideo is set, or pictures only otherwise. The constructor inflates the views,
 * creates the adapter, registers the player and page listeners, and then applies the current mode.
 * Small mode shows a page counter and a play-time label. Large mode shows a title bar, a close
 * button and a video/picture switch whose highlight card slides in. Player events from the adapter
 * update playerState, videoStarted and the pager position, and page selections resume or pause the
 * player and refresh the counters. setData must be called before scrollToPage, because
 * scrollToPage reads goodsList. Videos are saved through an Aliyun downloader after the user
 * accepts a dialog that shows the file size.
 */
package com.jalrero.mg.widget.banner;

import com.gallavo.arch.helper.ToastUtils;
import android.content.Context;
import android.os.Environment;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;


import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.i.util.DurationFormatter;
import com.jalrero.mg.model.shop.goods.entity.GoodsMedia;
import com.jalrero.mg.ui.media.MediaStoreUtil;
import com.jalrero.mg.widget.aliplayerview.AliYunPlayerView;
import com.jalrero.mg.widget.banner.adapter.MyBannerAdapterV2;
import com.jalrero.mg.widget.viewpager.FixControlScrollViewPager;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;

import java.io.File;
import java.util.List;

public class GoodsDetailBanner extends FrameLayout {

    /**
     * Starts in Small; the constructor's updateMode(false) applies it.
     */
    private BannerMode bannerMode = BannerMode.Small;
    private static final String TAG = "GoodsDetailBanner";

    /**
     * When true, page 0 holds the video, so picture numbering and pageCount leave that page out.
     */
    private boolean hasVideo;
    /**
     * The first non-video page selected in Small mode leaves the play-time label alone; later
     * selections show it. It is never reset.
     */
    private boolean firstSwitchDone = false;
    /**
     * Set in onCompletion and cleared in onFirstFrameStart. While it is true, onPrepared neither
     * starts playback nor notifies the host, and leaving page 0 does not pause the player.
     */
    private boolean videoStarted = false;
    /**
     * Set only by setVideoSource. It lets Small mode page onward from page 1 before the player is
     * active.
     */
    private boolean vidAuthReady = false;

    private Context context;
    private FixControlScrollViewPager viewPager;
    private MyBannerAdapterV2 adapter;
    private TextView smallIndicator;
    private TextView largeIndicator;
    private List<GoodsMedia> goodsList;
    private BannerListener bannerListener;
    private TextView playTimeText;

    /**
     * The position last reported by onPageScrolled. switchToPicture animates only when this is 0,
     * meaning the move started on the video page.
     */
    private int scrollPosition;
    /**
     * Updated in onPageSelected. Mode changes and clicks use it to decide whether the video page
     * is showing.
     */
    private int currentPosition;
    /**
     * The total shown in the "n/total" counters. With a video, the video page is not counted.
     */
    private int pageCount;
    private long videoDuration;
    /**
     * The last state reported by the adapter's player, held as an IPlayer constant. It starts at
     * 0, before any report arrives.
     */
    private int playerState;
    private PlayerListener playerListener;
    private VidAuth vidAuth;
    private CardView videoAnimationCard;
    private CardView pictureAnimationCard;
    private View largeTitleLayout;
    private View largeSwitchLayout;
    private TextView switchVideoText;
    private TextView switchPictureText;
    private ImageView largeCloseButton;
    /**
     * True from the moment the download dialog is confirmed until the download fails or completes.
     * While it is true, further download clicks only show a toast.
     */
    private boolean downloading = false;

    /**
     * Callbacks to the host screen for closing, play requests, picture long-presses and download
     * requests.
     */
    public interface BannerListener {
        void onCloseClick();
        void onVideoPlayClick();
        void onBannerClick();
        void onPictureClick(String url);
        void onPlayRequested();
        void onDownloadClick();
    }


    public void setOnItemClickListener(BannerListener listener) {
        this.bannerListener = listener;
    }

    public GoodsDetailBanner(@NonNull Context context) {
        this(context, null, 0);
    }

    public GoodsDetailBanner(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * initViews must run before initListeners, which attaches the adapter to the pager it finds.
     * updateMode needs both. goodsList is still null when the adapter is created.
     */
    public GoodsDetailBanner(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        this.context = context;

        initViews();
        initListeners();
        updateMode(false);
    }

    /**
     * Releases the adapter's resources and drops the stored Context. getContext() stays available
     * to the dialogs and toasts.
     */
    public void release() {
        if (adapter != null) {
            adapter.release();
        }
        context = null;
    }

    /**
     * Plays on only on the video page; on a picture page the player waits for the user to turn back
     * to it (handlePageChanged).
     */
    public void play() {
        if (adapter != null && currentPosition == 0) {
            adapter.onResume();
        }
    }

    public void pause() {
        if (adapter != null) {
            adapter.onPause();
        }
    }

    public void stop() {
        if (adapter != null) {
            adapter.pausePlayback();
        }
    }

    /**
     * Unlike setVideoSource, this hands the source straight to the adapter's player for playback.
     */
    public void setVidAuth(VidAuth vidAuth) {
        this.vidAuth = vidAuth;
        if (adapter != null) {
            adapter.playVidAuth(vidAuth);
        }
    }

    /**
     * Created lazily by downloadVideo. releaseDownloader sets it back to null after an error or
     * completion, so the next download builds a fresh instance.
     */
    private AliMediaDownloader downloader = null;

    /**
     * Indices outside the list are ignored. need is passed as setCurrentItem's smooth-scroll flag.
     */
    public void scrollToPage(int i, boolean need) {
        if (i >= 0 && i < goodsList.size()) {
            viewPager.setCurrentItem(i, need);
        }
    }

    /**
     * Cached page views are cleared after the new items are set. updateItems then recounts the
     * pages and, when there is a video, moves to the first picture. hasVideo must be assigned
     * before that call.
     */
    public void setData(List<GoodsMedia> data, boolean hasVideo) {
        this.goodsList = data;
        this.hasVideo = hasVideo;

        smallIndicator.setVisibility(View.VISIBLE);
        if (adapter != null) {
            adapter.setItems(data);
            adapter.clearViews();
            updateItems();
        }
    }

    /**
     * Only gives the source to the adapter and marks it ready, which unlocks paging from page 1 in
     * Small mode. It does not start playback.
     */
    public void setVideoSource(VidAuth vidAuth, long duration) {
        this.vidAuth = vidAuth;
        this.videoDuration = duration;
        if (adapter != null) {
            adapter.setVidAuth(vidAuth);
            vidAuthReady = true;
        }
    }

    /**
     * Sets an STS source and shows its duration on the play-time label through setPlayTime.
     */
    public void setStsSource(VidSts sts, long duration) {
        if (adapter != null) {
            adapter.setVidSts(sts);
            setPlayTime(duration);
        }
    }

    public void setPlayTimeVisible(boolean visible) {
        playTimeText.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    public void startPlayback() {
        if (adapter != null) {
            adapter.resumePlayer();
        }
    }

    /**
     * The flag only matters in Small mode, where it can hide the small counter on the video page.
     */
    public void updateMode(boolean updateIndicatorVisible) {
        if (bannerMode == BannerMode.Small) {
            enterSmallMode(updateIndicatorVisible);
        } else if (bannerMode == BannerMode.Large) {
            enterLargeMode();
        }
    }

    /**
     * On page 1 of a video banner, paging onward is allowed only once a video source is set or the
     * player is active (prepared, playing or paused). Every other page always allows it. Without a video, the pager's setting
     * is left as it was.
     */
    private void updateNextScrollable(int position) {
        if (hasVideo) {
            if (position == 1 && adapter != null) {
                viewPager.setNextIsCanScrollble(vidAuthReady || adapter.isActive());
            } else {
                viewPager.setNextIsCanScrollble(true);
            }
        }
    }

    public int getCurrentPosition() {
        return currentPosition;
    }

    /**
     * True in Large mode, which is the mode with zoomable pictures.
     */
    public boolean getIsCheckImageMode() {
        return bannerMode == BannerMode.Large;
    }

    /**
     * hasVideo is passed as the indicator flag, so with a video the small counter is hidden while
     * page 0 is showing.
     */
    public void setBannerMode(BannerMode mode) {
        bannerMode = mode;
        updateMode(hasVideo);
    }

    public void setLocalSource(UrlSource urlSource) {
        if (adapter != null) {
            adapter.setUrlSource(urlSource);
        }
    }

    public interface PlayerListener {
        void onPlayerClosed();
        void onPrepared();
    }

    public void setOnPlayerListener(PlayerListener listener) {
        this.playerListener = listener;
    }

    /**
     * Shows the duration in DurationFormatter's format and makes the label visible.
     */
    public void setPlayTime(long duration) {
        if (playTimeText != null) {
            playTimeText.setText(DurationFormatter.formatDurationMarks(duration));
            setPlayTimeVisible(true);
        }
    }

    /**
     * With a video, page index 2 reads "2/total" because page 0 is the video. Without one, page 2
     * reads "3/total". For example, 5 items with a video give pageCount 4, and pages 1 to 4 show
     * 1/4 to 4/4.
     */
    private void setIndicatorNum(int position) {
        int num = hasVideo ? position : position + 1;
        smallIndicator.setText(num + "/" + pageCount);
        largeIndicator.setText(num + "/" + pageCount);
        if (bannerMode == BannerMode.Small) {
            smallIndicator.setVisibility(View.VISIBLE);
        } else if (bannerMode == BannerMode.Large) {
            largeIndicator.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Mode changes switch without animation. A picture page animates only when it is page 1, so
     * paging between pictures does not replay the slide. Page 0 is treated as the video page even
     * without a video; in that case enterLargeMode hides the switch layout.
     */
    private void onLargePageSelected(int position, boolean fromModeChange) {
        if (position == 0) {
            switchToVideo(!fromModeChange);
            adapter.showControls();
        } else {
            switchToPicture(!fromModeChange && position == 1);
        }
    }

    /**
     * Large mode always allows paging onward. It turns on the adapter's controls and picture zoom,
     * and hides the adapter's close view. The switch layout is made visible first and then hidden
     * again when there is no video, after onLargePageSelected has set its state.
     */
    private void enterLargeMode() {
        viewPager.setNextIsCanScrollble(true);
        largeTitleLayout.setVisibility(View.VISIBLE);
        largeSwitchLayout.setVisibility(View.VISIBLE);
        largeCloseButton.setVisibility(View.VISIBLE);
        setPlayTimeVisible(false);
        smallIndicator.setVisibility(GONE);
        if (hasVideo) {
            largeIndicator.setVisibility(currentPosition == 0 ? GONE : VISIBLE);
        } else {
            largeIndicator.setVisibility(VISIBLE);
        }
        onLargePageSelected(currentPosition, true);

        if (!hasVideo) {
            largeSwitchLayout.setVisibility(GONE);
        }
        if (adapter != null) {
            adapter.setCloseViewVisible(false);
            adapter.enableControls();
            adapter.setPhotoViewZoomable(true);
        }
    }

    /**
     * Locks paging from page 1 when needed, hides the Large-mode chrome, turns off controls and
     * zoom, and sets the play-time label from the last player state.
     */
    private void enterSmallMode(boolean updateIndicatorVisible) {
        updateNextScrollable(currentPosition);
        largeTitleLayout.setVisibility(View.GONE);
        largeSwitchLayout.setVisibility(View.GONE);
        if (!hasVideo) {
            setPlayTimeVisible(false);
        } else if (adapter != null) {
            // If the player is not started and the video page is showing, the banner moves to the
            // first picture and shows the duration label there.
            if (playerState == IPlayer.started) {
                setPlayTimeVisible(false);
            } else if (playerState != IPlayer.started && currentPosition == 0){
                scrollToPage(1, false);
                setPlayTimeVisible(true);
            } else if (playerState != IPlayer.started) {//是否显示播放时间
                setPlayTimeVisible(true);
            } else {
                setPlayTimeVisible(updateIndicatorVisible && playerState != IPlayer.paused);
            }
        }

        if (adapter != null) {
            adapter.disableControls();
            adapter.setPhotoViewZoomable(false);
        }
        // The small counter is hidden only when the flag is set and page 0, the video page, is
        // showing.
        smallIndicator.setVisibility(updateIndicatorVisible && currentPosition == 0 ? GONE : VISIBLE);
        largeIndicator.setVisibility(GONE);
    }

    private void initViews() {
        // The layout is attached directly to this FrameLayout, so the findViewById calls below
        // search it.
        LayoutInflater.from(context).inflate(R.layout.viewpager_layout, this, true);
        viewPager = findViewById(R.id.vp);
        smallIndicator = findViewById(R.id.tv_small_indicator);
        largeTitleLayout =  findViewById(R.id.fl_lager_title);
        largeCloseButton = findViewById(R.id.iv_lager_close);
        largeIndicator = findViewById(R.id.tv_large_indicator);
        largeSwitchLayout = findViewById(R.id.ll_large_switch);
        switchVideoText = findViewById(R.id.tv_switch_video);
        switchPictureText = findViewById(R.id.tv_switch_picture);
        playTimeText = findViewById(R.id.tv_small_time);
        playTimeText.setVisibility(GONE);
        videoAnimationCard = findViewById(R.id.cv_video_animation);
        pictureAnimationCard = findViewById(R.id.cv_picture_animation);

        largeCloseButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (bannerListener != null) {
                    bannerListener.onCloseClick();
                }
            }
        });

        switchVideoText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                scrollToPage(0, true);
                switchToVideo(true);
            }
        });

        switchPictureText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Already on a picture page, so the switch stays as it is.
                if (currentPosition >= 1) {
                    return;
                }
                scrollToPage(1, true);
                switchToPicture(true);
            }
        });

        playTimeText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (adapter != null) {
                    // videoStarted is set on completion and cleared on the first frame. Playback
                    // is requested only when the player is not active and the last run has not
                    // just completed.
                    if (!adapter.isActive() && !videoStarted) {
                        if (bannerListener != null) {
                            bannerListener.onPlayRequested();
                        }
                    }
                    scrollToPage(0, false);
                    setPlayTimeVisible(false);
                    // resumePlayer() runs only if the pager actually ended up on the video page.
                    if (currentPosition == 0) {
                        adapter.resumePlayer();
                    }
                }
            }
        });
    }

    /**
     * The highlight card slides in from one parent width to the left over 200 ms. The picture tab
     * gets its elevation and selected state when the slide ends, or at once when there is no
     * slide. The slide runs only when the move started on the video page.
     */
    private void switchToPicture(boolean needAnima) {
        videoAnimationCard.setVisibility(View.GONE);
        pictureAnimationCard.setVisibility(View.VISIBLE);
        switchVideoText.setElevation(0);
        switchVideoText.setSelected(false);
        if (needAnima && scrollPosition == 0) {
            TranslateAnimation leftToRightAnima = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, -1f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
            leftToRightAnima.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    switchPictureText.setElevation(SmartUtil.dp2px(1f));
                    switchPictureText.setSelected(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            leftToRightAnima.setDuration(200);
            pictureAnimationCard.startAnimation(leftToRightAnima);
        } else {
            switchPictureText.setElevation(SmartUtil.dp2px(1f));
            switchPictureText.setSelected(true);
        }
    }

    /**
     * Mirror of switchToPicture: the card slides in from one parent width to the right. There is
     * no scrollPosition condition here.
     */
    private void switchToVideo(boolean needAnima) {
        pictureAnimationCard.setVisibility(View.GONE);
        videoAnimationCard.setVisibility(View.VISIBLE);
        switchPictureText.setElevation(0);
        switchPictureText.setSelected(false);

        if (needAnima) {
            TranslateAnimation rightToLeftAnima = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 1f,
                    Animation.RELATIVE_TO_PARENT, 0f, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f);
            rightToLeftAnima.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    switchVideoText.setElevation(SmartUtil.dp2px(1f));
                    switchVideoText.setSelected(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            rightToLeftAnima.setDuration(200);
            videoAnimationCard.startAnimation(rightToLeftAnima);
        } else {
            switchVideoText.setElevation(SmartUtil.dp2px(1f));
            switchVideoText.setSelected(true);
        }
    }

    /**
     * Called from the downloader's onPrepared. Cancel clears the downloading flag. Confirm sets
     * it, gives the source to the already-prepared downloader and starts it.
     */
    private void showDownloadConfirm(int sizeMb, VidAuth sts) {
        new ConfirmDialog.Builder(getContext())
                .setMessage("该视频约" + sizeMb + "M，点击确认后开始下载")
                .addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                        downloading = false;
                    }
                })
                .addAction("确定", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                        downloading = true;
                        ToastUtils.showBottomToast(getContext(), "正在下载视频");
                        downloader.updateSource(sts);
                        downloader.start();
                    }
                }).show();
    }

    /**
     * On first use it creates the downloader and sets its save folder inside the public Pictures
     * directory. Each call prepares the source and registers the listeners. When preparation
     * succeeds, the first track is selected and its size is offered for confirmation. An error or
     * completion clears downloading and releases the downloader.
     */
    public void downloadVideo(final VidAuth sts) {
        if (downloader == null) {
            saveDir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/meigou/");
            // 创建下载器实例
            downloader = AliDownloaderFactory.create(MegouApplication.getAppContext());
            // 设置保存文件路径，需要外部读写权限
            downloader.setSaveDir(saveDir.getAbsolutePath());
        }
        downloader.prepare(sts);

        // 准备成功之后可以调用start方法开始下载
        downloader.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                List<TrackInfo> trackInfos = mediaInfo.getTrackInfos();
                if (trackInfos != null && trackInfos.size() > 0) {
                    downloader.selectItem(trackInfos.get(0).getIndex());
                    // Shifting right by 20 turns bytes into whole MiB, rounded down. For example,
                    // 15,728,640 bytes gives 15.
                    int sizeMb = (int) (trackInfos.get(0).getVodFileSize() >> 20);
                    showDownloadConfirm(sizeMb, sts);
                } else {
                    ToastUtils.showBottomToast(getContext(), "服务器错误");
                }
            }
        });

        downloader.setOnProgressListener(new AliMediaDownloader.OnProgressListener() {
            @Override
            public void onDownloadingProgress(int i) {

            }

            @Override
            public void onProcessingProgress(int i) {

            }
        });

        downloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                downloading = false;
                Log.e("player", "download onError: " + errorInfo.getMsg());
                ToastUtils.showBottomToast(getContext(), "视频保存失败");
                releaseDownloader();
            }
        });

        downloader.setOnCompletionListener(new AliMediaDownloader.OnCompletionListener() {
            @Override
            public void onCompletion() {
                downloading = false;
                ToastUtils.showBottomToast(getContext(), "视频已保存，路径为/storage/emulated/pictures/meigou");
                releaseDownloader();
                // Registers the save folder with the media store so the saved file shows up in
                // galleries. saveDir was set when the downloader was created.
                MediaStoreUtil.addToMediaStore(MegouApplication.getAppContext(), saveDir);
            }
        });

    }

    private File saveDir;

    /**
     * Stops and releases the downloader, then clears it so the next downloadVideo creates a new
     * one.
     */
    private void releaseDownloader() {
        downloader.stop();
        downloader.release();
        downloader = null;
    }

    public void hideSmallIndicator() {
        smallIndicator.setVisibility(GONE);
    }

    /**
     * Based on the last reported state; the player itself is not queried.
     */
    public boolean isPlaying() {
        return playerState == IPlayer.started;
    }

    public boolean isSmallMode() {
        return bannerMode == BannerMode.Small;
    }

    /**
     * Wires the adapter's click, state and player callbacks and the pager's page listener. These
     * keep playerState, videoStarted, currentPosition and the labels in step.
     */
    private void initListeners() {
        adapter = new MyBannerAdapterV2(context, goodsList);
        viewPager.setAdapter(adapter);
        adapter.setOnItemClickListener(new MyBannerAdapterV2.ItemClickListener() {

            // Closing the player pauses it and moves the pager to the first picture.
            @Override
            public void onClosePlayer() {
                if (adapter != null) {
                    adapter.pausePlayback();
                    scrollToPage(1, false);
                }
            }

            @Override
            public void onItemClick() {
                if (bannerListener != null) {
                    bannerListener.onBannerClick();
                }
            }

            @Override
            public void onItemLongClick(int pos) {
                // Works only in Large mode. The page index maps directly into goodsList, and
                // positions beyond the list are ignored.
                if (bannerMode == BannerMode.Large && bannerListener != null) {
                    if (pos < goodsList.size()) {
                        bannerListener.onPictureClick(goodsList.get(pos).image.cover);
                    }
                }
            }
        });
        adapter.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int state) {
                // In Small mode on the video page, the play-time label is hidden while playing and
                // shown in every other state.
                playerState = state;
                if (bannerMode == BannerMode.Small && currentPosition == 0) {
                    if (state == IPlayer.started) {
                        setPlayTimeVisible(false);
                    } else {
                        setPlayTimeVisible(true);
                    }
                }
            }
        });
        adapter.setOnPlayerListener(new MyBannerAdapterV2.PlayerListener() {
            @Override
            public void onTimeExpired() {
                if (bannerListener != null) {
                    bannerListener.onVideoPlayClick();
                }
            }

            @Override
            public void onError() {
                if (playerListener != null) {
                    playerListener.onPlayerClosed();
                }
            }

            @Override
            public void onPlayStateClick(boolean isInitPlayer) {
                // The host is asked to start playback only when the player has not been
                // initialized yet.
                if (!isInitPlayer && bannerListener != null) {
                    bannerListener.onPlayRequested();
                }
            }

            @Override
            public void onDownloadClick() {
                if (downloading) {
                    ToastUtils.showBottomToast(getContext(), "正在下载视频");
                    return;
                }
                if (bannerListener != null) {
                    bannerListener.onDownloadClick();
                }
            }

            // After a completion, videoStarted is still true, so a re-prepared player waits
            // instead of starting. Normal preparation starts playback and notifies the host.
            @Override
            public void onPrepared() {
                if (!videoStarted) {
                    startPlayback();
                }
                if (playerListener != null && !videoStarted) {
                    playerListener.onPrepared();
                }
            }

            // After completion the player is prepared again and the pager returns to the first
            // picture. In Large mode the host is also asked to close.
            @Override
            public void onCompletion() {
                // Set before restartPlayback so that the onPrepared that follows does not start
                // playback again.
                videoStarted = true;
                if (adapter != null) {
                    adapter.restartPlayback();
                }
                scrollToPage(1, false);
                if (bannerMode == BannerMode.Large && bannerListener != null) {
                    bannerListener.onCloseClick();
                }
                setPlayTimeVisible(true);
            }

            @Override
            public void onFirstFrameStart() {
                // A real first frame means playback is running again. Page changes may now pause
                // it, and onPrepared may start it again.
                videoStarted = false;
            }
        });

        adapter.setOnWifiTo4GVChangeListener(new AliYunPlayerView.WifiTo4GListener() {
            @Override
            public void onWifiTo4G() {
                // When the network switches from Wi-Fi to mobile data in Small mode, the duration
                // label is shown.
                if (bannerMode == BannerMode.Small) {
                    setPlayTimeVisible(true);
                }
            }
        });


        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                scrollPosition = position;
            }

            @Override
            public void onPageSelected(int position) {
                // Without a video, only the counter changes. With a video, handlePageChanged also
                // drives the player and the play-time label.
                currentPosition = position;
                if (bannerMode == BannerMode.Small) {
                    updateNextScrollable(position);
                } else if (bannerMode == BannerMode.Large) {
                    onLargePageSelected(position, false);
                }
                if (hasVideo) {
                    handlePageChanged(position);
                } else {
                    setIndicatorNum(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Page 0 resumes the player (adapter.onResume) and hides the indicators. Any other page updates
     * the indicator and pauses the player while it is playing, unless playback has just completed.
     */
    private void handlePageChanged(int position) {
        if (position == 0) {
            if (adapter != null) {
                adapter.onResume();
            }
            if (bannerMode == BannerMode.Small) {
                smallIndicator.setVisibility(GONE);
                if (adapter != null) {
                    // On the video page in Small mode, the duration label shows unless the player
                    // is started.
                    setPlayTimeVisible(playerState != IPlayer.started);
                }
            } else if (bannerMode == BannerMode.Large) {
                largeIndicator.setVisibility(GONE);
            }
        } else {
            setIndicatorNum(position);
            if (adapter != null && adapter.isPlaying() && !videoStarted) {
                adapter.onPause();
            }
            if (bannerMode == BannerMode.Small) {
                // The first selection only records itself; from the second on, the play-time label
                // is shown.
                if (!firstSwitchDone) {
                    firstSwitchDone = true;
                } else {
                    setPlayTimeVisible(true);
                }
            }
        }

    }

    /**
     * The offscreen limit equals the item count, so every page stays created. With a video and
     * more than one item, the pager moves to page 1 and the count leaves out the video. For
     * example, 6 items give "1/5". With a single item, the count includes it. If goodsList is
     * null, pageCount keeps its previous value.
     */
    private void updateItems() {
        if (goodsList != null) {
            viewPager.setOffscreenPageLimit(goodsList.size());
            pageCount = goodsList.size();
            if (hasVideo && goodsList.size() > 1) {
                viewPager.setCurrentItem(1, false);
                pageCount = goodsList.size() - 1;
            }
        }
        smallIndicator.setText("1/" + pageCount);
        largeIndicator.setText("1/" + pageCount);
    }

}
