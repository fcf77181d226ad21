/*
 * Binds one cell of the nested album grid: it loads the cover into the image view through
 * ImageLoader and shows the play overlay only for the video item, which AlbumGrideAdapter puts
 * first.
 */
package com.jalrero.mg.model.shop.album.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.ApiHomeBannerBean;

import java.util.ArrayList;

public class AlbumItemAdapter extends BaseQuickAdapter<ApiHomeBannerBean.ApiAlbumGrideChildItemBean, BaseViewHolder> {

    public AlbumItemAdapter() {
        super(R.layout.item_album, new ArrayList<ApiHomeBannerBean.ApiAlbumGrideChildItemBean>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiHomeBannerBean.ApiAlbumGrideChildItemBean item) {
        View ivVideoThumb = helper.getView(R.id.iv_video_thumb);
        // Visibility is set in both cases, because a recycled cell can still carry the overlay
        // from an earlier video item.
        ivVideoThumb.setVisibility(item.isVideo ? View.VISIBLE : View.GONE);
        ImageView iv = helper.getView(R.id.iv_album);
        ImageLoader.create(getContext()).load(item.cover).into(iv);

    }
}
