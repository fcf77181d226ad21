/*
 * Binds each goods item to the same row layout the three-image adapter uses, filling in the cover,
 * name, price and optional activity and new-goods badges. The full-reduction rule text is shown in
 * its own row, linear_full_discount, instead of as a tag on the name. It appears only when fra_id
 * is non-empty, is not "0" and a rules description exists. The purchase-limit label is driven by
 * is_restrict, and every optional view is hidden on the path where it does not apply, so recycled
 * rows stay consistent.
 */
package com.jalrero.mg.model.shop.goods.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.goods.ApiGoodsItemBean;
import com.jalrero.mg.util.FormatUtils;

public class MoreRowGoodsAdapter extends BaseQuickAdapter<ApiGoodsItemBean, BaseViewHolder> {

    public MoreRowGoodsAdapter() {
        super(R.layout.item_more_row_goods_layout);
    }

    @Override
    protected void convert(final BaseViewHolder helper, ApiGoodsItemBean item) {
        ImageView ivGoodsAvater = helper.getView(R.id.iv_avater);
        ImageView ivActivity = helper.getView(R.id.iv_activity);
        ImageView ivNew = helper.getView(R.id.iv_new);

        // A null cover is loaded as an empty string.
        String cover = item.getCover() == null ? "" : item.getCover();
        ImageLoader.create(getContext()).load(cover).into(ivGoodsAvater);
        helper.setText(R.id.tv_goods_name, item.getName());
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
        // An empty fra_id or "0" means no full-reduction activity, and the discount row is hidden
        // on the else branch.
        if(!TextUtils.isEmpty(item.getFra_id()) && !"0".equals(item.getFra_id())){
            LinearLayout linearFullDiscount = helper.getView(R.id.linear_full_discount);
            // 满减处理
            if(item.getFra_rules_desc() != null && !TextUtils.isEmpty(item.getFra_rules_desc())){
                // The row is shown and filled only when the rules description is non-empty.
                linearFullDiscount.setVisibility(View.VISIBLE);
                helper.setText(R.id.tv_full_discount, item.getFra_rules_desc());
            } else {
                linearFullDiscount.setVisibility(View.GONE);
            }
        } else {
            helper.getView(R.id.linear_full_discount).setVisibility(View.GONE);
        }
        // 限购处理
        if (item.getIs_restrict() == 1) {
            // For example, restrict_num 3 gives "限购3件"; any is_restrict other than 1 hides the
            // label.
            helper.setText(R.id.bt_show_restriction, "限购" + item.getRestrict_num() + "件");
            helper.setGone(R.id.bt_show_restriction, false);
        } else {
            helper.setGone(R.id.bt_show_restriction, true);
        }
    }

}
