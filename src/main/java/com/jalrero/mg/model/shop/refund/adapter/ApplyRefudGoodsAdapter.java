/*
 * Binds a refund goods list that has two row kinds: a zone row with its own nested list of goods,
 * and a single-goods row. convert picks the binder by view type, and both binders read the
 * GoodsList bean held in the RefundItem. Taps on the action buttons and the explain icon reach the
 * host through the base adapter's child-click mechanism. Taps inside a zone's nested list go
 * through OnFraItemClickListener, together with the zone id. Both binders show exactly one action
 * button for status 1, 2 or 3.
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

public class ApplyRefudGoodsAdapter extends BaseMultiItemQuickAdapter<RefundItem, BaseViewHolder> {


    public ApplyRefudGoodsAdapter(List<RefundItem> items) {
        super(items);
        // 1: zone title row, 2: single goods row
        addItemType(RefundItem.TYPE_FRA_ZONE, R.layout.item_refund_fra_title);
        addItemType(RefundItem.TYPE_NORMAL, R.layout.item_refund_goods_list_layout);
        // These ids are registered so that the child click listener set on this adapter fires for
        // them. The host tells the refund, check and complete buttons and the explain icon apart
        // by view id.
        addChildClickViewIds(R.id.btn_operate_refund, R.id.btn_operate_check, R.id.btn_operate_complete, R.id.iv_explain);
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundItem item) {
        // A view type other than the two registered ones falls through the switch, so its row is
        // left unbound.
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

    /**
     * Fills a zone header row with the zone title, the discount rule text and a nested list of the
     * zone's goods. It then shows one action button, chosen from the zone's own status.
     */
    private void convertTitle(BaseViewHolder helper, ApiNewRefundGoodsListBean.GoodsList goods){


        helper.setText(R.id.tv_area_title, goods.getFra_title());

        // The price arrives as a string in hundredths, so "1500" becomes 15.0. A null or
        // non-numeric string makes parseDouble throw, and the exception escapes convert.
        double discountPrice = Double.parseDouble(goods.getFra_preferential_price()) / 100;

        // The text means "buy N items, get X yuan off". With a critical num of 3 and a price of
        // 15.0 it reads 满3件可立减15.0元, because string concatenation of the double keeps the ".0".
        helper.setText(R.id.tv_explain, "满"+goods.getFra_critical_num()+"件可立减"+discountPrice +"元");

        final RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // A new layout manager and a new nested adapter are set on every bind, so a recycled row
        // never shows the goods of the zone it showed before.
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        final RefundGoodsFraAdapter refundGoodsFraAdapter = new RefundGoodsFraAdapter(goods.getFra_zone_goods_list());
        recyclerView.setAdapter(refundGoodsFraAdapter);
        refundGoodsFraAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // The position indexes the same list the nested adapter was built from, so it maps
                // straight to the tapped zone goods. If no listener is set, the tap is dropped.
                if(fraItemClickListener != null)
                    fraItemClickListener.onZoneGoodsClick(goods.getFra_zone_goods_list().get(position), goods.getFra_id());
            }
        });

        // Status 1 shows only the refund button, 2 only the check button and 3 only the complete
        // button. Any other value leaves all three as a recycled row last set them.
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
     * A single-goods row still keeps its goods inside the zone goods list and reads only entry 0.
     * That list must therefore hold at least one entry, or get(0) throws.
     */
    private void convertGoods(BaseViewHolder helper, ApiNewRefundGoodsListBean.GoodsList goods){

        ApiNewRefundGoodsListBean.ZoneGoodList item = goods.getFra_zone_goods_list().get(0);


        ImageView ivGoodsPic = helper.getView(R.id.iv_avater);
        ImageLoader.create(getContext()).load(item.getGoods_cover()).into(ivGoodsPic);


        helper.setText(R.id.tv_title, item.getGoods_name());
        helper.setText(R.id.tv_property, item.getSku_names());
        helper.setText(R.id.tv_price, FormatUtils.formatRmbText(getContext(), item.getSale_price()));
        // The quantity is put into a format resource, so a num of 2 fills it with "2".
        helper.setText(R.id.tv_num, getContext().getString(R.string.format_multiply_text, String.valueOf(item.getNum())));

        // This is the same status-to-button mapping as the zone row, but the status is read from
        // the goods entry instead of from the zone.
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
     * Passing null stops taps on zone goods from being forwarded.
     */
    public void setOnFraItemClickListener(OnFraItemClickListener listener){
        fraItemClickListener = listener;
    }
    private OnFraItemClickListener fraItemClickListener;
    public interface OnFraItemClickListener{
        /**
         * Receives the tapped zone goods together with the id of the zone it belongs to.
         */
        void onZoneGoodsClick(ApiNewRefundGoodsListBean.ZoneGoodList zoneGoods, String fra_id);
    }
}
