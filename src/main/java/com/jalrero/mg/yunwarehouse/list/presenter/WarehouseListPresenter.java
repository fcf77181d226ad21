/*
 * Loads pages of the user's warehouse goods, which arrive as two sections, goods still matching
 * and goods already matched, and routes each section to its own view methods. Page 1 replaces both
 * sections and shows a no-goods state when both are empty; later pages add to the sections that
 * have items. Paging indicators are finished by updatePageState from current_page and last_page.
 * Errors show a fixed empty message rather than the server's.
 */
package com.jalrero.mg.yunwarehouse.list.presenter;

import com.jalrero.mg.R;
import com.jalrero.mg.base.BasePresenter;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.mvp.module.yunwarehouse.ui.MineYunWarehouseView;
import com.jalrero.mg.nets.bean.warehouse.ApiMineYunWareHouseListBean;

import io.reactivex.disposables.Disposable;

import java.util.List;

public class WarehouseListPresenter extends BasePresenter<MineYunWarehouseView> {

    public WarehouseListPresenter(MineYunWarehouseView view) {
        super(view);
    }

    /**
     * Page 1 always ends the refresh; at or past last_page, load-more is marked as having no more,
     * otherwise a later page ends load-more. With current_page 2 and last_page 2, page 2 disables
     * further load-more.
     */
    private void updatePageState(ApiMineYunWareHouseListBean.ListItem data, int page) {
        if (page == 1) view.finishRefresh();
        if (data.current_page >= data.last_page) {
            view.finishLoadMoreNoMore();
        } else if (page > 1) view.finishLoadMore();
    }

    public void loadWarehouseList(final int page, final boolean showLoading) {
        if (showLoading) view.showLoading();
        ApiRequestManager.getInstance().loadMineYunWarehouseList(page).subscribe(new BaseObserver<ApiMineYunWareHouseListBean>() {
            @Override
            public void onApiError(ApiException apiException) {
                if (showLoading) view.hideLoading();
                if (page == 1) {
                    view.finishRefresh();
                } else {
                    view.finishLoadMore();
                }
                if (apiException != null)
                    view.showEmpty(R.mipmap.ic_request_cargo_empty,
                            "暂无商品", false);
            }

            @Override
            public void onSuccess(ApiMineYunWareHouseListBean data) {
                if (showLoading) view.hideLoading();

                if (data != null && data.list != null) {
                    // The content is shown whenever a list arrives, even if both sections then
                    // turn out empty and showNoGoods follows.
                    view.showContent();

                    // Stays true only when neither section has items; it decides the no-goods
                    // state, which is shown only on page 1.
                    boolean had_no_goods = true;

                    //匹配中
                    List<ApiMineYunWareHouseListBean.Match> matching = data.list.matching;
                    //有匹配结果
                    if (matching != null && matching.size() > 0) {
                        had_no_goods = false;
                        // Page 1 reports the matching items through showMatchingResult and later
                        // pages through showMatching; an empty section calls showNoMatching only
                        // on page 1.
                        if (page == 1) {
                            view.showMatchingResult(data.list.matching);
                        } else {
                            view.showMatching(data.list.matching);
                        }
                    }
                    //没有匹配结果
                    else {
                        if (page == 1) view.showNoMatching();
                    }

                    //已匹配
                    //有已匹配
                    List<ApiMineYunWareHouseListBean.Match> matched = data.list.matched;
                    if (matched != null && matched.size() > 0) {
                        had_no_goods = false;
                        // The matched section follows the same rule: showMatched on page 1,
                        // appendFinished afterwards, and clearFinished when page 1 has none.
                        if (page == 1) {
                            view.showMatched(data.list.matched);
                        } else {
                            view.appendFinished(data.list.matched);
                        }
                    }
                    //没有已匹配
                    else {
                        if (page == 1) view.clearFinished();
                    }

                    if (had_no_goods && page == 1) {
                        view.showNoGoods();
                    }

                } else {//没有商品
                    if (page == 1) {
                        // finishRefresh shows the content, so it comes before the empty view.
                        view.finishRefresh();
                        view.showEmptyView();
                    }
                }
                // With null data or null data.list, only the page 1 refresh is finished, in the
                // branch above.
                if (data != null && data.list != null) {
                    updatePageState(data.list, page);
                }
            }

            @Override
            public void onSubscribe(Disposable disposable) {
                addDisposable(disposable);
            }
        });
    }

}
