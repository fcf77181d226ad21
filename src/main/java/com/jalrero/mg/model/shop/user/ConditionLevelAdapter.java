/*
 * Shows each list of NextLevel entries as one numbered condition block, and a nested
 * ConditionChildAdapter draws the rows inside that block.
 */
package com.jalrero.mg.model.shop.user;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.ApiLevelBean;

import java.util.ArrayList;
import java.util.List;

public class ConditionLevelAdapter extends BaseQuickAdapter<List<ApiLevelBean.NextLevel>, BaseViewHolder> {

    public ConditionLevelAdapter() {
        super(R.layout.item_level_condition, new ArrayList<List<ApiLevelBean.NextLevel>>());
    }

    @Override
    protected void convert(BaseViewHolder helper, List<ApiLevelBean.NextLevel> item) {
        // The label is 条件 followed by the 1-based layout position, so the block at position 0
        // reads 条件1.
        helper.setText(R.id.tv_condition, "条件"+(helper
                .getLayoutPosition()+1));
        // A new child adapter is created and attached on every bind, so a recycled block never
        // keeps the rows of the list it showed before.
        ConditionChildAdapter adapter = new ConditionChildAdapter();
        RecyclerView recyclerView = helper.getView(R.id.recyclervie);
        recyclerView.setAdapter(adapter);
        adapter.addData(item);
    }
}
