/*
 * Shows the goods that can be used to build a warehouse, with paging: replaceData swaps in a whole
 * new list and appendData adds a page to the end of the current one. Each row shows a cover, an
 * optional new-goods badge, the name, the starting quantity, the price and a sold-out label. A tap
 * on the row and a tap on its create button both report the goods id to one OnItemClickListener.
 * The listener may be set at any time, because the click handlers read the field when clicked, not
 * when bound.
 */
package com.jalrero.mg.mvp.module.createwarehouse.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.warehouse.ApiWareHouseListBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.ui.view.ViewInflater;

import java.util.List;

public class WarehouseAdapter extends RecyclerView.Adapter<WarehouseAdapter.ViewHolder> {

    /**
     * The adapter keeps this list after construction or replaceData, and appendData adds to this
     * same list object, so it has to accept additions.
     */
    private List<ApiWareHouseListBean.Data> data;
    private Context context;
    private OnItemClickListener onItemClickListener;

    public WarehouseAdapter(List<ApiWareHouseListBean.Data> data, final Context context) {
        this.data = data;
        this.context = context;
    }

    /**
     * Adds the page in place and reports only the changed and inserted rows, so existing rows keep
     * their views.
     */
    public void appendData(List<ApiWareHouseListBean.Data> data) {
        int oldSize = this.data.size();
        this.data.addAll(data);

        // Rebinds the old last row so its divider shows again. For example, with 10 rows, row 9
        // rebinds and the new rows are reported inserted from 10.
        notifyItemChanged(oldSize - 1);
        // Passes the appended page's size, not the new total: with 10 old rows and 5 new, this
        // reports 5 rows inserted at position 10.
        notifyItemRangeInserted(oldSize, data.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        if (data != null && position < data.size()) {
            final ApiWareHouseListBean.Data item = data.get(position);

            // 封面
            ImageLoader.loadImage(context, item.cover, holder.coverView);

            // Shows the badge only when a logo URL is present, and otherwise hides it so a
            // recycled row does not keep a previous item's badge.
            if (!TextUtils.isEmpty(item.new_goods_logo)) {
                ImageLoader.loadImage(context, item.new_goods_logo, holder.newCoverView);
                holder.newCoverView.setVisibility(View.VISIBLE);
            }else {
                holder.newCoverView.setVisibility(View.GONE);
            }

            //商品名称
            holder.titleView.setText(item.name);
            //拍卖件数
            holder.auctionNumberView.setText(item.start_shooting_num + "件起拍");

            // 建仓价
            holder.priceView.setText("建仓价：" + FormatUtils.formatRmbText(context, item.warehouse_price));

            //是否被抢空
            if (item.is_sell_out == 1) {
                // Only the value 1 marks the goods as sold out; any other value hides the label.
                holder.sellOutView.setVisibility(View.VISIBLE);
            }else {
                holder.sellOutView.setVisibility(View.GONE);
            }

            // Hides the divider under the last row only, which is why appendData rebinds the
            // previous last row.
            if (data.size() - 1 == position) {
                holder.indicatorView.setVisibility(View.GONE);
            }else {
                holder.indicatorView.setVisibility(View.VISIBLE);
            }

            // The final item is captured so each click reports the id of the goods bound at that
            // time, and rebinding replaces both listeners.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) { onItemClickListener.onItemClick(item.id); }
                }
            });

            holder.createButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) { onItemClickListener.onItemClick(item.id); }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(context, parent, R.layout.item_createwarehouse_list_layout);
        return new ViewHolder(itemView);
    }

    public void replaceData(List<ApiWareHouseListBean.Data> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the goods id string; row clicks and button clicks make the same call, so the
     * receiver cannot tell them apart.
     */
    public interface OnItemClickListener {
        void onItemClick(String id);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        ImageView newCoverView;
        TextView titleView;
        TextView auctionNumberView;
        TextView priceView;
        Button createButton;
        TextView sellOutView;
        View indicatorView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            newCoverView = itemView.findViewById(R.id.iv_new_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            auctionNumberView = itemView.findViewById(R.id.tv_auction_number);
            priceView = itemView.findViewById(R.id.tv_price);
            createButton = itemView.findViewById(R.id.bt_create);
            sellOutView = itemView.findViewById(R.id.tv_sell_out);
            indicatorView = itemView.findViewById(R.id.view_indicator);
        }
    }
}
