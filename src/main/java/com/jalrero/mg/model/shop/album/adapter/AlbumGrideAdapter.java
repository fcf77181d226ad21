/*
 * Renders each album page entry as a grid row: a description with a fold toggle, a nested
 * thumbnail grid, the last-share time, a price or price range, a pinned badge and clickable label
 * chips. convert fills the row for one ApiPageData and passes the thumbnails to bindImageAlbum,
 * which builds a new AlbumItemAdapter for the nested RecyclerView on every bind. Taps on the fold
 * text, edit-share and look-good views go through the base adapter's child-click mechanism, while
 * thumbnail and tag taps go to the two listener interfaces declared here. Set both listeners
 * before rows are bound, because convert and bindImageAlbum attach them only when they are
 * non-null at bind time.
 */
package com.jalrero.mg.model.shop.album.adapter;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.ApiHomeBannerBean;
import com.gallavo.vmui.util.DisplayUtils;
import com.jalrero.mg.util.FormatUtils;
import com.nex3z.flowlayout.FlowLayout;
import com.gallavo.arch.helper.PaddingItemDecoration;
import com.gallavo.vmui.widget.roundwidget.MUIRoundButton;

import java.util.ArrayList;

public class AlbumGrideAdapter extends BaseQuickAdapter<ApiHomeBannerBean.ApiAlbumBean.ApiPageData, BaseViewHolder> {
    /**
     * Receives thumbnail taps with both the row position and the thumbnail position; when it is
     * null, nested grids get no item click handler.
     */
    private OnGrideItemClickListener itemClickListener;
    /**
     * Receives the raw label name of a tapped chip; when it is null, chips are not clickable.
     */
    private OnTagClickListener tagClickListener;
    //是否需要显示置顶标签
    public boolean showSetTopView = true;

    public interface OnGrideItemClickListener {
        /**
         * parentPosition is the outer row's position, and position is the index inside that row's
         * thumbnail grid.
         */
        public void onItemClick(BaseQuickAdapter adapter, int parentPosition, int position, View view);
    }

    public interface OnTagClickListener {
        public void onTagClick(String tag);
    }

    public AlbumGrideAdapter() {
        super(R.layout.item_album_grid, new ArrayList<ApiHomeBannerBean.ApiAlbumBean.ApiPageData>());
        // Taps on these three views reach the base adapter's child click listener, not the
        // listeners declared in this class.
        addChildClickViewIds(R.id.tv_fold_text, R.id.tv_edit_share, R.id.tv_look_good);
    }

    private TextView createLabelView(String content) {
        // With null or empty content, the chip keeps whatever text the inflated layout already
        // has.
        MUIRoundButton view = (MUIRoundButton) LayoutInflater.from(getContext()).inflate(R.layout.include_red_bound_layout, null);
        if (!TextUtils.isEmpty(content)) {
            view.setText(content);
        }
        return view;
    }

    private void bindImageAlbum(final BaseViewHolder helper, RecyclerView rvAlbum, ApiHomeBannerBean.ApiAlbumBean.ApiPageData data) {
        // Recycled rows keep their decorations, so the padding is added only once; adding it on
        // every bind would stack the 5dp insets.
        if (rvAlbum.getItemDecorationCount() == 0) {
            int gridPadding = DisplayUtils.dp2px(getContext(), 5.0F);
            PaddingItemDecoration decoration = new PaddingItemDecoration(gridPadding, gridPadding, gridPadding, gridPadding);
            rvAlbum.addItemDecoration(decoration);
        }
        // A new nested adapter on every bind replaces what a recycled view was showing, so old
        // thumbnails need no clearing.
        BaseQuickAdapter<ApiHomeBannerBean.ApiAlbumGrideChildItemBean, BaseViewHolder> adapter = new AlbumItemAdapter();

        if (itemClickListener != null) {
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // helper.getPosition() is read at tap time, so it gives the row's position at
                    // the moment of the tap, not at bind.
                    itemClickListener.onItemClick(AlbumGrideAdapter.this, helper.getPosition(), position, view);
                }
            });
        }

        rvAlbum.setAdapter(adapter);


        // The video thumbnail is added first, and only when it has both a cover URL and an id.
        if (ObjectUtils.isNotEmpty(data.video)&& !TextUtils.isEmpty(data.video.cover_url)&& !TextUtils.isEmpty(data.video.id)) {
            //显示视频
            ApiHomeBannerBean.ApiAlbumGrideChildItemBean item = new ApiHomeBannerBean.ApiAlbumGrideChildItemBean();
            item.isVideo = true;
            item.cover = data.video.cover_url;
            item.videoId = data.video.id;
            adapter.addData(item);

        }
        if (ObjectUtils.isNotEmpty(data.images)) {
            for (int i = 0; i < data.images.size(); i++) {
                ApiHomeBannerBean.ApiAlbumBean.Image image = data.images.get(i);
                ApiHomeBannerBean.ApiAlbumGrideChildItemBean item = new ApiHomeBannerBean.ApiAlbumGrideChildItemBean();
                item.cover = image.path;
                adapter.addData(item);
                // The cap of 9 includes the video item. With a video, at most 8 images are added;
                // for example, 12 images and a video give 1 video plus 8 images.
                if (adapter.getData().size() == 9) {
                    break;
                }

            }
        }
    }

    @Override
    protected void convert(final BaseViewHolder helper, ApiHomeBannerBean.ApiAlbumBean.ApiPageData data) {
        if (ObjectUtils.isNotEmpty(data.share_content)) {
            TextView desc = helper.getView(R.id.tv_des);
            desc.setText(data.share_content);
            // Lines are unlimited first, so the posted check counts the full text rather than a
            // version clamped by an earlier bind.
            desc.setMaxLines(Integer.MAX_VALUE);
            // Posted so the check runs after layout, when the line count is known; text of 6 or
            // more lines shows the fold toggle, and 5 or fewer lines hide it.
            desc.post(new Runnable() {
                @Override
                public void run() {
                    if (desc.getLineCount() > 5) {
                        helper.getView(R.id.tv_fold_text).setVisibility(View.VISIBLE);
                        // When isFold is false the text is cut to 5 lines and the label offers the
                        // full text; when it is true all lines show and the label offers to
                        // collapse.
                        if (!data.isFold) {
                            desc.setMaxLines(5);
                            helper.setText(R.id.tv_fold_text, "全文");
                        } else {
                            desc.setMaxLines(Integer.MAX_VALUE);
                            helper.setText(R.id.tv_fold_text, "收起");
                        }
                    } else {
                        helper.getView(R.id.tv_fold_text).setVisibility(View.GONE);
                    }
                }
            });

        } else {
            // Cleared explicitly, because a recycled row can still hold the previous entry's text
            // and toggle.
            helper.setText(R.id.tv_des, "");
            helper.getView(R.id.tv_fold_text).setVisibility(View.GONE);
        }

        RecyclerView rvAlbum = helper.getView(R.id.rcv_album);
        bindImageAlbum(helper, rvAlbum, data);

        // A zero or negative timestamp counts as never shared and hides the time.
        if (data.share_time != null && data.share_time.last_share_at > 0) {
            helper.getView(R.id.tv_time).setVisibility(View.VISIBLE);
            helper.setText(R.id.tv_time, FormatUtils.formatRelativeTime(data.share_time.last_share_at) + " 保存/分享");
        } else {
            helper.getView(R.id.tv_time).setVisibility(View.GONE);
        }

        // For example, min 10 and max 25 show min through formatRmb, a dash, then max through
        // formatPrice.
        if (data.cost_price_max != data.cost_price_min) {  //最高价与最低价不同时显示价格区间
            helper.setText(R.id.tv_price, FormatUtils.formatRmb(getContext(), data.cost_price_min) + "-" + FormatUtils.formatPrice(data.cost_price_max));
        } else {
            helper.setText(R.id.tv_price, FormatUtils.formatRmb(getContext(), data.cost_price_min));
        }

        if (showSetTopView) {
            helper.getView(R.id.cv_set_top).setVisibility(data.top > 0 ? View.VISIBLE : View.GONE);
        } else {
            helper.getView(R.id.cv_set_top).setVisibility(View.GONE);
        }

        FlowLayout flowLayout = helper.getView(R.id.fl_label_container);
        // Cleared first, because a recycled row still holds the chips of its previous entry.
        flowLayout.removeAllViews();

        if (ObjectUtils.isNotEmpty(data.label) && data.label.size() > 0) {
            for (int i = 0; i < data.label.size(); i++) {
                ApiHomeBannerBean.ApiAlbumBean.Label label = data.label.get(i);
                // The shown text has its edge whitespace and inner spaces removed, but the
                // listener below receives label.name unchanged.
                final TextView labelView = createLabelView(label.name.trim().replace(" ", ""));
                flowLayout.addView(labelView);
                if (tagClickListener != null) {
                    labelView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            tagClickListener.onTagClick(label.name);
                        }
                    });
                }
            }
        }
    }

    public void setAlbumGrideItemClicklistener(OnGrideItemClickListener listener) {
        this.itemClickListener = listener;
    }

    public void setOnTagClickListener(OnTagClickListener listener) {
        this.tagClickListener = listener;
    }


}
