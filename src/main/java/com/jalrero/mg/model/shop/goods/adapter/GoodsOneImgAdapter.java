/*
 * Binds goods items into the single-image row layout. It uses the same badge, sold-out,
 * full-discount and purchase-limit rules as the card layout, and adds a second, struck-through
 * price. convert handles one ApiGoodsItemBean at a time: the cover and badges go through
 * ImageLoader, both prices go through FormatUtils.formatRmbText, and each optional view is shown
 * or hidden from a flag or a non-empty string.
 */
package com.jalrero.mg.model.shop.goods.adapter;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.goods.ApiGoodsItemBean;
import com.jalrero.mg.util.FormatUtils;

public class GoodsOneImgAdapter extends BaseQuickAdapter<ApiGoodsItemBean, BaseViewHolder> {

    public GoodsOneImgAdapter() {
        super(R.layout.item_one_goods_image, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiGoodsItemBean item) {
        // A null item binds nothing, so the row keeps what it last showed.
        if (item != null) {
            ImageView goodsImg = helper.getView(R.id.iv_avater_single_style);
            ImageView activityLogoImg = helper.getView(R.id.iv_activity_single_style);
            ImageView newGoodsLogoImg = helper.getView(R.id.iv_new_single_style);
            TextView tvSellOut = helper.getView(R.id.tv_sell_out);
            // A null cover is passed to the loader as an empty string.
            String cover = item.getCover() == null ? "" : item.getCover();
            ImageLoader.create(getContext()).load(cover).into(goodsImg);
            helper.setText(R.id.tv_name_single_style, item.getName())
                    .setText(R.id.tv_price_single_style, FormatUtils.formatRmbText(getContext(), item.getSale_price()));

            TextView tvPrice = helper.getView(R.id.tv_sub_price_single_style);

            // Any value other than 1 hides the sold-out label.
            if (item.getIs_sell_out() == 1){
                tvSellOut.setVisibility(View.VISIBLE);
            }else {
                tvSellOut.setVisibility(View.GONE);
            }

            // Only the value 1 shows the extra price, and that price comes from shop_sale_price
            // rather than sale_price.
            if (item.getShop_show_price_enable() == 1){
                tvPrice.setVisibility(View.VISIBLE);
                TextPaint paint = tvPrice.getPaint();
                paint.setAntiAlias(true);
                // OR-ing the strike flag into the current flags keeps the other flags, such as the
                // anti-alias flag set just above.
                paint.setFlags(paint.getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                tvPrice.setText(FormatUtils.formatRmbText(getContext(), item.getShop_sale_price()));
            }else {
                tvPrice.setVisibility(View.GONE);
            }

            // Badge views appear only for a non-empty URL; null and empty both hide them.
            if (!TextUtils.isEmpty(item.getActivity_logo())){
                ImageLoader.create(getContext()).load(item.getActivity_logo()).into(activityLogoImg);
                activityLogoImg.setVisibility(View.VISIBLE);
            }else {
                activityLogoImg.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(item.getNew_goods_logo())){
                ImageLoader.create(getContext()).load(item.getNew_goods_logo()).into(newGoodsLogoImg);
                newGoodsLogoImg.setVisibility(View.VISIBLE);
            }else {
                newGoodsLogoImg.setVisibility(View.GONE);
            }

            LinearLayout linearLayout = helper.getView(R.id.linear_full_discount);
            if (item.getFra_rules_desc() != null && !TextUtils.isEmpty(item.getFra_rules_desc())){
                linearLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_full_discount, item.getFra_rules_desc());
            }else {
                linearLayout.setVisibility(View.GONE);
            }

            // setGone(id, false) shows the label; restrict_num 2 gives the text 限购2件.
            if (item.getIs_restrict() == 1){
                helper.setText(R.id.bt_show_restriction,"限购"+item.getRestrict_num()+"件");
                helper.setGone(R.id.bt_show_restriction, false);
            } else {
                helper.setGone(R.id.bt_show_restriction, true);
            }

        }

    }
}
