/*
 * Binds each cart line item into a row of item_cart_layout: cover, title, optional activity and
 * new-goods badges, property text, formatted price, quantity and checkbox state. The checkbox and
 * the two quantity buttons are registered as child click views. The owner of the adapter handles
 * selection and quantity changes through the adapter's child-click listener, then updates the item
 * so the row is bound again from it.
 */
package com.jalrero.mg.model.shop.cart.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.ApiCartBean;
import com.jalrero.mg.util.FormatUtils;

public class CartAdapter extends BaseQuickAdapter<ApiCartBean.CartItem, BaseViewHolder> {
    public CartAdapter() {
        super(R.layout.item_cart_layout, null);
        // Clicks on these three views are delivered to the adapter's child-click listener together
        // with the row position.
        addChildClickViewIds(R.id.iv_checkbox, R.id.tv_reduce_num, R.id.tv_add_num);
    }

    @Override
    protected void convert(BaseViewHolder holder, ApiCartBean.CartItem cartItem) {
        ImageView cartAvatarImage = holder.getView(R.id.iv_avater);
        ImageView cartActivityImage = holder.getView(R.id.iv_activity);
        ImageView cartNewGoodsImage = holder.getView(R.id.iv_new);
        ImageLoader.create(getContext()).load(cartItem.getCover()).into(cartAvatarImage);
        if (cartItem.getName() != null)
            holder.setText(R.id.tv_title, cartItem.getName());
        // Each badge is set to GONE when its logo URL is null or empty. Visibility is set on every
        // bind, so a recycled row never keeps a badge from a previous item.
        if (!TextUtils.isEmpty(cartItem.getActivity_logo())) {
            Glide.with(getContext()).load(cartItem.getActivity_logo()).into(cartActivityImage);
            cartActivityImage.setVisibility(View.VISIBLE);
        } else {
            cartActivityImage.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(cartItem.getNew_goods_logo())) {
            Glide.with(getContext()).load(cartItem.getNew_goods_logo()).into(cartNewGoodsImage);
            cartNewGoodsImage.setVisibility(View.VISIBLE);
        } else {
            cartNewGoodsImage.setVisibility(View.GONE);
        }
        if (cartItem.getProperty() != null)
            holder.setText(R.id.tv_property, cartItem.getProperty());
        else
            holder.setText(R.id.tv_property, "");
        holder.setText(R.id.tv_price, FormatUtils.formatRmbText(getContext(), cartItem.getSale_price()));
        // A negative count skips this update, and the view keeps whatever text it already had.
        if (cartItem.getNum()>=0)
            holder.setText(R.id.tv_num, String.valueOf(cartItem.getNum()));
        // The row's selection is shown through the view's selected state, read from the item on
        // every bind.
        holder.getView(R.id.iv_checkbox).setSelected(cartItem.isSelected());
    }
}
