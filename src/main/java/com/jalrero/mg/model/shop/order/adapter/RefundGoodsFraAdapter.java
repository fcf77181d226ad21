/*
 * Binds refund goods to rows with a cover image, name, up to two SKU labels, sale price and
 * quantity, and hides the separator under the last row.
 */
package com.jalrero.mg.model.shop.order.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.order.ApiNewRefundGoodsListBean;
import com.jalrero.mg.util.FormatUtils;

import java.util.List;

public class RefundGoodsFraAdapter extends BaseQuickAdapter<ApiNewRefundGoodsListBean.ZoneGoodList, BaseViewHolder> {
    public RefundGoodsFraAdapter(List<ApiNewRefundGoodsListBean.ZoneGoodList> list) {
        super(R.layout.item_order_goods_list_layout, list);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiNewRefundGoodsListBean.ZoneGoodList item) {
        // Null items are skipped without binding.
        if (item == null) {
            return;
        }
        ImageView iv_avater = helper.getView(R.id.iv_avater);
        ImageLoader.create(getContext()).load(item.getGoods_cover()).into(iv_avater);

        helper.setText(R.id.tv_title, item.getGoods_name());

        // Joins the first two SKU names with four spaces, so [Red, XL] gives "Red    XL" and [Red]
        // gives "Red"; any further names are ignored, and with a null list the text is not set.
        if (null != item.getSku_name_arr()) {
            String property = "";
            if (item.getSku_name_arr().size() > 0) {
                property = item.getSku_name_arr().get(0);
            }
            if (item.getSku_name_arr().size() > 1) {
                property = property + "    " + item.getSku_name_arr().get(1);
            }

            helper.setText(R.id.tv_property, property);
        }

        helper.setText(R.id.tv_price, FormatUtils.formatRmbText(getContext(), item.getSale_price()));

        // The quantity is passed as a string into the format_multiply_text resource.
        helper.setText(R.id.tv_num, getContext().getString(R.string.format_multiply_text, String.valueOf(item.getNum())));


        // Compares the row's adapter position with the last index, so only the final row hides its
        // separator.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.view_indicator, true);
        } else {
            helper.setGone(R.id.view_indicator, false);
        }
    }
}
