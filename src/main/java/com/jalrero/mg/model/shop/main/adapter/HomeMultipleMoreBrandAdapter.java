/*
 * Renders brand entries as logo tiles, with an optional name underneath that the owner turns on
 * through setShowName. The flag is only read during convert, so changing it affects rows bound
 * afterwards unless the adapter is refreshed.
 */
package com.jalrero.mg.model.shop.main.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.nets.bean.index.ApiIndexBean;

public class HomeMultipleMoreBrandAdapter extends BaseQuickAdapter<ApiIndexBean.ApiIndex_Brand_Cate, BaseViewHolder> {

    /**
     * Defaults to false, so names stay hidden until setShowName(true) is called.
     */
    private boolean showName = false;

    public HomeMultipleMoreBrandAdapter() {
        super(R.layout.item_home_multi_more_brand, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiIndexBean.ApiIndex_Brand_Cate item) {
        ImageView ivAvater = helper.getView(R.id.iv_avater);
        if (item.getLogo() != null) {
            ImageLoader.create(getContext()).load(item.getLogo()).into(ivAvater);
        } else {
            ivAvater.setImageDrawable(null);
        }
        TextView tvName = helper.getView(R.id.tv_name);
        // The name shows only when the flag is on and the name is non-empty. Otherwise it is
        // cleared and set to GONE, so it takes no space.
        if (showName && !TextUtils.isEmpty(item.getName())) {
            tvName.setText(item.getName());
            tvName.setVisibility(View.VISIBLE);
        } else {
            tvName.setText("");
            tvName.setVisibility(View.GONE);
        }

    }

    public void setShowName(boolean showName) {
        this.showName = showName;
    }
}
