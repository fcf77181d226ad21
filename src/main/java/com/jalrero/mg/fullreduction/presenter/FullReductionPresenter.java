/*
 * Loads the paged goods list of a full reduction activity with caller-supplied filter keys and
 * drives the view's refresh, load-more and empty states from the result. Page 1 shows the activity
 * rule, and later pages append goods. An error code of FULLPIECE replaces the list with an
 * ended-activity empty layout.
 */
package com.jalrero.mg.fullreduction.presenter;

import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.fullreduction.view.FullReductionView;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.mvp.module.fullreduction.model.FullReductionData;
import com.jalrero.mg.nets.bean.goods.ApiGoodsDetailsBean;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Map;

/**
 * 描述： 满减商品列表
 */
public class FullReductionPresenter extends BasePresenter<FullReductionView> {
    public FullReductionPresenter(FullReductionView view) {
        super(view);
    }

    /**
     * isLoading only decides whether the loading indicator is shown and hidden; page decides
     * whether the refresh or the load-more state is finished.
     */
    public void loadFullReductionList(final int page, Map<String,String> filterKey, final boolean isLoading){
        if(isLoading){
            view.showLoading();
        }
        ApiRequestManager.getInstance().loadFullReductionList(page,filterKey).subscribe(new BaseObserver<FullReductionData>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }

            @Override
            public void onApiError(ApiException apiException) {
                if(isLoading)
                    view.hideLoading();
                // FULLPIECE 表示满减活动已结束
                if("FULLPIECE".equals(apiException.getError_code())){
                    view.showEmpty(R.drawable.bg_full_redution_end, apiException.getError_msg(), false);
                    view.setLoading(true);
                }else if(page==1){
                    view.onRefreshEnd();
                    view.showEmptyView();
                }else{
                    view.finishLoadMore();
                }
            }

            @Override
            public void onSuccess(FullReductionData data) {
                if(isLoading)
                    view.hideLoading();
                // A null body calls no view method, so the refresh or load-more state is not
                // finished.
                if(data!=null){
                    ArrayList<ApiGoodsDetailsBean.Data> goods_list = data.list.data;
                    // A null or empty goods list shows the empty view on page 1, and ends paging
                    // on a later page.
                    if(goods_list!=null&&goods_list.size()>0){
                        // Page 1 resets through onRefreshEnd and shows the rule, while later
                        // pages finish load-more before appending data.
                        if(page==1) {
                            view.onRefreshEnd();
                            view.showFullReductionRule(data);
                        }else {
                            view.finishLoadMore();
                            view.showFullReductionData(data);
                        }
                        // Runs for page 1 too: current_page 2 with last_page 2 marks no more
                        // pages, while 2 of 5 leaves load-more open.
                        if(data.list.current_page>=data.list.last_page){
                            view.finishLoadMoreNoMore();
                        }
                    }else if(page==1){
                        view.onRefreshEnd();
                        view.showEmptyView();
                    }else{
                        // An empty later page is treated as the end of the list.
                        view.finishLoadMore();
                        view.finishLoadMoreNoMore();
                    }
                }
            }
        });
    }
}
