/*
 * Lists orders that can be matched against warehouse stock. Each row shows a cover, the goods
 * name, colour and size, the matchable quantity, and a chosen quantity with minus and plus
 * buttons. The adapter only displays selectNum and decides which buttons are enabled; the buttons
 * report the row position and its item to the listener set through setOnItemViewClickListener.
 * setData replaces the list, appendData adds a page to its end, and getData returns the same list
 * object.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.detail.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.ui.view.ViewInflater;
import com.jalrero.mg.nets.bean.warehouse.ApiMatchedOrderBean;

import java.util.List;

public class MatchedOrderAdapter extends RecyclerView.Adapter<MatchedOrderAdapter.ViewHolder> {

    private List<ApiMatchedOrderBean.Data> data;
    private Context context;

    public MatchedOrderAdapter(List<ApiMatchedOrderBean.Data> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void appendData(List<ApiMatchedOrderBean.Data> appendData) {
        // The old size is the position of the first appended row, which notifyItemRangeInserted
        // needs.
        int tempPosition = data.size();
        data.addAll(appendData);
        notifyItemRangeInserted(tempPosition, appendData.size());
    }

    /**
     * This returns the adapter's own list, so changes made through it show on screen only after
     * the caller notifies the adapter.
     */
    public List<ApiMatchedOrderBean.Data> getData() {
        return data;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data != null && position < data.size()) {
            ApiMatchedOrderBean.Data item = data.get(position);
            ImageLoader.loadImage(context, item.cover, holder.cover);
            holder.title.setText(item.goods_name);
            StringBuilder properStr = new StringBuilder();
            // Colour and size are joined by four spaces after "规格："; for example, 红 and M give
            // "规格：红    M".
            properStr.append("规格：").append(item.sku_color).append("    ").append(item.sku_size);
            holder.property.setText(properStr);
            holder.matchNum.setText("可配数量：" + item.matching_num);
            holder.num.setText("" + item.selectNum);


            holder.reduceNumButton.setEnabled(item.isSubEnable);
            holder.addNumButton.setEnabled(item.isAddEnable);

            // Minus is enabled only when selectNum is above 1, and plus only when selectNum is
            // below matching_num. For example, selectNum 1 with matching_num 3 enables only plus.
            // selectNum 3 with matching_num 3 enables only minus. selectNum 1 with matching_num 1
            // turns both off.
            if (item.selectNum <= 1) {
                holder.reduceNumButton.setEnabled(false);
                if (item.selectNum < item.matching_num) {
                    holder.addNumButton.setEnabled(true);
                } else if (item.selectNum >= item.matching_num) {
                    holder.addNumButton.setEnabled(false);
                }
            } else if (item.selectNum > 1) {
                holder.reduceNumButton.setEnabled(true);
                if (item.selectNum < item.matching_num) {
                    holder.addNumButton.setEnabled(true);
                } else if (item.selectNum >= item.matching_num) {
                    holder.addNumButton.setEnabled(false);
                }
            }

            // Every row but the last shows its indicator view.
            if (position == data.size() - 1) {
                holder.indicator.setVisibility(View.GONE);
            } else {
                holder.indicator.setVisibility(View.VISIBLE);
            }

            // The position and item are captured at bind time and passed unchanged to onSubClick
            // and onAddClick.
            holder.reduceNumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onSubClick(position, item);
                    }
                }
            });

            holder.addNumButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemViewClickListener != null) {
                        onItemViewClickListener.onAddClick(position, item);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(context, parent, R.layout.item_matched_order_layout));
    }

    public void setData(List<ApiMatchedOrderBean.Data> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView title;
        TextView property;
        TextView matchNum;
        View reduceNumButton;
        TextView num;
        View addNumButton;

        View indicator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            title = itemView.findViewById(R.id.tv_title);
            property = itemView.findViewById(R.id.tv_property);
            matchNum = itemView.findViewById(R.id.tv_match_num);
            reduceNumButton = itemView.findViewById(R.id.iv_reduce_num);
            num = itemView.findViewById(R.id.tv_num);
            addNumButton = itemView.findViewById(R.id.iv_add_num);
            indicator = itemView.findViewById(R.id.indicator);
        }
    }

    private OnItemViewClickListener onItemViewClickListener;

    public void setOnItemViewClickListener(OnItemViewClickListener onItemViewClickListener) {
        this.onItemViewClickListener = onItemViewClickListener;
    }

    public interface OnItemViewClickListener {
        void onSubClick(int position, ApiMatchedOrderBean.Data item);

        void onAddClick(int position, ApiMatchedOrderBean.Data item);
    }
}
