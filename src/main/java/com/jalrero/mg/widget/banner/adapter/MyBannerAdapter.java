/*
 * Binds the same media list into RecyclerView items, using each entry's type as the view type: 0
 * for video and 1 for picture. Picture holders get the cover and optional badges with zoom turned
 * off. The video holder gets the cover overlay plus click and close forwarding. The player of the
 * last bound video holder is kept in a field, and the public control methods forward to it, doing
 * nothing while it is null. Only item clicks and player close events are reported through
 * BannerListener.
 */
package com.jalrero.mg.widget.banner.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.aliyun.player.IPlayer;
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
import com.jalrero.mg.widget.imageview.reject.PhotoView;

import java.util.List;

public class MyBannerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * DEMO VIDEO URI
     */
    public static final String DEMO_VIDEO_URL = "http://player.alicdn.com/video/aliyunmedia.mp4";
    private List<GoodsMedia> items;
    private Context context;
    /**
     * Set when the first video holder is created and never cleared; isVideoCreated reports it.
     */
    private boolean videoCreated;
    /**
     * Player of the most recently bound video holder; every control method targets it.
     */
    private AliYunPlayerView playerView = null;
    private BannerListener itemClickListener;

    public MyBannerAdapter(Context context,List<GoodsMedia> items) {
        this.context = context;
        this.items = items;
    }


    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // view type 0: video, 1: picture
        if (viewType == 0) {
            videoCreated = true;
            View videoView = ViewInflater.inflate(context,parent,R.layout.item_goods_detail_video);
            return new VideoViewHolder(videoView);
        } else if (viewType == 1) {
            View pictureView = ViewInflater.inflate(context,parent,R.layout.item_goods_detail_picture);
            return new PictureViewHolder(pictureView);
        }
        return null;
    }

    /**
     * Casts the holder according to the entry's type. This relies on getItemViewType having
     * returned the same type, so that the holder class matches.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (items != null && position<items.size()) {
            GoodsMedia goodsMedia = items.get(position);
            int type = goodsMedia.type;

            if (type == 0) {
                bindVideoViewHolder((VideoViewHolder) holder,goodsMedia.video);
            } else if (type == 1) {
                bindPictureViewHolder((PictureViewHolder) holder,goodsMedia.image,position);
            }
        }

    }

    private void bindPictureViewHolder(PictureViewHolder dataHolder, GoodsImageUrls image,final int position) {
        if (image == null) {
            return;
        }

        ImageLoader.create(context).load(image.cover).into(dataHolder.cover);
        // Banner pictures are bound with zoom turned off.
        dataHolder.cover.setZoomable(false);
        // Badge visibility is set on every bind because holders are recycled; without the explicit
        // GONE, a badge from a previous item would stay visible.
        if (!TextUtils.isEmpty(image.newGoodsLogo)) {
            ImageLoader.create(context).load(image.newGoodsLogo).into(dataHolder.newBadge);
            dataHolder.newBadge.setVisibility(View.VISIBLE);
        } else {
            dataHolder.newBadge.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(image.activityLogo)) {
            ImageLoader.create(context).load(image.activityLogo).into(dataHolder.activityBadge);
            dataHolder.activityBadge.setVisibility(View.VISIBLE);
        } else {
            dataHolder.activityBadge.setVisibility(View.GONE);
        }

        // The click listener is replaced on each bind and reports no position.
        dataHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (itemClickListener!=null) {
                    itemClickListener.onItemClick();
                }
            }
        });
    }

    /**
     * Rebinding points playerView at this holder's player, so later control calls act on the most
     * recently bound video.
     */
    private void bindVideoViewHolder(VideoViewHolder dataHolder, ApiGoodsDetailsBean.VideoInfo video) {

        if (video == null) {
            return;
        }
        playerView = dataHolder.player;

        boolean hasCover = false;
        if (!TextUtils.isEmpty(video.getCover_url())) {
            ImageLoader.create(context).load(video.getCover_url()).into(playerView.getCoverView());
            hasCover = true;
        }
        playerView.setCoverViewVisiable(hasCover);

        dataHolder.player.setOutPreparedListener(new IPlayer.OnPreparedListener() {
            @Override
            public void onPrepared() {
            }
        });

        dataHolder.player.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (itemClickListener!=null) {
                    itemClickListener.onItemClick();
                }
            }
        });

        playerView.setOnClosePlayerListener(new AliYunPlayerView.ClosePlayerListener() {
            @Override
            public void onCloseClick() {
                if (itemClickListener!=null) {
                    itemClickListener.onClosePlayer();
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    /**
     * Returns the media type. Out-of-range positions fall back to the base adapter's default of 0,
     * the video type.
     */
    @Override
    public int getItemViewType(int position) {
        if (items != null && position<items.size()) {
            GoodsMedia goodsMedia = items.get(position);
            return goodsMedia.type;
        }

        return super.getItemViewType(position);
    }

    public boolean isVideoCreated() {
        return videoCreated;
    }

    public void setCloseViewVisible(boolean visible) {
        if (playerView != null) {
            playerView.setCloseViewVisiable(visible);
        }
    }

    public void setLocalSource(UrlSource source) {
        if (playerView != null) {
            playerView.setLocalSource(source);
        }
    }

    public void disableControls() {
        if (playerView != null) {
            playerView.disableControls();
        }
    }

    public void setItems(List<GoodsMedia> items) {
        this.items = items;

        notifyDataSetChanged();
    }

    public void enableControls() {
        if (playerView != null) {
            playerView.enableControls();
        }
    }

    public void releasePlayer() {
        if (playerView != null) {
            playerView.release();
        }
    }

    /**
     * Makes the same onPause call as pausePlayer.
     */
    public void stopPlayer() {
        if (playerView != null) {
            playerView.onPause();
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

    /**
     * Starts playback through the player's network-checked start path.
     */
    public void startPlaybackWithNetworkCheck() {
        if (playerView != null) {
            playerView.startPlaybackWithNetworkCheck();
        }
    }

    public void setOnItemClickListener(BannerListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public void pausePlayer() {
        if (playerView != null) {
            playerView.onPause();
        }
    }

    /**
     * Looks up the player view once, when the holder is created.
     */
    public static class VideoViewHolder extends RecyclerView.ViewHolder  {
        AliYunPlayerView player;

        public VideoViewHolder(@NonNull View itemView) {
            super(itemView);
            player = (AliYunPlayerView) itemView.findViewById(R.id.mini_ali_player);
        }
    }

    /**
     * Looks up the cover and both badge views once, so binding only loads images and sets
     * visibility.
     */
    public static class PictureViewHolder extends RecyclerView.ViewHolder  {
        PhotoView cover;
        ImageView newBadge;
        ImageView activityBadge;

        public PictureViewHolder(@NonNull View itemView) {
            super(itemView);
            Log.e("111", "PictureViewHolder: ====");
            cover = (PhotoView) itemView.findViewById(R.id.iv_cover);
            newBadge = (ImageView) itemView.findViewById(R.id.iv_new);
            activityBadge = (ImageView) itemView.findViewById(R.id.iv_activity);
        }
    }

    /**
     * onItemClick fires from taps on a picture item or the player; onClosePlayer fires from the
     * player's close control.
     */
    public interface BannerListener{
        void onItemClick();
        void onClosePlayer();
    }
}
