/*
 * Binds one replenish goods item to a grid cell, as used by ShopGoodsAdjustAdapter's nested grid.
 * Each cell shows a cover, the name and the cost price, a sold-out label when is_sell_out is 1,
 * and activity or new-goods badges when their logo URLs are non-empty. The label and both badges
 * get a visibility on every bind, so a recycled cell keeps none of the earlier item's state.
 */
package com.jalrero.mg.model.agency.goods.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.replenish.ApiShelfReplenishGoodsListBean;
import com.jalrero.mg.util.FormatUtils;

public class ShopGoodsAdjustCellAdapter extends BaseQuickAdapter<ApiShelfReplenishGoodsListBean.GoodsItem, BaseViewHolder> {

    public ShopGoodsAdjustCellAdapter() {
        super(R.layout.item_adjust_shop_goods_cell, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiShelfReplenishGoodsListBean.GoodsItem item) {
        // item 为空直接返回
        if (item == null) {
            // Returning here leaves every view untouched, so a recycled cell bound to a null item
            // keeps showing what the previous item set.
            return;
        }

        // 图片
        ImageView iv_avatar = helper.getView(R.id.iv_avater);
        ImageLoader.create(getContext()).load(item.getCover()).into(iv_avatar);
        // 商品名称
        helper.setText(R.id.tv_name, item.getName());
        // 商品成本价格
        helper.setText(R.id.tv_price, FormatUtils.formatRmbText(getContext(), item.getCost_price()));


        // 标签
        ImageView iv_new = helper.getView(R.id.iv_new);
        ImageView iv_activities = helper.getView(R.id.iv_activity);
        TextView tvSellOut = helper.getView(R.id.tv_sell_out);

        // Only exactly 1 shows the sold-out label; 0 or any other value hides it.
        if (item.getIs_sell_out() == 1) {
            tvSellOut.setVisibility(View.VISIBLE);
        } else {
            tvSellOut.setVisibility(View.GONE);
        }

        // Each badge loads only when its logo URL is non-empty, and it is hidden otherwise.
        if (!TextUtils.isEmpty(item.getActivity_logo())) {
            ImageLoader.create(getContext()).load(item.getActivity_logo()).into(iv_activities);
            iv_activities.setVisibility(View.VISIBLE);
        } else {
            iv_activities.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getNew_goods_logo())) {
            ImageLoader.create(getContext()).load(item.getNew_goods_logo()).into(iv_new);
            iv_new.setVisibility(View.VISIBLE);
        } else {
            iv_new.setVisibility(View.GONE);
        }
    }
}
