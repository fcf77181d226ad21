/*
 * Popup whose content BasePopup builds from the popup_goods_list_calender layout; it exposes both
 * base constructors and returns an offset of zero.
 */
package com.jalrero.mg.model.agency.goods.popup;

import android.content.Context;

import com.jalrero.mg.R;
import com.gallavo.vmui.widget.popup.BasePopup;

public class GoodsCalendarPopup extends BasePopup {

    public GoodsCalendarPopup(Context context) {
        super(context);
    }

    public GoodsCalendarPopup(Context context, int preferredDirection) {
        super(context, preferredDirection);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.popup_goods_list_calender;
    }

    @Override
    protected int getOffset(Context context) {
        return 0;
    }
}
