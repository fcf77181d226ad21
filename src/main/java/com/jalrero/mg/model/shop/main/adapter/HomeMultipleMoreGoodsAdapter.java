/*
 * Binds home goods entries in one of two layouts held in the same item view. The single-column row
 * has a strike-through reference price, full-reduction rules or activity dates, and a purchase
 * limit; the compact grid cell has full-reduction rules and a purchase limit. singleStyle decides
 * which container is shown and which set of child views the shared code at the end fills with the
 * cover, badges, name and price. setSingleStyle must be called before binding, or followed by a
 * refresh, for rows to switch layout.
 */
package com.jalrero.mg.model.shop.main.adapter;

import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.index.ApiIndexBean;
import com.jalrero.mg.util.FormatUtils;

public class HomeMultipleMoreGoodsAdapter extends BaseQuickAdapter<ApiIndexBean.ApiIndex_Goods, BaseViewHolder> {

    /**
     * Only convert reads this flag, so toggling it leaves rows that are already bound unchanged
     * until they are rebound.
     */
    private boolean singleStyle = false; //true单列样式
    private int shopShowPriceEnable;

    public HomeMultipleMoreGoodsAdapter(int shopShowPriceEnable) {
        super(R.layout.item_home_multi_more_goods, null);
        this.shopShowPriceEnable = shopShowPriceEnable;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiIndexBean.ApiIndex_Goods item) {
        if (item == null) return;
        ImageView iv_new_status;
        ImageView iv_activity_status;
        ImageView ivAvater;
        TextView tv_sell_out;
        TextView tvName;
        TextView tvPrice;
        // setGone(id, true) hides a view and setGone(id, false) shows it, so this branch reveals
        // the single container and hides the grid one.
        if (singleStyle) {
            helper.setGone(R.id.rl_single_style_container,  false);
            helper.setGone(R.id.ll_more_style_container, true);
            iv_new_status = helper.getView(R.id.iv_new_single_style);
            iv_activity_status = helper.getView(R.id.iv_activity_single_style);
            ivAvater = helper.getView(R.id.iv_avater_single_style);

            tv_sell_out = helper.getView(R.id.tv_sell_out_single_style);

            tvName = helper.getView(R.id.tv_name_single_style);
            tvPrice = helper.getView(R.id.tv_price_single_style);
            TextView tvDes = helper.getView(R.id.tv_desc_single_style);

            if (item.getIs_sell_out() == 1) {
                tv_sell_out.setVisibility(View.VISIBLE);
            } else {
                tv_sell_out.setVisibility(View.GONE);
            }
            //商品划线价开始
            TextView tvSubPrice = helper.getView(R.id.tv_sub_price_single_style);
            // The strike-through flag is ORed into the existing paint flags so that anti-aliasing
            // and other flags are kept.
            tvSubPrice.getPaint().setAntiAlias(true);//抗锯齿
            tvSubPrice.getPaint().setFlags(tvSubPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            long startTime = item.getActivity_start_time();
            long endTime = item.getActivity_end_time();
            // The reference price uses the item's own shop_show_price_enable and appears only when
            // that equals 1.
            if(item.getShop_show_price_enable()==1){
                tvSubPrice.setText(FormatUtils.formatRmbText(getContext(), item.getShop_sale_price()));
                tvSubPrice.setVisibility(View.VISIBLE);
            }else {
                tvSubPrice.setVisibility(View.GONE);
            }
            // The full-reduction row is hidden first and shown only for a non-empty fra_id other than "0". With
            // no rules text, tvDes is made visible so the date check below can fill it.
            helper.setGone(R.id.linear_full_discount, true);
            tvDes.setVisibility(View.GONE);
            // Example: fra_id "12" with rules text shows the rules row. fra_id "12" with empty
            // rules hides the row and leaves tvDes visible. A fra_id of null, "" or "0" keeps the
            // row hidden and tvDes GONE.
            if (!TextUtils.isEmpty(item.getFra_id())){
                if (!"0".equals(item.getFra_id())){
                    LinearLayout linearLayout=helper.getView(R.id.linear_full_discount);
                    if (item.getFra_rules_desc() != null && !TextUtils.isEmpty(item.getFra_rules_desc())) {
                        linearLayout.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_full_discount,item.getFra_rules_desc());
                    }else{
                        linearLayout.setVisibility(View.GONE);
                        tvDes.setVisibility(View.VISIBLE);
                    }
                }
            }
            // Example: is_restrict 1 with restrict_num 3 gives the text "限购3件" on a visible badge.
            // Any other is_restrict value hides the badge.
            if (item.getIs_restrict() == 1) {
                helper.setText(R.id.bt_single_show_restriction,   "限购" + item.getRestrict_num() + "件");
                helper.setGone(R.id.bt_single_show_restriction, false);
            } else {
                helper.setGone(R.id.bt_single_show_restriction, true);
            }
            // tvDes visibility doubles as the flag set above, so dates are written only for a
            // full-reduction item that has no rules text.
            if (tvDes.getVisibility() == View.VISIBLE){
                // The dates need both times to be positive and the end to come after the start.
                // For example, start 0, or end equal to start, hides the line.
                if (startTime > 0 && endTime > 0 && endTime > startTime) {
                    tvDes.setText(("活动时间:" + FormatUtils.formatDay(startTime) + "~" + FormatUtils.formatDay(endTime)));
                    tvDes.setVisibility(View.VISIBLE);
                } else {
                    tvDes.setVisibility(View.GONE);
                }
            }
        } else {
            // The grid branch mirrors the single one without the reference price or activity
            // dates, and it uses the views with plain ids.
            helper.setGone(R.id.rl_single_style_container, true);
            helper.setGone(R.id.ll_more_style_container, false);
            iv_new_status = helper.getView(R.id.iv_new);
            iv_activity_status = helper.getView(R.id.iv_activity);
            ivAvater = helper.getView(R.id.iv_avater);
            tv_sell_out = helper.getView(R.id.tv_sell_out);
            tvName = helper.getView(R.id.tv_name);
            tvPrice = helper.getView(R.id.tv_price);

            if (item.getIs_sell_out() == 1) {
                tv_sell_out.setVisibility(View.VISIBLE);
            } else {
                tv_sell_out.setVisibility(View.GONE);
            }
            helper.setGone(R.id.linear_full_discount1, true);
            if (!TextUtils.isEmpty(item.getFra_id())){
                if (!"0".equals(item.getFra_id())){
                    LinearLayout linearLayout=helper.getView(R.id.linear_full_discount1);
                    if (item.getFra_rules_desc() != null && !TextUtils.isEmpty(item.getFra_rules_desc())) {
                        linearLayout.setVisibility(View.VISIBLE);
                        helper.setText(R.id.tv_full_discount1,item.getFra_rules_desc());
                    }else{
                        linearLayout.setVisibility(View.GONE);
                    }
                }
            }

            if (item.getIs_restrict() == 1) {
                helper.setText(R.id.bt_show_restriction, "限购" + item.getRestrict_num() + "件");
                helper.setGone(R.id.bt_show_restriction, false);
            } else {
                helper.setGone(R.id.bt_show_restriction, true);
            }
        }

        // From here on the code works on whichever view set the branch above picked, so both
        // layouts share the image, badge, name and price logic. A null cover clears the picture
        // left by a recycled row.
        if (item.getCover() != null) {
            ImageLoader.create(getContext()).load(item.getCover()).into(ivAvater);
        } else {
            ivAvater.setImageDrawable(null);
        }
        if (!TextUtils.isEmpty(item.getActivity_logo())) {
            ImageLoader.create(getContext()).load(item.getActivity_logo()).into(iv_activity_status);
            iv_activity_status.setVisibility(View.VISIBLE);
        } else {
            iv_activity_status.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(item.getNew_goods_logo())) {
            ImageLoader.create(getContext()).load(item.getNew_goods_logo()).into(iv_new_status);
            iv_new_status.setVisibility(View.VISIBLE);
        } else {
            iv_new_status.setVisibility(View.GONE);
        }

        // The name is cleared first so that a recycled row never keeps the previous item's name
        // when this item's name is empty.
        tvName.setText("");
        if (!TextUtils.isEmpty(item.getName())) tvName.setText(item.getName());
        // The sale price goes through the same FormatUtils.formatRmbText helper that the reference
        // price uses.
        tvPrice.setText(FormatUtils.formatRmbText(getContext(), item.getSale_price()));

    }

    public void setSingleStyle(boolean singleStyle) {
        this.singleStyle = singleStyle;
    }
}
