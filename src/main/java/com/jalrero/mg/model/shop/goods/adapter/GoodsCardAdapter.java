/*
 * Binds goods items into card rows. convert loads the cover and the optional activity and
 * new-goods badges through ImageLoader, and formats the sale price with FormatUtils. It also
 * toggles the sold-out label, the full-discount row and the purchase-limit label from the item's
 * flags. Every optional view is set in both branches, since recycled rows keep the state of the
 * last item bound.
 */
package com.jalrero.mg.model.shop.goods.adapter;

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

public class GoodsCardAdapter extends BaseQuickAdapter<ApiGoodsItemBean, BaseViewHolder> {

    public GoodsCardAdapter() {
        super(R.layout.item_more_goods_card_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiGoodsItemBean item) {
        // A null item binds nothing, leaving whatever the recycled row showed before.
        if (item != null) {
            ImageView goodsImg = helper.getView(R.id.iv_avater);
            ImageView activityLogoImg = helper.getView(R.id.iv_activity);
            ImageView newGoodsLogoImg = helper.getView(R.id.iv_new);
            TextView tvSellOut = helper.getView(R.id.tv_sell_out);
            // Only the value 1 marks the item sold out; any other value hides the label.
            if (item.getIs_sell_out() == 1){
                tvSellOut.setVisibility(View.VISIBLE);
            }else {
                tvSellOut.setVisibility(View.GONE);
            }
            // A null cover becomes an empty string before it is handed to the loader.
            String cover = item.getCover() == null ? "" : item.getCover();
            ImageLoader.create(getContext()).load(cover).into(goodsImg);
            helper.setText(R.id.tv_goods_name, item.getName())
                    .setText(R.id.tv_goods_price, FormatUtils.formatRmbText(getContext(), item.getSale_price()));
            // TextUtils.isEmpty treats null and empty alike, so a badge is shown only for a
            // non-empty URL.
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
            // The discount row is shown only for non-empty rule text, which is copied into
            // tv_full_discount.
            if (item.getFra_rules_desc() != null && !TextUtils.isEmpty(item.getFra_rules_desc())){
                linearLayout.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_full_discount, item.getFra_rules_desc());
            }else {
                linearLayout.setVisibility(View.GONE);
            }

            // setGone takes an is-gone flag, so false shows the label; with restrict_num 3 it
            // reads 限购3件.
            if (item.getIs_restrict() == 1){
                helper.setText(R.id.bt_show_restriction,"限购"+item.getRestrict_num()+"件");
                helper.setGone(R.id.bt_show_restriction, false);
            } else {
                helper.setGone(R.id.bt_show_restriction, true);
            }
        }
    }
}
