/*
 * Binds cart items that can no longer be bought into rows of item_cart_closed_layout, showing
 * cover, title, property and price. One adapter-wide flag decides whether every row shows its
 * checkbox. setShowCheckBox changes that flag and rebinds all rows.
 */
package com.jalrero.mg.model.shop.cart.adapter;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.ApiCartBean;
import com.jalrero.mg.util.FormatUtils;

public class CartClosedAdapter extends BaseQuickAdapter<ApiCartBean.CartItem, BaseViewHolder> {
    private boolean showCheckBox=false;
    public CartClosedAdapter() {
        super(R.layout.item_cart_closed_layout, null);
        addChildClickViewIds(R.id.iv_checkbox);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiCartBean.CartItem cartItem) {
        ImageView cartAvatarImage = holder.getView(R.id.iv_avater);
        Glide.with(getContext()).load(cartItem.getCover()).into(cartAvatarImage);
        if (cartItem.getName() != null)
            holder.setText(R.id.tv_title, cartItem.getName());
        if (cartItem.getProperty() != null)
            holder.setText(R.id.tv_property, cartItem.getProperty());
        else
            holder.setText(R.id.tv_property, "");
        holder.setText(R.id.tv_price, FormatUtils.formatRmbText(getContext(), cartItem.getSale_price()));
        // setGone hides the checkbox while the flag is false, even though the view is still
        // registered for child clicks in the constructor.
        holder.setGone(R.id.iv_checkbox, !showCheckBox);

    }
    public void setShowCheckBox(boolean isShowCheckBox){
        this.showCheckBox=isShowCheckBox;
        // The flag is read only in convert, so rows must be rebound before a change appears.
        notifyDataSetChanged();
    }
}
