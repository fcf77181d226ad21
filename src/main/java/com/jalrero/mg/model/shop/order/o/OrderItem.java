/*
 * Wraps order goods beans as entries for a multi-type list, each holding one goods bean and a view
 * type. The type is TYPE_FRA_ZONE when the bean's pick card equals "fra_zone" and TYPE_NORMAL
 * otherwise. fromOrderDetails, fromRefundOrder and fromSettlement map one entry per goods bean.
 * wrapGoods instead packs all of a detail's plain goods into one synthetic normal bean. Every
 * factory returns null, not an empty list, when the source or its goods list is null or empty.
 */
package com.jalrero.mg.model.shop.order.o;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrero.mg.nets.bean.order.ApiNewOrderDetailsBean;
import com.jalrero.mg.nets.bean.order.ApiNewOrderGoodsItem;
import com.jalrero.mg.nets.bean.order.ApiNewRefundOrderListBean;
import com.jalrero.mg.nets.bean.order.ApiOrderSettlementBean;

import java.util.ArrayList;
import java.util.List;

public class OrderItem implements MultiItemEntity {

    /**
     * Returned by getItemType so that a multi-type adapter can choose a layout for each entry.
     */
    public static final int TYPE_FRA_ZONE = 1, TYPE_NORMAL = 2;
    private int itemType;

    /**
     * No factory here sets this flag. It stays false unless the three-argument constructor or a
     * direct assignment sets it.
     */
    public boolean isFinally = false;
    public ApiNewOrderGoodsItem goodsItem;

    public OrderItem() {
    }

    public OrderItem(int itemType, ApiNewOrderGoodsItem orderGoodsItem) {
        this.itemType = itemType;
        this.goodsItem = orderGoodsItem;
    }

    public OrderItem(int itemType, ApiNewOrderGoodsItem orderGoodsItem, boolean isFinally) {
        this.itemType = itemType;
        this.goodsItem = orderGoodsItem;
        this.isFinally = isFinally;
    }

    public static List<OrderItem> fromOrderDetails(ApiNewOrderDetailsBean.Data data) {
        // Stays null unless at least one goods bean exists, so callers must null-check the result.
        List<OrderItem> items = null;

        if (data != null && data.getGoods_list() != null && data.getGoods_list().size() > 0) {
            items = new ArrayList<>();
            int size = data.getGoods_list().size();
            for (int i = 0; i < size; i++) {
                ApiNewOrderGoodsItem goodsItem = data.getGoods_list().get(i);
                // With the constant on the left, a null pick card falls through to TYPE_NORMAL
                // instead of throwing.
                if ("fra_zone".equals(goodsItem.getPick_card())) {
                    items.add(new OrderItem(TYPE_FRA_ZONE, goodsItem));
                } else {
                    items.add(new OrderItem(TYPE_NORMAL, goodsItem));
                }
            }
        }

        return items;
    }

    /**
     * 包裹普通商品
     */
    public static List<OrderItem> wrapGoods(ApiNewOrderDetailsBean.Data data) {
        List<OrderItem> items = null;

        if (data != null && data.getGoods() != null && data.getGoods().size() > 0) {
            items = new ArrayList<>();
            // Builds a synthetic bean whose fra-zone goods list holds all of data.getGoods(), with
            // its pick card set to "normal". Three plain goods therefore give a list with a single
            // TYPE_NORMAL entry.
            ApiNewOrderGoodsItem goodsItem = new ApiNewOrderGoodsItem();
            goodsItem.setFra_zone_goods_list(data.getGoods());
            goodsItem.setPick_card("normal");
            items.add(new OrderItem(TYPE_NORMAL, goodsItem));
        }

        return items;
    }

    public static List<OrderItem> fromRefundOrder(ApiNewRefundOrderListBean.Data data) {
        List<OrderItem> items = null;

        if (data != null && data.getGoods() != null && data.getGoods().size() > 0) {
            items = new ArrayList<>();
            int size = data.getGoods().size();
            for (int i = 0; i < size; i++) {
                ApiNewOrderGoodsItem orderGoodsItem = data.getGoods().get(i);
                if ("fra_zone".equals(orderGoodsItem.getPick_card())) {
                    items.add(new OrderItem(TYPE_FRA_ZONE, orderGoodsItem));
                } else {
                    items.add(new OrderItem(TYPE_NORMAL, orderGoodsItem));
                }
            }
        }

        return items;
    }

    /**
     * Unlike the other factories this is an instance method, so it has to be called on an existing
     * OrderItem, such as one from the no-argument constructor.
     */
    public List<OrderItem> fromSettlement(ApiOrderSettlementBean.Data data) {
        List<OrderItem> items = null;

        if (data != null && data.getGoods_data() != null && data.getGoods_data().size() > 0) {
            items = new ArrayList<>();
            int size = data.getGoods_data().size();
            for (int i = 0; i < size; i++) {
                ApiNewOrderGoodsItem goodsItem = data.getGoods_data().get(i);
                if ("fra_zone".equals(goodsItem.getPick_card())) {
                    items.add(new OrderItem(TYPE_FRA_ZONE, goodsItem));
                } else {
                    items.add(new OrderItem(TYPE_NORMAL, goodsItem));
                }
            }
        }

        return items;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }
}
