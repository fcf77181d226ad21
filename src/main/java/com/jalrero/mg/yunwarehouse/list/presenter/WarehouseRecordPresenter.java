/*
 * Loads pages of warehouse records and turns each page into vlayout DelegateAdapter sections for
 * the view. buildAdapters makes one block of sections per record, with clicks on order goods
 * forwarded to showOrderGoods. loadRecords shows or appends those blocks, and updatePageState
 * finishes the refresh and load-more indicators from current_page and last_page. Errors show the
 * server's message in an empty view with the record icon.
 */
package com.jalrero.mg.yunwarehouse.list.presenter;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.cargolist.requestorder.adapter.EmptyViewAdapter;
import com.jalrero.mg.mvp.module.yunwarehouse.adapter.WarehouseFooterAdapter;
import com.jalrero.mg.mvp.module.yunwarehouse.adapter.WarehouseGoodsInfoAdapter;
import com.jalrero.mg.mvp.module.yunwarehouse.adapter.WarehouseTitleAdapter;
import com.jalrero.mg.mvp.module.yunwarehouse.ui.CreateWarehouseView;
import com.jalrero.mg.nets.bean.warehouse.ApiWarehouseRecordBean;

import io.reactivex.disposables.Disposable;

import java.util.LinkedList;
import java.util.List;

public class WarehouseRecordPresenter extends BasePresenter<CreateWarehouseView> {

    public WarehouseRecordPresenter(CreateWarehouseView view) {
        super(view);
    }

    /**
     * Returns null for a null or empty list; loadRecords calls it only with a non-empty one. Each
     * record adds four adapters in order: title, order goods, footer, then an EmptyViewAdapter
     * built with 15, so 3 records give 12 adapters.
     */
    private List<DelegateAdapter.Adapter> buildAdapters(List<ApiWarehouseRecordBean.Data> data) {
        if (data == null || data.size() == 0) return null;
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        int count = data.size();
        for (int i = 0; i < count; i++) {
            ApiWarehouseRecordBean.Data recordItem = data.get(i);

            adapters.add(new WarehouseTitleAdapter(view.getContext(), recordItem));


            WarehouseGoodsInfoAdapter orderAdapter = new WarehouseGoodsInfoAdapter(view.getContext(), recordItem.order_goods);
            // A listener is created per record, and the goods item clicked is passed straight to
            // the view.
            orderAdapter.setOnItemClickListener(new WarehouseGoodsInfoAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(ApiWarehouseRecordBean.OrderGoods itemData) {
                    view.showOrderGoods(itemData);
                }
            });
            adapters.add(orderAdapter);

            adapters.add(new WarehouseFooterAdapter(view.getContext(), recordItem));


            adapters.add(new EmptyViewAdapter(view.getContext(), 15));
        }


        return adapters;
    }

    /**
     * Page 1 always ends the refresh; at or past last_page, load-more is marked as having no more,
     * otherwise a later page ends load-more. For example, page 4 of 4 stops further loading.
     */
    private void updatePageState(ApiWarehouseRecordBean.ListItem data, int page) {
        if (page == 1) view.finishRefresh();
        if (data.current_page >= data.last_page) {
            view.finishLoadMoreNoMore();
        } else if (page > 1) view.finishLoadMore();
    }


    /**
     * showLoading controls only the loading indicator; page selects the request, the
     * show-or-append call and which paging indicator is finished.
     */
    public void loadRecords(final int page, final boolean showLoading) {
        if (showLoading) view.showLoading();
        ApiRequestManager.getInstance().loadWarehouseRecords(page).subscribe(new BaseObserver<ApiWarehouseRecordBean>() {
            @Override
            public void onApiError(ApiException apiException) {
                if (showLoading) view.hideLoading();
                if (page == 1) {
                    view.finishRefresh();
                } else {
                    view.finishLoadMore();
                }
                if (apiException != null)
                    view.showEmpty(R.mipmap.ic_warehouse_no_record,
                            apiException.getError_msg(), false);
            }

            @Override
            public void onSuccess(ApiWarehouseRecordBean data) {
                if (showLoading) view.hideLoading();

                if (data != null) {
                    // data.list is the paging object and data.list.data holds the records; a
                    // missing paging object is treated like an empty page here.
                    List<ApiWarehouseRecordBean.Data> list = data.list != null ? data.list.data : null;

                    if (list != null && list.size() > 0) {
                        // Page 1 passes the adapters to showRecords and later pages to
                        // appendRecords, and each page's blocks come from a fresh buildAdapters
                        // call.
                        if (page == 1) {
                            view.showRecords(buildAdapters(data.list.data));
                        } else {
                            view.appendRecords(buildAdapters(data.list.data));
                        }
                    } else {
                        // An empty later page shows nothing new; only an empty first page switches
                        // to the empty view.
                        if (page == 1) {
                            view.showEmpty();
                        }
                    }
                    // Page state is updated even for an empty page, so an empty last page still
                    // ends load-more; without data.list the indicator this page started is still
                    // finished.
                    if (data.list != null) {
                        updatePageState(data.list, page);
                    } else if (page == 1) {
                        view.finishRefresh();
                    } else {
                        view.finishLoadMore();
                    }
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }


}
