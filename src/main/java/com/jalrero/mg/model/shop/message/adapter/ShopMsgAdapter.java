/*
 * Renders shop message rows from item_shop_message, with each row's content container reported as
 * a child click. For each item, convert turns the type code into two flags, then fills time, title
 * and content and always shows the header. Types 13 to 20 get a greeting built from the logged-in
 * username and the order number: the even codes use the all-shipped wording and the odd codes the
 * partial wording.
 */
package com.jalrero.mg.model.shop.message.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.LoggedInUser;
import com.jalrero.mg.nets.bean.msg.ApiShopMsgListBean;
import com.jalrero.mg.util.FormatUtils;

public class ShopMsgAdapter extends BaseQuickAdapter<ApiShopMsgListBean.ApiShopMsgItem, BaseViewHolder> {

    public ShopMsgAdapter() {
        super(R.layout.item_shop_message, null);
        addChildClickViewIds(R.id.ll_content_container);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiShopMsgListBean.ApiShopMsgItem item) {
        // Unknown types show only the order number
        boolean validated = false;
        boolean allShipped = false;
        // getType() must not return null, because a Java switch on a null String throws
        // NullPointerException. Example: type "16" sets both flags, while type "15" sets only
        // validated.
        switch (item.getType()) {
            case "13":
                validated = true;
                break;
            case "14":
                validated = true;
                allShipped = true;
                break;
            case "15":
                validated = true;
                break;
            case "16":
                validated = true;
                allShipped = true;
                break;
            case "17":
                validated = true;
                break;
            case "18":
                validated = true;
                allShipped = true;
                break;
            case "19":
                validated = true;
                break;
            case "20":
                validated = true;
                allShipped = true;
                break;
        }
        // Built for every item, so the username is read from LoggedInUser even when the type is
        // unknown and this text is never shown.
        String desc = "尊敬的" + LoggedInUser.userInfoBean.getData().getUsername() + "用户，您好！您的订单" +
                item.getSn() + (allShipped ? "已全部发货，请留意查收" : "已部分发货，请留意查收");
        helper.setGone(R.id.ll_head_container, false);
        helper.setText(R.id.tv_time, FormatUtils.formatDateTime(item.getCreated_at()));
        helper.setText(R.id.tv_title, item.getTitle());
        helper.setText(R.id.tv_content, validated ? desc : item.getSn());
    }
}
