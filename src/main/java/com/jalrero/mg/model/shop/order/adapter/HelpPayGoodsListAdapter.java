/*
 * Renders one row per help-pay goods entry with its image, a sku line built from the item's
 * key/value map, the price with a currency sign, the quantity and the name.
 */
package com.jalrero.mg.model.shop.order.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.order.ApiHelpPayOrderInfoBean;

import java.util.ArrayList;
import java.util.Map;

public class HelpPayGoodsListAdapter extends BaseQuickAdapter<ApiHelpPayOrderInfoBean.Goods, BaseViewHolder> {


    public HelpPayGoodsListAdapter() {
        super(R.layout.item_help_pay_goods, new ArrayList<>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiHelpPayOrderInfoBean.Goods item) {
        ImageLoader.create(getContext())
                .load(item.img)
                .into(helper.getView(R.id.iv_goods));

        //sku
        String sku = "";
        // Each pair becomes "key:value" plus three spaces, in the map's iteration order, so
        // {color=red, size=L} gives "color:red   size:L   " with trailing spaces; item.sku must
        // not be null.
        for (Map.Entry<String, String> entry : item.sku.entrySet()) {
            sku += entry.getKey() + ":" + entry.getValue() + "   ";

        }
        helper.setText(R.id.tv_goods_sku, sku);

        helper.setText(R.id.tv_goods_price, String.format("\uffe5%s", item.amount));
        helper.setText(R.id.tv_goods_num, String.format("x%s", item.num));
        helper.setText(R.id.tv_goods_title, item.name);
    }
}
