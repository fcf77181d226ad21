/*
 * Binds each level-condition entry to one row showing its name, current value over target value as
 * text, and a progress bar filled to the same ratio. When is_price is nonzero, both numbers are
 * shown through FormatUtils.formatPrice; otherwise they are shown as plain integers.
 */
package com.jalrero.mg.model.shop.user;

import android.widget.ProgressBar;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.ApiLevelBean;
import com.jalrero.mg.util.FormatUtils;

import java.util.ArrayList;

public class ConditionChildAdapter extends BaseQuickAdapter<ApiLevelBean.NextLevel, BaseViewHolder> {

    public ConditionChildAdapter() {
        super(R.layout.item_level_condition_child, new ArrayList<ApiLevelBean.NextLevel>());
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiLevelBean.NextLevel item) {
        helper.setText(R.id.tv_tab, item.name);
        if (item.is_price == 0) {
            helper.setText(R.id.tv_max, "/" + item.next_value);
            helper.setText(R.id.tv_progress, String.valueOf(item.value));
        } else {
            helper.setText(R.id.tv_max, "/" + FormatUtils.formatPrice(item.next_value));
            helper.setText(R.id.tv_progress, FormatUtils.formatPrice(item.value));
        }
        // The bar always takes the raw integers, whatever is_price says. For example, value 3 and
        // next_value 10 with is_price 0 show "3" and "/10" and fill the bar to 3 of 10.
        ProgressBar progressBar = helper.getView(R.id.progress_bar);
        progressBar.setMax(item.next_value);
        progressBar.setProgress(item.value);
    }
}
