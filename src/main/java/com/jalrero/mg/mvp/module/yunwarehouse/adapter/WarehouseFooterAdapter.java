/*
 * Shows a single footer row for a warehouse record, holding the label "实付款：" and the record's
 * actual_price formatted by FormatUtils.formatRmbText. The constructor takes the record once.
 * onCreateViewHolder inflates the order-list footer layout, the holder hides that layout's
 * logistics button, and onBindViewHolder fills the two texts. With a null record the row is still
 * laid out, because getItemCount returns 1 regardless, but its texts stay as inflated.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.adapter;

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
import com.jalrero.mg.nets.bean.warehouse.ApiWarehouseRecordBean;

public class WarehouseFooterAdapter extends DelegateAdapter.Adapter<WarehouseFooterAdapter.ViewHolder> {

    private Context context;
    private ApiWarehouseRecordBean.Data recordData;

    public WarehouseFooterAdapter(Context context, ApiWarehouseRecordBean.Data recordData) {
        this.context = context;
        this.recordData = recordData;
    }

    /**
     * 每个Adapter都需要一个LayoutHelper
     * 注意：必须每次都返回全新的实例，不要复用已经创建好的
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // SingleLayoutHelper lays out exactly one item, which matches the fixed count of 1 below.
        return new SingleLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null record skips binding instead of failing, so the footer then shows the layout's
        // default texts.
        if (recordData != null) {
            holder.priceTitle.setText("实付款：");
            holder.totalPrice.setText(FormatUtils.formatRmbText(context, recordData.actual_price));
        }
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(context, parent, R.layout.item_cargo_order_list_footer));
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        TextView totalPrice;
        Button checkLogisticsButton;
        TextView priceTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            totalPrice = itemView.findViewById(R.id.tv_total_price);
            checkLogisticsButton = itemView.findViewById(R.id.bt_check_logistics);
            // The logistics button in the shared footer layout is hidden when the holder is
            // created, so every footer from this adapter shows only the price.
            checkLogisticsButton.setVisibility(View.GONE);
            priceTitle = itemView.findViewById(R.id.tv_price_title);
        }
    }

    private OnItemFooterClickListener itemFooterClickListener;

    public void setOnItemFooterClickListener(OnItemFooterClickListener clickListener) {
        itemFooterClickListener = clickListener;
    }

    public interface OnItemFooterClickListener {
        void onFooterClick(String type);
    }

}
