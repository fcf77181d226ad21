/*
 * Paged two-column grid of collected goods with pull-to-refresh and load-more. Every load goes
 * through loadCollectedGoods using the shared pageIndex: onRefresh and the collect-change event
 * reset it to 1, and onLoadMore increments it. handleGoodsPage then replaces or appends data
 * according to the page number the server returns. Tapping a card opens the goods details; the
 * delete button asks for confirmation, then removes the item on the server and from the adapter at
 * the tapped position.
 */
package com.jalrero.mg.model.shop.user;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.user.adapter.GoodsCollectedAdapter;
import com.jalrero.mg.nets.bean.ApiCategoryGoodsBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsItemBean;
import com.jalrero.mg.widget.decoration.GoodsListDecoration;
import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 收藏的商品
 */
@Route(path = RouteNavigator.USER_COLLECTED)
public class GoodsCollectedActivity extends VRefreshBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.recyclerview)
    RecyclerView mGoodsCollectedRcy;


    /**
     * Created in initView; the load, delete and click callbacks all read and change this adapter's
     * single data list.
     */
    private GoodsCollectedAdapter adapter;

    @Override
    public int getLayoutId() {
        return R.layout.include_comm_topber_refreshlayout_recylerview_layout;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.refreshlayout;
    }

    /**
     * 加载收藏商品
     */
    private void loadCollectedGoods() {
        // pageIndex is read when the request is built, so callers must set it first. The returned
        // current_page, not pageIndex, decides whether the data replaces the list or is appended
        // to it.
        ApiService2.getInstance()
                .getCategoryGoods(pageIndex)
                .subscribe(new ApiObserver<ApiCategoryGoodsBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        showError();
                    }

                    @Override
                    public void onSuccess(ApiCategoryGoodsBean bean) {
                        // Both the refresh and the load-more indicators are closed on every
                        // success, because this one method serves both gestures.
                        finishRefreshSuccess();
                        finishLoadMoreSuccess();
                        showContent();
                        if (bean != null && bean.getList() != null) {
                            handleGoodsPage(bean.getList());
                        } else {
                            // A reply without a list shows the error state, replacing the content
                            // state that showContent just set.
                            showError();
                        }
                    }
                });
    }

    private void handleGoodsPage(ApiCategoryGoodsBean.ApiCategoryGoodsItem goodsPage) {
        //如果是第一页直接替换 否则添加数据
        if (goodsPage.getCurrent_page() == 1) { //初始化
            adapter.setNewData(goodsPage.getData());//更新
            //显示空白页
            if (adapter.getData().size() == 0) {
                showStatusWithIcon(R.drawable.ic_collect_empty, "还没有任何收藏", false);
            }
        } else { //加载更多
            adapter.addData(goodsPage.getData());//更新
        }

        // With current_page 3 and last_page 3, load-more is switched off. A first page whose
        // last_page is 0 or 1 switches it off as well.
        if (goodsPage.getCurrent_page() >= goodsPage.getLast_page()) {
            setNoMoreData();
        }
    }

    /**
     * 删除收藏
     */
 private void deleteCollectedGoods(String goods_id, final int pos) {
     // The loading dialog is closed in both the error and the success callbacks.
     showLoadingDialog();
        // Calls collectGoods with false to remove the item from the collection; afterwards the
        // list is changed locally and not fetched again.
        ApiService2.getInstance().collectGoods(goods_id, false).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean bean) {
                showToast("删除成功");
                // Only the tapped row is removed; the other rows keep their data without a reload.
                adapter.remove(pos);
                // When the last item is removed, finishRefreshing closes the refresh state; no
                // empty status is shown from here.
                if (adapter.getData().size() == 0) {
                    finishRefreshing();
                }
                dismissLoading();
            }
        });
    }


    /**
     * 确定删除
     */
    private void confirmDelete(final String goodsId , final int position){
        // Cancel only dismisses the dialog; 删除 dismisses it and then starts the delete with the id
        // and position passed to this method.
        new ConfirmDialog.Builder(this)
                .setMessage("是否删除收藏商品")
                .addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("删除", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                        deleteCollectedGoods(goodsId , position);
                    }
                })
                .show();
    }

    @Override
    public void initView() {
        mTopBar.setTitle("我的收藏");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        adapter = new GoodsCollectedAdapter();
        // A 15dp #F4F4F4 header view adds a gap above the first row; as a header it is not part of
        // the data list.
        View headView = new View(this);
        headView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 15)));
        headView.setBackgroundColor(Color.parseColor("#F4F4F4"));
        adapter.addHeaderView(headView);
        // Two columns, with GoodsListDecoration adding the spacing between cards.
        mGoodsCollectedRcy.setLayoutManager(new GridLayoutManager(this, 2));
        mGoodsCollectedRcy.addItemDecoration(new GoodsListDecoration(this, false));
        mGoodsCollectedRcy.setAdapter(adapter);
        //删除收藏
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The cast assumes the adapter holds ApiGoodsItemBean items; only the btn_delete
                // child view triggers an action.
                ApiGoodsItemBean goodsItemBean = (ApiGoodsItemBean)adapter.getData().get(position);
                if (view.getId() == R.id.btn_delete) {
                    confirmDelete(goodsItemBean.getId() , position);
                }
            }
        });
        //进入商品详情
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                ApiGoodsItemBean goodsItemBean = (ApiGoodsItemBean)adapter.getData().get(position);
                RouteNavigator.getInstance().openGoodsDetails(goodsItemBean.getId());
            }
        });

        // The first load runs here, using pageIndex as the base class sets it.
        showLoading();
        loadCollectedGoods();
    }

    @Override
    public void initData() {
        super.initData();
        // This registration is what allows onCollectDataChangeEvent to receive events.
        registerEventBus();
    }

    @Override
    public void onRefresh() {
        pageIndex = 1;
        loadCollectedGoods();
    }

    @Override
    public void onLoadMore() {
        // The next page is requested from the incremented index.
        pageIndex++;
        loadCollectedGoods();
    }

    /**
     * 收藏数据变化，刷新收藏商品列表
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCollectDataChangeEvent(EventHolders.BindEvent bindEvent) {
      // Reloads from page 1 so the response replaces the list.
      pageIndex = 1;
      loadCollectedGoods();
    }

}
