/*
 * Drives a four-option sort menu in which the first option starts selected with a bold label and
 * the others are plain. The items' selected flags and selectedPosition are separate pieces of
 * state. convert reads only the flags, so a caller that changes the selection must update both and
 * then refresh the list.
 */
package com.jalrero.mg.model.shop.album.adapter;

import android.graphics.Typeface;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;

import java.util.ArrayList;

public class SpinnerAdapter extends BaseQuickAdapter<SpinnerAdapter.SpinnerItem, BaseViewHolder> {
    /**
     * Starts at 0 to match the first item, which is created selected; clearSelection sets it to
     * -1.
     */
    public int selectedPosition = 0;

    public SpinnerAdapter() {
        super(R.layout.item_album_spinner, new ArrayList<SpinnerAdapter.SpinnerItem>());
        addData(new SpinnerItem(true, "推荐"));
        addData(new SpinnerItem(false, "上新"));
        addData(new SpinnerItem(false, "价格降序"));
        addData(new SpinnerItem(false, "价格升序")
        );
    }

    @Override
    protected void convert(BaseViewHolder helper, SpinnerItem item) {
        helper.setText(R.id.tv_spinner, item.label);
        ((TextView) helper.getView(R.id.tv_spinner)).setTypeface(Typeface.defaultFromStyle(item.selected ? Typeface.BOLD : Typeface.NORMAL));
    }

    public static class SpinnerItem {
        public SpinnerItem(boolean isSelect, String name) {
            this.selected = isSelect;
            this.label = name;
        }

        public boolean selected;
        public String label;
    }

    public void clearSelection() {
        for (int i = 0; i < getData().size(); i++) {
            getData().get(i).selected = false;
        }
        selectedPosition = -1;
        // A full refresh is needed because any row's typeface may change.
        notifyDataSetChanged();
    }
}
