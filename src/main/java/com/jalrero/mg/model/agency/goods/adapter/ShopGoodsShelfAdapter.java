/*
 * Binds replenish goods items to shelf rows: title, cover, sold-out label, optional group title,
 * the price suited to the shelf state and the user's shop privilege, action buttons, badges and an
 * indicator. The content container, the add button and the put-on-shelf button are registered for
 * child clicks so the host can react to them. The user's is_shop_privilege is read on every bind,
 * and it drives both the shown price and which button appears.
 */
package com.jalrero.mg.model.agency.goods.adapter;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.replenish.ApiShelfReplenishGoodsListBean;
import com.jalrero.mg.util.FormatUtils;

public class ShopGoodsShelfAdapter extends BaseQuickAdapter<ApiShelfReplenishGoodsListBean.GoodsItem, BaseViewHolder> {

    public ShopGoodsShelfAdapter() {
        super(R.layout.item_shelf_shop_goods_list, null);
        addChildClickViewIds(R.id.ll_content_container, R.id.btn_add_goods, R.id.btn_bracket);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiShelfReplenishGoodsListBean.GoodsItem item) {
        // item 为空直接返回
        if (item == null) {
            // Returning early leaves all views as the previous item set them on a recycled row.
            return;
        }
        helper.setText(R.id.tv_title, item.getName());
        // 图片
        ImageView ivAvatar = helper.getView(R.id.iv_avater);
        // 标签
        ImageView ivNew = helper.getView(R.id.iv_new);
        ImageView ivActivity = helper.getView(R.id.iv_activity);
        TextView tvSellOut = helper.getView(R.id.tv_sell_out);
        ImageLoader.create(getContext()).load(item.getCover()).into(ivAvatar);
        if (item.getIs_sell_out() == 1) {
            tvSellOut.setVisibility(View.VISIBLE);
        } else {
            tvSellOut.setVisibility(View.GONE);
        }
        // A non-empty title shows a group header above this row; otherwise the header is hidden.
        if (!TextUtils.isEmpty(item.getTitle())) {
            helper.setText(R.id.tv_group_title, item.getTitle());
            helper.setGone(R.id.tv_group_title, false);
        } else {
            helper.setGone(R.id.tv_group_title, true);
        }
        // Both prices are formatted up front. The cost text is always written to tv_cost_price,
        // even when that view ends up hidden.
        String costPrice = FormatUtils.formatRmbText(getContext(), item.getCost_price());
        String salePrice = FormatUtils.formatRmbText(getContext(), item.getSale_price());
        helper.setText(R.id.tv_cost_price, costPrice);
        String showPrice = "";
        // For example, in_shelf 0 shows only "成本价" plus the cost in tv_price. In_shelf 1 with
        // privilege 1 shows the red sale price in tv_price and the cost in tv_cost_price. In_shelf
        // 1 without privilege shows only the cost.
        if (item.getIn_shelf() == 0) {
            // 未加入货架的单品显示成本价
            helper.setGone(R.id.tv_cost_price, true);
            showPrice = "成本价：" + costPrice;
        } else {
            // 已加入货架的单品：有店铺权限显示销售价，否则显示成本价
            if (MegouApplication.getUserInfo().is_shop_privilege == 1) {
                // 有店铺权限显示销售价
                helper.setGone(R.id.tv_cost_price, false);
                // The font tag is HTML markup; it is turned into a red span by the fromHtml call
                // below.
                showPrice = "销售价：<font color=\"#A22423\">" + salePrice + "</font>";
            } else {
                // 无店铺权限显示成本价
                showPrice = "成本价：" + costPrice;
                helper.setGone(R.id.tv_cost_price, true);
            }
        }
        // Every branch passes through fromHtml, so a plain cost-price string is also parsed as
        // HTML.
        helper.setText(R.id.tv_price, Html.fromHtml(showPrice));
        // All three buttons are hidden first. The checks below show at most one, and none when
        // is_shop_privilege is not 1.
        helper.setGone(R.id.btn_add_goods, true);
        helper.setGone(R.id.btn_bracket, true);
        helper.setGone(R.id.btn_has_bracket, true);

        // The mapping with privilege 1 is as follows. In_shelf 0 shows add. Otherwise, is_bracket
        // 1 shows the already-on-shelf marker, and any other value shows the put-on-shelf button.
        // The marker is not registered for child clicks.
        if (MegouApplication.getUserInfo().is_shop_privilege == 1) {
            // 有店铺权限
            if (item.getIn_shelf() == 0) {
                // 未加入货架
                helper.setGone(R.id.btn_add_goods, false);
            } else {
                // 已加入货架
                if (item.getIs_bracket() == 1) {
                    // 已上架
                    helper.setGone(R.id.btn_has_bracket, false);
                } else {
                    // 未上架
                    helper.setGone(R.id.btn_bracket, false);
                }
            }
        }

        if (!TextUtils.isEmpty(item.getActivity_logo())) {
            ImageLoader.create(getContext()).load(item.getActivity_logo()).into(ivActivity);
            ivActivity.setVisibility(View.VISIBLE);
        } else {
            ivActivity.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getNew_goods_logo())) {
            ImageLoader.create(getContext()).load(item.getNew_goods_logo()).into(ivNew);
            ivNew.setVisibility(View.VISIBLE);
        } else {
            ivNew.setVisibility(View.GONE);
        }

        // The indicator's visibility is set on both branches, so a recycled row never keeps a
        // stale indicator.
        if (item.isShowIndicator()) {
            helper.setGone(R.id.view_indicator, false);
        } else {
            helper.setGone(R.id.view_indicator, true);
        }

    }
}
