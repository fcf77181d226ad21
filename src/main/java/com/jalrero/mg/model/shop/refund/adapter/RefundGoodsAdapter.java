/*
 * Binds a flat list of refund goods with one layout for every row: cover, name, sku text, price
 * and quantity. It also shows one action button, chosen by the goods status. The adapter starts
 * with no data. Its three action buttons are registered for child clicks, so the host handles
 * refund, check and complete taps by view id.
 */
package com.jalrero.mg.model.shop.refund.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.order.ApiRefundGoodsListBean;
import com.jalrero.mg.util.FormatUtils;

public class RefundGoodsAdapter extends BaseQuickAdapter<ApiRefundGoodsListBean.GoodsItem, BaseViewHolder> {

    public RefundGoodsAdapter() {
        super(R.layout.item_refund_goods_list_layout, null);
        addChildClickViewIds(R.id.btn_operate_refund,
                R.id.btn_operate_check,
                R.id.btn_operate_complete);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiRefundGoodsListBean.GoodsItem item) {


        ImageView ivGoodsPic = helper.getView(R.id.iv_avater);
        ImageLoader.create(getContext()).load(item.getGoods_cover()).into(ivGoodsPic);


        helper.setText(R.id.tv_title, item.getGoods_name());
        helper.setText(R.id.tv_property, item.getSku_names());
        helper.setText(R.id.tv_price, FormatUtils.formatRmbText(getContext(), item.getSale_price()));
        // The quantity fills the format_multiply_text resource, so a num of 2 supplies "2".
        helper.setText(R.id.tv_num, getContext().getString(R.string.format_multiply_text, String.valueOf(item.getNum())));

        // Status 1 shows only refund, 2 only check and 3 only complete. Any other status leaves
        // the buttons as the recycled row last set them.
        if(item.getStatus() == 1)
        {
            helper.setGone(R.id.btn_operate_refund, false);
            helper.setGone(R.id.btn_operate_check, true);
            helper.setGone(R.id.btn_operate_complete, true);
        }
        else if(item.getStatus() == 2)
        {
            helper.setGone(R.id.btn_operate_refund, true);
            helper.setGone(R.id.btn_operate_check, false);
            helper.setGone(R.id.btn_operate_complete, true);
        }
        else if(item.getStatus() == 3)
        {
            helper.setGone(R.id.btn_operate_refund, true);
            helper.setGone(R.id.btn_operate_check, true);
            helper.setGone(R.id.btn_operate_complete, false);


        }
    }
}
