/*
 * Binds agency goods items to list rows, showing a cover, optional activity and new-goods badges,
 * the name, cost and sale prices, and only the action views allowed for the goods' shelf state.
 * Taps on the action views and the more icon reach the host through the adapter's child-click
 * listener. The row state is derived from the item and from the logged-in user's price-adjustment
 * flag as they stand at bind time.
 */
package com.jalrero.mg.model.agency.goods.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.LoggedInUser;
import com.jalrero.mg.nets.bean.agent.ApiTagGoodsListBean;
import com.jalrero.mg.util.FormatUtils;

public class AgencyGoodsListAdapter extends BaseQuickAdapter<ApiTagGoodsListBean.GoodsItem, BaseViewHolder> {

    public AgencyGoodsListAdapter() {
        super(R.layout.item_agency_goods_list, null);
        // 上架、调价、下架、更多、删除 (BRVAH wires child clicks when a holder is created, so before any convert)
        addChildClickViewIds(R.id.tv_putaway, R.id.tv_adjust_price, R.id.tv_soldout, R.id.iv_operate_more, R.id.tv_delete);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiTagGoodsListBean.GoodsItem item) {
        // All four action views are hidden on every bind before the state checks below, so nothing
        // is left over from the item a recycled row showed before.
        helper.setGone(R.id.tv_putaway, true)
                .setGone(R.id.tv_soldout, true)
                .setGone(R.id.tv_adjust_price, true)
                .setGone(R.id.tv_delete, true);


        // 商品头像及活动标签

        ImageView iv_avatar = helper.getView(R.id.iv_avater);
        ImageView iv_activity = helper.getView(R.id.iv_activity);
        ImageView iv_new = helper.getView(R.id.iv_new);
        String cover = item.getCover();
        // A null cover is turned into an empty string, so load always receives a non-null value.
        if (cover == null) {
            cover = "";
        }

        ImageLoader.create(getContext()).load(cover).into(iv_avatar);

        // Each badge sets its visibility in both branches, so a recycled row never keeps the
        // previous item's badge.
        if (!TextUtils.isEmpty(item.getActivity_logo())) {
            ImageLoader.create(getContext()).load(item.getActivity_logo()).into(iv_activity);
            iv_activity.setVisibility(View.VISIBLE);
        } else {
            iv_activity.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getNew_goods_logo())) {
            ImageLoader.create(getContext()).load(item.getNew_goods_logo()).into(iv_new);
            iv_new.setVisibility(View.VISIBLE);
        } else {
            iv_new.setVisibility(View.GONE);
        }

        // 商品信息

        // 商品标题
        helper.setText(R.id.tv_goods_name, item.getName());
        // 商品成本价
        helper.setText(R.id.tv_goods_cost_price, FormatUtils.formatRmbText(getContext(), item.getCost_price()));
        // 商品销售价
        helper.setText(R.id.tv_goods_price, FormatUtils.formatRmbText(getContext(), item.sale_price));

        // 是否上架
        if (item.getAgency_goods().getIs_bracket() == 1) {
            // 已上架
            // 下架
            helper.setGone(R.id.tv_soldout, false);
            // 调价
            if (MegouApplication.isLoggedIn() && LoggedInUser.userInfoBean.getData().getCan_price_adjustment() == 1) {
                // Adjust price appears only when the user is logged in and can_price_adjustment is
                // 1. isLoggedIn is checked first, so the user info is never read while logged out.
                // For example, an on-shelf item (is_bracket 1) with the flag set shows sold-out
                // and adjust, while put-away and delete stay gone.
                helper.setGone(R.id.tv_adjust_price, false);
            }

        } else {
            // 未上架
            // 上架
            helper.setGone(R.id.tv_putaway, false);
            // 调价
            if (MegouApplication.isLoggedIn() && LoggedInUser.userInfoBean.getData().getCan_price_adjustment() == 1) {
                // Any is_bracket other than 1 takes this branch. Put-away and delete are always
                // shown here, and adjust follows the same login and flag rule as above.
                helper.setGone(R.id.tv_adjust_price, false);
            }
            // 删除
                helper.setGone(R.id.tv_delete, false);

        }
    }
}
