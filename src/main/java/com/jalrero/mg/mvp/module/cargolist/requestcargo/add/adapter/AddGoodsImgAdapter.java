/*
 * Backs a RecyclerView grid of goods photos whose list ends with a placeholder add tile (an entry
 * with isAddImg set), and caps real images at four. addImg inserts before that tile and drops the
 * tile once four images exist; removeImg deletes an entry and restores the tile if it had been
 * dropped. Rows are split into two view types by isAddImg. Taps on the add tile or on an image's
 * delete icon go to the OnChildClickListener with their bound position, and the listener decides
 * whether to call addImg or removeImg.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.add.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.mvp.network.bean.goodscargo.GoodsCargoImgBean;
import com.jalrero.mg.ui.view.ViewInflater;

import java.util.LinkedList;
import java.util.List;

public class AddGoodsImgAdapter extends RecyclerView.Adapter {

    private LinkedList<GoodsCargoImgBean> imgs;
    private Context context;

    public AddGoodsImgAdapter(LinkedList<GoodsCargoImgBean> imgs, Context context) {
        this.imgs = imgs;
        this.context = context;
    }

    /**
     * Expects a non-empty list whose last entry is the add tile, because the new image goes just
     * before it; with an empty list size - 1 is -1 and LinkedList.add throws
     * IndexOutOfBoundsException. Example: three images plus the tile give size 4, so the image
     * lands at index 3, the tile moves to index 4 and is removed, leaving four images.
     */
    public void addImg(GoodsCargoImgBean bean) {
        if (imgs != null) {
            int size = imgs.size();
            imgs.add(size - 1, bean);
            notifyItemInserted(size - 1);
            //已满4张图片时移除末尾的添加项
            if (size == 4) {
                imgs.remove(4);
                notifyItemRemoved(4);
            }
        }
    }


    public List<GoodsCargoImgBean> getImgs() {
        return imgs;
    }

    /**
     * The size > 1 guard keeps at least one entry in the list. notifyItemRangeChanged rebinds the
     * following rows because their click listeners hold their old positions. Example: with four
     * images and no tile, removing index 1 leaves three images whose last is not the tile, so a
     * new tile is appended at index 3.
     */
    public void removeImg(int position) {
        if (imgs != null && imgs.size() > 1 && position < imgs.size()) {
            imgs.remove(position);
            notifyItemRemoved(position);
            notifyItemRangeChanged(position, imgs.size());
            if (!imgs.getLast().isAddImg){
                imgs.addLast(new GoodsCargoImgBean(true));
                notifyItemInserted(imgs.size() - 1);
            }
        }

    }

    /**
     * Counts only entries without isAddImg, so three images plus the tile give 3 and a full list
     * of four images gives 4.
     */
    public int getGoodsImgCount(){
        int realImgCount = 0;
        for (GoodsCargoImgBean img : imgs) {
            if (img.isAddImg){
                continue;
            }
            realImgCount++;
        }
        return realImgCount;
    }
    public void setImgs(LinkedList<GoodsCargoImgBean> imgs) {
        this.imgs = imgs;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return imgs == null ? 0 : imgs.size();
    }

    @Override
    public int getItemViewType(int position) {
        // IS_ADD_IMG marks the add tile and IS_IMG an image; onCreateViewHolder maps the same
        // values.
        if (imgs != null && position < imgs.size()) {
            if (imgs.get(position).isAddImg) {
                return GoodsCargoImgBean.IS_ADD_IMG;
            } else {
                return GoodsCargoImgBean.IS_IMG;
            }
        }
        return super.getItemViewType(position);
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, final int position) {
        if (imgs != null && position < imgs.size()) {

            if (imgs.get(position).isAddImg) {
                // The listener receives the position captured at bind time, which is why removeImg
                // rebinds the rows that shift.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemAdd(position);
                        }
                    }
                });
            } else {
                // The cast holds because getItemViewType returns IS_IMG for every non-tile entry
                // and onCreateViewHolder builds an IsImgViewHolder for that type.
                IsImgViewHolder imgHolder = (IsImgViewHolder) holder;
                ImageLoader.create(context).load(imgs.get(position).path).into(imgHolder.ivGoodsImg);

                imgHolder.ivDelete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            listener.onItemDelete(position);
                        }
                    }
                });
            }
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Any view type other than IS_ADD_IMG gets the image layout, including the default from
        // super.getItemViewType.
        if (viewType == GoodsCargoImgBean.IS_ADD_IMG) {
            return new IsAddViewHolder(ViewInflater.inflate(context, parent, R.layout.item_cargo_is_add_img));
        } else {
            return new IsImgViewHolder(ViewInflater.inflate(context, parent, R.layout.item_cargo_is_goods_img));
        }


    }


    private OnChildClickListener listener;

    public void setOnChildClickListener(OnChildClickListener listener) {
        this.listener = listener;
    }

    public interface OnChildClickListener {

        void onItemDelete(int position);

        void onItemAdd(int position);
    }

    public static class IsAddViewHolder extends RecyclerView.ViewHolder {

        public IsAddViewHolder(@NonNull View itemView) {
            super(itemView);
        }
    }

    public static class IsImgViewHolder extends RecyclerView.ViewHolder {

        ImageView ivGoodsImg;

        ImageView ivDelete;

        public IsImgViewHolder(@NonNull View itemView) {
            super(itemView);
            ivGoodsImg = itemView.findViewById(R.id.iv_goods_img);
            ivDelete = itemView.findViewById(R.id.iv_delete);
        }
    }
}
