/*
 * Shows logistics tracking for an order in a list. initView reads an id and a query type from the
 * launching intent, sets up the title bar, the list and the row actions, and then shows loading
 * and requests data only when an id was passed. loadExpress picks one of three ApiService2 calls
 * by the type, and the response fills a package-count header and the adapter, or switches the
 * screen to an empty or error state. Tapping child views in a row either expands or collapses it
 * or copies a value to the clipboard.
 */
package com.jalrero.mg.model.shop.order;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.order.adapter.OrderExpressAdater;
import com.jalrero.mg.nets.bean.express.ApiExpressBean;
import com.jalrero.mg.util.ClipboardUtils;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.arch.helper.VerticalSpacesItemDecoration;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import io.reactivex.Observable;

import java.util.List;

@Route(path = RouteNavigator.ORDER_EXPRESS)
public class OrderExpressActivity extends VBaseA {
    // 查询类型，决定调用哪个物流接口
    private int flagType = 0;
    /**
     * Id passed to whichever endpoint flagType selects; it stays null when the intent lacks it,
     * and then no request is made.
     */
    private String flagId;

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_package_num)
    TextView mPackageNumTv;

    private OrderExpressAdater adapter;


    @Override
    public int getMultiStatusViewId() {
        return R.id.recyclerview;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_express_details;
    }

    @Override
    public void initView() {
        // Must run first, because the flagId check at the end of this method depends on the values
        // it reads.
        readIntentArgs();
        mTopBar.setTitle("物流详情");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The spacing passed to the decoration is 8 dp converted to pixels for this screen's
        // density.
        mRecyclerView.addItemDecoration(new VerticalSpacesItemDecoration(DisplayUtils.dp2px(this, 8)));

        adapter = new OrderExpressAdater();
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The listener's adapter parameter shadows the field, which is why the refresh
                // below goes through OrderExpressActivity.this.adapter; the item is looked up by
                // the tapped position in the adapter's current data.
                ApiExpressBean.Item item = (ApiExpressBean.Item) adapter.getData().get(position);
                switch (view.getId()) {
                    case R.id.ll_express_details_switch:
                        // 展开与收起
                        item.setExpand(!item.isExpand());
                        // Redraws only the tapped row so its new expanded or collapsed state is
                        // shown.
                        OrderExpressActivity.this.adapter.notifyItemChanged(position);
                        break;
                    case R.id.tv_copy_text:
                        // 复制
                        ClipboardUtils.copyToClipboard(OrderExpressActivity.this, item.getMk_no());
                        showToast("复制成功");
                        break;
                }
            }
        });
        mRecyclerView.setAdapter(adapter);


        if (flagId != null) {
            showLoading();
            loadExpress();
        }
    }

    public void readIntentArgs() {
        if (getIntent() != null) {
            flagId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
            // A missing type extra defaults to 0, which selects the order-id lookup in
            // loadExpress.
            flagType = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, 0);
        }
    }

    private void loadExpress() {
        Observable<ApiExpressBean> request = null;

        // Types 0, 1 and 2 map to three different endpoints, all given the same flagId; any other
        // value leaves request null.
        if (flagType == 0) {
            request = ApiService2.getInstance().getExpressByOrderId(flagId);
        } else if (flagType == 1) {
            request = ApiService2.getInstance().getExpressByOrder(flagId);
        } else if (flagType == 2) {
            request = ApiService2.getInstance().getExpressList(flagId);
        }

        if (request == null) {
            return;
        }

        request.subscribe(new ApiObserver<ApiExpressBean>() {

            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                showError();
            }

            @Override
            public void onSuccess(ApiExpressBean apiExpressBean) {
                // Content is shown before the data is applied, and showExpress may then replace it
                // with the empty state.
                showContent();

                showExpress(apiExpressBean.getData(), apiExpressBean.getList());
            }
        });
    }

    private void showExpress(ApiExpressBean.Data data, List<ApiExpressBean.Item> list) {
        if (data != null) {
            // For example, an express_num of 3 gives the header 共有 3 个包裹; a null data object
            // leaves the header text unchanged.
            String numTitle = "共有 " + data.getExpress_num() + " 个包裹";
            mPackageNumTv.setText(numTitle);
        }

        // A null or empty list shows the no-data status instead and leaves any data the adapter
        // already had in place.
        if (list != null && list.size() > 0) {
            // adapter 赋值
            adapter.setNewData(list);
        } else {
            showStatusWithIcon(R.drawable.ic_network_nodata, "暂无物流信息", false);
        }
    }
}
