/*
 * Lists the stock movement records of a warehouse item; each row shows a type label, a time and a
 * signed quantity. setData replaces the list and redraws everything, while appendData adds a page
 * to the end of the current list. Rows of types 1 to 3 are clickable and pass the record's
 * distribute_order_id to the listener set through setOnClickItemListener; all other rows are
 * disabled. An indicator view is shown under every row but the last.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.detail.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.ui.view.ViewInflater;
import com.jalrero.mg.nets.bean.warehouse.ApiHasMatchedRecordBean;

import java.util.List;

public class HasMatchedRecordAdapter extends RecyclerView.Adapter<HasMatchedRecordAdapter.ViewHolder> {

    private List<ApiHasMatchedRecordBean.Data> data;
    private Context context;

    public HasMatchedRecordAdapter(List<ApiHasMatchedRecordBean.Data> data, Context context) {
        this.data = data;
        this.context = context;
    }

    public void appendData(List<ApiHasMatchedRecordBean.Data> appendData) {
        // The old size is recorded before adding, so the new rows start at that position and the
        // former last row sits just before it.
        int tempPosition = data.size();
        data.addAll(appendData);
        // The former last row had its indicator hidden; rebinding it shows the indicator now that
        // rows follow it.
        notifyItemChanged(tempPosition - 1);
        notifyItemRangeInserted(tempPosition, appendData.size());
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data != null && position < data.size()) {
            ApiHasMatchedRecordBean.Data item = data.get(position);
            String type = "";
            boolean canClick = false;
            // Unlisted type values leave the title blank and the row not clickable.
            switch (item.type) {
                case 1:
                    type = "分配订单";
                    canClick = true;
                    break;
                case 2:
                    type = "取消已配订单";
                    canClick = true;
                    break;
                case 3:
                    type = "平台关闭已配订单";
                    canClick = true;
                    break;
                case 4:
                    type = "建仓";
                    break;
                case 5:
                    type = "平台退款扣货";
                    break;
            }
            holder.title.setText(type);
            // Only positive timestamps are formatted into the time text.
            if (item.created_at > 0) {
                holder.time.setText(FormatUtils.formatDateTime(item.created_at));
            }
            //流入 出
            StringBuilder flagStr = new StringBuilder();
            // An is_plus of 0 marks an outflow, shown in dark grey with "-"; any other value marks
            // an inflow, shown in red with "+". For example, is_plus 1 and num 5 give "+5".
            if (item.is_plus == 0) {
                holder.flag.setTextColor(Color.parseColor("#333333"));
                flagStr.append("-");
            } else {
                holder.flag.setTextColor(Color.parseColor("#a12424"));
                flagStr.append("+");
            }
            flagStr.append(item.num);
            holder.flag.setText(flagStr);

            // The last row hides its indicator; appendData rebinds the former last row so this
            // stays correct after paging.
            if (data.size() - 1 == position) {
                holder.indicator.setVisibility(View.GONE);
            } else {
                holder.indicator.setVisibility(View.VISIBLE);
            }

            if (canClick) {
                holder.itemView.setEnabled(true);
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (onClickItemListener != null) {
                            onClickItemListener.onClickItem(item.distribute_order_id);
                        }
                    }
                });
            } else {
                // A disabled view does not perform clicks, so a listener left from an earlier bind
                // of this holder cannot fire for a record that is not clickable.
                holder.itemView.setEnabled(false);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(context, parent, R.layout.item_has_matched_list_layout));
    }

    public void setData(List<ApiHasMatchedRecordBean.Data> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return data == null ? 0 : data.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView title;
        TextView time;
        TextView flag;
        View indicator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.tv_title);
            time = itemView.findViewById(R.id.tv_time);
            flag = itemView.findViewById(R.id.tv_flag);
            indicator = itemView.findViewById(R.id.view_indicator);
        }
    }

    /**
     * 点击事件
     */
    private OnClickItemListener onClickItemListener;

    public void setOnClickItemListener(OnClickItemListener item) {
        onClickItemListener = item;
    }

    public interface OnClickItemListener {
        void onClickItem(String id);
    }
}
