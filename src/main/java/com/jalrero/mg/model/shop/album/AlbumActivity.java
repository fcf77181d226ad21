/*
 * Shows an album's video and images in a swipeable pager, saves one image on long-press or a batch
 * of images plus the video, and copies the share text to the clipboard. initView reads the start
 * page and pageData from the intent, and initData builds the pager, whose player callbacks drive
 * playback through playVideo and the cached vidAuth. Each save goes through requestPermissions,
 * and onPermissionResult reads pendingSaveIndex to choose a single image or a batch. In a batch,
 * each saveImage callback marks its slot in savedFlags, and the callback that fills the last slot
 * copies the text and hands off to fetchAndDownloadVideo and downloadVideo.
 */
package com.jalrero.mg.model.shop.album;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.gallavo.arch.helper.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.downloader.AliDownloaderFactory;
import com.aliyun.downloader.AliMediaDownloader;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.nativeclass.MediaInfo;
import com.aliyun.player.nativeclass.TrackInfo;
import com.aliyun.player.source.VidAuth;
import com.blankj.utilcode.util.FileUtils;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.goods.entity.GoodsImageUrls;
import com.jalrero.mg.model.shop.goods.entity.GoodsMedia;
import com.jalrero.mg.mvp.module.editshare.activity.EditShareActivity;
import com.jalrero.mg.nets.bean.ApiAlbumShareRecordBean;
import com.jalrero.mg.nets.bean.ApiHomeBannerBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsDetailsBean;
import com.jalrero.mg.nets.bean.video.ApiVideoBean;
import com.jalrero.mg.util.ClipboardUtils;
import com.jalrero.mg.util.network.NetworkUtils;
import com.jalrero.mg.ui.media.GalleryImageSaver;
import com.jalrero.mg.widget.banner.adapter.MyAlbumPagerAdapter;
import com.jalrero.mg.widget.dialog.DownloadCircleProgressDialog;
import com.jalrero.mg.widget.viewpager.FixControlScrollViewPager;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 相册素材浏览页：可保存图片、下载视频并复制分享文案
 */
@Route(path = RouteNavigator.USER_ALBUM)
public class AlbumActivity extends VBaseA {

    /**
     * Its title holds the one-based "current / total" page counter written by updatePageIndicator.
     */
    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.vp)
    FixControlScrollViewPager viewPager;
    /**
     * Holds the share text. Its current contents are what both completion paths copy to the
     * clipboard.
     */
    @BindView(R.id.tv_des)
    TextView tvDes;

    /**
     * Pages in pager order: at most one video item first, then one item per image in
     * pageData.images.
     */
    private List<GoodsMedia> mediaItems;
    /**
     * One slot per image with a non-empty path in the current batch, sized in onPermissionResult.
     * The batch counts as finished only once every slot is true, so one failed download leaves the
     * completion step unrun.
     */
    private boolean[] savedFlags;
    /**
     * True when page 0 is a video. It shifts the page-to-image index by one in onPermissionResult,
     * and it moves the batch completion toast and recordShare into the video download.
     */
    private boolean hasVideoItem;

    /**
     * Set only when the album video has an id and a cover URL. playVideo and autoPlayVideo read
     * it.
     */
    private ApiGoodsDetailsBean.VideoInfo videoInfo;
    /**
     * Play auth cached by playVideo so later plays skip the request. onTimeExpiredError clears it
     * to force a fresh fetch.
     */
    private VidAuth vidAuth;
    private MyAlbumPagerAdapter pagerAdapter;

    /**
     * Page shown now: read from the intent, then updated by onPageSelected. autoPlayVideo acts
     * only while it is 0.
     */
    private int currentPosition = 0;
    // 单张保存时的页面位置，小于 0 表示批量保存
    private int pendingSaveIndex = -1;
    /**
     * When it is null, initPager shows the empty state and onViewClick shows an error toast and
     * returns.
     */
    private ApiHomeBannerBean.ApiAlbumBean.ApiPageData pageData;

    /**
     * Set by onCompletion and cleared by onRenderingStart. onPrepared reads it to decide whether
     * to resume the player.
     */
    private boolean paused = false;

    /**
     * Stops and resets the video when the screen comes back, so playback does not carry on from
     * where it left off.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (pagerAdapter != null) {
            pagerAdapter.stopVideoAndReset();
        }
    }

    /**
     * Pauses rather than releases, so the player can be reused after onResume resets it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (pagerAdapter != null) {
            pagerAdapter.pauseVideo();
        }
    }

    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.ll_content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_album;
    }

    /**
     * Releases the adapter's players before the base teardown runs.
     */
    @Override
    protected void onDestroy() {
        if (pagerAdapter != null) {
            pagerAdapter.releaseAll();
        }
        super.onDestroy();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //加载动画
        overridePendingTransition(R.anim.alpha_in,
                R.anim.scale_alpha_out);
    }

    @Override
    public void initView() {
        super.initView();

        // The base immersion bar is turned off in isImmersionBarEnabled, so the black status bar
        // with light icons is set up here.
        immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .keyboardEnable(true)
                .statusBarColor(R.color.config_color_pure_black)
                .statusBarDarkFont(false);
        immersionBar.init();

        Intent intent = getIntent();
        if (intent != null) {
            // A missing extra defaults to 0, the first page.
            currentPosition = intent.getIntExtra(RouteNavigator.KEY_FLAG_POSITION, 0);
            pageData = intent.getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);
        }

    }

    /**
     * initPager depends on pageData and currentPosition, which initView reads from the intent.
     */
    @Override
    public void initData() {

        mTopBar.setBackgroundColor(Color.BLACK);

        mTopBar.addLeftBackImageButton(R.color.config_color_white)
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });
        initPager();

    }

    /**
     * Auto-play needs all three of Wi-Fi, a video id and page 0. For example, opening at page 2 on
     * Wi-Fi does not play until the user swipes back to page 0.
     */
    private void autoPlayVideo() {
        if (com.blankj.utilcode.util.NetworkUtils.isWifiConnected() && videoInfo != null && videoInfo.getId() != null && currentPosition == 0) {
            playVideo();
        }


    }

    /**
     * All three actions need pageData, so a null value stops them before any permission request or
     * navigation.
     */
    @OnClick({R.id.tv_edit_share, R.id.tv_look_good, R.id.ll_download})
    public void onViewClick(View view) {

        if (pageData == null) {
            ToastUtils.showBottomToast(this, "数据错误");
            return;
        }

        switch (view.getId()) {
            case R.id.ll_download:
                // Marks a batch save before the permission request, because onPermissionResult
                // reads this value to pick the path.
                pendingSaveIndex = -1;
                requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.tv_edit_share:
                RouteNavigator.getInstance().openEditShare(pageData.id);
                break;
            case R.id.tv_look_good:
                RouteNavigator.getInstance().openGoodsDetails(pageData.id);
                break;
        }
    }

    /**
     * Reports the share to the server. Only a positive last_share_at is posted on the EventBus as
     * a TimeHolder, and errors go to the ApiObserver defaults.
     */
    private void recordShare() {
        if (ObjectUtils.isNotEmpty(pageData)) {
            ApiService2.getInstance().getAlbumShareRecord(pageData.id).subscribe(new ApiObserver<ApiAlbumShareRecordBean>() {
                @Override
                public void onSuccess(ApiAlbumShareRecordBean data) {
                    if (data != null && data.data != null && data.data.last_share_at > 0) {
                        EventBus.getDefault()
                                .post(new EventHolders.TimeHolder(data.data.last_share_at));
                    }
                }
            });

        }

    }


    /**
     * Downloads url into Glide's cache with downloadOnly, then copies it to the file chosen by
     * buildSaveFile. pos is this image's savedFlags slot in a batch, and single saves pass 0,
     * which that path does not read. Both callbacks close the loading dialog.
     */
    private boolean saveImage(String url, int pos) {
        // The target name comes from the URL before the download, so the copy goes to a fixed
        // path.
        final File file = buildSaveFile(url);

        try {
            Glide.with(this)
                    .downloadOnly()
                    .load(url)
                    .listener(new RequestListener<File>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<File> target, boolean isFirstResource) {
                            // The toast asks for a network check only when the device is offline.
                            if (!NetworkUtils.isConnected(AlbumActivity.this)) {
                                showToast("图片保存失败，请检查网络后重试");
                            } else {
                                showToast("图片保存失败");
                            }
                            dismissLoading();
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(File resource, Object model, Target<File> target, DataSource dataSource, boolean isFirstResource) {
                            dismissLoading();
                            // The media scan runs only when FileUtils.copy reports success, so the gallery is
                            // not pointed at a file that was not written.
                            boolean success = FileUtils.copy(resource, file);
                            if (success) {
                                GalleryImageSaver.notifyGallery(AlbumActivity.this, file);
                            }

                            // Negative means a batch save. Otherwise the single-image branch below
                            // only records the share and names the folder.
                            if (pendingSaveIndex < 0) {
                                boolean isAllSuccess = true;
                                // The lock on the class object covers both the slot write and the
                                // scan. Slots are unique, so exactly one callback, the one that
                                // sets the last false slot, sees isAllSuccess true.
                                synchronized (EditShareActivity.class) {
                                    savedFlags[pos] = true;
                                    for (int i = 0; i < savedFlags.length; i++) {
                                        if (!savedFlags[i]) {
                                            isAllSuccess = false;
                                            break;
                                        }
                                    }

                                    if (isAllSuccess) {
                                        // Clipboard and toast work is posted to the UI thread.
                                        // Without a video the toast and recordShare happen here.
                                        // fetchAndDownloadVideo then starts a download only when
                                        // the album video id is non-empty.
                                        runOnUiThread(new Runnable() {
                                            @Override
                                            public void run() {
                                                ClipboardUtils.copyToClipboard(AlbumActivity.this, tvDes.getText().toString());
                                                if (!hasVideoItem) {
                                                    dismissLoading();
                                                    showToast("分享文案已复制,素材已保存至相册,路径为" + file.getParentFile().getAbsolutePath());
                                                    recordShare();
                                                }
                                                fetchAndDownloadVideo();
                                            }
                                        });
                                    }
                                }
                            } else {
                                // Single save: records the share and shows the folder path,
                                // without copying text or fetching the video.
                                recordShare();
                                ToastUtils.showBottomToast(AlbumActivity.this, "图片已保存至:" + file.getParentFile().getAbsolutePath());
                            }
                            return false;
                        }
                    })
                    .submit();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Fixed subfolder of the public Pictures directory, created on first use. downloadVideo builds
     * the same path as a string.
     */
    private File getSaveDirectory() {
        File dirFile = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "/meigou/");
        if (!dirFile.exists()) {
            dirFile.mkdirs();
        }
        return dirFile;
    }

    /**
     * The file name is taken from the URL up to and including the last ".jpg", or else ".png". For
     * example "/a/b/pic.jpg?w=1" gives "pic.jpg". A URL with neither extension gets a millisecond
     * timestamp name ending in ".jpg".
     */
    private File buildSaveFile(String url) {
        File dirFile = getSaveDirectory();

        int indexForFormat = -1;
        File saveFile;
        // ".jpg" is checked first, so a URL containing both extensions is cut at its last ".jpg".
        if (url.contains(".jpg")) {
            indexForFormat = url.lastIndexOf(".jpg");
        } else if (url.contains(".png")) {
            indexForFormat = url.lastIndexOf(".png");
        }

        if (indexForFormat < 0) {
            saveFile = new File(dirFile, System.currentTimeMillis() + ".jpg");
        } else {
            // Adds the four characters of ".jpg" or ".png" so the cut keeps the extension and
            // drops any query that follows.
            indexForFormat += 4;

            String copyUrl = url.substring(0, indexForFormat);
            String fileName = copyUrl.substring(copyUrl.lastIndexOf("/") + 1);

            saveFile = new File(dirFile, fileName);
        }
        return saveFile;
    }


    /**
     * Fetches a fresh play auth for the download into a local VidAuth instead of using the cached
     * vidAuth. With no video id it does nothing, which ends a batch without a video.
     */
    private void fetchAndDownloadVideo() {
        if (pageData != null && pageData.video != null && !TextUtils.isEmpty(pageData.video.id)) {
            showLoadingDialog();
            ApiService2.getInstance().getVideo(pageData.video.id)
                    .subscribe(new ApiObserver<ApiVideoBean>() {
                        @Override
                        public void handleApiError(ApiException apiException) {
                            super.handleApiError(apiException);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(ApiVideoBean result) {
                            dismissLoading();
                            if (result != null && result.data != null && result.data.aliyunvod != null) {
                                VidAuth vidAuth = new VidAuth();
                                vidAuth.setVid(result.data.aliyunvod.VideoId);
                                vidAuth.setPlayAuth(result.data.aliyunvod.PlayAuth);
                                downloadVideo(vidAuth);
                            }
                        }
                    });
        }

    }

    /**
     * Creates a new downloader for each call. The cancel, error and completion paths each stop it,
     * release it and dismiss the progress dialog, so none of them leaves it running.
     */
    private void downloadVideo(final VidAuth auth) {
        final DownloadCircleProgressDialog progressDialog = new DownloadCircleProgressDialog();
        final String path = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES) + "/meigou/";
        final AliMediaDownloader downloader = AliDownloaderFactory.create(getApplicationContext());

        progressDialog.setOnCancelClickListener(new DownloadCircleProgressDialog.OnCancelClickListener() {
            @Override
            public void cancel() {
                ToastUtils.showBottomToast(AlbumActivity.this, "取消");
                downloader.stop();
                downloader.release();
                progressDialog.dismiss();
            }
        });

        // Preparation starts here. The track choice and the start wait for onPrepared, and the
        // save folder is set before that callback.
        downloader.prepare(auth);
        //设置保存路径
        downloader.setSaveDir(path);
        downloader.setOnPreparedListener(new AliMediaDownloader.OnPreparedListener() {
            @Override
            public void onPrepared(MediaInfo mediaInfo) {
                // The progress dialog appears only once preparation succeeds, so a failed prepare
                // shows the error toast without it.
                progressDialog.show(getSupportFragmentManager(), "");

                //仅下载mediainfo中的第一个trackinfo
                List<TrackInfo> trackInfoList = mediaInfo.getTrackInfos();
                // Only the first track listed in the media info is downloaded.
                downloader.selectItem(trackInfoList.get(0).getIndex());
                downloader.updateSource(auth);
                downloader.start();
            }
        });

        downloader.setOnProgressListener(new AliMediaDownloader.OnProgressListener() {
            @Override
            public void onDownloadingProgress(int percent) {
                // Only the download percentage drives the dialog, and processing progress is
                // ignored.
                progressDialog.setProgress(percent);
            }

            @Override
            public void onProcessingProgress(int i) {
            }
        });

        downloader.setOnErrorListener(new AliMediaDownloader.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                ToastUtils.showBottomToast(AlbumActivity.this, "下载失败");
                downloader.stop();
                downloader.release();
                progressDialog.dismiss();
            }
        });

        downloader.setOnCompletionListener(new AliMediaDownloader.OnCompletionListener() {
            @Override
            public void onCompletion() {
                downloader.stop();
                downloader.release();
                progressDialog.dismiss();

                // Completion of a batch that included a video: copies the text, shows the folder,
                // records the share, then asks the gallery to scan the whole save folder.
                ClipboardUtils.copyToClipboard(AlbumActivity.this, tvDes.getText().toString());
                showToast("分享文案已复制,素材已保存至相册,路径为" + path);
                recordShare();

                dismissLoading();
                GalleryImageSaver.notifyGallery(AlbumActivity.this, getSaveDirectory());
            }
        });
    }

    /**
     * Builds the page list from pageData, then wires the adapter's item and player callbacks
     * before attaching it to the pager.
     */
    private void initPager() {

        mediaItems = new ArrayList<>();

        if (pageData == null) {
            ToastUtils.showBottomToast(this, "加载数据失败");
            showEmpty();
            return;
        }

        // A video page needs an id and a cover URL. Otherwise the album shows images only and
        // hasVideoItem stays false.
        if (ObjectUtils.isNotEmpty(pageData.video) && ObjectUtils.isNotEmpty(pageData.video.id) && ObjectUtils.isNotEmpty(pageData.video.cover_url)) {
            videoInfo = new ApiGoodsDetailsBean.VideoInfo();
            videoInfo.setCover_url(pageData.video.cover_url);
            videoInfo.setDuration(pageData.video.duration);
            videoInfo.setId(pageData.video.id);

            GoodsMedia media = new GoodsMedia(0, videoInfo);
            mediaItems.add(media);
            hasVideoItem = true;
        }

        if (ObjectUtils.isNotEmpty(pageData.images) && pageData.images.size() > 0) {
            ApiHomeBannerBean.ApiAlbumBean.Image item;
            for (int i = 0; i < pageData.images.size(); i++) {
                item = pageData.images.get(i);
                // The first constructor argument is 1 for image pages, while the video page is
                // built with 0.
                GoodsMedia media = new GoodsMedia(1,
                        new GoodsImageUrls("", "", item.path));
                mediaItems.add(media);
            }
        }

        if (ObjectUtils.isNotEmpty(pageData.share_content)) {
            tvDes.setText(pageData.share_content);
        }

        // The counter is one-based. For example, starting at position 2 of 5 pages shows "3 / 5".
        updatePageIndicator(currentPosition + 1);

        pagerAdapter = new MyAlbumPagerAdapter(this, mediaItems);

        pagerAdapter.setOnItemClickListener(new MyAlbumPagerAdapter.ItemListener() {
            @Override
            public void onItemClick() {
            }

            @Override
            public void onClosePlayer() {

            }

            @Override
            public void onItemLongClick(int position) {
                // Passes the page position, which onPermissionResult later maps to an image index.
                showSaveDialog(position);
            }
        });

        pagerAdapter.setOnPlayerListener(new MyAlbumPagerAdapter.PlayerListener() {
            @Override
            public void onTimeExpiredError() {
                // Drops the expired auth so playVideo requests a new one instead of reusing it.
                vidAuth = null;
                playVideo();
            }

            @Override
            public void onDownloadClick() {
            }

            @Override
            public void onPlayStateBtnClick(boolean prepare) {
                // Plays only when the adapter reports the player is not prepared.
                if (!prepare) {
                    playVideo();
                }
            }

            @Override
            public void onPrepared() {
                // After a completion, paused is true and the re-prepared player is only reset.
                // Otherwise resumePlayer runs before the reset.
                if (!paused) {
                    // Runs only when the prepare was not triggered by onCompletion.
                    pagerAdapter.resumePlayer();
                }

                pagerAdapter.resetVideo();
            }

            @Override
            public void onCompletion() {
                // Marks the end of playback so the next onPrepared only resets the player.
                paused = true;
                if (pagerAdapter != null) {
                    // Re-prepares right after the end so the next tap can play again. The paused
                    // flag set above keeps that prepare from resuming.
                    pagerAdapter.prepareVideo();
                }
            }

            @Override
            public void onError() {
            }

            @Override
            public void onRenderingStart() {
                // The first rendered frame ends the loading state that playVideo opened.
                paused = false;
                dismissLoading();
            }
        });

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                currentPosition = position;
                updatePageIndicator(position + 1);

                if (pagerAdapter != null) {
                    // Leaving page 0 pauses a playing video. Returning to it pauses and resets the
                    // player if it is paused, and otherwise tries auto-play.
                    if (pagerAdapter.hasVideoPage && position != 0) {
                        if (pagerAdapter.isPlaying()) {
                            pagerAdapter.pauseVideo();
                        }
                    } else if (pagerAdapter.hasVideoPage && position == 0) {
                        if (pagerAdapter.isPaused()) {
                            pagerAdapter.stopVideoAndReset();
                        } else {
                            autoPlayVideo();
                        }
                    }
                }
            }
        });
        // The listener is added before the adapter is set, and the start page is applied after it.
        viewPager.setAdapter(pagerAdapter);
        viewPager.setCurrentItem(currentPosition);
        // The limit equals the page count, so every page, including the video player, stays alive
        // while swiping.
        viewPager.setOffscreenPageLimit(pagerAdapter.getCount());

        // Covers an album opened directly at page 0, since no page-change event fires for the
        // start page.
        autoPlayVideo();
    }

    @Override
    public void onPermissionResult(boolean granted, String... permissions) {
        // A refusal only shows a toast, and pendingSaveIndex keeps its value until the next save
        // request.
        if (granted) {
            if (pendingSaveIndex >= 0) {
                // With a video, page 0 is the video, so image index is page minus one. For
                // example, a long-press on page 3 saves images.get(2).
                saveImage(pageData.images.get(hasVideoItem ? pendingSaveIndex - 1 : pendingSaveIndex).path, 0);
            } else {
                showLoadingDialog();
                List<ApiHomeBannerBean.ApiAlbumBean.Image> images = pageData.images;
                int size = images == null ? 0 : images.size();
                // 最多保存 9 张图片
                int length = size > 9 ? 9 : size;
                int valid = 0;
                for (int i = 0; i < length; i++) {
                    if (!TextUtils.isEmpty(images.get(i).path)) {
                        valid++;
                    }
                }
                if (valid > 0) {
                    savedFlags = new boolean[valid];
                    for (int i = 0; i < savedFlags.length; i++) {
                        savedFlags[i] = false;
                    }
                    // Slots are handed out from valid - 1 downward. An image with an empty path
                    // is skipped and uses no slot.
                    int remain = valid;
                    for (int i = 0; i < length; i++) {
                        if (!TextUtils.isEmpty(images.get(i).path)) {
                            saveImage(images.get(i).path, --remain);
                        }
                    }

                } else {
                    // With no usable image, the batch goes straight to the video download.
                    fetchAndDownloadVideo();
                }
            }
        } else {
            showToast("请同意相关权限，否则图片无法正常保存");
        }
    }

    /**
     * The total is the size of mediaItems, so a video page counts as one page.
     */
    private void updatePageIndicator(int current) {
        mTopBar.setTitle(current + " / " + mediaItems.size())
                .setTextColor(Color.WHITE);
    }

    private void showSaveDialog(final int index) {
        new ActionDialog.ActionDialogBuilder(this)
                .addItem("保存图片", "saveImg")
                .setCancelText("取消")
                .setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionDialog dialog, View itemView, int position, String tag) {
                        switch (tag) {
                            case "saveImg":
                                // Stores the page so onPermissionResult saves one image instead of
                                // a batch.
                                pendingSaveIndex = index;
                                requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                break;
                            default:
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }


    /**
     * A cached vidAuth is reused. Otherwise the auth is fetched and handed to the adapter, and the
     * loading dialog is closed in onRenderingStart.
     */
    private void playVideo() {
        // A cached auth plays at once. Otherwise the auth is fetched, cached and handed to the
        // adapter, and onRenderingStart closes the loading dialog. A failed request closes it in
        // handleApiError.
        if (vidAuth != null) {
            pagerAdapter.startVideo();
        } else if (videoInfo != null && !TextUtils.isEmpty(videoInfo.getId())) {
            showLoadingDialog();
            ApiService2.getInstance().getVideo(videoInfo.getId()).
                    subscribe(new ApiObserver<ApiVideoBean>() {
                        @Override
                        public void handleApiError(ApiException apiException) {
                            super.handleApiError(apiException);
                            dismissLoading();
                        }

                        @Override
                        public void onSuccess(ApiVideoBean result) {
                            if (result != null && result.data != null && result.data.aliyunvod != null) {
                                vidAuth = new VidAuth();
                                vidAuth.setVid(result.data.aliyunvod.VideoId);
                                vidAuth.setPlayAuth(result.data.aliyunvod.PlayAuth);
                                pagerAdapter.setVideoAuth(vidAuth);
                            }
                        }
                    });
        }
    }

}
