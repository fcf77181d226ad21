/*
 * Declares the calls a full-reduction screen takes from its presenter: one shows the data, one
 * shows the rule and one switches the loading layout.
 */
package com.jalrero.mg.fullreduction.view;

import com.jalrero.mg.base.ExtendedView;
import com.jalrero.mg.mvp.module.fullreduction.model.FullReductionData;

public interface FullReductionView extends ExtendedView {

    /**
     * 显示满减数据
     */
    void showFullReductionData(FullReductionData shopData);

    /**
     * 显示满减规则
     */
    void showFullReductionRule(FullReductionData shopData);

    /**
     * 设置加载布局
     */
    void setLoading(boolean setType);
}
