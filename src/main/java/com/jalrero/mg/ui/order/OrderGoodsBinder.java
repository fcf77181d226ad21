/*
 * Binds order goods data into BaseQuickAdapter view holders. bindAreaCard fills a zone card: the
 * title, the rules text, and a nested RecyclerView of the zone's goods whose row clicks are
 * forwarded to the listener. bindGoodsItem fills a single goods row: image, name, property line,
 * price and quantity. It then shows either the view_indicator or the view_ten separator depending
 * on whether the next row has the same pick card. goodsType decides which item fields are read.
 */
package com.jalrero.mg.ui.order;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.model.shop.order.adapter.OrderGoodsFraAdapter;
import com.jalrero.mg.model.shop.order.o.OrderItem;
import com.jalrero.mg.nets.bean.order.ApiNewOrderGoodsItem;
import com.jalrero.mg.nets.bean.order.ApiOrderGoodsItem;

public class OrderGoodsBinder {


    /**
     * isOnly controls title truncation, isDetail is passed on to the nested adapter, and curType
     * picks the rules text.
     */
    public static void bindAreaCard(BaseViewHolder helper , ApiNewOrderGoodsItem item , Context context , OnGoodsClickListener goodsClickListener , int goodsType , boolean isOnly , boolean isDetail , int curType) {
        if (item == null){
            return;
        }

        String fra_title = item.getFra_title();
        // Titles longer than 12 characters are cut when isOnly is set. A 15-character title
        // becomes its first 12 characters plus "...", 15 characters in all.
        if (isOnly&& fra_title.length() > 12 ){
            fra_title = fra_title.substring(0 , 12 )+ "...";
        }
        helper.setText(R.id.tv_area_title ,fra_title);
        try {
            Double.parseDouble(item.getFra_preferential_price());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // When curType is 0 the rules description is shown; any other value shows the
        // current-rules description.
        helper.setText(R.id.tv_explain ,  curType == 0 ? item.getFra_rules_desc() : item.getFra_cur_rules_desc());

        // iv_explain clicks are registered by the calling adapter (addChildClickViewIds).

        RecyclerView goodsRecyclerView = (RecyclerView)helper.getView(R.id.recyclerView);
        // Every bind creates a new layout manager and adapter for the nested list, so a recycled
        // holder shows the current item's goods.
        goodsRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        OrderGoodsFraAdapter adapter = new OrderGoodsFraAdapter(item.getFra_zone_goods_list() ,goodsType , isDetail );
        goodsRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                if (goodsClickListener != null){
                    // The click position indexes the same list that was given to the adapter.
                    goodsClickListener.onGoodsClick(item.getFra_zone_goods_list().get(i));
                }
            }
        });


    }

    /**
     * Binds one goods row from the first entry of the item's zone list, so that list must hold at
     * least one entry. nextItem is the row below this one, or null for the last row.
     */
    public static void bindGoodsItem(BaseViewHolder helper , OrderItem item , Context context , OrderItem nextItem, int goodsType , boolean isDetail) {
        ApiOrderGoodsItem apiOrderGoodsItem = item.goodsItem.getFra_zone_goods_list().get(0);
        // A null first entry leaves the row's views as they were.
        if (apiOrderGoodsItem == null){
            return;
        }

        ImageView ivAvater = (ImageView) helper.getView(R.id.iv_avater);
        ImageLoader.create(context)
                .load(apiOrderGoodsItem.getGoods_cover())
                .into(ivAvater);
        helper.setText(R.id.tv_title ,apiOrderGoodsItem.getGoods_name());
        // goodsType 1 and 2 show colour and size: 2 reads the sku fields and 1 reads the erp fields.
        // Any other value shows sku names instead.
        if (goodsType == 1 || goodsType == 2){
            String size , color ;
            if (goodsType == 2){
                color = apiOrderGoodsItem.getSku_color();
                size =  apiOrderGoodsItem.getSku_size();
            }else {
                color = apiOrderGoodsItem.getErp_color();
                size =  apiOrderGoodsItem.getErp_size();
            }

            TextView propertyView = (TextView) helper.getView(R.id.tv_property);
            Log.e("111", "isDetail --- > : " + isDetail);
            if (isDetail){
                // In detail mode the line limit is lifted so the full colour and size text shows.
                propertyView.setMaxLines(Integer.MAX_VALUE);
            }
            propertyView.setText("颜色：" + color + "    尺寸：" + size);
        }else {

            // Joins up to the first two sku names with four spaces, so ["red", "XL", "x"] shows
            // "red    XL". When the list is null, tv_property is left as it was.
            if (apiOrderGoodsItem.getSku_name_arr() != null ){
                String content = "";
                if (apiOrderGoodsItem.getSku_name_arr().size() > 0){
                    content = apiOrderGoodsItem.getSku_name_arr().get(0);
                }
                if (apiOrderGoodsItem.getSku_name_arr() .size()> 1 ){
                    content = content + "    " +  apiOrderGoodsItem.getSku_name_arr().get(1);
                }
                TextView propertyView = (TextView) helper.getView(R.id.tv_property);
                if (isDetail){
                    propertyView.setMaxLines(Integer.MAX_VALUE);
                }
                propertyView.setText(content);
            }

        }

        // The price is the unit price for goodsType 1 or 2 and the sale price otherwise.
        helper.setText(R.id.tv_price , goodsType == 1 || goodsType == 2
                ? FormatUtils.formatRmbText(context ,apiOrderGoodsItem.getUnit_price())
                : FormatUtils.formatRmbText(context ,apiOrderGoodsItem.getSale_price()));
        // The quantity is passed as a string into the format_multiply_text resource.
        helper.setText(R.id.tv_num , context.getString(R.string.format_multiply_text ,String .valueOf(apiOrderGoodsItem.getNum())));

        // On the last row view_indicator is hidden. Otherwise a next row with an equal pick card
        // shows view_indicator and hides view_ten, and a different card does the reverse. If
        // either pick card is null, neither view is changed.
        if (nextItem == null){
            helper.setGone(R.id.view_indicator, true);
        }else {
            ApiNewOrderGoodsItem next_item_goodsItem = nextItem.goodsItem;
            if (next_item_goodsItem.getPick_card() != null && item.goodsItem.getPick_card() != null){
                if (next_item_goodsItem.getPick_card().equals(item.goodsItem.getPick_card())){
                    helper.setGone(R.id.view_indicator, false);
                    helper.setGone(R.id.view_ten, true);
                }else {
                    helper.setGone(R.id.view_indicator, true);
                    helper.setGone(R.id.view_ten, false);
                }
            }
        }
    }


    public interface  OnGoodsClickListener{
        void onGoodsClick(ApiOrderGoodsItem orderGoodsItem);
    }
}
