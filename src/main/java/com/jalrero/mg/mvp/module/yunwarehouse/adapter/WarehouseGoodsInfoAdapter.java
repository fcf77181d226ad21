/*
 * Lists the goods of a warehouse record in a vlayout DelegateAdapter with a linear layout, one row
 * per ApiWarehouseRecordBean.OrderGoods. Each bind fills the row's cover, name, price, SKU
 * properties and quantity from its OrderGoods. It then attaches a click listener that passes that
 * OrderGoods to the listener set through setOnItemClickListener. The list is held by reference, so
 * the row count follows whatever the owner puts in it, and a null list gives no rows.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.ui.view.ViewInflater;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.nets.bean.warehouse.ApiMineYunWareHouseListBean;
import com.jalrero.mg.nets.bean.warehouse.ApiWarehouseRecordBean;

import java.util.List;

public class WarehouseGoodsInfoAdapter extends DelegateAdapter.Adapter<WarehouseGoodsInfoAdapter.ViewHolder> {

    private Context context;
    private List<ApiWarehouseRecordBean.OrderGoods> goods;

    public WarehouseGoodsInfoAdapter(Context context, List<ApiWarehouseRecordBean.OrderGoods> mDatas) {
        this.context = context;
        this.goods = mDatas;
    }

    /**
     * 每个Adapter都需要一个LayoutHelper
     * 注意：必须每次都返回全新的实例，不要复用已经创建好的
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // This guards against a null list or a position past its end; in either case the holder is
        // left as it was.
        if (goods != null && position < goods.size()) {
            ApiWarehouseRecordBean.OrderGoods orderGoods = goods.get(position);
            // Clearing the drawable when there is no SKU stops a recycled row from showing the
            // previous item's cover.
            if (orderGoods.sku != null)
                ImageLoader.create(context).load(orderGoods.sku.image).into(holder.cover);
            else
                holder.cover.setImageDrawable(null);
            ApiMineYunWareHouseListBean.OrderGoods goodsInfo = orderGoods.goods;
            if (goodsInfo != null) {
                holder.goodsName.setText(goodsInfo.name);
            } else {
                holder.goodsName.setText("");
            }
            // A price of zero or below is shown as blank text instead of a formatted amount.
            if (orderGoods.price > 0) {
                holder.price.setText(FormatUtils.formatRmbText(context, orderGoods.price));
            } else {
                holder.price.setText("");
            }
            List<ApiMineYunWareHouseListBean.Property> property = orderGoods.property;

            // Only the first two properties are shown, joined by four spaces. For example, [颜色/红,
            // 尺码/M] gives "颜色：红    尺码：M", and a third property would be dropped. An empty list
            // gives an empty string.
            if (property != null) {
                String propertyText = "";
                if (property.size() > 0) {
                    ApiMineYunWareHouseListBean.Property first = property.get(0);
                    propertyText += first.sku_property_name + "：" + first.sku_property_value_name;
                }
                if (property.size() > 1) {
                    ApiMineYunWareHouseListBean.Property second = property.get(1);
                    propertyText += "    " + second.sku_property_name + "：" + second.sku_property_value_name;
                }
                holder.skuColor.setText(propertyText);
            }

            // total_num is inserted into the numberUnitLowerCase string resource through
            // String.format, so that resource must hold a format specifier that accepts this
            // value.
            holder.number.setText(String.format(context.getString(R.string.numberUnitLowerCase), orderGoods.total_num));
            // A new listener is set on every bind and replaces the one from the row's previous
            // item. The listener field is read at click time, so a listener set after binding
            // still receives clicks.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (itemClickListener != null) {
                        itemClickListener.onItemClick(orderGoods);
                    }
                }
            });
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(ViewInflater.inflate(context, parent, R.layout.item_cargo_order_goods_info));
    }

    @Override
    public int getItemCount() {
        return goods == null ? 0 : goods.size();
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        ImageView cover;
        TextView goodsName;
        TextView skuColor;
        TextView price;
        TextView number;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            cover = itemView.findViewById(R.id.iv_cover);
            goodsName = itemView.findViewById(R.id.tv_goods_name);
            skuColor = itemView.findViewById(R.id.tv_sku_color);
            price = itemView.findViewById(R.id.tv_price);
            number = itemView.findViewById(R.id.tv_number);
        }
    }

    private OnItemClickListener itemClickListener;

    public void setOnItemClickListener(OnItemClickListener clickListener) {
        itemClickListener = clickListener;
    }

    public interface OnItemClickListener {
        void onItemClick(ApiWarehouseRecordBean.OrderGoods orderGoods);
    }
}
