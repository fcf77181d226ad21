/*
 * Binds one-column goods rows: cover, markers, name, sale price, an optional crossed-out shop
 * price, a discount row, a purchase-limit label, and a bottom divider on every row but the last.
 * Data comes from the list held by the base adapter. Each bind stores the inherited item listener,
 * position and item in the holder, so its click handler can report them through onGoodsClick.
 * Every optional view is shown or hidden on each bind because RecyclerView reuses holders.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.base.delegateholder.ItemListener;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.layout.MUILinearLayout;
import com.gallavo.vmui.widget.roundwidget.MUIRoundButton;

import java.util.List;

/**
 * @Describe 一列商品
 */

public class OneColGoodsAdapter extends BaseQuickDelegateAdapter<ApiHomeDataBean.GoodsList, OneColGoodsAdapter.ViewHolder> {


    public OneColGoodsAdapter(Context context, LayoutHelper layoutHelper, int viewType, List<ApiHomeDataBean.GoodsList> datas) {
        super(context, layoutHelper, R.layout.item_mhome_one_goods_list, OneColGoodsAdapter.ViewHolder.class, viewType, datas);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // Does nothing for a null list, an out-of-range position or a null item.
        if (datas == null || position >= datas.size())
            return;
        ApiHomeDataBean.GoodsList goodsList = datas.get(position);
        if (goodsList == null)
            return;

        //显示封面
        String imageUrl = goodsList.cover;
        // Only a null cover clears the image; an empty string is still passed to the loader.
        if (imageUrl != null) {
            ImageLoader.loadImage(context, imageUrl, holder.logoView);
        } else {
            holder.logoView.setImageDrawable(null);
        }
        // 显示活动标签
        if (!TextUtils.isEmpty(goodsList.activity_logo)) {
            ImageLoader.loadImage(context, goodsList.activity_logo, holder.activityView);
            holder.activityView.setVisibility(View.VISIBLE);
        } else {
            holder.activityView.setVisibility(View.GONE);
        }
        //显示新品
        if (!TextUtils.isEmpty(goodsList.new_goods_logo)) {
            ImageLoader.loadImage(context, goodsList.new_goods_logo, holder.newGoodsView);
            holder.newGoodsView.setVisibility(View.VISIBLE);
        } else {
            holder.newGoodsView.setVisibility(View.GONE);
        }

        //显示标题
        if (!TextUtils.isEmpty(goodsList.name)) {
            // A null or empty name is written as "", so a recycled row does not keep the previous
            // name.
            holder.nameView.setText(goodsList.name);
        } else {
            holder.nameView.setText("");
        }
        //显示售价
        holder.priceView.setText(FormatUtils.formatRmbText(context, goodsList.sale_price));
        //处理售罄
        if (goodsList.is_sell_out == 1) {
            holder.sellOutView.setVisibility(View.VISIBLE);
        } else {
            holder.sellOutView.setVisibility(View.GONE);
        }
        //显示划线价
        if (goodsList.shop_sale_price > 0) {
            // The crossed-out price shows only when shop_sale_price is positive; zero or a
            // negative value hides it. The strike-through flag is OR-ed into the paint's current
            // flags.
            TextPaint paint = holder.subPriceView.getPaint();
            // 去除锯齿
            paint.setAntiAlias(true);
            // 删除线
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            holder.subPriceView.setText(FormatUtils.formatRmbText(context, goodsList.shop_sale_price));
            holder.subPriceView.setVisibility(View.VISIBLE);
        } else {
            holder.subPriceView.setVisibility(View.GONE);
        }
        //显示满折信息
        if (!"0".equals(goodsList.fra_id)) {
            // The row shows when fra_id is anything other than "0", null or empty included, as
            // long as fra_rules_desc is non-empty.
            String discountStr = goodsList.fra_rules_desc;
            if (discountStr != null && !TextUtils.isEmpty(discountStr)) {
                holder.fullDiscountLayout.setVisibility(View.VISIBLE);
                holder.fullDiscountView.setText(goodsList.fra_rules_desc);
            } else {
                holder.fullDiscountLayout.setVisibility(View.GONE);
            }
        } else {
            holder.fullDiscountLayout.setVisibility(View.GONE);
        }
        //显示限购
        if (goodsList.is_restrict == 1) {
            // For example, restrict_num 5 gives "限购5件".
            holder.restrictButton.setText("限购" + goodsList.restrict_num + "件");
            holder.restrictButton.setVisibility(View.VISIBLE);
        } else {
            holder.restrictButton.setVisibility(View.GONE);
        }
        // Stores the listener, position and item that the click handler reads.
        holder.bind(itemListener, position, goodsList);
        //最后一项不显示分割线
        if (position == datas.size() - 1) {
            // The divider is set in both branches, because a recycled holder can move between the
            // last position and others. The last row gets updateBottomDivider(0,0,0,Color.WHITE). Other
            // rows get 15dp, 0, 1 and #D8D8D8. "Last" is judged by the list size at bind time.
            holder.containerLayout.updateBottomDivider(0,0,0,Color.WHITE);
        } else {
            holder.containerLayout.updateBottomDivider(DisplayUtils.dp2px(context, 15), 0
                    , 1, Color.parseColor("#D8D8D8"));
        }

    }

    /**
     * Caches the row's views by id, plus the listener, position and item from the last bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {
        ItemListener listener;
        ApiHomeDataBean.GoodsList item;
        //所在的位置
        int position;
        ImageView logoView;
        //活动标签图
        ImageView activityView;
        //新品标签
        ImageView newGoodsView;
        //售罄
        TextView sellOutView;
        //商品名称
        TextView nameView;
        //商品售价
        TextView priceView;
        //满折优惠布局
        LinearLayout fullDiscountLayout;
        //满折优惠内容
        TextView fullDiscountView;
        //限购按钮
        MUIRoundButton restrictButton;
        //划线价
        TextView subPriceView;

        /**
         * The row's outer layout; its bottom divider is changed on each bind according to the
         * row's position.
         */
        MUILinearLayout containerLayout;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            logoView = itemView.findViewById(R.id.iv_logo);
            activityView = itemView.findViewById(R.id.iv_activity);
            newGoodsView = itemView.findViewById(R.id.iv_new);
            sellOutView = itemView.findViewById(R.id.tv_sell_out);
            nameView = itemView.findViewById(R.id.tv_goods_name);
            priceView = itemView.findViewById(R.id.tv_price);
            fullDiscountLayout = itemView.findViewById(R.id.linear_full_discount);
            fullDiscountView = itemView.findViewById(R.id.tv_full_discount);
            restrictButton = itemView.findViewById(R.id.bt_show_restriction);
            subPriceView = itemView.findViewById(R.id.tv_sub_price);
            containerLayout = itemView.findViewById(R.id.ll_container);

            // Set once at creation and reads the fields that bind sets, so clicks before the first
            // bind are ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onGoodsClick(v, position, item);
                }
            });
        }

        public void bind(ItemListener listener, int position, ApiHomeDataBean.GoodsList item) {
            this.listener = listener;
            this.item = item;
            this.position = position;
        }
    }
}
