/*
 * Renders plain order goods rows with image, title, the first two sku_name_arr entries joined by
 * four spaces, the sale price and the quantity. isShowAll lifts the property line's line limit.
 * view_indicator is hidden on the last row only.
 */
package com.jalrero.mg.model.shop.order.adapter;

import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.order.ApiOrderGoodsItem;
import com.jalrero.mg.util.FormatUtils;

public class OrderGoodsListAdapter extends BaseQuickAdapter<ApiOrderGoodsItem, BaseViewHolder> {
    private boolean isShowAll;

    public OrderGoodsListAdapter(boolean isShowAll) {
        super(R.layout.item_order_goods_list_layout);
        this.isShowAll = isShowAll;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiOrderGoodsItem item) {

        // A null item returns before any view is written, including the divider below.
        if (item == null) {
            return;
        }

        ImageView avaterView = helper.getView(R.id.iv_avater);
        ImageLoader.create(getContext()).load(item.getGoods_cover()).into(avaterView);
        helper.setText(R.id.tv_title, item.getGoods_name());

        // tv_property is written only when sku_name_arr is not null; one entry gives just that
        // entry, and two give "first    second".
        if (item.getSku_name_arr() != null) {

            String sku = "";

            if (item.getSku_name_arr().size() > 0) {
                sku = item.getSku_name_arr().get(0);
            }
            if (item.getSku_name_arr().size() > 1) {
                sku = sku + "    " + item.getSku_name_arr().get(1);
            }

            TextView skuView = helper.getView(R.id.tv_property);
            if (isShowAll) {
                skuView.setMaxLines(Integer.MAX_VALUE);
            }
            skuView.setText(sku);
        }

        helper.setText(R.id.tv_price, FormatUtils.formatRmbText(getContext(), item.getSale_price()));
        helper.setText(R.id.tv_num, getContext().getString(R.string.format_multiply_text, String.valueOf(item.getNum())));

        // With 4 rows, positions 0 to 2 show view_indicator and position 3 hides it.
        if (helper.getAdapterPosition() == getData().size() - 1) {
            helper.setGone(R.id.view_indicator, true);
        }else {
            helper.setGone(R.id.view_indicator, false);
        }
    }
}
