/*
 * A plain RecyclerView adapter for the goods of one refund order detail. Each OrderGoods row shows
 * its cover, name, up to two sku values, price and quantity, plus a divider view that is hidden on
 * the last row. The list is held by reference and replaced as a whole through setGoods, which
 * redraws every row. A null list counts as zero rows.
 */
package com.jalrero.mg.model.shop.refund.adapter;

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
import com.jalrero.mg.nets.bean.order.ApiRefundOrderDetailsBean;
import com.jalrero.mg.util.FormatUtils;

import java.util.List;

public class RefundDetailAdapter extends RecyclerView.Adapter<RefundDetailAdapter.ViewHolder> {

    private List<ApiRefundOrderDetailsBean.OrderGoods> goods;
    private Context context;

    public RefundDetailAdapter(List<ApiRefundOrderDetailsBean.OrderGoods> goods, Context context) {
        this.goods = goods;
        this.context = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(context, parent, R.layout.item_refund_detail_goods));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The list is held by reference, so it can shrink without a notify. When the position
        // falls outside it, or the list is null, the row is left unbound instead of throwing.
        if ((goods != null) && (position < goods.size())) {
            final ApiRefundOrderDetailsBean.OrderGoods goodsItem = goods.get(position);
            ImageLoader.loadImage(context, goodsItem.getGoods_cover(), holder.cover);
            holder.goodsName.setText(goodsItem.getGoods_name());
            // Index 0 goes to the colour view and index 1 to the size view. Missing entries leave
            // the view empty.
            holder.skuColor.setText("");
            holder.skuSize.setText("");
            if (goodsItem.getSku_name_arr() != null) {
                if (goodsItem.getSku_name_arr().size() > 0) {
                    holder.skuColor.setText(goodsItem.getSku_name_arr().get(0));
                }
                if (goodsItem.getSku_name_arr().size() > 1) {
                    holder.skuSize.setText(goodsItem.getSku_name_arr().get(1));
                }
            }
            holder.price.setText(FormatUtils.formatRmbText(context, goodsItem.getSale_price()));
            // The quantity gets a bare "x" prefix, so a num of 3 shows "x3".
            holder.number.setText("x" + goodsItem.getNum());
            // The divider shows only between rows. With 4 goods, rows 0 to 2 show it and row 3
            // hides it.
            if (position == goods.size()-1) {
                holder.indicator.setVisibility(View.GONE);
            } else {
                holder.indicator.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * Swaps in the new list, which may be null and then gives zero rows, and redraws every row,
     * since no finer change information exists.
     */
    public void setGoods(List<ApiRefundOrderDetailsBean.OrderGoods> goods) {
        this.goods = goods;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return (goods == null) ? 0 : goods.size();
    }

    /**
     * Looks up its child views once, when the holder is created, so each bind only sets values.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView cover;
        TextView goodsName;
        TextView skuColor,
                skuSize;
        TextView price;
        TextView number;
        View indicator;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
             cover = itemView.findViewById(R.id.iv_cover);
             goodsName = itemView.findViewById(R.id.tv_goods_name);
             skuColor = itemView.findViewById(R.id.tv_sku_color);
             skuSize = itemView.findViewById(R.id.tv_sku_size);
             price = itemView.findViewById(R.id.tv_goods_price);
             number = itemView.findViewById(R.id.tv_goods_number);
             indicator = itemView.findViewById(R.id.view_indicator);
        }
    }
}
