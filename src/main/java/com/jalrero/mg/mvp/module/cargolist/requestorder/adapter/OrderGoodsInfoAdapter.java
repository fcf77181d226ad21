/*
 * Shows one row per goods entry of an order, bound from the list handed to the base class. The
 * constructor also stores the order's request id and the isWarehouse flag. The flag picks which
 * color and size fields fill each row. The id is what the click listener receives, so tapping any
 * row of the same order reports the same id. Cover image, name, price, SKU text and quantity are
 * set per row in onBindViewHolder.
 */
package com.jalrero.mg.mvp.module.cargolist.requestorder.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.mvp.network.bean.goodscargo.orderlist.ApiCargoOrderListBean;

import java.util.List;

/**
 * Lists the goods of one order. The row layout is set by the LinearLayoutHelper passed to the
 * base class.
 */
public class OrderGoodsInfoAdapter extends BaseQuickDelegateAdapter<ApiCargoOrderListBean.Goods, OrderGoodsInfoAdapter.ViewHolder> {

    /**
     * Shared by every row of this adapter; the goods entries do not supply their own id for
     * clicks.
     */
    private String requestCargoId;
    private OnItemClickListener itemClickListener;
    /**
     * Fixed at construction; only used to choose the SKU fields.
     */
    private boolean isWarehouse;

    public OrderGoodsInfoAdapter(Context context, List<ApiCargoOrderListBean.Goods> datas, String requestCargoId, boolean isWarehouse) {
        super(context, new LinearLayoutHelper(), R.layout.item_cargo_order_goods_info, ViewHolder.class, datas);
        this.requestCargoId = requestCargoId;
        this.isWarehouse = isWarehouse;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // A null list or a position past its end binds nothing.
        if (datas != null && position < datas.size()) {
            ApiCargoOrderListBean.Goods data = datas.get(position);

            // 封面
            ImageLoader.create(context).load(data.goods_cover).into(holder.coverImage);
            // 商品名称
            holder.goodsName.setText(data.goods_name);
            // 价格
            if (data.unit_price > 0)
                holder.priceText.setText(FormatUtils.formatRmbText(context, data.unit_price));
            // 颜色，尺码
            String sku_color = isWarehouse ? data.sku_color : data.erp_color;
            // Warehouse orders read sku_color and sku_size; all others read erp_color and
            // erp_size.
            String sku_size = isWarehouse ? data.sku_size : data.erp_size;
            // Color and size are each filled into their own format resource and joined with four
            // spaces into a single line of text.
            holder.skuColor.setText(String.format(context.getString(R.string.colorHint), sku_color)
                    + "    "
                    + String.format(context.getString(R.string.doodsSizeHint), sku_size));
            // 数量 ，如果有数量的情况下显示
            if (!TextUtils.isEmpty(data.num)) {
                // num is a String, passed as is into the numberUnitLowerCase format.
                holder.numberText.setText(String.format(context.getString(R.string.numberUnitLowerCase), data.num));
            }

            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reports requestCargoId, not the position or the goods entry, so the listener
                    // cannot tell which row was tapped.
                    if (itemClickListener != null) itemClickListener.onItemClick(requestCargoId);
                }
            });

        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.itemClickListener = onItemClickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(String requestCargoId);
    }

    /**
     * Looks up the five row views of item_cargo_order_goods_info once per holder.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ImageView coverImage;
        TextView goodsName;
        TextView skuColor;
        TextView priceText;
        TextView numberText;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            this.coverImage = itemView.findViewById(R.id.iv_cover);
            this.goodsName = itemView.findViewById(R.id.tv_goods_name);
            this.skuColor = itemView.findViewById(R.id.tv_sku_color);
            this.priceText = itemView.findViewById(R.id.tv_price);
            this.numberText = itemView.findViewById(R.id.tv_number);
        }
    }
}
