/*
 * Binds goods cards for a horizontal home list: the cover, optional activity and new-goods badges,
 * a sold-out label, the formatted sale price and the name. When a goods item has a full-reduction
 * id other than "0", a rounded "满减" tag is drawn over the first two characters of its name. Each
 * optional view is shown or hidden on every bind, because recycled holders keep whatever the
 * previous item set.
 */
package com.jalrero.mg.model.shop.main.adapter;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.index.ApiIndexBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.widget.textviewspan.RoundTagSpan;

public class HomeMultipleHorizontalGoodsAdapter extends BaseQuickAdapter<ApiIndexBean.ApiIndex_Goods, BaseViewHolder> {

    public HomeMultipleHorizontalGoodsAdapter() {
        super(R.layout.item_home_multi_horizontal_goods, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiIndexBean.ApiIndex_Goods item) {
        if (item == null) return;
        ImageView ivAvater = helper.getView(R.id.iv_avater);
        ImageView iv_new_status = helper.getView(R.id.iv_new);
        ImageView iv_activity_status = helper.getView(R.id.iv_activity);
        TextView tv_sell_out = helper.getView(R.id.tv_sell_out);

        // Only the value 1 means sold out. Any other value hides the label.
        if (item.getIs_sell_out() == 1) {
            tv_sell_out.setVisibility(View.VISIBLE);
        } else {
            tv_sell_out.setVisibility(View.GONE);
        }
        if (item.getCover() != null) {
            ImageLoader.create(getContext()).load(item.getCover()).into(ivAvater);
        } else {
            ivAvater.setImageDrawable(null);
        }
        // Badge images load only for non-empty URLs. An empty string hides the view just as null
        // does.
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

        helper.setText(R.id.tv_price, FormatUtils.formatRmbText(getContext(), item.getSale_price()));
        TextView tvName = helper.getView(R.id.tv_name);
        // There are three cases. A null fra_id shows the raw name, "0" shows the name or an empty
        // string, and any other value prefixes the tag text.
        if (item.getFra_id() != null){
            if (!"0".equals(item.getFra_id())){
                if (!TextUtils.isEmpty(item.getName())) {
                    //满减开始
                    String displayText = "满减" + item.getName();
                    SpannableString displayTextSpan = new SpannableString(displayText);
                    int roundTagNameTextColor = Color.parseColor("#fa5b5a");
                    int roundTagContentColor = Color.parseColor("#fa5b5a");
                    // The tag text and the tag content use the same color value.
                    RoundTagSpan tag = new RoundTagSpan(roundTagNameTextColor, roundTagContentColor
                            , 8, getContext());
                    // With INCLUSIVE_EXCLUSIVE, text inserted at index 0 joins the tag, and text
                    // inserted at index 2 stays outside it.
                    displayTextSpan.setSpan(tag, 0, 2, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                    tvName.setText(displayTextSpan);
                    tvName.setMovementMethod(LinkMovementMethod.getInstance());
                } else {
                    tvName.setText("");
                }
                //满减结束
            }else {
                if (!TextUtils.isEmpty(item.getName())) {
                    tvName.setText(item.getName());
                } else {
                    tvName.setText("");
                }
            }
        }else {
            tvName.setText(item.getName());
        }

    }

}
