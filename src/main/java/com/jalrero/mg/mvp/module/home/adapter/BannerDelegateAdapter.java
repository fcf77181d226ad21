/*
 * Renders home-page banner carousels: each ApiHomeBannerBean in the adapter's data supplies a list
 * of BannerItem slides, and onBindViewHolder passes that list to the holder's BGABanner. When
 * aspect-ratio mode is on, the first slide's image width and height set the banner's height before
 * the slides are bound. The holder keeps the context, listener and slide list from the latest
 * bind, and its image-loading and click callbacks read those fields, so bind must run before any
 * slide is drawn or clicked.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.gallavo.vmui.util.DisplayUtils;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.base.delegateholder.ItemListener;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeBannerBean;
import com.jalrero.mg.mvp.network.bean.home.BannerItem;
import com.jalrero.mg.ui.image.ImageLoader;

import java.util.List;

public class BannerDelegateAdapter extends BaseQuickDelegateAdapter<ApiHomeBannerBean, BannerDelegateAdapter.BannerViewHolder> {

    /**
     * When true, the banner height is recomputed on each bind from the first slide's image size;
     * when false, the height from the layout file stays.
     */
    private boolean keepAspectRatio;

    /**
     * No data list is taken here; the base class receives null for its data.
     */
    public BannerDelegateAdapter(Context context, int adapterId, boolean keepApectRatio) {
        super(context, new SingleLayoutHelper(), R.layout.layout_mhome_banner, BannerViewHolder.class, adapterId, null);
        this.keepAspectRatio = keepApectRatio;
    }

    public BannerDelegateAdapter(Context context, int adapterId, List<ApiHomeBannerBean> banners, boolean keepApectRatio) {
        super(context, new SingleLayoutHelper(), R.layout.layout_mhome_banner, BannerViewHolder.class, adapterId, banners);
        this.keepAspectRatio = keepApectRatio;
    }

    @Override
    public void onBindViewHolder(@NonNull BannerViewHolder holder, int position) {
        // Positions at or past the data size are ignored rather than indexed out of range.
        if (holder == null || position >= datas.size()) return;
        ApiHomeBannerBean bannerBean = datas.get(position);
        // A bean with a null or empty slide list leaves the holder as it was, without calling
        // bind.
        if (bannerBean == null || bannerBean.list == null || bannerBean.list.size() <= 0) return;
        List<BannerItem> banners = bannerBean.list;
        // Only the first slide's dimensions are read, so every slide in the carousel shares its
        // ratio.
        if (keepAspectRatio && banners.size() > 0) {
            float width = banners.get(0).imgWidth;
            float height = banners.get(0).imgHeight;
            // A zero or negative dimension skips resizing, which also keeps the division below
            // from using a zero height.
            if (height > 0 && width > 0) {
                float aspectRatio = width / height;
                //设置宽高比
                // The banner height is set from the screen width and this ratio.
                holder.bannerView.getLayoutParams().height = (int) (DisplayUtils.getScreenWidth(context) / aspectRatio);
                // Example: slides of 750 by 300 give a ratio of 2.5, so on a 1080-pixel-wide
                // screen the height becomes 432; requestLayout makes the changed layout params
                // take effect.
                holder.bannerView.requestLayout();
            }
        }
        // Runs on every successful bind, because holders are reused and the callbacks read the
        // fields that bind sets.
        holder.bind(context, itemListener, banners);
    }

    public static class BannerViewHolder extends RecyclerView.ViewHolder {
        private Context context;
        private ItemListener listener;

        BGABanner bannerView;
        List<BannerItem> banners;

        public BannerViewHolder(@NonNull View itemView) {
            super(itemView);
            bannerView = (BGABanner) itemView.findViewById(R.id.banner);

            bannerView.setFocusable(false);
            // BGABanner calls this adapter for each slide view; loadCover reads context, which is
            // null until bind has run.
            bannerView.setAdapter((BGABanner.Adapter<ImageView, BannerItem>) (banner, slideView, model, position) -> loadCover(banner, slideView, model, position));
            bannerView.setDelegate((banner, slideView, model, position) -> onBannerClick(banner, slideView, model, position));
        }

        private void loadCover(BGABanner banner, ImageView imageView, BannerItem item, int position) {
            ImageLoader.loadImage(context, item.cover, imageView);
        }

        /**
         * position is the slide index from the banner, used to index the list stored by bind
         * rather than the model argument.
         */
        private void onBannerClick(BGABanner banner, View v, Object model, int position) {
            if (listener != null) {
                listener.onItemClick(v, position, banners.get(position));
            }
        }

        public void bind(Context context, ItemListener listener, List<BannerItem> banners) {
            this.context = context;
            this.listener = listener;
            this.banners = banners;
            // The stored list and the banner's data are set together so that a click index matches
            // the list it is looked up in.
            bannerView.setData(banners, null);
        }
    }
}
