/*
 * Renders price options as selectable boxes. convert reads each PriceOption's selected flag and
 * paints the frame border and name text in color_A22423 when selected, or in color_DFDFDF and
 * color_333333 otherwise. The adapter starts with no data.
 */
package com.jalrero.mg.model.shop.goods.adapter;

import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.model.shop.goods.entity.PriceOption;
import com.gallavo.vmui.layout.MUIFrameLayout;

public class AgencyPriceAdapter extends BaseQuickAdapter<PriceOption, BaseViewHolder> {

    public AgencyPriceAdapter() {
        super(R.layout.item_agency_price_adjust_select, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, PriceOption item) {
        MUIFrameLayout layout = helper.getView(R.id.fl_content_container);
        TextView nameTv = helper.getView(R.id.tv_name);

        // Both branches set both colors because rows are recycled, so a row that last showed a
        // selected option must be repainted for an unselected one.
        if (item.isSelected()) {
            layout.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_A22423));
            nameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_A22423));
        } else {
            layout.setBorderColor(ContextCompat.getColor(getContext(), R.color.color_DFDFDF));
            nameTv.setTextColor(ContextCompat.getColor(getContext(), R.color.color_333333));
        }

        helper.setText(R.id.tv_name, item.getText());
    }
}
