/*
 * Shows each cart zone as a header row with its own nested GoodsCartItemAdapter and forwards taps
 * from both levels to a ZoneChildClickListener. The header's rules text comes from
 * fra_explain_text, which setExplainText writes into the zone before rebinding that row. Nested
 * taps are reported with the zone's current position, read from the captured holder at tap time,
 * together with the item's position inside the zone.
 */
package com.jalrero.mg.mvp.cart.adapter;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;

/**
 * 商城-->购物车Adapter
 */

public class GoodsFraAdapter extends BaseQuickAdapter<ShopCartDataBean.ShopCartZone, BaseViewHolder> {

    private ZoneChildClickListener clickListener;
    private BaseViewHolder lastHolder;

    public GoodsFraAdapter() {
        // Starts with no data; the header ids registered here reach the item-child listener set on
        // this adapter.
        super(R.layout.item_shop_cart_area_title, null);
        addChildClickViewIds(R.id.tv_go_prefecture, R.id.bt_all_check, R.id.tv_explain);
    }

    @Override
    protected void convert(BaseViewHolder helper, ShopCartDataBean.ShopCartZone item) {
        if (helper == null) {
            lastHolder = helper;
        }

        // The title and rules text are set as stored, with no truncation.
        helper.setText(R.id.tv_area_title, item.fra_title);
        helper.setText(R.id.tv_explain, item.fra_explain_text);
        helper.getView(R.id.bt_all_check).setSelected(item.allZoneSelected);

        //绑定内部商品列表数据;

        RecyclerView itemRecyclerView = (RecyclerView) helper.getView(R.id.recyclerView);
        // The nested layout manager and adapter are recreated on every bind from the zone's
        // current goods list.
        itemRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));

        BaseQuickAdapter<ShopCartDataBean.ShopCartItem, BaseViewHolder> itemAdapter = new GoodsCartItemAdapter(item.fra_zone_goods_list);

        itemRecyclerView.setAdapter(itemAdapter);

        // A tap on a goods row outside its registered child views is also reported as a goods
        // click.
        itemAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickListener != null) {
                    clickListener.onGoodsClick(helper.getAdapterPosition(), position);
                }
            }
        });
        // The inner adapter registers the picture, title and body as child views, so taps on them
        // arrive here and are reported as goods clicks. Other registered ids are ignored here.
        itemAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (clickListener != null) {
                    switch (view.getId()) {
                        case R.id.iv_avater:
                        case R.id.ll_container:
                        case R.id.tv_title:
                            clickListener.onGoodsClick(helper.getAdapterPosition(), position);
                            break;
                        case R.id.fl_checkbox:
                            clickListener.onCheckboxClick(helper.getAdapterPosition(), position);
                            break;
                        case R.id.tv_add_num:
                            clickListener.onAddNumClick(helper.getAdapterPosition(), position);
                            break;
                        case R.id.tv_reduce_num:
                            clickListener.onReduceNumClick(helper.getAdapterPosition(), position);
                            break;
                    }
                }
            }
        });
    }


    /**
     * 设置说明语；
     *
     * @param explainText 说明语
     * @param position    专区所在位置；
     */
    public void setExplainText(String explainText, int position) {
        // Writes the text into the zone at position and rebinds that row so convert shows it;
        // position must be within the data.
        ShopCartDataBean.ShopCartZone cartZone = getData().get(position);
        cartZone.fra_explain_text = explainText;
        notifyItemChanged(position);
    }

    public void onZoneItemSelected(int parentPosition, int position) {
    }

    /**
     * Positions are given as the zone row first, then the goods row inside it.
     */
    public interface ZoneChildClickListener {
        void onGoodsClick(int parentPosition, int childPosition);

        void onCheckboxClick(int parentPosition, int childPosition);

        void onAddNumClick(int parentPosition, int childPosition);

        void onReduceNumClick(int parentPosition, int childPosition);
    }

    /**
     * While no listener is set, nested taps are dropped.
     */
    public void setFraGoodsClickListener(ZoneChildClickListener fraGoodsClickListener) {
        clickListener = fraGoodsClickListener;
    }

}
