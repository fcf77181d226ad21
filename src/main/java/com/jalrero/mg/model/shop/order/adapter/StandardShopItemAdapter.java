/*
 * A plain RecyclerView adapter that binds order goods to rows with a cover, name, two property
 * labels, price and quantity, and picks its data source by a type fixed at construction. Type 1
 * reads the ERP color and size with the unit price, type 2 reads the SKU color and size with the
 * unit price, and any other type uses the first two SKU names with the sale price. Row taps go to
 * an optional listener, and updateGoodsItems replaces the list and redraws every row.
 */
package com.jalrero.mg.model.shop.order.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.order.ApiOrderGoodsItem;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.ui.view.ViewInflater;

import java.util.List;

public class StandardShopItemAdapter extends RecyclerView.Adapter<StandardShopItemAdapter.ViewHolder> {

    private Context context;
    private List<ApiOrderGoodsItem> goodsItems;
    /**
     * Selects which fields are shown; see the cases in onBindViewHolder.
     */
    private int type = 0;

    public StandardShopItemAdapter(List<ApiOrderGoodsItem> goodsItems, Context context, int type) {
        this.goodsItems = goodsItems;
        this.context = context;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // Guards against a null list or an out-of-range position; in either case the row is left
        // unbound.
        if (goodsItems != null && position < goodsItems.size()) {
            ApiOrderGoodsItem goodsItem = goodsItems.get(position);
            String cover;
            // Prefers the cover field and falls back to goods_cover when cover is null or empty.
            if(!TextUtils.isEmpty(goodsItem.getCover())){
                cover = goodsItem.getCover();
            }else{
                cover = goodsItem.getGoods_cover();
            }
            
            ImageLoader.loadImage(context, cover, holder.coverView);
            holder.titleView.setText(goodsItem.getGoods_name());

            String property1, property2, price;
            if (type == 1 || type == 2) {
                if (type == 1) {
                    property1 = "颜色：" + goodsItem.getErp_color();
                    property2 = "尺寸：" + goodsItem.getErp_size();
                } else {
                    property1 = "颜色：" + goodsItem.getSku_color();
                    property2 = "尺寸：" + goodsItem.getSku_size();
                }
                price = FormatUtils.formatRmbText(context, goodsItem.getUnit_price());
            } else {
                property1 = "";
                property2 = "";
                // Missing SKU names leave their labels empty, so a single name [Red] yields "Red"
                // followed by four spaces.
                if (null != goodsItem.getSku_name_arr()) {
                    if (goodsItem.getSku_name_arr().size() > 0) {
                        property1 = goodsItem.getSku_name_arr().get(0);
                    }
                    if (goodsItem.getSku_name_arr().size() > 1) {
                        property2 = goodsItem.getSku_name_arr().get(1);
                    }
                }
                price = FormatUtils.formatRmbText(context, goodsItem.getSale_price());
            }
            // Lifts any line limit so long property text wraps in full.
            holder.propertyView.setMaxLines(Integer.MAX_VALUE);
            holder.propertyView.setText(property1 + "    " + property2);
            holder.priceView.setText(price);
            holder.numView.setText("x" + goodsItem.getNum());

            // The click listener is set on each bind and passes the item and position captured at
            // bind time; nothing happens if no listener is registered.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onGoodsClickListener != null) {
                        onGoodsClickListener.onGoodsClick(goodsItem, position);
                    }
                }
            });

            // Only the last row hides its separator, and the rows above set theirs visible again
            // after recycling.
            if (goodsItems.size() - 1 == position) {
                holder.indicatorView.setVisibility(View.GONE);
            } else {
                holder.indicatorView.setVisibility(View.VISIBLE);
            }
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(context, parent, R.layout.item_order_goods_list_layout));
    }

    /**
     * Replaces the list reference and redraws all rows; a null list is allowed and gives zero rows
     * through getItemCount.
     */
    public void updateGoodsItems(List<ApiOrderGoodsItem> goodsItems) {
        this.goodsItems = goodsItems;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return goodsItems == null ? 0 : goodsItems.size();
    }

    /**
     * Looks up each child view once when the row is created, so binding avoids repeated
     * findViewById calls.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView coverView;
        TextView titleView;
        TextView propertyView;
        TextView priceView;
        TextView numView;
        View indicatorView;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);

            coverView = itemView.findViewById(R.id.iv_avater);
            titleView = itemView.findViewById(R.id.tv_title);
            propertyView = itemView.findViewById(R.id.tv_property);
            priceView = itemView.findViewById(R.id.tv_price);
            numView = itemView.findViewById(R.id.tv_num);
            indicatorView = itemView.findViewById(R.id.view_indicator);
        }
    }

    private OnGoodsClickListener onGoodsClickListener;

    public void setOnClickListener(OnGoodsClickListener onClickListener) {
        this.onGoodsClickListener = onClickListener;
    }

    public interface OnGoodsClickListener {
        void onGoodsClick(ApiOrderGoodsItem item, int position);
    }
}
