/*
 * Wraps each goods of a refund confirm response as a multi-item list entry. The entry's type tells
 * whether the order holds one goods or several. buildItems does the wrapping and picks the type
 * from the goods count, so every entry from one call has the same type.
 */
package com.jalrero.mg.model.shop.refund.confirm;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrero.mg.nets.bean.order.ApiNewRefundConfirmBean;
import com.jalrero.mg.nets.bean.order.ApiRefundConfirmBean;

import java.util.ArrayList;
import java.util.List;

public class RefundConfirmItem implements MultiItemEntity {

    //单品
    public static final int TYPE_SINGLE = 1;
    //包含多个商品
    public static final int TYPE_MULTI = 2;

    private int itemType;



    @Override
    public int getItemType() {
        return itemType;
    }

    public ApiNewRefundConfirmBean.GoodsItem goodsItem;
    private ApiRefundConfirmBean.GoodsItem refundGoods;


    public RefundConfirmItem(int itemType, ApiNewRefundConfirmBean.GoodsItem goods)
    {
        this.itemType = itemType;
        this.goodsItem = goods;
    }


    /**
     * Returns null, not an empty list, when data or its goods list is null or empty. One goods
     * gives a single TYPE_SINGLE entry, and three goods give three TYPE_MULTI entries in response
     * order.
     */
    public static List<RefundConfirmItem> buildItems(ApiNewRefundConfirmBean.Data data)
    {
        List<RefundConfirmItem> refundItems = null;

        int type = TYPE_SINGLE;

        if(data != null && data.getGoods() != null && data.getGoods().size() > 0)
        {
            refundItems = new ArrayList<>();

            int size = data.getGoods().size();

            if(size == 1)
            {
                type = TYPE_SINGLE;
                refundItems.add(new RefundConfirmItem(type, data.getGoods().get(0)));
            }
            else {
                type = TYPE_MULTI;

                for (int i = 0 ; i < size ; i++) {
                    refundItems.add(new RefundConfirmItem(type, data.getGoods().get(i)));
                }
            }
        }

        return refundItems;
    }

    /**
     * Lets a caller change the row kind after buildItems has set it.
     */
    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

}
