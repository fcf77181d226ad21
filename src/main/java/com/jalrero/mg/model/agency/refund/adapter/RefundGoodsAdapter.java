package com.jalrero.mg.model.agency.refund.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.nets.bean.order.ApiRefundGoodsListBean;

public class RefundGoodsAdapter extends BaseQuickAdapter<ApiRefundGoodsListBean.GoodsItem, BaseViewHolder> {


    public RefundGoodsAdapter() {
        // No list is passed at construction; rows are supplied afterwards.
        super(R.layout.item_refund_goods_list_layout, null);
        // Child click ids for both action buttons, whichever button is currently active (BRVAH
        // wires them when a row's holder is created, so they are registered before any bind).
        addChildClickViewIds(R.id.btn_agent_check_progress, R.id.btn_agent_check);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiRefundGoodsListBean.GoodsItem item) {
        ImageView avatarIv = helper.getView(R.id.iv_avater);
        ImageLoader.create(getContext()).load(item.getGoods_cover())
                .into(avatarIv);
        helper.setText(R.id.tv_title, item.getGoods_name());
        helper.setText(R.id.tv_property, item.getSku_names());
        helper.setText(R.id.tv_price,FormatUtils.formatRmbText(getContext(), item.getSale_price()));
        helper.setText(R.id.tv_num,getContext().getString(R.string.format_multiply_text, String.valueOf(item.getNum())));
        // The two buttons always get opposite flags. The check button is shown only when
        // shop_status and status are both 0; otherwise the progress button is shown.
        if (item.getShop_status()==0&&item.getStatus()==0){
            helper.setGone(R.id.btn_agent_check, false);
            helper.setGone(R.id.btn_agent_check_progress, true);
        } else {
            helper.setGone(R.id.btn_agent_check, true);
            helper.setGone(R.id.btn_agent_check_progress, false);
        }
    }
}
