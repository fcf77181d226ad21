/*
 * Binds base goods items to shop goods rows with a title, cover and cost-price text. It registers
 * the content container and the add button for child clicks, so the host decides what a tap does.
 * Unlike ShopGoodsListAdapter, which binds the same item type and layout, it never touches the new
 * or activity badge views.
 */
package com.jalrero.mg.model.agency.goods.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.agent.ApiAgentBaseGoodsListBean;
import com.jalrero.mg.util.FormatUtils;

public class AgentBaseGoodsAdapter extends BaseQuickAdapter<ApiAgentBaseGoodsListBean.GoodsItem, BaseViewHolder> {

    public AgentBaseGoodsAdapter() {
        super(R.layout.item_shop_goods_list, null);
        addChildClickViewIds(R.id.ll_content_container, R.id.btn_add_goods);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiAgentBaseGoodsListBean.GoodsItem item) {
        addChildClickViewIds(R.id.ll_content_container, R.id.btn_add_goods);
        helper.setText(R.id.tv_title, item.getName());
        ImageView ivAvatar = helper.getView(R.id.iv_avater);
        ImageLoader.create(getContext()).load(item.getCover()).into(ivAvatar);
        // The label is the fixed cost-price prefix followed by the formatted cost price.
        helper.setText(R.id.tv_price, "成本价：" + FormatUtils.formatRmbText(getContext(), item.getCost_price()));

    }
}
