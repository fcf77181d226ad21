/*
 * Binds each goods item to a row with its cover, price, optional activity and new-goods badges, a
 * sold-out label and a purchase-limit label. The name line may carry a leading image tag drawn by
 * addTagToName. The full-reduction tag wins when fra_id is non-empty, is not "0" and a rules
 * description exists. Otherwise the restriction tag is used when is_restrict is 1, and plain text
 * in all other cases. Each view's visibility is set on both branches, so a recycled row never
 * keeps a badge or label from the item it showed before.
 */
package com.jalrero.mg.model.shop.goods.adapter;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.goods.ApiGoodsItemBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.widget.span.CenteredImageSpan;

public class GoodsThreeImgAdapter extends BaseQuickAdapter<ApiGoodsItemBean, BaseViewHolder> {

    public GoodsThreeImgAdapter () {
        super(R.layout.item_more_row_goods_layout, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiGoodsItemBean item) {
        if(item != null){
            ImageView ivGoodsAvater = helper.getView(R.id.iv_avater);
            ImageView ivActivity = helper.getView(R.id.iv_activity);
            ImageView ivNew = helper.getView(R.id.iv_new);
            TextView tvSellOut = helper.getView(R.id.tv_sell_out);

            // Only the value 1 shows the sold-out label; any other value hides it.
            if (item.getIs_sell_out() == 1) {
                tvSellOut.setVisibility(View.VISIBLE);
            } else {
                tvSellOut.setVisibility(View.GONE);
            }

            // A null cover is replaced by an empty string before it is handed to the image loader.
            String cover = item.getCover() == null ? "" : item.getCover();
            ImageLoader.create(getContext()).load(cover).into(ivGoodsAvater);
            helper.setText(R.id.tv_goods_price, FormatUtils.formatRmbText(getContext(), item.getSale_price()));
            if(!TextUtils.isEmpty(item.getActivity_logo())){
                ImageLoader.create(getContext()).load(item.getActivity_logo()).into(ivActivity);
                ivActivity.setVisibility(View.VISIBLE);
            } else {
                ivActivity.setVisibility(View.GONE);
            }
            if(!TextUtils.isEmpty(item.getNew_goods_logo())){
                ImageLoader.create(getContext()).load(item.getNew_goods_logo()).into(ivNew);
                ivNew.setVisibility(View.VISIBLE);
            } else {
                ivNew.setVisibility(View.GONE);
            }
            // 满减标识优先于限购标识
            if(!TextUtils.isEmpty(item.getFra_id()) && !"0".equals(item.getFra_id())){
                // An activity id with no rules description falls back to the same restriction
                // check as the outer else branch.
                if(!TextUtils.isEmpty(item.getFra_rules_desc())){
                    addTagToName(helper, item.getName(), true); // 显示满减标识
                } else {
                    if(item.getIs_restrict() == 1){
                        addTagToName(helper, item.getName(), false); // 显示限购标识
                    } else {
                        helper.setText(R.id.tv_goods_name, item.getName());
                    }
                }
            } else {
                // An empty fra_id or "0" means no full-reduction activity, so only the restriction
                // flag decides the tag.
                if(item.getIs_restrict() == 1){
                    addTagToName(helper, item.getName(), false); // 显示限购标识
                } else {
                    helper.setText(R.id.tv_goods_name, item.getName());
                }
            }
            // 限购处理
            if (item.getIs_restrict() == 1) {
                // For example, restrict_num 2 gives the label "限购2件"; setGone with false makes it
                // visible.
                helper.setText(R.id.bt_show_restriction, "限购" + item.getRestrict_num() + "件");
                helper.setGone(R.id.bt_show_restriction, false);
            } else {
                helper.setGone(R.id.bt_show_restriction, true);
            }
        }        
    }

    /**
     * 给商品名称添加tag
     *
     * @param holder     ViewHolder
     * @param goodsName  商品名称
     * @param isFullReduction   是否是满减
     */
    private void addTagToName(@NonNull BaseViewHolder holder, String goodsName, boolean isFullReduction) {
        // An empty name is shown as is, without a tag.
        if (TextUtils.isEmpty(goodsName)) {
            holder.setText(R.id.tv_goods_name, goodsName);
            return;
        }

        // Three blanks are prepended, so "Tea" becomes "   Tea". The image span covers the first
        // two, and the third stays as a gap between the tag and the name.
        String blanksText = "   ";
        goodsName = blanksText + goodsName;

        SpannableString spannable = new SpannableString(goodsName);
        Resources resources = getContext().getResources();
        Drawable d = null;
        if (isFullReduction) {
            d = resources.getDrawable(R.mipmap.ic_full_reduction_identification);

        } else {
            d = resources.getDrawable(R.mipmap.ic_restriction_identification);
        }
        // Bounds must be set for the span to take up space; the drawable's own intrinsic size is
        // used.
        d.setBounds(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight());
        CenteredImageSpan imageSpan = new CenteredImageSpan(d, 2);

        // The span covers indexes 0 and 1, both blanks, so no character of the real name is hidden
        // behind the tag.
        spannable.setSpan(imageSpan, 0, 2, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.setText(R.id.tv_goods_name, spannable);
    }

}
