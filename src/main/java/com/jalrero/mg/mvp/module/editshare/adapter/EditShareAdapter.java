/*
 * Shows a grid or list of goods media thumbnails, one per GoodsImg. Each item has a select
 * indicator and a video badge. Taps on either the thumbnail or the select icon go to one
 * OnItemChildClickListener, which receives the tapped view and the adapter position. The list is
 * held by reference. setGoodsImgs swaps it and redraws everything, while in-place changes need the
 * caller to notify the adapter.
 */
package com.jalrero.mg.mvp.module.editshare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.mvp.network.bean.editshare.ApiEditShareBean;

import java.util.List;

public class EditShareAdapter extends RecyclerView.Adapter<EditShareAdapter.ViewHolder> {

    private LayoutInflater inflater;
    /**
     * Public and shared with the caller, so the caller can flip isSelect on an item and then
     * refresh.
     */
    public List<ApiEditShareBean.GoodsImg> goodsImgs;

    public EditShareAdapter(Context context, List<ApiEditShareBean.GoodsImg> datas) {
        this.goodsImgs = datas;
        inflater = LayoutInflater.from(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView logoIv;
        ImageView selectIv;
        View videoThumbView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.logoIv = itemView.findViewById(R.id.goods_logo);
            this.selectIv = itemView.findViewById(R.id.iv_select);
            this.videoThumbView = itemView.findViewById(R.id.iv_video_thumb);
        }
    }

    @NonNull
    @Override
    public EditShareAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_edit_share, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull EditShareAdapter.ViewHolder holder, final int position) {
        // Skips binding when the list is null or the position is past its end, which leaves the
        // recycled holder showing its previous content.
        if (null != goodsImgs && position < goodsImgs.size()) {
            ApiEditShareBean.GoodsImg goodsImg = goodsImgs.get(position);
            ImageLoader.create(MegouApplication.getAppContext()).load(goodsImg.path).into(holder.logoIv);
            // isSelect picks one of two drawables, so the indicator tracks the model only after a
            // rebind.
            holder.selectIv.setImageResource(goodsImg.isSelect ? R.drawable.ic_item_select : R.drawable.ic_water_mark_not_select);
            // GONE rather than INVISIBLE, so non-video items take up no space for the badge.
            holder.videoThumbView.setVisibility(goodsImg.isVideo ? View.VISIBLE : View.GONE);
            // The position captured here is the one at bind time. Both listeners report it, so the
            // caller can tell the two taps apart only by the view passed.
            holder.logoIv.setOnClickListener(view -> dispatchItemChildClick(position, view));
            holder.selectIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemChildClickListener != null) {
                        onItemChildClickListener.onItemChildClick(v, position);
                    }
                }
            });
        }

    }

    /**
     * Replaces the list reference and redraws every item, since no finer change notification is
     * sent.
     */
    public void setGoodsImgs(List<ApiEditShareBean.GoodsImg> goodsImgs) {
        this.goodsImgs = goodsImgs;
        notifyDataSetChanged();
    }


    private OnItemChildClickListener onItemChildClickListener;

    /**
     * The listener may be left null, in which case taps are silently ignored.
     */
    public void setOnClickItemChildListener(OnItemChildClickListener onClickItemChild) {
        onItemChildClickListener = onClickItemChild;
    }

    private void dispatchItemChildClick(int position, View view) {
        if (onItemChildClickListener != null) {
            onItemChildClickListener.onItemChildClick(view, position);
        }
    }

    public interface OnItemChildClickListener {
        void onItemChildClick(View view, int position);
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return null == goodsImgs ? 0 : goodsImgs.size();
    }
}
