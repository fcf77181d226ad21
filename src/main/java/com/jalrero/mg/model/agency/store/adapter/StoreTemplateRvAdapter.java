/*
 * Shows store template entries as rows with a radio button, a name and a divider, and checks the
 * row whose name and value both match the selected template. setTemplateData stores the selection
 * and the list, then hands the list to the base adapter, which calls convert once per row. convert
 * also reads the stored list to hide the divider on the last row. The default-item flag shifts the
 * radio button and the divider by a fixed start margin, and taps on the row container arrive as
 * child clicks.
 */
package com.jalrero.mg.model.agency.store.adapter;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RadioButton;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.store.ApiStoreTemplateBean;

import java.util.List;

public class StoreTemplateRvAdapter extends BaseQuickAdapter<ApiStoreTemplateBean.CommFeild, BaseViewHolder> {
    private ApiStoreTemplateBean.CommFeild selectedTemplate;
    private List<ApiStoreTemplateBean.CommFeild> templates;
    private int radioType;
    private boolean isDefaultItem;
    private boolean isPlatform;  //是否是平台模板
    /**
     * Passed straight to setMarginStart, so the value is in pixels.
     */
    private final int marginLeft;


    public StoreTemplateRvAdapter(boolean isDefaultItem,
                                  boolean isPlatform,
                                  int maginLeft) {
        super(R.layout.item_store_temp_currency_layout);
        this.isDefaultItem = isDefaultItem;
        this.isPlatform = isPlatform;
        this.marginLeft = maginLeft;
        // Taps on the row container reach the adapter's child-click listener instead of needing a
        // listener set up per row.
        addChildClickViewIds(R.id.mll_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, ApiStoreTemplateBean.CommFeild item) {

        RadioButton radioButton = helper.getView(R.id.rb_is_checked);
        View line = helper.getView(R.id.view_indicator);
        // Both views are cast to their parents' layout params, so the item layout must keep the
        // radio button in a LinearLayout and the divider in a FrameLayout, or these casts throw.
        if (isDefaultItem) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) radioButton.getLayoutParams();
            params.setMarginStart(marginLeft);
            radioButton.setLayoutParams(params);

            FrameLayout.LayoutParams lineParam = (FrameLayout.LayoutParams) line.getLayoutParams();
            lineParam.setMarginStart(marginLeft);
            line.setLayoutParams(lineParam);
        }

        if (item != null) {

            String name = item.getName();
            String value = item.getValue();
            helper.setText(R.id.tv_temp_name, item.getName());
            // A row is checked only when its name and value are both non-null and equal the
            // selected template's. An entry missing either one is never checked and shows tv_radio
            // instead.
            radioButton.setChecked((name != null && value != null)
                    && name.equals(selectedTemplate.getName())
                    && value.equals(selectedTemplate.getValue()));
            if (name != null && value != null) {
                helper.getView(R.id.tv_radio).setVisibility(View.GONE);
            } else {
                helper.getView(R.id.tv_radio).setVisibility(View.VISIBLE);
            }
        }

        // Compares against the stored list rather than the adapter data. With three templates, the
        // row at layout position 2 hides its divider and rows 0 and 1 show it.
        if ((templates.size() - 1) == helper.getLayoutPosition()) {
            line.setVisibility(View.GONE);
        } else {
            line.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Selection and list are replaced together and setNewData rebinds every row, so the checked
     * state follows the new selection.
     */
    public void setTemplateData(ApiStoreTemplateBean.CommFeild selectedTemplate, List<ApiStoreTemplateBean.CommFeild> templates, int radioType) {
        this.selectedTemplate = selectedTemplate;
        this.templates = templates;
        this.radioType = radioType;
        setNewData(templates);
    }

    /**
     * Only stores the value and does not rebind any rows.
     */
    public void setRadio(int radioType) {
        this.radioType = radioType;
    }
}
