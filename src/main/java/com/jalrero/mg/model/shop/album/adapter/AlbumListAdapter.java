/*
 * Renders each album page entry as a compact list row: a price or price range, the last-share
 * time, the description, up to four media previews in an Album4View, and a tinted background for
 * pinned entries. It declares no listener interfaces. Taps on the share button and on the preview
 * view reach the base adapter's child click listener.
 */
package com.jalrero.mg.model.shop.album.adapter;

import android.view.View;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.ApiHomeBannerBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.widget.Album4View;

import java.util.ArrayList;

public class AlbumListAdapter extends BaseQuickAdapter<ApiHomeBannerBean.ApiAlbumBean.ApiPageData, BaseViewHolder> {
    public boolean highlightTop = true;

    public AlbumListAdapter() {
        super(R.layout.item_album_list, new ArrayList<ApiHomeBannerBean.ApiAlbumBean.ApiPageData>());
        addChildClickViewIds(R.id.tv_share, R.id.albumview);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiHomeBannerBean.ApiAlbumBean.ApiPageData data) {
        if (data.cost_price_max != data.cost_price_min) {  //最高价与最低价不同时显示价格区间
            helper.setText(R.id.tv_price, FormatUtils.formatRmb(getContext(), data.cost_price_min) + "-" + FormatUtils.formatPrice(data.cost_price_max));
        } else {
            helper.setText(R.id.tv_price, FormatUtils.formatRmb(getContext(), data.cost_price_min));
        }

        if (data.share_time != null && data.share_time.last_share_at > 0) {
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time, FormatUtils.formatRelativeTime(data.share_time.last_share_at) + " 保存/分享");
        } else {
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
        }

        // share_content is set as it is, with no fold handling, so any length limit comes from the
        // layout.
        helper.setText(R.id.tv_des, data.share_content);

        Album4View albumView = helper.getView(R.id.albumview);

        ArrayList<Album4View.AlbumItem> imgArray = new ArrayList<Album4View.AlbumItem>();

        // A video counts only when it has both a cover URL and an id, and it is always first in
        // the preview list.
        if (ObjectUtils.isNotEmpty(data.video)&& ObjectUtils.isNotEmpty(data.video.cover_url)&& ObjectUtils.isNotEmpty(data.video.id)) {
            //显示视频
            Album4View.AlbumItem item = new Album4View.AlbumItem(true, data.video.cover_url);
            imgArray.add(item);
        }
        if (ObjectUtils.isNotEmpty(data.images)) {
            for (int i = 0; i < data.images.size(); i++) {
                ApiHomeBannerBean.ApiAlbumBean.Image image = data.images.get(i);
                Album4View.AlbumItem item = new Album4View.AlbumItem(false, image.path);
                imgArray.add(item);
                // The cap of 4 includes the video, so with a video only 3 images are taken; for
                // example, a video and 5 images give 1 video plus 3 images.
                if (imgArray.size() == 4) {
                    break;
                }

            }
        }
        // With no video and no images, setData is skipped and the view is hidden so it shows
        // nothing left from an earlier row.
        if (imgArray.size() > 0) {
            albumView.setVisibility(View.VISIBLE);
            albumView.setData(imgArray);
        } else {
            albumView.setVisibility(View.GONE);
        }

        // Only top equal to exactly 1 gets the grey background, and setting highlightTop to false
        // turns it off for every row. Both branches set a color so recycled rows do not keep the
        // previous tint.
        if (highlightTop && data.top == 1) {
            helper.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.color_F4F4F4));
        } else {
            helper.itemView.setBackgroundColor(getContext().getResources().getColor(R.color.config_color_white));
        }

    }
}
