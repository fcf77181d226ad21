/*
 * Shows the goods of a warehouse-building order confirmation as a read-only list, where each row
 * shows a cover image, name, colour and size, a formatted price and a quantity. The list is set at
 * construction or replaced through setGoodsList, which redraws every row, and a null list yields
 * zero rows.
 */
package com.jalrero.mg.mvp.module.createwarehouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.warehouse.APiCreateWarehouseConfirmOrderBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.ui.view.ViewInflater;

import java.util.List;

public class CreatehouseConfirmOrderAdapter extends RecyclerView.Adapter<CreatehouseConfirmOrderAdapter.ConfirmOrderViewHolder> {

    private Context context;
    /**
     * May be null; getItemCount and onBindViewHolder both check for that before touching it.
     */
    List<APiCreateWarehouseConfirmOrderBean.GoodsList> goodsList;

    public CreatehouseConfirmOrderAdapter(final Context context, List<APiCreateWarehouseConfirmOrderBean.GoodsList> data) {
        this.context = context;
        this.goodsList = data;
    }

    @Override
    public void onBindViewHolder(@NonNull ConfirmOrderViewHolder holder, int position) {
        // A position beyond the current list binds nothing instead of throwing, and a null list is
        // skipped the same way.
        if (goodsList != null && position < goodsList.size()) {
            APiCreateWarehouseConfirmOrderBean.GoodsList item = goodsList.get(position);

            // 封面
            ImageLoader.loadImage(context, item.image, holder.coverView);

            //商品名称
            holder.titleView.setText(item.goods_name);

            //颜色，尺寸
            holder.propertyView.setText("颜色：" + item.erp_color + "    尺寸：" + item.erp_size);

            // 建仓价
            holder.priceView.setText(FormatUtils.formatRmbText(context, item.warehouse_price));

            //商品数量
            holder.numberView.setText("x" + item.num);

            // Hides the divider under the last row only: with 3 goods, position 2 hides it while
            // positions 0 and 1 show it. Both branches set visibility because holders are recycled
            // between rows.
            if (goodsList.size() - 1 == position) {
                holder.indicatorView.setVisibility(View.GONE);
            } else {
                holder.indicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public ConfirmOrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View itemView = ViewInflater.inflate(context, parent, R.layout.item_warehouse_confirm_order_layout);
        return new ConfirmOrderViewHolder(itemView);
    }

    /**
     * Stores the given list reference and redraws all rows, since old and new lists are not
     * compared.
     */
    public void setGoodsList(List<APiCreateWarehouseConfirmOrderBean.GoodsList> goods_list) {
        this.goodsList = goods_list;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsList == null ? 0 : goodsList.size();
    }

    /**
     * Looks up each child view once per inflated row, so binding does not search the layout again.
     */
    class ConfirmOrderViewHolder extends RecyclerView.ViewHolder {
        ImageView coverView;
        TextView titleView;
        TextView propertyView;
        TextView priceView;
        TextView numberView;
        View indicatorView;

        public ConfirmOrderViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = itemView.findViewById(R.id.iv_cover);
            titleView = itemView.findViewById(R.id.tv_title);
            propertyView = itemView.findViewById(R.id.tv_property);
            priceView = itemView.findViewById(R.id.tv_price);
            numberView = itemView.findViewById(R.id.tv_number);
            indicatorView = itemView.findViewById(R.id.view_indicator);
        }
    }
}
