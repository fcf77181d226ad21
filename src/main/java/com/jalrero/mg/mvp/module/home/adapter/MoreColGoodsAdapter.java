/*
 * Binds goods cards for home-page sections in two modes chosen at construction. With onlyGoodsList
 * false, every card uses the compact style. With it true, the style follows the grid's column
 * count: two columns give a card with an optional crossed-out price, three columns give a tag
 * before the name, and other counts show only the name. The base adapter supplies the shared goods
 * list, context, layout helper and item listener. Each bind stores the listener, position and item
 * in the holder for its click handler, and type 1 turns on the crossed-out shop price.
 */
package com.jalrero.mg.mvp.module.home.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.GridLayoutHelper;
import com.jalrero.mg.R;
import com.jalrero.mg.base.delegateadapter.BaseQuickDelegateAdapter;
import com.jalrero.mg.base.delegateholder.ItemListener;
import com.jalrero.mg.ui.image.ImageLoader;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.mvp.network.bean.home.ApiHomeDataBean;
import com.jalrero.mg.widget.autoadjust.AutoAdjustImageView;
import com.jalrero.mg.widget.span.CenteredImageSpan;
import com.jalrero.mg.widget.textviewspan.TagTextView;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @Describe 多列商品
 */

public class MoreColGoodsAdapter extends BaseQuickDelegateAdapter<ApiHomeDataBean.GoodsList, MoreColGoodsAdapter.ViewHolder> {

    //是否使用按列数区分的多种样式
    private boolean onlyGoodsList;
    //1:划线
    private int type = 0;

    /**
     * type is read only by the two brand styles; the compact style ignores it.
     */
    public MoreColGoodsAdapter(Context context, LayoutHelper layoutHelper, int viewType, List<ApiHomeDataBean.GoodsList> datas, boolean onlyGoodsList, int type) {
        super(context, layoutHelper, R.layout.item_mhome_col_match_goods_list, ViewHolder.class, viewType, datas);
        this.onlyGoodsList = onlyGoodsList;
        this.type = type;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        if (datas == null || position >= datas.size())
            return;
        ApiHomeDataBean.GoodsList item = datas.get(position);
        //加载封面
        if (!TextUtils.isEmpty(item.cover)) {
            ImageLoader.loadImage(context, item.cover, holder.coverView);
        } else {
            // Clears the image when there is no cover, so a recycled card does not keep the
            // previous item's picture.
            holder.coverView.setImageDrawable(null);
        }
        //显示活动标签
        if (!TextUtils.isEmpty(item.activity_logo)) {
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

        //显示售价
        holder.priceView.setText(FormatUtils.formatRmbText(context, item.sale_price));

        // Cover, markers and price are bound above for both modes; only the rest depends on
        // onlyGoodsList.
        if (!onlyGoodsList) {
            //默认更多样式
            //标题
            bindCompactStyle(holder, item);
            // Set after bindCompactStyle; it adds 5dp between the name's lines, and the multiplier
            // of 1 leaves normal spacing otherwise.
            holder.nameView.setLineSpacing(SmartUtil.dp2px(5), 1f);
        } else {
            //品牌专区多种样式
            // The style follows the value getSpanCount() returns. 2 gives bindLineStyle, 3 gives
            // bindStrikePriceStyle, and anything else gives only the name with 2dp spacing.
            // None of these runs unless layoutHelper is a GridLayoutHelper.
            if (layoutHelper instanceof GridLayoutHelper) {
                GridLayoutHelper gridLayoutHelper = (GridLayoutHelper) layoutHelper;
                int colSize = gridLayoutHelper.getSpanCount();
                if (colSize == 2) {
                    bindLineStyle(holder, item);
                } else if (colSize == 3) {
                    bindStrikePriceStyle(holder, item);
                } else {
                    holder.nameView.setLineSpacing(SmartUtil.dp2px(2), 1f);
                    holder.nameView.setText(item.name);
                }
            }
            //处理售罄
            if (item.is_sell_out == 1) {
                // The brand styles use a larger sell-out label (15sp, padding 16dp by
                // 27.5dp) than the compact style (12sp, 6dp by 15.5dp). Size and
                // padding are set before the label is shown.
                holder.sellOutView.setTextSize(15);
                holder.sellOutView.setPadding(SmartUtil.dp2px(16), SmartUtil.dp2px(27.5f), SmartUtil.dp2px(16), SmartUtil.dp2px(27.5f));
                holder.sellOutView.setVisibility(View.VISIBLE);
            } else {
                holder.sellOutView.setVisibility(View.GONE);
            }
        }

        // The holder later passes this position and item, together with the clicked view, to the
        // inherited itemListener's onGoodsClick.
        holder.bind(itemListener, position, item);
    }

    /**
     * Shows the name, discount row, purchase-limit label and the small sold-out label. Each
     * element is set in both branches, so a recycled card carries nothing over from its last item.
     */
    private void bindCompactStyle(@NonNull ViewHolder holder, ApiHomeDataBean.GoodsList item) {
        holder.nameView.setText(item.name);
        //显示满折信息
        if (!TextUtils.isEmpty(item.fra_id) && !"0".equals(item.fra_id)) {
            // A discount needs a non-empty fra_id other than "0" and a non-empty rule text. For
            // example, id "7" with a null description hides the row.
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
            // restrict_num is joined as is, so 2 gives "限购2件".
            String restrictionStr = "限购" + item.restrict_num + "件";
            holder.restrictView.setText(restrictionStr);
            holder.restrictView.setVisibility(View.VISIBLE);
        } else {
            holder.restrictView.setVisibility(View.GONE);
        }
        //处理售罄
        if (item.is_sell_out == 1) {
            holder.sellOutView.setTextSize(12);
            holder.sellOutView.setPadding(SmartUtil.dp2px(6), SmartUtil.dp2px(15.5f), SmartUtil.dp2px(6), SmartUtil.dp2px(15.5f));
            holder.sellOutView.setVisibility(View.VISIBLE);
        } else {
            holder.sellOutView.setVisibility(View.GONE);
        }
    }

    /**
     * 两列显示带划线价
     *
     * @param holder
     * @param item
     */
    private void bindLineStyle(ViewHolder holder, ApiHomeDataBean.GoodsList item) {
        // With type 1, the shop price is shown with a line through it. The strike-through flag is
        // OR-ed into the paint's current flags, so its other flags are kept.
        if (type == 1) {
            holder.shopPriceView.setVisibility(View.VISIBLE);
            TextPaint paint = holder.shopPriceView.getPaint();
            paint.setAntiAlias(true);
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //显示划线价
            holder.shopPriceView.setText(FormatUtils.formatRmbText(context, item.shop_sale_price));
        } else {
            holder.strikePriceView.setVisibility(View.GONE);
        }

        //显示满折信息
        if (!TextUtils.isEmpty(item.fra_id) && !"0".equals(item.fra_id)) {
            // Same discount rule as the compact style: a non-empty id other than "0" plus a
            // non-empty rule text.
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
            String restrictionStr = "限购" + item.restrict_num + "件";
            holder.restrictView.setText(restrictionStr);
            holder.restrictView.setVisibility(View.VISIBLE);
        } else {
            holder.restrictView.setVisibility(View.GONE);
        }
        // The name gets 2dp spacing here, less than the compact style's 5dp.
        holder.nameView.setLineSpacing(SmartUtil.dp2px(2), 1f);
        holder.nameView.setText(item.name);
    }

    /**
     * Three-column style: an optional crossed-out shop price under type 1, the name with a
     * discount tag when the item has a discount id, and the purchase-limit label. Only the
     * discount id is checked here, not the rule text.
     */
    private void bindStrikePriceStyle(ViewHolder holder, ApiHomeDataBean.GoodsList item) {
        if (type == 1) {
            // Uses the second crossed-out price view; the two-column style uses shopPriceView
            // instead.
            holder.strikePriceView.setVisibility(View.VISIBLE);
            TextPaint paint = holder.strikePriceView.getPaint();
            paint.setAntiAlias(true);
            paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            //显示划线价
            holder.strikePriceView.setText(FormatUtils.formatRmbText(context, item.shop_sale_price));
        } else {
            holder.strikePriceView.setVisibility(View.GONE);
        }
        //显示标签
        List<String> tag = new ArrayList<>();
        //显示满折信息
        if (!TextUtils.isEmpty(item.fra_id) && !"0".equals(item.fra_id)) {
            // A new one-element tag list is built on each bind, so tags never pile up across
            // binds. The list is passed with the name to setTaggedText.
            tag.add("滿減");
            holder.nameView.setTaggedText(item.name, tag);
        } else {
            holder.nameView.setText(item.name);
        }
        //显示限购
        if (item.is_restrict == 1) {
            String restrictionStr = "限购" + item.restrict_num + "件";
            holder.restrictView.setText(restrictionStr);
            holder.restrictView.setVisibility(View.VISIBLE);
        } else {
            holder.restrictView.setVisibility(View.GONE);
        }
    }

    /**
     * 标签处理
     *
     * @param holder
     * @param name
     */
    private void bindRestrictionTag(@NonNull ViewHolder holder, String name, boolean isFullDiscount) {
        if (TextUtils.isEmpty(name))
            return;

        Drawable drawable;
        //给TextView创建span
        String showStr = "   " + name;
        SpannableString text = new SpannableString(showStr);
        Resources res = context.getResources();
        //显示满折信息
        if (isFullDiscount) {
            drawable = res.getDrawable(R.mipmap.ic_full_reduction_identification);
        } else {
            drawable = res.getDrawable(R.mipmap.ic_restriction_identification);
        }

        //给Drawable设置宽高
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), 20);
        //创建ImageSpan (是以垂直居中方式对齐文本的 ImageSpan)
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, 2);
        //给SpannableString设置ImageSpan
        text.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.nameView.setLineSpacing(SmartUtil.dp2px(5), 1f);
        holder.nameView.setText(text);
    }

    /**
     * Holds one card's views, each looked up once by id, plus the listener, position and item from
     * the last bind.
     */
    public static class ViewHolder extends RecyclerView.ViewHolder {

        ItemListener listener;
        ApiHomeDataBean.GoodsList goodsItem;
        //所在的位置
        int position;
        //封面图
        AutoAdjustImageView coverView;
        //活动标签
        AutoAdjustImageView activityView;
        //新品标签
        AutoAdjustImageView newGoodsView;
        //售罄
        TextView sellOutView;
        //商品名称
        TagTextView nameView;
        //商品售价
        TextView priceView;
        //商品划线价
        TextView shopPriceView;
        //样式2的划线价
        TextView strikePriceView;
        //满折优惠布局
        LinearLayout fullDiscountLayout;
        //满折优惠内容
        TextView fullDiscountView;
        //限购按钮
        Button restrictView;


        public ViewHolder(@NonNull final View itemView) {
            super(itemView);
            coverView = (AutoAdjustImageView) itemView.findViewById(R.id.iv_avater);
            activityView = (AutoAdjustImageView) itemView.findViewById(R.id.iv_activity);
            newGoodsView = (AutoAdjustImageView) itemView.findViewById(R.id.iv_new);
            sellOutView = (TextView) itemView.findViewById(R.id.tv_sell_out);
            nameView = (TagTextView) itemView.findViewById(R.id.tv_name);
            priceView = (TextView) itemView.findViewById(R.id.tv_price);
            // The two crossed-out price views come from different ids: tv_sub_price_single_style
            // for the two-column style and tv_sub_price_single_style1 for the three-column style.
            shopPriceView = (TextView) itemView.findViewById(R.id.tv_sub_price_single_style);
            strikePriceView = (TextView) itemView.findViewById(R.id.tv_sub_price_single_style1);
            fullDiscountLayout = (LinearLayout) itemView.findViewById(R.id.linear_full_discount);
            fullDiscountView = (TextView) itemView.findViewById(R.id.tv_full_discount);
            restrictView = (Button) itemView.findViewById(R.id.bt_show_restriction);

            // Attached once in the constructor and reads the fields that bind sets. A click before
            // the first bind, while listener is null, is ignored.
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null)
                        listener.onGoodsClick(v, position, goodsItem);
                }
            });
        }

        public void bind(ItemListener listener, int position, ApiHomeDataBean.GoodsList item) {
            this.listener = listener;
            this.position = position;
            this.goodsItem = item;
        }
    }
}
