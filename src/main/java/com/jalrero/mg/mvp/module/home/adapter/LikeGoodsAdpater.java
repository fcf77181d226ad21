/*
 * Shows goods cards in a vlayout section and reports taps on a card. The constructor passes the
 * card layout, holder class, view type and starting list to the base adapter, which holds the
 * shared datas list and context. appendData and replaceData change that list and notify
 * RecyclerView. onBindViewHolder then fills each card from its Data item: cover, name and price,
 * plus optional activity, new-goods, sold-out, discount and purchase-limit markers. Each bind
 * stores the listener, position and item in the holder, and the holder's click handler reads them
 * back.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.mvp.network.bean.goods.ApiGoodsListBean;

import java.util.List;

/**
 * @Describe 更多商品
 */

public class LikeGoodsAdpater extends BaseQuickDelegateAdapter<ApiGoodsListBean.Data, LikeGoodsAdpater.ViewHolder> {

    /**
     * Set through setOnItemClickListener and copied into each holder on bind, so a listener set
     * after cards are shown reaches a card only when it is bound again.
     */
    private OnItemClickListener onItemClickListener;

    public LikeGoodsAdpater(Context context, LayoutHelper layoutHelper, int viewType, List<ApiGoodsListBean.Data> datas) {
        super(context, layoutHelper, R.layout.item_more_goods_card_layout, ViewHolder.class, viewType, datas);
    }

    /**
     * 添加数据
     *
     * @param datas
     */
    public void appendData(List<ApiGoodsListBean.Data> datas) {
        // The old size is read before addAll so the notification names the exact new range. For
        // example, 10 existing items plus 4 new ones notifies positions 10 to 13 without rebinding
        // the first ten.
        int oldCount = this.datas.size();
        this.datas.addAll(datas);
        notifyItemRangeInserted(oldCount, datas.size());
    }

    /**
     * 替换数据
     *
     * @param data
     */
    public void replaceData(List<ApiGoodsListBean.Data> data) {
        // Keeps the caller's list reference, not a copy, so later changes the caller makes to that
        // list show up here. notifyDataSetChanged rebinds every card because old positions may no
        // longer match.
        this.datas = data;
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // With a null list or a position past the end, nothing is bound and the recycled holder
        // keeps whatever it showed before.
        if (datas == null || position >= datas.size())
            return;

        ApiGoodsListBean.Data item = datas.get(position);
        if (item == null)
            return;

        // A null cover becomes an empty string, so the image loader is never handed null.
        String imageUrl = item.cover == null ? "" : item.cover;

        //加载图片
        ImageLoader.loadImage(context, imageUrl, holder.coverView);
        //显示标题
        holder.nameView.setText(item.name);
        //显示售价
        holder.priceView.setText(FormatUtils.formatRmbText(context, item.sale_price));
        //显示活动标签
        if (!TextUtils.isEmpty(item.activity_logo)) {
            // Each optional marker sets its visibility in both branches, because a recycled holder
            // may still show the marker of its previous item.
            ImageLoader.loadImage(context, item.activity_logo, holder.activityView);
            holder.activityView.setVisibility(View.VISIBLE);
        } else {
            holder.activityView.setVisibility(View.GONE);
        }
        //显示新品标签
        if (!TextUtils.isEmpty(item.new_goods_logo)) {
            ImageLoader.loadImage(context, item.new_goods_logo, holder.newGoodsView);
            holder.newGoodsView.setVisibility(View.VISIBLE);
        } else {
            holder.newGoodsView.setVisibility(View.GONE);
        }

        //处理售罄
        if (item.is_sell_out == 1) {
            // Only the value 1 counts as sold out; any other value hides the label.
            holder.sellOutView.setVisibility(View.VISIBLE);
        } else {
            holder.sellOutView.setVisibility(View.GONE);
        }
        //显示满折信息
        if (!TextUtils.isEmpty(item.fra_id) && !"0".equals(item.fra_id)) {
            // The discount row shows only when fra_id is non-empty and not "0" and fra_rules_desc
            // is non-empty. For example, id "12" with an empty description still hides it.
            String discountStr = item.fra_rules_desc;
            if (discountStr != null && !TextUtils.isEmpty(discountStr)) {
                holder.fullDiscountLayout.setVisibility(View.VISIBLE);
                holder.fullDiscountView.setText(item.fra_rules_desc);
            } else {
                holder.fullDiscountLayout.setVisibility(View.GONE);
            }
        } else {
            holder.fullDiscountLayout.setVisibility(View.GONE);
        }
        //显示限购
        if (item.is_restrict == 1) {
            // restrict_num is joined into the label as is, so 3 gives "限购3件".
            holder.restrictButton.setText("限购" + item.restrict_num + "件");
            holder.restrictButton.setVisibility(View.VISIBLE);
        } else {
            holder.restrictButton.setVisibility(View.GONE);
        }

        // Bound last, so the click handler reports the position and item of this bind.
        holder.bind(onItemClickListener, position, item);
    }

    /**
     * Looks up its views once at creation and keeps the listener, position and item from the last
     * bind for the click handler.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        OnItemClickListener listener;
        ApiGoodsListBean.Data item;

        int position;
        //封面图片
        ImageView coverView;
        //新品标签图
        ImageView newGoodsView;
        //活动标签图
        ImageView activityView;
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
        Button restrictButton;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            coverView = (ImageView) itemView.findViewById(R.id.iv_avater);
            newGoodsView = (ImageView) itemView.findViewById(R.id.iv_new);
            activityView = (ImageView) itemView.findViewById(R.id.iv_activity);
            sellOutView = (TextView) itemView.findViewById(R.id.tv_sell_out);
            nameView = (TextView) itemView.findViewById(R.id.tv_goods_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_goods_price);
            fullDiscountLayout = (LinearLayout) itemView.findViewById(R.id.linear_full_discount);
            fullDiscountView = (TextView) itemView.findViewById(R.id.tv_full_discount);
            restrictButton = (Button) itemView.findViewById(R.id.bt_show_restriction);

            // Attached once here rather than on each bind, so it must read the fields that bind
            // sets. Before the first bind the listener is null and clicks do nothing.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onItemClick(position, item);
                }
            });
        }

        public void bind(OnItemClickListener listener, int position, ApiGoodsListBean.Data item) {
            this.listener = listener;
            this.position = position;
            this.item = item;
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Callback for card taps. The position is the adapter position the card had when it was last
     * bound.
     */
    public interface OnItemClickListener {

        void onItemClick(int position, ApiGoodsListBean.Data data);
    }
}
