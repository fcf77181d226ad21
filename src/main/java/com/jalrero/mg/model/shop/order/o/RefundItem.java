/*
 * Turns a refund goods list response into entries for a multi-type list, one entry per goods item.
 * An item is typed TYPE_FRA_ZONE when its pick card equals "fra_zone" and TYPE_NORMAL otherwise.
 * fromRefundGoodsList returns null rather than an empty list when the bean or its list is null or
 * empty.
 */
package com.jalrero.mg.model.shop.order.o;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrero.mg.nets.bean.order.ApiNewRefundGoodsListBean;

import java.util.ArrayList;
import java.util.List;

public class RefundItem implements MultiItemEntity {

    /**
     * Uses the same values as OrderItem, 1 and 2, for the matching kinds.
     */
    public static final int TYPE_FRA_ZONE = 1, TYPE_NORMAL = 2;
    private int itemType;

    public ApiNewRefundGoodsListBean.GoodsList goodsItem;

    public RefundItem(int itemType, ApiNewRefundGoodsListBean.GoodsList fraGoodsList) {
        this.itemType = itemType;
        this.goodsItem = fraGoodsList;
    }

    public static List<RefundItem> fromRefundGoodsList(ApiNewRefundGoodsListBean goodsListBean) {
        List<RefundItem> refundItems = null;

        if (goodsListBean != null && goodsListBean.getList() != null && goodsListBean.getList().size() > 0) {
            refundItems = new ArrayList<>();
            int size = goodsListBean.getList().size();
            for (int i = 0; i < size; i++) {
                ApiNewRefundGoodsListBean.GoodsList fraGoodsList = goodsListBean.getList().get(i);
                // A null pick card is not an error here; the constant-first equals sends it to
                // TYPE_NORMAL.
                if ("fra_zone".equals(fraGoodsList.getPick_card())) {
                    refundItems.add(new RefundItem(TYPE_FRA_ZONE, fraGoodsList));
                } else {
                    refundItems.add(new RefundItem(TYPE_NORMAL, fraGoodsList));
                }
            }
        }

        return refundItems;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
