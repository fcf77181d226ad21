/*
 * Renders a goods item's media list as ViewPager pages. Type 1 items become photo pages with
 * optional "new" and activity badges, and type 0 items become an embedded video player page. The
 * most recently created player view is kept in playerView. The public playback methods forward to
 * it and do nothing until a video page exists, while player events are relayed to the listeners
 * registered through the setters. Photo views and shown badge icons are cached in lists so zoom
 * and badge visibility can be switched on every cached page at once. destroyItem trims those
 * caches, and release tears them down along with the player.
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
import com.jalrero.mg.model.shop.goods.entity.GoodsImageUrls;
import com.jalrero.mg.model.shop.goods.entity.GoodsMedia;
import com.jalrero.mg.nets.bean.goods.ApiGoodsDetailsBean;
import com.jalrero.mg.ui.view.ViewInflater;
import com.jalrero.mg.widget.aliplayerview.AliYunPlayerView;
import com.jalrero.mg.widget.aliplayerview.ControlView;
import com.jalrero.mg.widget.imageview.reject.PhotoView;

import java.util.ArrayList;
import java.util.List;

public class MyBannerAdapterV2 extends PagerAdapter {

    private Context context;
    private List<GoodsMedia> items;

    private AliYunPlayerView.WifiTo4GListener wifiTo4GListener;//网络监听
    private ItemClickListener itemClickListener;
    private PlayerListener playerListener;
    private IPlayer.OnStateChangedListener stateListener;

    /**
     * Set to true when a type 0 item is instantiated and never cleared by this class. From then on
     * destroyItem maps positions to cache indices shifted down by one.
     */
    private boolean videoMode;

    private List<PhotoView> photoViews;
    /**
     * An icon is added only when its badge is shown, so this list and activityIcons can be shorter
     * than photoViews.
     */
    private List<ImageView> newIcons;
    private List<ImageView> activityIcons;

    /**
     * Assigned in createVideoView and null until then, which is why every player method below
     * checks it first.
     */
    private AliYunPlayerView playerView = null;

    public MyBannerAdapterV2(Context context, List<GoodsMedia> items) {
        this.photoViews = new ArrayList<>();
        this.activityIcons = new ArrayList<>();
        this.newIcons = new ArrayList<>();
        this.context = context;
        this.items = items;
    }

    /**
     * Only the item list is replaced; the cached photo views and icons are left as they are.
     */
    public void setItems(List<GoodsMedia> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    public void enableControls() {
        if (playerView != null) {
            playerView.enableControls();
        }
    }

    /**
     * 图片是否可以缩放
     *
     * @param photoViewCanZoom 能否缩放
     */
    public void setPhotoViewZoomable(boolean photoViewCanZoom) {
        if (photoViews != null) {
            // Enabling zoom hides the badges and disabling it shows them again. Only cached icons
            // are touched, so badges that were never shown stay GONE.
            if (photoViewCanZoom) {
                setIconsVisibility(View.GONE);
            } else {
                setIconsVisibility(View.VISIBLE);
            }
            for (PhotoView photoView : photoViews) {
                photoView.setZoomable(photoViewCanZoom);
            }
        }
    }

    public void setVidAuth(VidAuth vidAuth) {
        if (playerView != null) {
            playerView.setVidAuth(vidAuth);
        }
    }

    public void setVidSts(VidSts vidSts) {
        if (playerView != null) {
            playerView.setVidSts(vidSts);
        }
    }

    public void showControls() {
        if (playerView != null) {
            playerView.showControls();
        }
    }

    public void resumePlayer() {
        if (playerView != null) {
            playerView.resumePlayer();
        }
    }

    @Override
    public int getCount() {
        // A null list gives zero pages.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
        // instantiateItem returns the page view itself as its key, so identity comparison is
        // enough.
        return view == o;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The page was attached by instantiateItem itself, so it must be detached here as well.
        container.removeView((View) object);

        /* 销毁页面时移除对应缓存的图片视图，有视频时图片位置向后偏移一位
         */
        if (videoMode) {
            // With a video page, destroying position 3 removes cache index 2. Destroying position
            // 0 removes nothing from the caches.
            removePreviousViews(position);
        } else {
            removeViews(position);
        }
    }

    /**
     * 移除缓存资源
     */
    public void clearViews() {
        // Empties the caches without detaching views or marking photo views destroyed, unlike
        // release.
        if (photoViews != null) {
            photoViews.clear();
        }
        if (newIcons != null) {
            newIcons.clear();
        }
        if (activityIcons != null) {
            activityIcons.clear();
        }
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Positions past the list, and items whose type is neither 0 nor 1, produce no page.
        if (items == null || position >= items.size()) {
            return null;
        }

        GoodsMedia item = items.get(position);
        // 渲染图片
        if (item.type == 1) {
            return createPictureView(item.image, container, position);
            // 渲染视频
        } else if (item.type == 0) {
            // Set before the view is built so later destroyItem calls already use the shifted
            // index.
            videoMode = true;
            return createVideoView(item.video, container);
        }

        return null;
    }

    /**
     * 创建图片视图
     */
    private View createPictureView(GoodsImageUrls media, ViewGroup container, final int position) {
        if (media == null) {
            return null;
        }

        View convertView = ViewInflater.inflate(context, container, R.layout.item_goods_detail_picture);
        // The adapter attaches the inflated page to the container itself.
        container.addView(convertView);

        final PhotoView photoView = convertView.findViewById(R.id.iv_cover);
        final ImageView ivNew = convertView.findViewById(R.id.iv_new);
        final ImageView ivActivity = convertView.findViewById(R.id.iv_activity);

        ImageLoader.create(context).load(media.cover).into(photoView);
        // Each new page starts non-zoomable with badges set from its data, whatever an earlier
        // setPhotoViewZoomable call chose.
        photoView.setZoomable(false);
        photoView.setActivityDestroy(false);

        // The contains check keeps the same view instance from being cached twice.
        if (!photoViews.contains(photoView)) {
            photoViews.add(photoView);
        }
        //新品标识
        if (!TextUtils.isEmpty(media.newGoodsLogo)) {
            ImageLoader.create(context).load(media.newGoodsLogo).into(ivNew);
            ivNew.setVisibility(View.VISIBLE);
            if (!newIcons.contains(ivNew)) {
                newIcons.add(ivNew);
            }
        } else {
            ivNew.setVisibility(View.GONE);
        }
        //活动图标
        if (!TextUtils.isEmpty(media.activityLogo)) {
            ImageLoader.create(context).load(media.activityLogo).into(ivActivity);
            ivActivity.setVisibility(View.VISIBLE);
            if (!activityIcons.contains(ivActivity)) {
                activityIcons.add(ivActivity);
            }
        } else {
            ivActivity.setVisibility(View.GONE);
        }

        // 图片长按
        photoView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (itemClickListener != null) {
                    // The position captured at creation time is reported, not the pager's current
                    // item.
                    itemClickListener.onItemLongClick(position);
                }

                // Returning false reports the long press as not consumed.
                return false;
            }
        });

        // 图片点击事件
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null)
                    itemClickListener.onItemClick();
            }
        });

        return convertView;
    }

    /**
     * 创建视频视图
     */
    private View createVideoView(ApiGoodsDetailsBean.VideoInfo media, ViewGroup container) {
        if (media == null) {
            return null;
        }
        View convertView = ViewInflater.inflate(context, container, R.layout.item_goods_detail_video);
        container.addView(convertView);

        // A second video item would replace this reference, so the control methods reach only the
        // latest player.
        playerView = convertView.findViewById(R.id.mini_ali_player);

        boolean showCoverView = false;
        // The cover view is loaded and shown only when a cover URL is present; otherwise it is
        // hidden.
        if (!TextUtils.isEmpty(media.getCover_url())) {
            ImageLoader.create(context).load(media.getCover_url()).into(playerView.getCoverView());
            showCoverView = true;
        }

        playerView.setCoverViewVisiable(showCoverView);
        playerView.setTopBarVisible(true);
        // The top bar is visible, but its title text is suppressed.
        playerView.setTitleBarCanShow(false);//不显示提示tile文本
        // 播放视频准备监听
        playerView.setOutPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
                // Each relay reads the listener field when the event fires, so listeners set after
                // the page is created still receive events.
                if (playerListener != null) {
                    playerListener.onPrepared();
                }
            }
        });
        // 播放视频第一帧监听
        playerView.setOnFirstFrameStartListener(new IPlayer.OnRenderingStartListener() {
            @Override
            public void onRenderingStart() {
                if (playerListener != null) {
                    playerListener.onFirstFrameStart();
                }
            }
        });
        // 播放视频结束监听
        playerView.setOnCompletionListener(new IPlayer.OnCompletionListener() {
            @Override
            public void onCompletion() {
                if (playerListener != null) {
                    playerListener.onCompletion();
                }
            }
        });
        // 播放器点击监听
        playerView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick();
                }
            }
        });
        // 播放状态监听
        playerView.setOnStateChangedListener(new IPlayer.OnStateChangedListener() {
            @Override
            public void onStateChanged(int i) {
                // The player's state code is passed through unchanged.
                if (stateListener != null) {
                    stateListener.onStateChanged(i);
                }
            }
        });
        // 播放按钮监听
        playerView.setOnPlayStateBtnClickListener(new AliYunPlayerView.PlayStateListener() {
            @Override
            public void onPlayStateChanged(boolean isInitPlayer) {
                if (playerListener != null) {
                    // The player's flag is handed over as-is as the onPlayStateClick argument.
                    playerListener.onPlayStateClick(isInitPlayer);
                }
            }
        });
        // 关闭播放器监听
        playerView.setOnClosePlayerListener(new AliYunPlayerView.ClosePlayerListener() {
            @Override
            public void onCloseClick() {
                if (itemClickListener != null) {
                    itemClickListener.onClosePlayer();
                }
            }
        });
        // wifi 4g 播放网络切换
        playerView.setOnWifiTo4GVChangeListener(new AliYunPlayerView.WifiTo4GListener() {
            @Override
            public void onWifiTo4G() {
                if (wifiTo4GListener != null) {
                    wifiTo4GListener.onWifiTo4G();
                }
            }
        });
        // 下载按钮监听
        playerView.setOnDownloadClickListener(new ControlView.DownloadClickListener() {
            @Override
            public void onDownloadClick() {
                if (playerListener != null) {
                    playerListener.onDownloadClick();
                }
            }
        });
        // 时间过期监听
        playerView.setOnTimeExpiredErrorListener(new AliYunPlayerView.TimeExpiredListener() {
            @Override
            public void onTimeExpired() {
                if (playerListener != null) {
                    playerListener.onTimeExpired();
                }
            }
        });
        // 错误监听
        playerView.setOnErrorListener(new IPlayer.OnErrorListener() {
            @Override
            public void onError(ErrorInfo errorInfo) {
                // The ErrorInfo details are not passed on; the listener only learns that an error
                // happened.
                if (playerListener != null) {
                    playerListener.onError();
                }
            }
        });

        return convertView;
    }

    public long getPlayPosition() {
        if (playerView != null) {
            // Returns 0 when no video page has been created.
            return playerView.getCurrentPosition();
        }
        return 0;
    }

    public boolean isPrePlaying() {
        if (playerView != null) {
            // Returns false when there is no player.
            return playerView.getPrePlaying();
        }
        return false;
    }

    public void resume() {
        if (playerView != null) {
            playerView.resumePlayer();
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

    public void release() {
        if (playerView != null) {
            // The player is released first, then every cached photo view is marked destroyed
            // before the caches are emptied.
            playerView.release();
        }

        if (photoViews != null) {
            for (PhotoView photoView : photoViews) {
                photoView.setActivityDestroy(true);
            }
            photoViews.clear();
        }
        if (activityIcons != null) {
            activityIcons.clear();
        }
        if (newIcons != null) {
            newIcons.clear();
        }
    }

    public void onResume() {
        if (playerView != null) {
            playerView.onResume();
        }
    }

    public void onPause() {
        if (playerView != null) {
            playerView.onPause();
        }
    }

    public void setOnItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void setOnPlayerListener(PlayerListener playerListener) {
        this.playerListener = playerListener;
    }

    public void setOnStateChangedListener(IPlayer.OnStateChangedListener stateListener) {
        this.stateListener = stateListener;
    }

    public void setOnWifiTo4GVChangeListener(AliYunPlayerView.WifiTo4GListener wifiTo4GListener) {
        this.wifiTo4GListener = wifiTo4GListener;
    }

    public void pausePlayback() {
        if (playerView != null) {
            playerView.pausePlayback();
        }
    }

    public void startPlaybackWithNetworkCheck() {
        if (playerView != null) {
            playerView.startPlaybackWithNetworkCheck();
        }
    }

    public void restartPlayback() {
        if (playerView != null) {
            playerView.restartPlayback();
        }
    }

    /**
     * Unlike setVidAuth, this calls the player's switchVidAuth.
     */
    public void playVidAuth(VidAuth vidAuth) {
        if (playerView != null) {
            playerView.switchVidAuth(vidAuth);
        }
    }

    public void setCloseViewVisible(boolean isVisiable) {
        if (playerView != null) {
            playerView.setCloseViewVisiable(isVisiable);
        }
    }

    public void setUrlSource(UrlSource urlSource) {
        if (playerView != null) {
            // The URL source is handed to the player's setLocalSource.
            playerView.setLocalSource(urlSource);
        }
    }

    public void disableControls() {
        if (playerView != null) {
            playerView.disableControls();
        }
    }

    /**
     * Receives the player events that createVideoView relays, each only while a listener is set.
     */
    public interface PlayerListener {
        /**
         * 时间过期监听
         */
        void onTimeExpired();

        /**
         * 错误监听
         */
        void onError();

        /**
         * 播放状态监听
         */
        void onPlayStateClick(boolean isPlaying);

        /**
         * 下载监听
         */
        void onDownloadClick();

        /**
         * 播放准备监听
         */
        void onPrepared();

        /**
         * 播放结束监听
         */
        void onCompletion();

        /**
         * 视频第一帧渲染完成监听
         */
        void onFirstFrameStart();
    }

    /**
     * onItemClick comes from both photo pages and the player view. onItemLongClick comes only from
     * photos, and onClosePlayer only from the player's close control.
     */
    public interface ItemClickListener {
        /**
         * 关闭视频监听
         */
        void onClosePlayer();

        /**
         * 播放文件单击监听
         */
        void onItemClick();

        /**
         * 播放文件长按监听
         */
        void onItemLongClick(int position);
    }

    public interface WifiTo4GListener {
        /**
         * wifi连接切换到4G时的监听
         */
        void onWifiTo4G();
    }

    /**
     * Only icons cached by createPictureView are changed.
     */
    private void setIconsVisibility(int visibility) {
        for (ImageView view : activityIcons) {
            view.setVisibility(visibility);
        }
        for (ImageView view : newIcons) {
            view.setVisibility(visibility);
        }
    }

    /**
     * In video mode the video page at position 0 has no cached photo, so photo pages sit one cache
     * index below their position.
     */
    private void removePreviousViews(int position) {
        // Destroying the video page itself removes nothing.
        if (position == 0) {
            return;
        }

        position = position - 1;
        // Bounds checks make indices past a shorter list a no-op. That list can be newIcons or
        // activityIcons, which can hold fewer entries.
        if (position < photoViews.size()) {
            // remove(get(i)) removes the first equal element. Because of the contains checks at
            // insertion, that is the element at index i.
            photoViews.remove(photoViews.get(position));
        }

        if (position < newIcons.size()) {
            newIcons.remove(newIcons.get(position));
        }

        if (position < activityIcons.size()) {
            activityIcons.remove(activityIcons.get(position));
        }
    }

    /**
     * Without a video page, positions map directly to cache indices; for example, destroying
     * position 2 removes index 2 where each list is long enough.
     */
    private void removeViews(int position) {
        if (position < photoViews.size()) {
            photoViews.remove(photoViews.get(position));
        }

        if (position < newIcons.size()) {
            newIcons.remove(newIcons.get(position));
        }

        if (position < activityIcons.size()) {
            activityIcons.remove(activityIcons.get(position));
        }
    }
}
