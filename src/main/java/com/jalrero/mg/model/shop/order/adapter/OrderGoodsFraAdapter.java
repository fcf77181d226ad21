/*
 * Renders order goods rows with image, title, property line, price and quantity, and type decides
 * the fields used. Types 1 and 2 price by unit price, and type 0 by sale price. isDetail lifts the
 * property line's line limit. view_indicator is hidden on the last row and shown on all others.
 */
package com.jalrero.mg.model.shop.order.adapter;

import android.util.Log;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.order.ApiOrderGoodsItem;
import com.jalrero.mg.util.FormatUtils;

import java.util.List;

public class OrderGoodsFraAdapter extends BaseQuickAdapter<ApiOrderGoodsItem, BaseViewHolder> {


    private int type;
    private boolean isDetail;

    public OrderGoodsFraAdapter(List<ApiOrderGoodsItem> goodsItems, int type, boolean isDetail) {
        super(R.layout.item_order_goods_list_layout, goodsItems);
        this.type = type;
        this.isDetail = isDetail;

    }

    @Override
    protected void convert(BaseViewHolder helper, ApiOrderGoodsItem item) {
        if (item != null) {
            ImageView avaterView = helper.getView(R.id.iv_avater);
            ImageLoader.create(getContext()).load(item.getGoods_cover()).into(avaterView);
            helper.setText(R.id.tv_title, item.getGoods_name());
            StringBuilder builder = new StringBuilder();
            // 1 and 2 use ERP color and size. Any other value joins the first two sku_name_arr
            // entries with four spaces, and a null array clears tv_property.
            switch (type) {
                case 1:
                case 2:
                    builder.append("颜色：")
                            .append(item.getErp_color())
                            .append("  ")
                            .append("尺寸：")
                            .append(item.getErp_size());
                    TextView skuView = helper.getView(R.id.tv_property);
                    skuView.setText(builder.toString());
                    // isDetail is fixed for the adapter, so either every row drops the layout's
                    // line limit or every row keeps it.
                    if (isDetail) {
                        skuView.setMaxLines(Integer.MAX_VALUE);
                    }
                    break;
                default:
                    if (item.getSku_name_arr() != null) {
                        if (item.getSku_name_arr().size() > 0) {
                            builder.append(item.getSku_name_arr().get(0));
                        }
                        if (item.getSku_name_arr().size() > 1) {
                            builder.append("    ").append(item.getSku_name_arr().get(1));
                        }

                        TextView propertyView = helper.getView(R.id.tv_property);
                        Log.e("111", "isDetail --- >> : " + isDetail);
                        if (isDetail) {
                            propertyView.setMaxLines(Integer.MAX_VALUE);
                        }
                        propertyView.setText(builder.toString());
                    } else {
                        helper.setText(R.id.tv_property, "");
                    }
                    break;
            }

            // Types other than 0, 1 and 2 leave price empty, which blanks tv_price.
            String price = "";
            switch (type) {
                case 1:
                case 2:
                    price = FormatUtils.formatRmbText(getContext(), item.getUnit_price());
                    break;
                case 0:
                    price = FormatUtils.formatRmbText(getContext(), item.getSale_price());
                    break;
            }
            helper.setText(R.id.tv_price, price);
            helper.setText(R.id.tv_num, getContext().getString(R.string.format_multiply_text, String.valueOf(item.getNum())));
        }

        // This runs even for a null item; e.g. with 3 rows, positions 0 and 1 show view_indicator
        // and position 2 hides it.
        if (getData().size() - 1 == helper.getAdapterPosition()) {
            helper.setGone(R.id.view_indicator, true);
        } else {
            helper.setGone(R.id.view_indicator, false);
        }
    }
}
