/*
 * Binds brand tiles for a home-page section: each CateAndBrandList item has its logo loaded into
 * an ImageView and, when the constructor flag allows, its name shown. The holder stores the
 * listener, position and item from the last bind, and a click on the tile forwards those to
 * ItemListener.onCateAndBrandClick with the last argument always false.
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

public class BrandListAdapter extends BaseQuickDelegateAdapter<ApiHomeDataBean.CateAndBrandList, BrandListAdapter.ViewHolder> {

    /**
     * Set once in the constructor; only a nameIsShow value of 1 turns names on, and any other
     * integer hides them.
     */
    private boolean showBrandName;

    public BrandListAdapter(Context context, LayoutHelper layoutHelper, int adapterId, List<ApiHomeDataBean.CateAndBrandList> datas, int nameIsShow) {
        super(context, layoutHelper, R.layout.item_mhome_brand_list, ViewHolder.class, adapterId, datas);
        showBrandName = nameIsShow == 1;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null list or a position past its end leaves the holder untouched.
        if (datas == null || position >= datas.size()) return;

        ApiHomeDataBean.CateAndBrandList brandData = datas.get(position);
        if (brandData == null) return;

        // The logo is loaded before the name branch, so it is set whether or not names are shown.
        ImageLoader.loadImage(context, brandData.logo, holder.logoView);

        if (showBrandName) {
            // A null or empty name is written back into the data item as "", so the bean itself is
            // changed by binding.
            if (TextUtils.isEmpty(brandData.name)) {
                brandData.name = "";
            }
            holder.nameView.setVisibility(View.VISIBLE);
            holder.nameView.setText(brandData.name);
        } else {
            // GONE removes the name view from layout, so the tile takes only the logo's space.
            holder.nameView.setVisibility(View.GONE);
        }

        // Must run on every bind, since holders are reused and the click handler reads these
        // fields.
        holder.bind(itemListener, position, brandData);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemListener listener;

        ImageView logoView;
        TextView nameView;

        ApiHomeDataBean.CateAndBrandList brandData;
        int position;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.iv_logo);
            nameView = (TextView) itemView.findViewById(R.id.tv_name);

            itemView.setOnClickListener(v -> onItemClick(v));
        }

        /**
         * A click before any bind reaches no listener, because listener starts out null.
         */
        private void onItemClick(View v) {
            if (listener != null) {
                listener.onCateAndBrandClick(v, position, brandData, false);
            }
        }

        public void bind(ItemListener listener, int position, ApiHomeDataBean.CateAndBrandList brandData) {
            this.listener = listener;
            this.brandData = brandData;
            this.position = position;
        }
    }
}
