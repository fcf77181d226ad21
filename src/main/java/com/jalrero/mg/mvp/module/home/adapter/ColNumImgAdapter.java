/*
 * Lays out a row of images of equal width, one column per DetailData item, through vlayout's
 * ColumnLayoutHelper. The first item's img_width over img_height sets one width-to-height ratio
 * for every column; each bind divides the screen width by the item count, derives the height from
 * the ratio and asks ImageLoader for an image sized to that cell. A click on an image goes to
 * ItemListener.onItemClick with the position and item from the last bind.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.ColumnLayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.base.delegateholder.ItemListener;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.widget.autoadjust.AutoAdjustImageView;
import com.gallavo.vmui.util.DisplayUtils;

import java.util.List;

public class ColNumImgAdapter extends BaseQuickDelegateAdapter<ApiHomeDataBean.DetailData, ColNumImgAdapter.ViewHolder> {

    /**
     * Stays 1.0, a square cell, when no data is given at construction; it is only assigned in the
     * constructor.
     */
    private float imageRatio = 1.0f;

    public ColNumImgAdapter(Context context, int adapterId, List<ApiHomeDataBean.DetailData> datas, int spanCount) {
        super(context, new ColumnLayoutHelper(), R.layout.item_mhome_col_num_img, ViewHolder.class, adapterId, datas);

        if (datas != null && datas.size() > 0) {
            ApiHomeDataBean.DetailData data = datas.get(0);
            // Only the first item is read; every other column takes its ratio.
            imageRatio = data.img_width / data.img_height;
        }
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (datas == null || position >= datas.size()) return;

        ApiHomeDataBean.DetailData imgData = datas.get(position);

        if (imgData == null) return;

        int screenWidth = DisplayUtils.getScreenWidth(context);

        // Example: a 1080-pixel screen with three items gives cells 360 wide; with a ratio of 1.5
        // the height is 360 / 1.5 + 0.5 = 240.5, truncated to 240.
        int childWidth = screenWidth / datas.size();
        int childHeight = 0;
        // A ratio of zero or less leaves childHeight at 0, which sends the load to the unsized
        // branch below.
        if (imageRatio > 0) {
            holder.imageView.setScale(imageRatio);
            childHeight = (int) ((childWidth / imageRatio) + 0.5);
        }

        // The sized request is used only when both dimensions are positive.
        if (childWidth > 0 && childHeight > 0) {
            ImageLoader.loadImageResized(context, imgData.image, holder.imageView, childWidth, childHeight);
        } else {
            ImageLoader.loadImage(context, imgData.image, holder.imageView);
        }

        // Needed on every bind, since the click handler reads these fields from the reused holder.
        holder.bind(itemListener, position, imgData);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemListener listener;

        AutoAdjustImageView imageView;

        ApiHomeDataBean.DetailData detailData;
        int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (AutoAdjustImageView) itemView.findViewById(R.id.iv_img);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onItemClick(v, position, detailData);
                    }
                }
            });
        }

        public void bind(ItemListener listener, int position, ApiHomeDataBean.DetailData detailData) {
            this.listener = listener;
            this.position = position;
            this.detailData = detailData;
        }
    }
}
