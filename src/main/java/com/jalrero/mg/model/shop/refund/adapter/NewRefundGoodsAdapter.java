/*
 * Binds the refund goods list with two row kinds: a zone row with a nested goods list, and a
 * single-goods row. convert dispatches by view type, and both binders take the GoodsList bean from
 * the RefundItem. Both binders return at once on a null bean. The zone explain text is the rule
 * description string as the server sent it. Action button and explain icon taps go out as child
 * clicks, and nested zone goods taps go through OnFraItemClickListener with the zone id.
 */
package com.jalrero.mg.model.shop.refund.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.model.shop.order.adapter.RefundGoodsFraAdapter;
import com.jalrero.mg.model.shop.order.o.RefundItem;
import com.jalrero.mg.nets.bean.order.ApiNewRefundGoodsListBean;
import com.jalrero.mg.util.FormatUtils;

import java.util.List;

public class NewRefundGoodsAdapter extends BaseMultiItemQuickAdapter<RefundItem, BaseViewHolder> {


    public NewRefundGoodsAdapter(List<RefundItem> items) {
        super(items);
        // 1: zone title row, 2: single goods row
        addItemType(RefundItem.TYPE_FRA_ZONE, R.layout.item_refund_fra_title);
        addItemType(RefundItem.TYPE_NORMAL, R.layout.item_refund_goods_list_layout);
        addChildClickViewIds(R.id.btn_operate_refund, R.id.btn_operate_check, R.id.btn_operate_complete, R.id.iv_explain);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundItem item) {
        switch (helper.getItemViewType())
        {
            case RefundItem.TYPE_FRA_ZONE:{
                convertTitle(helper, item.goodsItem);
                break;
            }
            case RefundItem.TYPE_NORMAL:{
                convertGoods(helper, item.goodsItem);
                break;
            }
        }
    }

    private void convertTitle(BaseViewHolder helper, ApiNewRefundGoodsListBean.GoodsList goods){

        // When the bean is null the method returns before touching any view, so a recycled row
        // keeps the contents of its previous item.
        if(goods == null)
            return;


        helper.setText(R.id.tv_area_title, goods.getFra_title());

        try{
            Double.parseDouble(goods.getFra_preferential_price());
        }catch (NumberFormatException e)
        {
            e.printStackTrace();
        }

        // The explain text is shown exactly as delivered in the rule description, with no local
        // price arithmetic.
        helper.setText(R.id.tv_explain,  goods.getFra_cur_rules_desc());

        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // The manager and the nested adapter are rebuilt on every bind, so a reused row shows only
        // this zone's goods.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final RefundGoodsFraAdapter refundGoodsFraAdapter = new RefundGoodsFraAdapter(goods.getFra_zone_goods_list());
        recyclerView.setAdapter(refundGoodsFraAdapter);
        refundGoodsFraAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the list the nested adapter was built from, so it selects
                // the tapped zone goods. Without a listener the tap is ignored.
                if(fraItemClickListener != null)
                    fraItemClickListener.onZoneGoodsClick(goods.getFra_zone_goods_list().get(position), goods.getFra_id());
            }
        });

        // Status 1 shows only the refund button, 2 only the check button and 3 only the complete
        // button. Other values leave the buttons as a recycled row had them.
        if(goods.getStatus() == 1)
        {
            helper.setGone(R.id.btn_operate_refund, false);
            helper.setGone(R.id.btn_operate_check, true);
            helper.setGone(R.id.btn_operate_complete, true);
        }
        else if(goods.getStatus() == 2)
        {
            helper.setGone(R.id.btn_operate_refund, true);
            helper.setGone(R.id.btn_operate_check, false);
            helper.setGone(R.id.btn_operate_complete, true);
        }
        else if(goods.getStatus() == 3)
        {
            helper.setGone(R.id.btn_operate_refund, true);
            helper.setGone(R.id.btn_operate_check, true);
            helper.setGone(R.id.btn_operate_complete, false);
        }
    }




    /**
     * Fills a single-goods row from entry 0 of the zone goods list. A null bean returns early, but
     * an empty list makes get(0) throw.
     */
    private void convertGoods(BaseViewHolder helper, ApiNewRefundGoodsListBean.GoodsList goods){

        if(goods == null)
            return;

        ApiNewRefundGoodsListBean.ZoneGoodList item = goods.getFra_zone_goods_list().get(0);


        ImageView ivGoodsPic = helper.getView(R.id.iv_avater);
        ImageLoader.create(getContext()).load(item.getGoods_cover()).into(ivGoodsPic);


        helper.setText(R.id.tv_title, item.getGoods_name());

        // A null or empty sku array leaves tv_property as a recycled row last set it.
        if(item.getSku_name_arr() != null){
            if(item.getSku_name_arr().size() > 0){
                helper.setText(R.id.tv_property, item.getSku_name_arr().get(0));
            }

            if(item.getSku_name_arr().size() > 1){
                helper.setText(R.id.tv_property, item.getSku_name_arr().get(1));
            }
        }

        helper.setText(R.id.tv_price, FormatUtils.formatRmbText(getContext(), item.getSale_price()));
        // The quantity goes through the format_multiply_text resource, so a num of 2 supplies "2".
        helper.setText(R.id.tv_num, getContext().getString(R.string.format_multiply_text, String.valueOf(item.getNum())));

        // The button choice follows the goods entry's status, not the zone's: 1 shows refund, 2
        // shows check, 3 shows complete.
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


    /**
     * Passing null turns off the forwarding of nested zone goods taps.
     */
    public void setOnFraItemClickListener(OnFraItemClickListener listener){
        fraItemClickListener = listener;
    }
    private OnFraItemClickListener fraItemClickListener;
    public interface OnFraItemClickListener{
        /**
         * Gets the tapped zone goods and the id of the zone that contains it.
         */
        void onZoneGoodsClick(ApiNewRefundGoodsListBean.ZoneGoodList zoneGoods, String fra_id);
    }
}
