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
     * Binds one zone card: its title, its rules text and a nested goods list. A null item leaves
     * the holder untouched.
     */
    public static void bindAreaCard(BaseViewHolder copy , ApiNewOrderGoodsItem item , Context s , OnGoodsClickListener goodsClickListener , int userId , boolean isOnly , boolean isDetail , int titleBoll) {
        if (item == null){
            return;
        }

        String fra_title = item.getFra_title();
        // Only when isOnly is set, a title longer than 12 characters is cut to its first 12
        // characters plus "...". For example, a 15-character title shows 12 characters and then
        // "...".
        if (isOnly&& fra_title.length() > 12 ){
            fra_title = fra_title.substring(0 , 12 )+ "...";
        }
        copy.setText(R.id.tv_area_title ,fra_title);
        try {
            Double.parseDouble(item.getFra_preferential_price());
        } catch (NumberFormatException e) {
            e.printStackTrace();
        }
        // When titleBoll is 0 the rules description is shown; any other value shows the
        // current-rules description.
        copy.setText(R.id.tv_explain ,  titleBoll == 0 ? item.getFra_rules_desc() : item.getFra_cur_rules_desc());

        // iv_explain clicks: the calling adapter registers the id (addChildClickViewIds) in BRVAH 3.

        RecyclerView viewById = (RecyclerView)copy.getView(R.id.recyclerView);
        // A new layout manager and adapter are made on every bind, so a recycled holder never
        // shows the previous item's goods.
        viewById.setLayoutManager(new LinearLayoutManager(s));
        OrderGoodsFraAdapter adapter = new OrderGoodsFraAdapter(item.getFra_zone_goods_list() ,userId , isDetail );
        viewById.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int i) {
                // Position i indexes the same list that was given to the adapter. Clicks are
                // dropped when no listener was passed.
                if (goodsClickListener != null){
                    goodsClickListener.onGoodsClick(item.getFra_zone_goods_list().get(i));
                }
            }
        });


    }

    /**
     * Binds one goods row from the first entry of the item's zone list, so that list must hold at
     * least one entry. next_item is the row below this one, or null for the last row.
     */
    public static void bindGoodsItem(BaseViewHolder copy , OrderItem item , Context s , OrderItem next_item, int userId , boolean isDetail) {
        ApiOrderGoodsItem apiOrderGoodsItem = item.goodsItem.getFra_zone_goods_list().get(0);
        if (apiOrderGoodsItem == null){
            return;
        }

        ImageView ivAvater = (ImageView) copy.getView(R.id.iv_avater);
        ImageLoader.create(s)
                .load(apiOrderGoodsItem.getGoods_cover())
                .into(ivAvater);
        copy.setText(R.id.tv_title ,apiOrderGoodsItem.getGoods_name());
        // userId 1 and 2 show colour and size: 2 reads the sku fields and 1 reads the erp fields.
        // Any other value shows sku names instead.
        if (userId == 1 || userId == 2){
            String size , color ;
            if (userId == 2){
                color = apiOrderGoodsItem.getSku_color();
                size =  apiOrderGoodsItem.getSku_size();
            }else {
                color = apiOrderGoodsItem.getErp_color();
                size =  apiOrderGoodsItem.getErp_size();
            }

            TextView viewById = (TextView) copy.getView(R.id.tv_property);
            Log.e("111", "isDetail --- > : " + isDetail);
            // In detail view the property text may use any number of lines. Otherwise the line
            // limit is left as it already is.
            if (isDetail){
                viewById.setMaxLines(Integer.MAX_VALUE);
            }
            viewById.setText("颜色：" + color + "    尺寸：" + size);
        }else {

            // With a null name list the property view is not changed. An empty list gives "".
            // Otherwise the first name is shown, or the first two joined by four spaces. Names
            // after the second are never shown.
            if (apiOrderGoodsItem.getSku_name_arr() != null ){
                String content = "";
                if (apiOrderGoodsItem.getSku_name_arr().size() > 0){
                    content = apiOrderGoodsItem.getSku_name_arr().get(0);
                }
                if (apiOrderGoodsItem.getSku_name_arr() .size()> 1 ){
                    content = content + "    " +  apiOrderGoodsItem.getSku_name_arr().get(1);
                }
                TextView viewById = (TextView) copy.getView(R.id.tv_property);
                if (isDetail){
                    viewById.setMaxLines(Integer.MAX_VALUE);
                }
                viewById.setText(content);
            }

        }

        // The price is the unit price for userId 1 or 2 and the sale price otherwise.
        copy.setText(R.id.tv_price , userId == 1 || userId == 2
                ? FormatUtils.formatRmbText(s ,apiOrderGoodsItem.getUnit_price())
                : FormatUtils.formatRmbText(s ,apiOrderGoodsItem.getSale_price()));
        copy.setText(R.id.tv_num , s.getString(R.string.format_multiply_text ,String .valueOf(apiOrderGoodsItem.getNum())));

        // The last row hides the indicator. Rows with the same pick card as the next row show the
        // indicator, and rows where it changes show view_ten instead. If either pick card is null,
        // neither view is changed.
        if (next_item == null){
            copy.setGone(R.id.view_indicator, true);
        }else {
            ApiNewOrderGoodsItem next_item_goodsItem = next_item.goodsItem;
            if (next_item_goodsItem.getPick_card() != null && item.goodsItem.getPick_card() != null){
                if (next_item_goodsItem.getPick_card().equals(item.goodsItem.getPick_card())){
                    copy.setGone(R.id.view_indicator, false);
                    copy.setGone(R.id.view_ten, true);
                }else {
                    copy.setGone(R.id.view_indicator, true);
                    copy.setGone(R.id.view_ten, false);
                }
            }
        }
    }


    public interface  OnGoodsClickListener{
        void onGoodsClick(ApiOrderGoodsItem orderGoodsItem);
    }
}
