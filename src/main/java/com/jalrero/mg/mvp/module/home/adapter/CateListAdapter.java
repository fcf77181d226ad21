/*
 * Binds a grid of cate tiles: each CateAndBrandList item shows its logo and name, and the holder
 * forwards clicks to ItemListener.onCateAndBrandClick. When showMoreCate is set, the last item
 * becomes a "more" tile with a local drawable, and the position stored for it is -1. The holder
 * keeps the listener, position, item and flag from the last bind, and its click handler reads
 * them.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.base.delegateholder.ItemListener;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.ui.image.ImageLoader;

import java.util.List;

public class CateListAdapter extends BaseQuickDelegateAdapter<ApiHomeDataBean.CateAndBrandList, CateListAdapter.ViewHolder> {

    /**
     * When true, the final item of the list is drawn as the more tile instead of with its own
     * logo.
     */
    private boolean showMoreCate;

    public CateListAdapter(Context context, LayoutHelper layoutHelper, int adapterId, List<ApiHomeDataBean.CateAndBrandList> datas, boolean showMoreCate) {
        super(context, layoutHelper, R.layout.item_mhome_cate_list, ViewHolder.class, adapterId, datas);
        this.showMoreCate = showMoreCate;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null list or a position past its end leaves the holder untouched.
        if (datas == null || position >= datas.size()) return;

        ApiHomeDataBean.CateAndBrandList brandData = datas.get(position);
        if (brandData == null) return;

        //没有图片则设为空
        brandData.logo = brandData.logo == null ? "" : brandData.logo;

        // Example: with five items and the flag on, position 4 gets the local drawable while
        // positions 0 to 3 load their logos.
        if (showMoreCate && (position == datas.size() - 1)) {
            holder.logoView.setImageResource(R.drawable.ic_home_more);

            // Only the local copy changes; -1 is what bind stores and what a click passes out, not
            // the adapter position.
            position = -1;

        } else {
            ImageLoader.loadImage(context, brandData.logo, holder.logoView);
        }

        // An empty name clears the text view.
        if (!TextUtils.isEmpty(brandData.name)) {
            holder.nameView.setText(brandData.name);
        } else {
            holder.nameView.setText("");
        }

        // The flag is passed to every tile, so with it on, ordinary tiles also report true
        // together with their real position.
        holder.bind(itemListener, position, brandData, showMoreCate);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemListener listener;

        ImageView logoView;
        TextView nameView;

        ApiHomeDataBean.CateAndBrandList brandData;
        int position;
        boolean showMoreCate;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        // Reads the fields from the latest bind; for the more tile the position
                        // here is -1.
                        listener.onCateAndBrandClick(v, position, brandData, showMoreCate);
                    }
                }
            });
        }

        public void bind(ItemListener listener, int position, ApiHomeDataBean.CateAndBrandList brandData, boolean showMoreCate) {
            this.listener = listener;
            this.brandData = brandData;
            this.position = position;
            this.showMoreCate = showMoreCate;
        }
    }
}
