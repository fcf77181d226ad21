/*
 * Builds one ViewPager page per media entry: a video page with an embedded player view, or a
 * zoomable picture page with optional badge images. The player from the video page is kept in one
 * field, and the public playback methods forward to it; they do nothing, or return 0 or false,
 * until a video page exists. Cover and badge views are collected in lists so that setZoomableAll
 * can switch zoom and badge visibility on every page at once. destroyItem removes entries from
 * those lists by page index, shifted down by one once a video page has been created. Listeners are
 * stored in fields and read only when an event fires, so they can be set before or after pages are
 * built.
 */
package com.jalrero.mg.widget.banner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.aliyun.player.source.UrlSource;
import com.aliyun.player.source.VidAuth;
import com.aliyun.player.source.VidSts;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.model.shop.goods.entity.GoodsMedia;
import com.jalrero.mg.model.shop.goods.entity.GoodsImageUrls;
import com.jalrero.mg.nets.bean.goods.ApiGoodsDetailsBean;
import com.jalrero.mg.ui.view.ViewInflater;
import com.jalrero.mg.widget.aliplayerview.AliYunPlayerView;
import com.jalrero.mg.widget.aliplayerview.ControlView;
import com.jalrero.mg.widget.imageview.reject.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class MyAlbumPagerAdapter extends PagerAdapter {

    /**
     * Page position is the index into this list. Each entry's type selects the page kind: 0 for
     * video, 1 for picture.
     */
    private List<GoodsMedia> items;
    private Context context;
    private ItemListener itemClickListener;
    private AliYunPlayerView.WifiTo4GListener wifiTo4GListener;
    private PlayerListener playerListener;
    private IPlayer.OnStateChangedListener stateChangedListener;

    /**
     * Player of the most recently instantiated video page, or null before any video page is built.
     * A later video instantiation replaces it.
     */
    private AliYunPlayerView playerView = null;
    /**
     * Holds every cover created. The contains check keeps a view from being added twice.
     */
    private List<PhotoView> photoViews = new ArrayList<>();
    /**
     * Only badges whose logo URL is non-empty are added, so this list and newImages can be shorter
     * than photoViews.
     */
    private List<ImageView> activityImages = new ArrayList<>();
    private List<ImageView> newImages = new ArrayList<>();

    /**
     * Set the first time a type-0 page is instantiated and never cleared in this class.
     * destroyItem reads it to choose index shifting.
     */
    public boolean hasVideoPage;

    public MyAlbumPagerAdapter(Context context, List<GoodsMedia> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * Inflates and attaches the picture page itself, as instantiateItem must, and returns null
     * when the entry has no image.
     */
    private View createPictureView(GoodsImageUrls image, ViewGroup container, final int position) {

        if (image == null) {
            return null;
        }

        View pictureView = ViewInflater.inflate(context, container, R.layout.item_goods_detail_picture);
        // ViewPager expects instantiateItem to add the page to the container; the returned view is
        // also the key that isViewFromObject matches.
        container.addView(pictureView);
        final PhotoView cover = (PhotoView) pictureView.findViewById(R.id.iv_cover);
        ImageView newImage = (ImageView) pictureView.findViewById(R.id.iv_new);
        ImageView activityImage = (ImageView) pictureView.findViewById(R.id.iv_activity);

        ImageLoader.create(context).load(image.cover).into(cover);

        // Zoom starts enabled here; a later setZoomableAll call overrides it for every registered
        // cover.
        cover.setZoomable(true);
        cover.setActivityDestroy(false);

        if (!photoViews.contains(cover)) {
            photoViews.add(cover);
        }

        // A badge is shown only when its logo is non-empty; otherwise it is hidden and not
        // registered, so setThumbVisibility never makes it visible again.
        if (!TextUtils.isEmpty(image.newGoodsLogo)) {
            ImageLoader.create(context).load(image.newGoodsLogo).into(newImage);
            newImage.setVisibility(View.VISIBLE);
            if (!newImages.contains(newImage))
                newImages.add(newImage);
        } else {
            newImage.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(image.activityLogo)) {
            ImageLoader.create(context).load(image.activityLogo).into(activityImage);
            activityImage.setVisibility(View.VISIBLE);
            if (!activityImages.contains(activityImage))
                activityImages.add(activityImage);
        } else {
            activityImage.setVisibility(View.GONE);
        }

        // The page position is captured for this listener. Returning false reports the long click
        // as not consumed.
        cover.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemLongClick(position);
                }
                return false;
            }
        });

        // Taps on a picture carry no position, unlike long clicks.
        cover.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
            }
        });

        return pictureView;
    }

    /**
     * Inflates and attaches the video page, stores its player in playerView so the adapter's
     * control methods reach it, and wires player events to the adapter's listeners. Returns null
     * when the entry has no video.
     */
    private View createVideoView(ApiGoodsDetailsBean.VideoInfo video, ViewGroup container) {
        if (video == null) {
            return null;
        }


        View videoView = ViewInflater.inflate(context, container, R.layout.item_goods_detail_video);
        container.addView(videoView);

        playerView = (AliYunPlayerView) videoView.findViewById(R.id.mini_ali_player);

        // The cover overlay is shown only when a cover URL is present. Example: an empty cover URL
        // leaves hasCover false, so the cover is hidden.
        boolean hasCover = false;
        if (!TextUtils.isEmpty(video.getCover_url())) {
            ImageLoader.create(context).load(video.getCover_url()).into(playerView.getCoverView());
            hasCover = true;
        }
        playerView.setCoverViewVisiable(hasCover);

        // 停止以标题隐藏
        playerView.setControlDownViewVisibility(View.GONE);
        playerView.setScreenModeViewVisibility(View.GONE);
        playerView.setTitleBarCanShow(false);

        playerView.restoreControls();

        // Each player callback below checks the listener field when the event fires, so an event
        // with no listener set is dropped.
        playerView.setOutPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                if (playerListener != null) {
                    playerListener.onPrepared();
                }

            }
        });

        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (playerListener != null) {
                    playerListener.onRenderingStart();
                }
            }
        });

        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (playerListener != null) {
                    playerListener.onCompletion();
                }
            }
        });

        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
            }
        });

        // The player state code is passed through unchanged.
        playerView.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                if (stateChangedListener != null) {
                    stateChangedListener.onStateChanged(i);
                }
            }
        });

        playerView.setOnPlayStateBtnClickListener(new AliYunPlayerView.PlayStateListener() {
            @Override
            public void onPlayStateChanged(boolean isInit) {

                if (playerListener != null) {
                    playerListener.onPlayStateBtnClick(isInit);
                }
            }
        });

        playerView.setOnClosePlayerListener(new AliYunPlayerView.ClosePlayerListener() {
            @Override
            public void onCloseClick() {

                if (itemClickListener != null) {
                    itemClickListener.onClosePlayer();
                }
            }
        });

        playerView.setOnWifiTo4GVChangeListener(new AliYunPlayerView.WifiTo4GListener() {
            @Override
            public void onWifiTo4G() {

                if (wifiTo4GListener != null) {
                    wifiTo4GListener.onWifiTo4G();
                }
            }
        });

        playerView.setOnDownloadClickListener(new ControlView.DownloadClickListener() {
            @Override
            public void onDownloadClick() {

                if (playerListener != null) {
                    playerListener.onDownloadClick();
                }
            }
        });

        playerView.setOnTimeExpiredErrorListener(new AliYunPlayerView.TimeExpiredListener() {
            @Override
            public void onTimeExpired() {

                if (playerListener != null) {
                    playerListener.onTimeExpiredError();
                }
            }
        });

        // The error details are not passed on; the listener learns only that an error happened.
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                if (playerListener != null) {
                    playerListener.onError();
                }
            }
        });

        return videoView;
    }

    /**
     * Replaces the list reference and refreshes the pager. The tracked view lists are left alone;
     * clearViews or releaseAll empties them.
     */
    public void setItems(List<GoodsMedia> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    public void enableControls() {
        if (null != playerView) {
            playerView.enableControls();
        }
    }

    /**
     * Passing true hides all registered badges and enables zoom on every cover. Passing false
     * shows the badges and disables zoom. Only views currently tracked are affected.
     */
    public void setZoomableAll(boolean isLarge) {

        if (photoViews != null) {
            if (isLarge) {
                setThumbVisibility(View.GONE);
            } else {
                setThumbVisibility(View.VISIBLE);
            }
            for (PhotoView view : photoViews) {
                view.setZoomable(isLarge);
            }
        }
    }

    /**
     * 阿里云服务Auth注册
     *
     * @param vidAuth
     */
    public void setVideoAuth(VidAuth vidAuth) {
        if (null != playerView) {
            playerView.setVidAuth(vidAuth);
        }
    }

    /**
     * 阿里云服务Sts注册
     *
     * @param vidSts
     */
    public void setVideoSts(VidSts vidSts) {
        if (null != playerView) {
            playerView.setVidSts(vidSts);
        }
    }

    public void showControls() {
        if (null != playerView) {
            playerView.showControls();
        }
    }

    public void resumePlayer() {
        if (null != playerView) {
            playerView.resumePlayer();
        }
    }

    /**
     * The page view is detached first, then the tracked views for that position are dropped.
     */
    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);

        if (hasVideoPage) {
            removeViewsShifted(position);
        } else {
            removeViewsAt(position);
        }
    }

    // The video page sits at position 0, so picture views are indexed one lower.
    private void removeViewsShifted(int position) {
        // Position 0 is the video page, which has no entries in the picture lists. Example:
        // destroying position 3 removes index 2 from each list.
        if (position == 0) {
            return;
        }
        int newIndex = position - 1;

        // Each list is checked against its own size because badge lists can be shorter; an index
        // outside a list is skipped instead of throwing.
        if (newIndex < photoViews.size()) {
            photoViews.remove(photoViews.get(newIndex));
        }
        if (newIndex < newImages.size()) {
            newImages.remove(newImages.get(newIndex));
        }
        if (newIndex < activityImages.size()) {
            activityImages.remove(activityImages.get(newIndex));
        }
    }

    /**
     * Used when no video page was created, so page position and list index match directly.
     */
    private void removeViewsAt(int position) {
        if (position < photoViews.size()) {
            photoViews.remove(photoViews.get(position));
        }
        if (position < newImages.size()) {
            newImages.remove(newImages.get(position));
        }
        if (position < activityImages.size()) {
            activityImages.remove(activityImages.get(position));
        }
    }

    /**
     * Only empties the tracking lists. The views and the player are left untouched, unlike
     * releaseAll.
     */
    public void clearViews() {
        if (photoViews != null) {
            photoViews.clear();
        }
        if (newImages != null) {
            newImages.clear();
        }
        if (activityImages != null) {
            activityImages.clear();
        }
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @Override
    public int getCount() {
        // A null item list gives zero pages.
        return items == null ? 0 : items.size();
    }

    /**
     * Dispatches on the entry's media type. Returns null for positions past the list, for types
     * other than 0 and 1, or when the chosen entry has no image or video.
     */
    @Override
    @NonNull
    public Object instantiateItem(@NonNull ViewGroup container, int position) {

        View view = null;

        if (items != null && position < items.size()) {
            GoodsMedia goodsMedia = items.get(position);
            int type = goodsMedia.type;

            // type 0: video, 1: picture
            if (type == 0) {
                hasVideoPage = true;
                view = createVideoView(goodsMedia.video, container);
            } else if (type == 1) {
                view = createPictureView(goodsMedia.image, container, position);
            }
        }

        return view;
    }

    /**
     * Returns 0 when no video page has been built.
     */
    public long getVideoPosition() {
        if (playerView != null) {
            return playerView.getCurrentPosition();
        }
        return 0;
    }

    public boolean isPrePlaying() {
        if (playerView != null) {
            return playerView.getPrePlaying();
        }
        return false;
    }

    public void resetVideo() {
        if (playerView != null) {
            playerView.restoreControls();
        }
    }

    public boolean isActive() {
        if (playerView != null) {
            return playerView.isActive();
        }
        return false;
    }

    public boolean isPaused() {
        if (playerView != null) {
            return playerView.isPaused();
        }
        return false;
    }

    public boolean isPlaying() {
        if (playerView != null) {
            return playerView.isPlaying();
        }
        return false;
    }

    /**
     * Releases the player and marks each cover with setActivityDestroy(true) before the tracking
     * lists are cleared.
     */
    public void releaseAll() {
        if (playerView != null) {
            playerView.release();
        }
        if (photoViews != null) {
            for (PhotoView view : photoViews) {
                view.setActivityDestroy(true);
            }
            photoViews.clear();
        }
        if (newImages != null) {
            newImages.clear();
        }
        if (activityImages != null) {
            activityImages.clear();
        }
    }

    /**
     * Only pauses. stopVideoAndReset also restores the controls afterwards.
     */
    public void pauseVideo() {
        if (playerView != null) {
            playerView.onPause();
        }
    }

    /**
     * The pause happens before the controls are restored.
     */
    public void stopVideoAndReset() {
        if (playerView != null) {
            playerView.onPause();
            playerView.restoreControls();
        }
    }

    public void setOnItemClickListener(ItemListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener stateChangedListener) {
        this.stateChangedListener = stateChangedListener;
    }

    public void setOnWifiTo4GVChangeListener(AliYunPlayerView.WifiTo4GListener wifiTo4GListener) {
        this.wifiTo4GListener = wifiTo4GListener;
    }

    /**
     * Uses the player's pausePlayback, a different call from the onPause used by pauseVideo.
     */
    public void suspendVideo() {

        if (null != playerView) {
            playerView.pausePlayback();
        }
    }

    /**
     * Starts playback through the player's network-checked start path.
     */
    public void startVideo() {
        if (null != playerView) {
            playerView.startPlaybackWithNetworkCheck();
        }

    }

    /**
     * Calls restartPlayback on the existing player rather than creating a new one.
     */
    public void prepareVideo() {
        if (null != playerView) {
            playerView.restartPlayback();
        }
    }

    /**
     * Switches the playing source with switchVidAuth, whereas setVideoAuth only assigns it.
     */
    public void prepareWithAuth(VidAuth vidAuth) {
        if (null != playerView) {
            playerView.switchVidAuth(vidAuth);
        }
    }

    public void setCloseVisible(boolean visible) {
        if (null != playerView) {
            playerView.setCloseViewVisiable(visible);
        }
    }

    public void setLocalUrlSource(UrlSource urlSource) {
        if (null != playerView) {
            playerView.setLocalSource(urlSource);
        }
    }

    public void disableControls() {
        if (null != playerView) {
            playerView.disableControls();
        }
    }

    /**
     * Touches only registered badges, which are those loaded with a non-empty logo.
     */
    private void setThumbVisibility(int visible) {

        for (ImageView view : activityImages) {
            view.setVisibility(visible);
        }
        for (ImageView view : newImages) {
            view.setVisibility(visible);
        }
    }

    /**
     * onItemClick fires from taps on a picture cover and on the player. onItemLongClick comes only
     * from pictures and carries the page position. onClosePlayer comes from the player's close
     * control.
     */
    public interface ItemListener {
        void onItemClick();

        void onClosePlayer();

        void onItemLongClick(int pos);
    }

    /**
     * Receives forwarded player events. onPlayStateBtnClick gets the player's isInit flag as its
     * argument.
     */
    public interface PlayerListener {
        void onTimeExpiredError();

        void onError();

        void onPlayStateBtnClick(boolean prepared);

        void onDownloadClick();

        void onPrepared();

        void onCompletion();

        void onRenderingStart();
    }

    public interface WifiTo4GCallback {
        void onWifiTo4G();
    }
}
