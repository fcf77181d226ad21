/*
 * Binds notice items into item_shop_notice_message rows, where the content area reports both
 * clicks and long clicks. A single adapter-wide flag decides whether every row shows a selection
 * checkbox, and setCheckoutVisible flips that flag and redraws all rows. Each item's own checkout
 * state picks the checkbox image, and its read state hides or shows the new-message marker.
 */
package com.jalrero.mg.model.shop.message.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.msg.ApiShopNoticeListBean;
import com.jalrero.mg.util.FormatUtils;

public class ShopNoticeAdapter extends BaseQuickAdapter<ApiShopNoticeListBean.ApiShopMsgItem, BaseViewHolder> {
    private boolean checkoutVisible = false;

    public ShopNoticeAdapter() {
        super(R.layout.item_shop_notice_message, null);
        addChildClickViewIds(R.id.cl_content);
        addChildLongClickViewIds(R.id.cl_content);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiShopNoticeListBean.ApiShopMsgItem item) {
        helper.setText(R.id.tv_time, FormatUtils.formatMonthDayTime(item.getSend_time()));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, item.getAbstractA());
        helper.setGone(R.id.iv_checkout, !checkoutVisible);
        ImageView checkoutIv = helper.getView(R.id.iv_checkout);
        // Both branches set an image because row views are reused; without the else branch, a
        // recycled row could keep another item's selected icon.
        if (item.isCheckout()) {
            checkoutIv.setImageResource(R.drawable.ic_megou_default_checkbox_selected);
        } else {
            checkoutIv.setImageResource(R.drawable.ic_megou_default_checkbox_normal);
        }
        if (item.getIs_read()) {
            helper.setGone(R.id.iv_new_indicator, true);
        } else {//未读
            helper.setGone(R.id.iv_new_indicator, false);
        }
    }

    public void setCheckoutVisible(boolean isVisiable) {
        checkoutVisible = isVisiable;
        this.notifyDataSetChanged();
    }
}
