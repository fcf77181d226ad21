/*
 * Shows one header row for a warehouse record: its order_sn after the label "建仓订单编号：", and its
 * created_at formatted by FormatUtils.formatDateTime. The record is passed in at construction and
 * read on each bind; a null record leaves the row's texts as inflated.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.mvp.network.bean.goodscargo.orderlist.ApiCargoOrderListBean;
import com.jalrero.mg.nets.bean.warehouse.ApiWarehouseRecordBean;

public class WarehouseTitleAdapter extends BaseQuickDelegateAdapter<ApiCargoOrderListBean.Data, WarehouseTitleAdapter.ViewHolder> {

    private ApiWarehouseRecordBean.Data data;

    public WarehouseTitleAdapter(Context context, ApiWarehouseRecordBean.Data listItem) {
        // The base class is given a SingleLayoutHelper, the title layout and the holder class. The
        // row's content comes from the data field, not from the base's element type.
        super(context, new SingleLayoutHelper(), R.layout.item_warehouse_title_layout, ViewHolder.class, null);
        this.data = listItem;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (data != null) {
            holder.orderSn.setText("建仓订单编号：" + data.order_sn);
            holder.time.setText(FormatUtils.formatDateTime(data.created_at));
        }
    }

    @Override
    public int getItemCount() {
        // The count is fixed at one, so the header row is laid out even when the record is null.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView orderSn;
        TextView time;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            orderSn = itemView.findViewById(R.id.tv_order_sn);
            time = itemView.findViewById(R.id.tv_time);
        }
    }

}
