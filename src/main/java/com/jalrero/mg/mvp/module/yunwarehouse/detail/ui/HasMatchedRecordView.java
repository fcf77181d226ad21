/*
 * Callbacks the records presenter uses to drive the screen: show the empty state, replace the list
 * with new rows, or append further rows.
 */
package com.jalrero.mg.mvp.module.yunwarehouse.detail.ui;

import com.jalrero.mg.base.ExtendedView;
import com.jalrero.mg.nets.bean.warehouse.ApiHasMatchedRecordBean;

import java.util.List;

/**
 * 可配数量变动记录
 */
public interface HasMatchedRecordView extends ExtendedView {
    void showEmpty();

    void showRecords(List<ApiHasMatchedRecordBean.Data> data);

    void appendRecords(List<ApiHasMatchedRecordBean.Data> data);
}
