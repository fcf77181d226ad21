/*
 * Builds the one-row footer under an order: a price label, the formatted total price and a button
 * whose visibility depends on the order's status. The constructor fixes the order data and the
 * isWarehouse flag, and onBindViewHolder reads both to choose the label text and which status
 * codes show the button. A listener set through setOnItemFooterClickListener receives the order id
 * when the button is tapped. It is read at tap time, so it may be set before or after binding.
 */
package com.jalrero.mg.mvp.module.cargolist.requestorder.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.SingleLayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.ui.view.ViewInflater;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.mvp.network.bean.goodscargo.orderlist.ApiCargoOrderListBean;

public class OrderFooterAdapter extends DelegateAdapter.Adapter<OrderFooterAdapter.ViewHolder> {
    private Context context;
    private ApiCargoOrderListBean.Data data;
    /**
     * Read inside the click handler on each tap; while it is null a tap does nothing.
     */
    private OnItemFooterClickListener footerClickListener;
    /**
     * Set only by the constructor; picks both the label text and the set of status codes checked
     * in onBindViewHolder.
     */
    private boolean isWarehouse = false;

    public OrderFooterAdapter(Context context, ApiCargoOrderListBean.Data data, boolean isWarehouse) {
        this.context = context;
        this.data = data;
        this.isWarehouse = isWarehouse;
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With null data nothing is written, so the inflated views are left as they are.
        if (data != null) {
            if (!isWarehouse) {
                holder.priceTitle.setText("合计：");
                // Non-warehouse orders show the button only for status 30, 60 or 150. For example,
                // status 60 shows it and status 2 hides it.
                if (data.status == 30 || data.status == 60 || data.status == 150) {
                    holder.logisticsButton.setVisibility(View.VISIBLE);
                } else {
                    holder.logisticsButton.setVisibility(View.GONE);
                }
            } else {
                holder.priceTitle.setText("分配总额：");
                // Warehouse orders use a different set, 2, 3 or 10, so status 60 here hides the
                // button while status 2 shows it.
                if (data.status == 2 || data.status == 3 || data.status == 10) {
                    holder.logisticsButton.setVisibility(View.VISIBLE);
                } else {
                    holder.logisticsButton.setVisibility(View.GONE);
                }
            }
            // The total is formatted by FormatUtils.formatRmbText with this adapter's context in
            // both branches.
            holder.totalPrice.setText(FormatUtils.formatRmbText(context, data.total_price));
            holder.logisticsButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (footerClickListener != null) {
                        // Passes the order's own id rather than an adapter position, since this
                        // footer always has position 0.
                        footerClickListener.onFooterClick(data.id);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(context, parent, R.layout.item_cargo_order_list_footer));
    }

    public void setOnItemFooterClickListener(OnItemFooterClickListener onItemFooterClickListener) {
        this.footerClickListener = onItemFooterClickListener;
    }

    @Override
    public int getItemCount() {
        // Exactly one footer row per adapter, matching the SingleLayoutHelper.
        return 1;
    }

    public interface OnItemFooterClickListener {
        void onFooterClick(String id);
    }

    /**
     * Looks up the three footer views of item_cargo_order_list_footer once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        TextView priceTitle;
        TextView totalPrice;
        Button logisticsButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.priceTitle = itemView.findViewById(R.id.tv_price_title);
            this.totalPrice = itemView.findViewById(R.id.tv_total_price);
            this.logisticsButton = itemView.findViewById(R.id.bt_check_logistics);
        }
    }
}
