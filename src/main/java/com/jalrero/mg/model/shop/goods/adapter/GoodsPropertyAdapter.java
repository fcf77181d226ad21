/*
 * Renders each SKU property as a title over a flow layout of value tags and reports taps through
 * OnPropertyValueSelectListener. The tag TextViews for a property are created once and cached by
 * sku_property_id. Every later bind clears the flow layout, re-adds the cached tags and refreshes
 * their enabled and selected states from the value items. The caller therefore changes what is
 * shown by updating the data and rebinding, not by touching the views.
 */
package com.jalrero.mg.model.shop.goods.adapter;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.blankj.utilcode.util.StringUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.goods.ApiGoodsDetailsBean;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.gallavo.vmui.widget.flowlayout.MUIFlowLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GoodsPropertyAdapter extends BaseQuickAdapter<ApiGoodsDetailsBean.PropertyItem, BaseViewHolder> {
    /**
     * Keyed by sku_property_id; each list holds one tag per entry of that property's value list,
     * in the same order.
     */
    private Map<String, List<TextView>> valueViewCache = new HashMap<>();
    private OnPropertyValueSelectListener listener;

    public GoodsPropertyAdapter(OnPropertyValueSelectListener listener) {
        super(R.layout.item_goods_details_sku_first_layout, null);
        this.listener = listener;
    }

    /**
     * The text color comes from a color state list, so it follows the enabled and selected states
     * that convert sets.
     */
    private TextView createValueView() {
        TextView textView = new TextView(getContext());
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        textView.setBackgroundResource(R.drawable.bg_goods_sku_tag);
        textView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.s_goods_sku_tag_text_color));
        textView.setEnabled(true);
        textView.setClickable(true);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        int size = SmartUtil.dp2px(5.0F);
        params.setMargins(size, size, size, size);
        textView.setLayoutParams(params);

        return textView;
    }

    /**
     * 接口回调
     */
    private void onValueClick(int posKey, ApiGoodsDetailsBean.PropertyValueItem valueItem, View view) {
        // The listener given to the constructor is called directly for each tap.
        listener.onValueSelected(posKey, valueItem);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiGoodsDetailsBean.PropertyItem item) {
        // An empty property name leaves tv_title with whatever text it already had.
        if (!StringUtils.isEmpty(item.getSku_property_name())) {
            helper.setText(R.id.tv_title, item.getSku_property_name());
        }
        MUIFlowLayout flowLayout = helper.getView(R.id.mfl_sku_container);
        flowLayout.removeAllViews();
        List<ApiGoodsDetailsBean.PropertyValueItem> valueDataList = item.getSku_property_value();
        String propertyIdKey = item.getSku_property_id();

        List<TextView> skuValueViewList = null;
        if (valueViewCache.containsKey(propertyIdKey)) {
            skuValueViewList = valueViewCache.get(propertyIdKey);
        } else {
            skuValueViewList = new ArrayList<>();
            for (int i = 0, size = valueDataList.size(); i < size; i++) {
                ApiGoodsDetailsBean.PropertyValueItem itemInfo = valueDataList.get(i);
                // The adapter position is read when the tags are first built and captured in the
                // click lambda, so a cached tag keeps reporting the position from that first bind.
                int posKey = helper.getAdapterPosition();

                TextView textView = createValueView();
                textView.setText(itemInfo.getSku_property_value_name());
                textView.setOnClickListener(v -> onValueClick(posKey, itemInfo, v));
                skuValueViewList.add(textView);
            }
        }

        // Loops over the cached tags and reads valueDataList at the same index, so it depends on
        // the value list keeping its length and order for a given property id.
        for (int i = 0, size = skuValueViewList.size(); i < size; i++) {
            ApiGoodsDetailsBean.PropertyValueItem itemInfo = valueDataList.get(i);
            TextView textView = skuValueViewList.get(i);

            flowLayout.addView(skuValueViewList.get(i));
            // State is reapplied on every bind because the cached views outlive any single bind; a
            // value whose isEnable turns false shows as disabled on the next bind.
            textView.setEnabled(itemInfo.isEnable());
            textView.setSelected(itemInfo.isSelected());
        }

    }

    /**
     * SKU属性值选择回调
     */
    public interface OnPropertyValueSelectListener {

        /**
         * SKU属性值选择回调
         */
        void onValueSelected(int posKey, ApiGoodsDetailsBean.PropertyValueItem valueItem);
    }
}
