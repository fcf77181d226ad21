/*
 * Renders each SKU property as a title plus a flow of tappable tag TextViews, one per property
 * value, and reports a tapped value with its row position to an OnPropertyValueSelectListener. Tag
 * views are built once per sku_property_id and kept in a map, so later binds of the same property
 * reattach the same views instead of creating new ones. Every bind then copies each value's enable
 * and selected flags onto its tag, and the tag's color state list turns those flags into its text
 * colour.
 */
package com.jalrero.mg.widget.dialog.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.mvp.network.bean.goods.ApiGoodsDetailsDataBean;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.gallavo.vmui.widget.flowlayout.MUIFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsPropertyAdapterTwo extends BaseQuickAdapter<ApiGoodsDetailsDataBean.PropertyItem, BaseViewHolder> {

    private OnPropertyValueSelectListener listener;

    /**
     * Keyed by sku_property_id; the list at each key is index-aligned with that property's
     * sku_property_value list.
     */
    private Map<String, List<TextView>> skuViewCache = new HashMap<>();

    public GoodsPropertyAdapterTwo(OnPropertyValueSelectListener listener) {
        super(R.layout.item_goods_details_sku_first_layout, null);
        this.listener = listener;
    }

    /**
     * Builds one unattached tag with 12sp text and 5dp margins on every side, carried in
     * MarginLayoutParams. Its text colour comes from a color state list, so it follows the enabled
     * and selected states that convert sets.
     */
    private TextView createTagView() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setBackgroundResource(R.drawable.bg_goods_sku_tag);
        textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.s_goods_sku_tag_text_color));
        textView.setEnabled(true);
        textView.setClickable(true);
        ViewGroup.MarginLayoutParams layoutParams = new ViewGroup.MarginLayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        int dp5 = SmartUtil.dp2px(5f);
        layoutParams.setMargins(dp5, dp5, dp5, dp5);
        textView.setLayoutParams(layoutParams);
        return textView;
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiGoodsDetailsDataBean.PropertyItem item) {
        // An empty or null name leaves the title view's previous text untouched.
        if (!StringUtils.isEmpty(item.sku_property_name)) {
            helper.setText(R.id.tv_title, item.sku_property_name);
        }

        MUIFlowLayout layout = (MUIFlowLayout) helper.getView(R.id.mfl_sku_container);
        // Cleared first so that reattaching tags does not stack them after the tags from the
        // previous bind.
        layout.removeAllViews();
        List<ApiGoodsDetailsDataBean.PropertyValueItem> sku_property_value = item.sku_property_value;
        String key = item.sku_property_id;
        List<TextView> views;

        if (skuViewCache.containsKey(key)) {
            views = skuViewCache.get(key);
        } else {
            views = new ArrayList<>();
            for (int i = 0, size = sku_property_value.size(); i < size; i++) {
                ApiGoodsDetailsDataBean.PropertyValueItem itemSecond = sku_property_value.get(i);

                // Captured when the tags are created, so a cached tag keeps reporting this
                // position and this value on later binds.
                int pos = helper.getAdapterPosition();
                TextView view = createTagView();
                view.setText(itemSecond.sku_property_value_name);
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        listener.onPropertyValueSelect(pos, itemSecond);
                    }
                });
                views.add(view);

            }

        }
        // Index i of the cached views pairs with index i of the current value list, so the state
        // applied here comes from the item being bound.
        for (int i = 0, size = views.size(); i < size; i++) {
            ApiGoodsDetailsDataBean.PropertyValueItem secondItem = sku_property_value.get(i);
            TextView textView = views.get(i);
            layout.addView(views.get(i));
            textView.setEnabled(secondItem.enable);
            textView.setSelected(secondItem.selected);
        }

    }


    public interface OnPropertyValueSelectListener {
        void onPropertyValueSelect(int position, ApiGoodsDetailsDataBean.PropertyValueItem valueBean);
    }
}
