/*
 * Binds similar-goods entries to a card layout, loading the cover with Glide and reading the
 * entry's public fields directly. The full-discount row is shown with its rules text only when
 * fra_is_overlying is 1 and the description is non-empty; in every other case it is hidden, so a
 * recycled card never keeps stale text.
 */
package com.jalrero.mg.model.shop.goods.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.goods.ApiSimilarGoodsBean;
import com.jalrero.mg.util.FormatUtils;

public class SimilarGoodsItemAdapter extends BaseQuickAdapter<ApiSimilarGoodsBean.SimilarGoodsData, BaseViewHolder> {

    public SimilarGoodsItemAdapter() {
        super(R.layout.item_more_goods_card_layout);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiSimilarGoodsBean.SimilarGoodsData item) {
        if(item != null){
            ImageView ivGoodsAvater = helper.getView(R.id.iv_avater);

            // A null cover is loaded as an empty string.
            String cover = item.cover == null ? "" : item.cover;
            Glide.with(getContext()).load(cover).into(ivGoodsAvater);
            helper.setText(R.id.tv_goods_name, item.name);
            helper.setText(R.id.tv_goods_price, FormatUtils.formatRmbText(getContext(), item.sale_price));
            // Both conditions must hold. A description with fra_is_overlying of 0, for example,
            // still hides the row.
            if(item.fra_is_overlying == 1 && !TextUtils.isEmpty(item.fra_rules_desc)){
                helper.setGone(R.id.linear_full_discount, false);
                helper.setText(R.id.tv_full_discount, item.fra_rules_desc);
            } else {
                helper.setGone(R.id.linear_full_discount, true);
            }
        }
    }

}
