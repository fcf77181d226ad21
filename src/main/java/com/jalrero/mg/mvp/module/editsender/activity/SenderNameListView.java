/*
 * Callbacks SenderNameListActivity implements for its presenter: filling or emptying the list,
 * removing one item, reacting to a save, and showing the remaining add quota or its limit.
 */
package com.jalrero.mg.mvp.module.editsender.activity;

import com.jalrero.mg.base.ExtendedView;
import com.jalrero.mg.mvp.network.bean.senderlist.ApiSenderNameListBean;

import java.util.List;

public interface SenderNameListView extends ExtendedView {
    void showEmptyState();

    void showSenders(List<ApiSenderNameListBean.Data> dataList);

    void onSenderSaved(int type);

    void showAddRemaining(int remainingCount);

    void showAddLimitReached();

    void removeSender(int position);
}
