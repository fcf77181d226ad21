/*
 * Renders refund goods rows whose property and price text depend on the type given to the
 * constructor. Type 1 uses ERP color and size with a "共退款" total, type 2 uses SKU color and size
 * with a bare price, and any other value reads the first two sku_name_arr entries with the refund
 * amount. The property line always joins its two parts with four spaces and has no line limit.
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

/**
 * @desc 商品列表
 */
public class OrderGoodsClosedListAdapter extends BaseQuickAdapter<ApiOrderGoodsItem, BaseViewHolder> {

    private int type = 0;

    public OrderGoodsClosedListAdapter(int type) {
        super(R.layout.item_order_goods_list_layout);
        this.type = type;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiOrderGoodsItem item) {


        ImageView avaterView = helper.getView(R.id.iv_avater);
        ImageLoader.create(getContext()).load(item.getGoods_cover()).into(avaterView);
        helper.setText(R.id.tv_title, item.getGoods_name());

        String colorStr = "";
        String sizeStr = "";
        String priceStr = "";

        switch (type) {
            case 1:
                colorStr = "颜色：" + item.getErp_color();
                sizeStr = "尺寸：" + item.getErp_size();
                // A unit price of 0 falls back to the refund amount, e.g. unit_price 0 with
                // refund_amount 39.9 formats 39.9.
                priceStr = "共退款 " + FormatUtils.formatRmbText(getContext(), item.getUnit_price() == 0 ? item.getRefund_amount() : item.getUnit_price());
                break;
            case 2:
                colorStr = "颜色：" + item.getSku_color();
                sizeStr = "尺寸：" + item.getSku_size();
                priceStr = FormatUtils.formatRmbText(getContext(), item.getUnit_price() == 0 ? item.getRefund_amount() : item.getUnit_price());
                break;
            default:
                // Missing entries leave colorStr or sizeStr empty, so a single entry gives "X    "
                // and a null array leaves only the four spaces.
                if (item.getSku_name_arr() != null) {
                    if (item.getSku_name_arr().size() > 0) {
                        colorStr = item.getSku_name_arr().get(0);
                    }

                    if (item.getSku_name_arr().size() > 1) {
                        sizeStr = item.getSku_name_arr().get(1);
                    }
                }

                priceStr = "共退款 " + FormatUtils.formatRmbText(getContext(), item.getRefund_amount());

                break;
        }


        TextView skuView = helper.getView(R.id.tv_property);
        // Every bind lifts the layout's line limit, so long sku text always wraps in full, even in
        // recycled rows.
        skuView.setMaxLines(Integer.MAX_VALUE);
        skuView.setText(colorStr + "    " + sizeStr);
        helper.setText(R.id.tv_price, priceStr);

        // format_multiply_text is filled with the quantity as a string.
        helper.setText(R.id.tv_num, getContext().getString(R.string.format_multiply_text, String.valueOf(item.getNum())));
    }
}
