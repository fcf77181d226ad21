/*
 * Binds each product record into one grid row: cover image, name, formatted price, optional
 * activity and new-goods badges, a cart button, a sold-out label and a purchase-limit tag. Every
 * optional element is set to shown or gone in both branches, because recycled rows keep whatever
 * state the previous item left. The activity owns the reaction to taps on the three registered
 * child ids.
 */
package com.jalrero.mg.mvp.module.fullreduction.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.goods.ApiGoodsDetailsBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.ui.image.ImageLoader;

public class FullRecdutionAdapter extends BaseQuickAdapter<ApiGoodsDetailsBean.Data,BaseViewHolder> {

    public FullRecdutionAdapter() {
        // Passing null starts the adapter with no rows; the activity fills it later through
        // setNewData and addData.
        super(R.layout.item_full_recdution_area,null);
        // These three ids are the ones the activity's child-click listener handles. BRVAH 3 binds child
        // clicks when a row is created, so they are registered before any row exists.
        addChildClickViewIds(R.id.iv_cart, R.id.iv_logo, R.id.tv_goods_name);

    }

    @Override
    protected void convert(BaseViewHolder helper, ApiGoodsDetailsBean.Data item) {
        ImageView iv_logo = helper.getView(R.id.iv_logo);
        ImageView ivActivityLogo = helper.getView(R.id.iv_activity_logo);
        ImageView ivNewLogo = helper.getView(R.id.iv_new_logo);
        TextView tvSellOut = helper.getView(R.id.tv_sell_out);
        // A null cover becomes an empty string, so the loader always receives a non-null URL.
        String url = item.getCover() == null ? "" : item.getCover();

        ImageLoader.loadImage(getContext(), url, iv_logo);

        if (TextUtils.isEmpty(item.getName())) {
            helper.setText(R.id.tv_goods_name, "");
        } else {
            helper.setText(R.id.tv_goods_name, item.getName());
        }

        helper.setText(R.id.tv_goods_price, FormatUtils.formatRmbText(getContext(), item.getSale_price()));

        // A badge is loaded only when its URL is non-empty; otherwise it is hidden so a recycled
        // row does not show the previous product's badge.
        if (!TextUtils.isEmpty(item.getActivity_logo())) {
            ImageLoader.loadImage(getContext(), item.getActivity_logo(), ivActivityLogo);
            ivActivityLogo.setVisibility(View.VISIBLE);
        } else {
            ivActivityLogo.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getNew_goods_logo())) {
            ImageLoader.loadImage(getContext(), item.getNew_goods_logo(), ivNewLogo);
            ivNewLogo.setVisibility(View.VISIBLE);
        } else {
            ivNewLogo.setVisibility(View.GONE);
        }

        // The cart button is shown only when the item has a real promotion id. For example, a
        // fra_id of null, "" or "0" hides it, and "15" shows it.
        if (TextUtils.isEmpty(item.getFra_id()) || "0".equals(item.getFra_id())) {
            helper.setGone(R.id.iv_cart, true);
        } else {
            helper.setGone(R.id.iv_cart, false);
        }

        //是否卖完了
        if (item.getIs_sell_out() == 1) {
            tvSellOut.setVisibility(View.VISIBLE);
        } else {
            tvSellOut.setVisibility(View.GONE);
        }

        if (item.getIs_restrict() == 1) {
            // The label wraps restrict_num as sent by the server. It appears only when is_restrict
            // is exactly 1; any other value hides it.
            helper.setText(R.id.bt_restriction, "限购" + item.getRestrict_num() + "件");
            helper.setGone(R.id.bt_restriction, false);
        } else {
            helper.setGone(R.id.bt_restriction, true);
        }

    }


}
