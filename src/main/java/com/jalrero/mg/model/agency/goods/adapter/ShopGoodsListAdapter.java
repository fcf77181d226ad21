/*
 * Binds base goods items to shop goods rows with a title, cover, cost-price text, and optional
 * activity and new-goods badges. The content container and the add button are registered for child
 * clicks, so the host handles taps on them. Each badge sets its visibility on every bind, so a
 * recycled row does not keep the previous item's badge.
 */
package com.jalrero.mg.model.agency.goods.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.agent.ApiAgentBaseGoodsListBean;
import com.jalrero.mg.util.FormatUtils;

public class ShopGoodsListAdapter extends BaseQuickAdapter<ApiAgentBaseGoodsListBean.GoodsItem, BaseViewHolder> {

    public ShopGoodsListAdapter() {
        super(R.layout.item_shop_goods_list, null);
        // Registered once, when the adapter is built, before any holder exists.
        addChildClickViewIds(R.id.ll_content_container, R.id.btn_add_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiAgentBaseGoodsListBean.GoodsItem item) {
        helper.setText(R.id.tv_title, item.getName());
        ImageView ivAvatar = helper.getView(R.id.iv_avater);
        ImageView ivNew = helper.getView(R.id.iv_new);
        ImageView ivActivity = helper.getView(R.id.iv_activity);
        ImageLoader.create(getContext()).load(item.getCover()).into(ivAvatar);
        // The label is the fixed cost-price prefix followed by the formatted cost price.
        helper.setText(R.id.tv_price, "成本价：" + FormatUtils.formatRmbText(getContext(), item.getCost_price()));
        // A badge is shown with its loaded logo only when the URL is non-empty; a null or empty
        // URL hides it.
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
    }
}
