/*
 * Shows a single header row for one order. The row holds the addressee's name, or the order number
 * when that name is empty, next to the order's status name. The order is kept in its own field
 * instead of the base class list, which is given null, and getItemCount is overridden to 1 so the
 * row still appears.
 */
package com.jalrero.mg.mvp.module.cargolist.requestorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.mvp.network.bean.goodscargo.orderlist.ApiCargoOrderListBean;

public class OrderTitleAdapter extends BaseQuickDelegateAdapter<ApiCargoOrderListBean.Data, OrderTitleAdapter.ViewHolder> {

    private ApiCargoOrderListBean.Data orderData;

    public OrderTitleAdapter(Context context, ApiCargoOrderListBean.Data order) {
        super(context, new SingleLayoutHelper(), R.layout.item_cargo_order_title, ViewHolder.class, null);
        orderData = order;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With null order data the row keeps the texts from its layout.
        if (orderData != null) {
            StringBuilder sb = new StringBuilder();
            // Example: an empty addressee_name with order_sn set gives the order number label
            // followed by order_sn.
            if (!TextUtils.isEmpty(orderData.addressee_name)) {
                sb.append("收件人：");
                sb.append(orderData.addressee_name);
            } else {
                sb.append("订单编号：");
                sb.append(orderData.order_sn);
            }
            holder.orderSnText.setText(sb.toString());
            holder.statusText.setText(orderData.status_name);
        }
    }

    @Override
    public int getItemCount() {
        // Fixed at one, independent of the null list passed to the base class.
        return 1;
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView orderSnText;
        TextView statusText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.orderSnText = itemView.findViewById(R.id.tv_order_sn);
            this.statusText = itemView.findViewById(R.id.tv_status);
        }
    }
}
