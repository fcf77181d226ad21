/*
 * Loads pickup points page by page from ApiService2, lets the user mark one row, and returns the
 * marked item to the caller as a result extra. initView builds the adapter and starts the first
 * load. onRefresh and onLoadMore set the inherited pageIndex and then call loadPointList, whose
 * callbacks fill the adapter and step pageIndex back when a later page fails. selectedPosition is
 * shared by the item-click listener, refreshSelectedState and confirmSelection.
 */
package com.jalrero.mg.model.shop.order;

import android.content.Intent;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.order.adapter.PointSelectAdapter;
import com.jalrero.mg.nets.bean.order.ApiPointListBean;
import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

/**
 * @desc 选择自提点
 */
@Route(path = RouteNavigator.POINT_SELECT)
public class PointSelectActivity extends VRefreshBaseA {
    /**
     * Passed to setResult together with the chosen item, so a caller that checks the result code
     * must compare against this value.
     */
    public static final int POINT_RESULT_CODE = 200;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    private PointSelectAdapter adapter;
    /**
     * Index into adapter.getData(); it starts at 0, so confirming without any click returns the
     * first row when the list is not empty.
     */
    private int selectedPosition;
    private boolean isLoading = false;

    /**
     * Loads the page held in pageIndex. Page 1 is handed to setNewData and later pages to addData.
     * An empty or missing list ends load-more and reports "暂无自提点" only when the adapter holds
     * no rows yet.
     */
    private void loadPointList() {
        ApiService2.getInstance().getPointList(pageIndex)
                .subscribe(new ApiObserver<ApiPointListBean>() {
                    @Override
                    public void handleApiError(ApiException apiException) {
                        super.handleApiError(apiException);
                        dismissLoading();
                        finishLoadMoreSuccess();
                        showMessage(apiException.getError_msg());
                        // A failed later page is undone so the next onLoadMore asks for the same
                        // page again, while page 1 is never lowered; e.g. a failure on page 3
                        // leaves pageIndex at 2.
                        if (pageIndex > 1) {
                            pageIndex -= 1;
                        }
                    }

                    @Override
                    public void onSuccess(ApiPointListBean apiPointListBean) {
                        dismissLoading();
                        finishRefreshSuccess();
                        // A null body is handled like an error: the footer is closed, a message is
                        // shown and pageIndex is rolled back the same way.
                        if (apiPointListBean == null) {
                            finishLoadMoreSuccess();
                            showMessage("获取数据失败");
                            if (pageIndex > 1) {
                                pageIndex -= 1;
                            }
                            return;
                        }
                        if (apiPointListBean.list != null
                                && apiPointListBean.list.list != null
                                && apiPointListBean.list.list.size() > 0) {

                            showContent();

                            if (pageIndex == 1) {
                                adapter.setNewData(apiPointListBean.list.list);
                            } else {
                                // Only later pages close the load-more footer here, since the
                                // refresh state was already finished above.
                                finishLoadMoreSuccess();
                                adapter.addData(apiPointListBean.list.list);
                            }
                        } else {
                            finishLoadMoreSuccess();

                            if (adapter.getData().size() <= 0) {
                                showMessage("暂无自提点");
                            }
                        }
                    }
                });
    }

    /**
     * On page 1 the message replaces the list with the empty-state view, while on later pages the
     * rows already loaded stay visible; a toast is shown in both cases.
     */
    private void showMessage(String message) {
        if (pageIndex == 1) {
            showStatusWithIcon(R.drawable.mui_multistatus_default_empty, message, false);
        } else {
            showContent();
        }

        showToast(message);
    }

    private void confirmSelection() {
        // 列表为空或选中位置已失效时不返回数据
        if (selectedPosition >= adapter.getData().size()) {
            return;
        }
        ApiPointListBean.ApiPointListItem data = adapter.getData().get(selectedPosition);

        Intent intent = new Intent();
        // The item goes in under RouteNavigator.KEY_FLAG_DATA, so its type must be one that
        // putExtra accepts as an object extra (Serializable or Parcelable).
        intent.putExtra(RouteNavigator.KEY_FLAG_DATA, data);
        setResult(POINT_RESULT_CODE, intent);
        // The result is set before the screen closes so the caller receives it in its
        // onActivityResult.
        onBackPressed();
    }

    /**
     * Clears is_selected on every row and sets it to 1 only at selectedPosition, so exactly one
     * row is marked when the index is in range; the adapter then redraws.
     */
    private void refreshSelectedState() {
        for (int i = 0; i < adapter.getData().size(); i++) {
            adapter.getData().get(i).is_selected = 0;
            if (selectedPosition == i) {
                adapter.getData().get(i).is_selected = 1;
            }
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_point_select;
    }

    @Override
    public void initView() {
        mTopBar.setTitle("选择自提点");
        mTopBar.addLeftBackImageButton()
                .setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        onBackPressed();
                    }
                });

        // The adapter must exist before loadPointList runs, because the response callbacks write
        // into it.
        adapter = new PointSelectAdapter();
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new PointSelectAdapter.OnPointSelectListener() {
            @Override
            public void onPointSelected(int position) {
                selectedPosition = position;
                refreshSelectedState();
            }
        });

        // Shown before the first request; both response callbacks call dismissLoading.
        showLoading();

        loadPointList();
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.refreshlayout;
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1, so the response goes to setNewData rather than to
        // addData.
        pageIndex = 1;
        loadPointList();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A returning screen with result code 0 or 1 shows a loading dialog and reloads from page
        // 1 through onRefresh.
        if (resultCode == 0 || resultCode == 1) {
            showLoadingDialog();
            onRefresh();
        }
    }

    @OnClick({R.id.tv_sure})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_sure:
                confirmSelection();
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // pageIndex advances before the request, and loadPointList steps it back if this page
        // fails or comes back null.
        pageIndex += 1;
        loadPointList();
    }
}
