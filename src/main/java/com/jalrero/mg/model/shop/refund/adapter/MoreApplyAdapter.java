/*
 * Shows one small row per goods of a refund confirm response: its cover image and its quantity. A
 * null item is skipped, so a reused row keeps what it showed before.
 */
package com.jalrero.mg.model.shop.refund.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.order.ApiNewRefundConfirmBean;

import java.util.List;

public class MoreApplyAdapter  extends BaseQuickAdapter<ApiNewRefundConfirmBean.GoodsItem,BaseViewHolder> {

    public MoreApplyAdapter(List<ApiNewRefundConfirmBean.GoodsItem> items) {
        super(R.layout.item_apply_refund_more_goods, items);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiNewRefundConfirmBean.GoodsItem item) {

        if(item != null)
        {
            final ImageView icon = helper.getView(R.id.iv_goods_logo);
            ImageLoader.create(getContext()).load(item.getGoods_cover()).into(icon);

            // Two spaces follow the "x", so a num of 3 shows as "x  3".
            helper.setText(R.id.tv_goods_num, "x  " + item.getNum());
        }
    }
}
