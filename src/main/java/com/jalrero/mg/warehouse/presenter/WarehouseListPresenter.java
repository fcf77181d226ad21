/*
 * Backs the warehouse list screen: it loads pages of warehouses, a notice, and the goods filter
 * columns, and reports each result to a CreateWarehouseView. The filter columns come from three
 * independent requests for brands, labels and SKU values, each stored in its own field.
 * loadFilters sets all three fields to null before starting them. Every callback, on success or
 * error, stores a non-null list. It then builds and shows the columns only if the other two fields
 * are non-null too, so the columns appear when the last of the three responses arrives. The list
 * loader uses the page number to choose between replacing and appending items and to decide how
 * paging ends.
 */
package com.jalrero.mg.warehouse.presenter;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.util.GoodsFilterUtils;
import com.jalrero.mg.model.bean.GoodsFilterColumn;
import com.jalrero.mg.model.bean.GoodsFilterItem;
import com.jalrero.mg.mvp.module.createwarehouse.ui.CreateWarehouseView;
import com.jalrero.mg.nets.bean.ApiWareHouseNoticeDataBean;
import com.jalrero.mg.nets.bean.goods.ApiBrandValueListBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsLableListBean;
import com.jalrero.mg.nets.bean.goods.ApiSkuValueListBean;
import com.jalrero.mg.nets.bean.warehouse.ApiWareHouseListBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.reactivex.disposables.Disposable;

public class WarehouseListPresenter extends BasePresenter<CreateWarehouseView> {
    /**
     * For these three fields, null means the request has not finished since the last loadFilters.
     * An empty list means it failed or returned nothing.
     */
    private List<ApiBrandValueListBean.ApiBrandValueItem> brandList;
    private List<ApiSkuValueListBean.ApiSkuValueItem> skuList;
    private List<ApiGoodsLableListBean.LableItem> labelList;

    public WarehouseListPresenter(CreateWarehouseView view) {
        super(view);
    }


    /**
     * Returns whatever GoodsFilterUtils.joinSelectedIds builds for the column. It uses no
     * presenter state.
     */
    public static StringBuffer toFilterText(GoodsFilterColumn column ) {
        return GoodsFilterUtils.joinSelectedIds(column);
    }

    /**
     * Page 1 also empties the list and shows the no-goods state. Paging ends once current_page reaches last_page;
     * for example, current 3 of last 3 shows no-more-data, and current 2 of last 3 ends the load-more.
     */
    private void handlePageState(ApiWareHouseListBean data, int page) {
        if (page == 1) {
            view.onRefreshEnd();
            view.showNoWarehouses();
        }
        if (data.list.current_page >= data.list.last_page) {
            view.finishLoadMoreNoMore();
        } else {
            // When page 1 has more pages left, nothing more is finished here, because onRefreshEnd
            // has already run above.
            if (page > 1) {
                view.finishLoadMore();
            }
        }
    }

    /**
     * The map is the query built by loadFilters and is passed straight to the brand request.
     */
    public void loadBrands(Map<String, String> map) {
        ApiService2.getInstance().getBrandValueList(map).subscribe(new ApiObserver<ApiBrandValueListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void handleApiError(com.jalrero.mg.api.ApiException e) {
                super.handleApiError(e);
                // On failure the brand list becomes empty instead of staying null. This still lets
                // the columns appear, with no brand column.
                brandList = new ArrayList<>();
                // The lock is on the class object, so it is shared by all three loaders and by
                // every presenter instance.
                synchronized (WarehouseListPresenter.class) {
                    if (skuList != null && labelList != null) {
                        view.showFilterColumns(buildFilterColumns(brandList, skuList, labelList));
                    }
                }
            }


            @Override
            public void onSuccess(ApiBrandValueListBean bean) {
                brandList = bean.getList();
                // A null list from the server is treated as empty so the other loaders' non-null
                // checks can pass.
                brandList = brandList != null ? brandList : new ArrayList<ApiBrandValueListBean.ApiBrandValueItem>();

                // the filter columns are shown once the other lists have arrived too
                synchronized (WarehouseListPresenter.class) {
                    if (skuList != null && labelList != null) {
                        view.showFilterColumns(buildFilterColumns(brandList, skuList, labelList));
                    }
                }
            }
        });
    }

    public void loadFilters(String name) {
        // Resetting to null marks all three lists as pending. Otherwise lists left from an earlier
        // search could satisfy the check before the new responses arrive.
        brandList = null;
        skuList = null;
        labelList = null;
        Map<String ,String> map = new HashMap<>();
        // The name is sent only when it is non-empty. is_warehouse is always "1", and the same map
        // object goes to all three requests.
        if (!ObjectUtils.isEmpty(name)) map.put("name", name);
        map.put("is_warehouse","1");
        loadBrands(map);
        loadLabels(map);
        loadSkuValues(map);
    }

    public void loadLabels(Map<String, String> map) {
        ApiService2.getInstance().getGoodsLabelList(map).subscribe(new ApiObserver<ApiGoodsLableListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void handleApiError(com.jalrero.mg.api.ApiException e) {
                super.handleApiError(e);
                // As with brands, a failed label request yields an empty list, so no label column
                // is built.
                labelList = new ArrayList<>();
                synchronized (WarehouseListPresenter.class) {
                    if (brandList != null && skuList != null) {
                        view.showFilterColumns(buildFilterColumns(brandList, skuList, labelList));
                    }
                }
            }

            @Override
            public void onSuccess(ApiGoodsLableListBean bean) {
                labelList = bean.getList();
                labelList = labelList != null ? labelList : new ArrayList<ApiGoodsLableListBean.LableItem>();

                synchronized (WarehouseListPresenter.class) {
                    if (brandList != null && skuList != null) {
                        view.showFilterColumns(buildFilterColumns(brandList, skuList, labelList));
                    }
                }
            }
        });
    }

    public void loadSkuValues(Map<String, String> map) {
        ApiService2.getInstance().getSkuValueListSorted(map).subscribe(new ApiObserver<ApiSkuValueListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void handleApiError(com.jalrero.mg.api.ApiException e) {
                super.handleApiError(e);
                // A failed SKU request yields an empty list, so no property columns are built.
                skuList = new ArrayList<>();
                synchronized (WarehouseListPresenter.class) {
                    if (brandList != null && labelList != null) {
                        view.showFilterColumns(buildFilterColumns(brandList, skuList, labelList));
                    }
                }
            }

            @Override
            public void onSuccess(ApiSkuValueListBean bean) {
                skuList = bean.getData();
                skuList = skuList != null ? skuList : new ArrayList<ApiSkuValueListBean.ApiSkuValueItem>();
                synchronized (WarehouseListPresenter.class) {
                    if (brandList != null && labelList != null) {
                        view.showFilterColumns(buildFilterColumns(brandList, skuList, labelList));
                    }
                }
            }
        });
    }

    public void loadNotice() {
        ApiService2.getInstance().getWareHouseNotice().subscribe(new ApiObserver<ApiWareHouseNoticeDataBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                super.onSubscribe(d);
                addDisposable(d);
            }

            @Override
            public void handleApiError(com.jalrero.mg.api.ApiException e) {
                // Errors go only to the base handler. The screen shows no notice.
                super.handleApiError(e);
            }

            @Override
            public void onSuccess(ApiWareHouseNoticeDataBean bean) {
                // The notice is shown through showNotice only when the bean, its data and the
                // notice are all non-empty.
                if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.data) && ObjectUtils.isNotEmpty(bean.data.notice)) {
                    view.showNotice(bean.data.notice);
                }
            }
        });
    }

    /**
     * animated controls only the loading indicator. currentPage is used only to interpret the
     * response; the request itself is built from param alone.
     */
    public void loadWarehouses(final boolean animated, final int currentPage, Map<String, String> param) {
        if (animated) {
            view.showLoading();
        }

       ApiRequestManager.getInstance().loadWareHouseList(param).subscribe(new BaseObserver<ApiWareHouseListBean>() {
            @Override
            public void onSubscribe(Disposable d) {
                addDisposable(d);
            }

            @Override
            public void onApiError(ApiException e) {
                if(animated) view.hideLoading();

                /** 友好提示错误,并停止刷新 **/
                if ("WAREHOUSE".equals(e.getError_code())) {
                    view.showToast(e.getError_msg());
                    view.finishRefresh();
                } else {
                    // On page 1 the list is emptied and the no-goods state shown instead of the
                    // empty view.
                    if(currentPage == 1){
                        view.showNoWarehouses();
                    } else{
                        view.showEmptyView();
                    }
                    // This runs for every error except "WAREHOUSE", on any page, with the server's
                    // message and the no-data image.
                    view.showEmpty(R.drawable.ic_network_nodata,e.getError_msg(),false);
                }
            }

            @Override
            public void onSuccess(ApiWareHouseListBean bean) {
                if(animated) view.hideLoading();
                // The banner is shown only when it is non-null and not an empty string, whatever
                // the list contains.
                if ((bean != null) && (bean.data != null) && (bean.data.banner != null) && (!bean.data.banner.equals("") )){
                    view.showBanner(bean.data);
                }

                if ((bean != null) && (bean.list != null)) {
                    // Paging and refresh state are settled before the items are put into the view.
                    handlePageState(bean, currentPage);

                    List<ApiWareHouseListBean.Data> data = bean.list.data;
                    // For example, page 1 with items replaces the list and page 3 with items
                    // appends to it. Page 1 with no items shows the empty view. A later page with
                    // no items adds nothing here.
                    if (data != null && data.size() > 0) {
                        if(currentPage == 1) view.replaceWarehouses(bean.list.data);
                        else view.appendWarehouses(bean.list.data);
                    }else if(currentPage == 1){
                        view.showEmptyView();
                    }
                }
            }
        });

    }

    /**
     * Columns come out in a fixed order: labels, then brands, then one column for each SKU entry.
     * A null or empty input list adds no column. For example, 2 labels, no brands and 3 SKU
     * entries give 4 columns.
     */
    public List<GoodsFilterColumn> buildFilterColumns(List<ApiBrandValueListBean.ApiBrandValueItem> mBrandValueList, List<ApiSkuValueListBean.ApiSkuValueItem> mSkuValueList, List<ApiGoodsLableListBean.LableItem> goodsLableItem) {

        List<GoodsFilterColumn> results = new ArrayList<>();

        if (goodsLableItem != null && goodsLableItem.size() > 0){
            List<GoodsFilterItem> filterItems = new ArrayList<>();
            for (ApiGoodsLableListBean.LableItem labelItem : goodsLableItem) {
                // Each label's id and name become one item of the single label column.
                GoodsFilterItem filterItem = new GoodsFilterItem(labelItem.getId(), labelItem.getName());
                filterItems.add(filterItem);
            }
            GoodsFilterColumn labelColumn = GoodsFilterColumn.generateLabaleColum("标签",filterItems);
            results.add(labelColumn);
        }

        if (mBrandValueList != null && mBrandValueList.size() > 0) {
            List<GoodsFilterItem> filterItems = new ArrayList<>();
            for (ApiBrandValueListBean.ApiBrandValueItem brand : mBrandValueList) {
                GoodsFilterItem filterItem = new GoodsFilterItem(brand.getId(), brand.getName());
                filterItems.add(filterItem);
            }
            if (filterItems.size() > 0) {
                GoodsFilterColumn column = GoodsFilterColumn.generateBrandColumn("品牌",filterItems);
                results.add(column);
            }
        }
        if (mSkuValueList != null && mSkuValueList.size() > 0) {
            // Each SKU entry becomes its own column, named by the entry, with one item for each of
            // its property values.
            for (ApiSkuValueListBean.ApiSkuValueItem skuItem : mSkuValueList) {
                List<GoodsFilterItem> filterItems = new ArrayList<>();
                for (ApiSkuValueListBean.ApiSkuValueItem propertyItem : skuItem.getProperty_value()) {
                    GoodsFilterItem filterItem = new GoodsFilterItem(propertyItem.getId(), propertyItem.getName());
                    filterItems.add(filterItem);
                }
                GoodsFilterColumn column = GoodsFilterColumn.generatePropertyColumn(skuItem.getName(),filterItems);
                results.add(column);
            }
        }
        return results;
    }
}
