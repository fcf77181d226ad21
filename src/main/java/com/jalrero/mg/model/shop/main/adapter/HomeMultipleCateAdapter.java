/*
 * Renders each brand or category entry of the home index as an icon above a name. An entry whose
 * id is "-1" shows the local "more" drawable instead of a remote logo.
 */
package com.jalrero.mg.model.shop.main.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.index.ApiIndexBean;

public class HomeMultipleCateAdapter extends BaseQuickAdapter<ApiIndexBean.ApiIndex_Brand_Cate, BaseViewHolder> {

    public HomeMultipleCateAdapter() {
        super(R.layout.item_home_multi_category, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiIndexBean.ApiIndex_Brand_Cate item) {
        ImageView ivAvater = helper.getView(R.id.iv_avater);
        TextView tvName = helper.getView(R.id.tv_name);
        if (item.getId().equals("-1")) {
            ivAvater.setImageResource(R.drawable.ic_home_more);
        } else {
            if (item.getLogo() != null) {
                ImageLoader.create(getContext()).load(item.getLogo()).into(ivAvater);
            } else {
                // Rows are recycled, so the image is cleared when there is no logo. Without this,
                // the previous row's picture would remain.
                ivAvater.setImageDrawable(null);
            }
        }
        if (!TextUtils.isEmpty(item.getName())) {
            tvName.setText(item.getName());
        } else {
            // An empty or null name clears the text for the same reason.
            tvName.setText("");
        }
    }

}
