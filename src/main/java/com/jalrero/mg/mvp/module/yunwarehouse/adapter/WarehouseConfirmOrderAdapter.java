/*
 * Plain RecyclerView adapter for the goods on a warehouse order confirmation, one inflated row per
 * Goods. Each row shows the cover, name, fixed color and size labels, a currency-formatted
 * warehouse price and the quantity. A divider appears under every row but the last. The list comes
 * from the constructor or setGoods, which stores the given list and redraws.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.warehouse.ApiWarehouseConfirmOrderBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.ui.view.ViewInflater;

import java.util.List;

public class WarehouseConfirmOrderAdapter extends RecyclerView.Adapter<WarehouseConfirmOrderAdapter.ViewHolder> {
    private Context context;

    /**
     * Null is allowed and shows as no rows.
     */
    private List<ApiWarehouseConfirmOrderBean.Goods> goodsList;

    public interface OnWarehouseOrderListener {
        void onPrimaryAction();

        void onSecondaryAction();
    }

    private OnWarehouseOrderListener listener;

    public WarehouseConfirmOrderAdapter(List<ApiWarehouseConfirmOrderBean.Goods> data, Context context) {
        this.goodsList = data;
        this.context = context;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The guard stops a stale position from indexing past the end of the list.
        if (goodsList == null || position >= goodsList.size()) {
            return;
        }
        ApiWarehouseConfirmOrderBean.Goods goods = goodsList.get(position);

        ImageLoader.loadImage(context, goods.getCover(), holder.cover);

        holder.titleText.setText(goods.getName());

        // Color and size always appear with fixed labels. For example, color red and size M give
        // 颜色：red    尺寸：M.
        holder.propertyText.setText("颜色：" + goods.getSku_color() + "    尺寸：" + goods.getSku_size());

        // The price text comes from FormatUtils.formatRmbText, so its format follows that helper
        // rather than anything built here.
        holder.priceText.setText(FormatUtils.formatRmbText(context, goods.getWarehouse_price()));

        holder.numberText.setText("x" + goods.getNum());

        // The divider shows under every row except the last, so a single item has none.
        if(goodsList.size()-1 == position){
            holder.indicator.setVisibility(View.GONE);
        } else {
            holder.indicator.setVisibility(View.VISIBLE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(
                ViewInflater.inflate(context, parent, R.layout.item_warehouse_confirm_order_layout)
        );
    }

    /**
     * Keeps the passed list itself and rebinds every row.
     */
    public void setGoods(List<ApiWarehouseConfirmOrderBean.Goods> goods) {
        this.goodsList = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    public void setOnItemClickListener(OnWarehouseOrderListener listener) {
        this.listener = listener;
    }


    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;

        TextView titleText;

        TextView propertyText;

        TextView priceText;

        TextView numberText;

        View indicator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            titleText = itemView.findViewById(R.id.tv_title);
            propertyText = itemView.findViewById(R.id.tv_property);
            priceText = itemView.findViewById(R.id.tv_price);
            numberText = itemView.findViewById(R.id.tv_number);
            indicator = itemView.findViewById(R.id.view_indicator);
        }
    }

}
