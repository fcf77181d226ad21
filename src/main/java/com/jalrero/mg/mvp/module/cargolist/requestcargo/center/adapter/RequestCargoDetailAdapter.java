/*
 * Shows cargo detail images, one full-width AutoAdjustImageView per ImageBean loaded from its url,
 * and reports a tap with the whole image list and the tapped index so the listener can place that
 * image among the others. setImages swaps the list and rebinds all rows.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiGoodsCargoDetailBean;
import com.jalrero.mg.widget.autoadjust.AutoAdjustImageView;

import java.util.List;

public class RequestCargoDetailAdapter extends RecyclerView.Adapter<RequestCargoDetailAdapter.ViewHolder> {
    private List<ApiGoodsCargoDetailBean.ImageBean> imgs;
    private Context context;
    private OnItemClickListener itemClickListener;

    public RequestCargoDetailAdapter(List<ApiGoodsCargoDetailBean.ImageBean> imgs, Context context) {
        this.imgs = imgs;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Positions outside the list, or no list at all, leave the holder untouched.
        if (imgs != null && position < imgs.size()) {
            ImageLoader.create(context)
                    .load(imgs.get(position).url)
                    .into(holder.imageView);

            // A new listener is attached on every bind and captures this bind's position, while
            // imgs is read from the field when the tap happens, so the listener gets the list
            // current at that moment.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(imgs, position);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The row view is built in code rather than inflated, and ViewHolder casts it to
        // ImageView, so rows here must be ImageView instances.
        AutoAdjustImageView imageView = new AutoAdjustImageView(context);
        imageView.setScale(1.0F);
        imageView.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new ViewHolder(imageView);
    }

    public void setImages(List<ApiGoodsCargoDetailBean.ImageBean> imgs) {
        // The new list is kept by reference and every row is rebound; null shows an empty list.
        this.imgs = imgs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imgs == null ? 0 : imgs.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView imageView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            imageView = (ImageView) itemView;
        }
    }

    public void setOnItemClickListener(OnItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(List<ApiGoodsCargoDetailBean.ImageBean> data, int pos);
    }

}
