/*
 * Lists SKU rows, with each row showing its spec values joined into one line and its stock text.
 * Data is held by reference, and setSkus replaces it and redraws every row.
 */
package com.jalrero.mg.mvp.module.editshare.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.mvp.network.bean.editshare.ApiEditShareBean;

import java.util.List;

public class EditShareSkuAdapter extends RecyclerView.Adapter<EditShareSkuAdapter.ViewHolder> {

    private final LayoutInflater inflater;
    private List<ApiEditShareBean.Sku> skus;

    public EditShareSkuAdapter(Context context, List<ApiEditShareBean.Sku> datas) {
        this.skus = datas;
        inflater = LayoutInflater.from(context);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView specTv;
        TextView storeTv;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.specTv = itemView.findViewById(R.id.tv_spec);
            this.storeTv = itemView.findViewById(R.id.tv_store);
        }
    }

    @NonNull
    @Override
    public EditShareSkuAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_water_mark_sku, null));
    }

    @Override
    public void onBindViewHolder(@NonNull EditShareSkuAdapter.ViewHolder holder, final int position) {
        // Skips binding when the list is null or the position is past its end.
        if (null != skus && position < skus.size()) {
            List<String> sku_str = skus.get(position).sku_str;
            holder.storeTv.setText(skus.get(position).stock);
            // Joins spec values with "、" only between entries. For example, ["Red","XL"] gives
            // "Red、XL", and a null or empty list gives an empty string.
            StringBuilder builder = new StringBuilder();
            if (null != sku_str) {
                for (int i = 0; i < sku_str.size(); i++) {
                    builder.append(sku_str.get(i));
                    if (i != sku_str.size() - 1) {
                        builder.append("、");
                    }
                }
            }
            holder.specTv.setText(builder.toString());
        }

    }

    /**
     * Swaps in the new list and redraws every row without any finer change notification.
     */
    public void setSkus(List<ApiEditShareBean.Sku> skus) {
        this.skus = skus;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // A null list is treated as empty.
        return null == skus ? 0 : skus.size();
    }
}
