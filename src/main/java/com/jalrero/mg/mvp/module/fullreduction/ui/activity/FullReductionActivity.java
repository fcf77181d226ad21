/*
 * Shows the goods of one full-reduction promotion in a two-column grid, under a header with the
 * title, background image, rule hint and sort tabs. The promotion id from the intent goes into
 * filterQuery. Every load (initial, refresh, load more, tab change) sends
 * filterQuery.generateFilterQuery() to the presenter. The results come back through
 * showFullReductionRule, which refreshes the header and replaces the rows, or through
 * showFullReductionData, which appends rows. A cart tap runs a chain of steps: login check,
 * permission request, goods detail request, SKU dialog, then add to cart. selectedSku and
 * goodsDetail carry state between those steps.
 */
package com.jalrero.mg.mvp.module.fullreduction.ui.activity;

import com.gallavo.arch.helper.ToastUtils;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;


import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpRefreshActivity;
import com.jalrero.mg.fullreduction.presenter.FullReductionPresenter;
import com.jalrero.mg.fullreduction.view.FullReductionView;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.model.shop.goods.sku.SkuSelectDialog;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.mvp.module.fullreduction.adapter.FullRecdutionAdapter;
import com.jalrero.mg.mvp.module.fullreduction.model.FilterQueryModel;
import com.jalrero.mg.mvp.module.fullreduction.model.FullReductionData;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.CheckHasPermissionBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsDetailsBean;
import com.jalrero.mg.helper.span.SpanHighlighter;
import com.jalrero.mg.widget.decoration.GoodsListDecoration;
import com.gallavo.arch.navigation.NavigationBar;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.EventBus;

@Route(path = RouteNavigator.FULL_REDUCTION)
public class FullReductionActivity extends MvpRefreshActivity<FullReductionPresenter> implements FullReductionView, SkuSelectDialog.SkuSelectCallback {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_sales_indicator)
    ImageView salesIndicatorIv;
    @BindView(R.id.iv_price_indicator)
    ImageView priceIndicatorIv;
    @BindView(R.id.iv_title_bg)
    ImageView titleBgIv;
    @BindView(R.id.tv_sales)
    TextView salesTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.tv_all)
    TextView allTv;
    @BindView(R.id.tv_reduction_hint)
    TextView reductionHintTv;

    /**
     * This is the sort tab last tapped; updateFilterState reads it to decide which query fields to
     * set.
     */
    FilterMode filterMode = FilterMode.FILTER_ALL;

    private TextView titleView;

    //筛选条件
    private FilterQueryModel filterQuery;

    //商品列表adapter
    private FullRecdutionAdapter goodsAdapter;
    /**
     * Comes from the intent; when true, going back also opens MainActivity after this screen
     * finishes.
     */
    private boolean returnToMain = false;

    //规格选择弹窗
    private SkuSelectDialog skuDialog;

    //商品信息数据
    private ApiGoodsDetailsBean.Data goodsDetail;

    /**
     * Set by the dialog callback and cleared whenever a new dialog opens and after a successful
     * add, so a SKU from an earlier product is never sent.
     */
    private ApiGoodsDetailsBean.SkuItem selectedSku;

    @Override
    public int getLayoutId() {
        return R.layout.activity_full_reduction;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.ll_container;
    }

    @Override
    public void setLoading(boolean loading) {
        // Posts the event only when loading starts; a false value does nothing here.
        if (loading) {
            EventBus.getDefault().post(new EventHolders.PayCancelEvent());
        }
    }

    @Override
    public FullReductionPresenter createPresenter() {
        return new FullReductionPresenter(this);
    }


    @Override
    public void parseIntent() {
        super.parseIntent();
        // initView reads filterQuery, so this creation must happen before initView runs.
        filterQuery = new FilterQueryModel();

        if (getIntent() != null) {
            // The extra may be absent, leaving fra_id null; generateFilterQuery then leaves fra_id
            // out of the request.
            filterQuery.fra_id = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
            returnToMain = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);
        }
    }

    @Override
    public void initView() {

        // The title starts blank and is filled from the first rule response.
        titleView = mTopBar.setTitle("");
        titleView.setEllipsize(TextUtils.TruncateAt.END);
        mTopBar.addLeftBackImageButton().setOnClickListener(this::onBackClicked);
        mTopBar.addRightImageButton(R.drawable.ic_nav_more).setOnClickListener(this::onMoreClicked);



        // Empty header view
        View topHeightView = new View(this);
        topHeightView.setLayoutParams(new ViewGroup.LayoutParams(0,0));

        goodsAdapter = new FullRecdutionAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(this,2));
        mRecyclerView.setAdapter(goodsAdapter);
        mRecyclerView.addItemDecoration(new GoodsListDecoration(this,false));
        goodsAdapter.addHeaderView(topHeightView);
        goodsAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_cart:
                        ApiGoodsDetailsBean.Data data = (ApiGoodsDetailsBean.Data) adapter.getData().get(position);
                        onCartClicked(data);
                        break;
                    case R.id.iv_logo:
                    case R.id.tv_goods_name:
                        // Only positions that index into the data list open details; other
                        // positions are ignored.
                        if (position >= 0 && position < adapter.getData().size()) {
                            ApiGoodsDetailsBean.Data goods = (ApiGoodsDetailsBean.Data) adapter.getData().get(position);
                            RouteNavigator.getInstance().openGoodsDetails(goods.getId());
                        }
                        break;
                }
            }
        });

        // The first request goes out here, after the adapter is attached, so its callbacks always
        // find goodsAdapter set.
        presenter.loadFullReductionList(pageIndex, filterQuery.generateFilterQuery(),true);

        // Both tags start at 1, so the first tap on a tab flips it to 0. Tracing a first price
        // tap: (1 + 1) % 2 = 0, which shows the down arrow and sends sale_price=0. A second tap
        // gives 1, the up arrow and sale_price=1.
        priceTv.setTag(1);
        salesTv.setTag(1);
    }

    @Override
    public void showFullReductionData(FullReductionData data) {
        // Appends the page to the current rows.
        goodsAdapter.addData(data.list.data);
    }

    @Override
    public void showFullReductionRule(FullReductionData data) {
        if (data.data != null) {
            // The title is updated only when it differs from the cached full title. A title longer
            // than 12 characters is cut to its first 12 plus "...". For example, a 15-character
            // title shows 12 characters and an ellipsis, while titleText keeps all 15.
            if (data.data.fra_title != null && !filterQuery.titleText.equals(data.data.fra_title)) {
                if (data.data.fra_title.length() > 12) {
                    String titletext = data.data.fra_title.substring(0, 12) + "...";
                    mTopBar.setTitle(titletext);
                } else {
                    mTopBar.setTitle(data.data.fra_title);
                }
                filterQuery.titleText = data.data.fra_title;
            }

            // The background is hidden when no image URL is given. It is reloaded only when the
            // URL differs from the last one loaded, so further pages do not fetch it again.
            if (TextUtils.isEmpty(data.data.image)) {
                if (titleBgIv.getVisibility() == View.VISIBLE) {
                    titleBgIv.setVisibility(View.GONE);
                }
            } else if (!filterQuery.titleBgUrl.equals(data.data.image)) {
                if (titleBgIv.getVisibility() == View.GONE) {
                    titleBgIv.setVisibility(View.VISIBLE);
                }
                Glide.with(this)
                        .load(data.data.image)
                        .into(titleBgIv);
                filterQuery.titleBgUrl = data.data.image;
            }

            // The suffix depends on fra_is_overlying. The bold span runs from the first full-width
            // comma to the end, which is the appended suffix unless the rule text contains its own
            // full-width comma.
            if (!TextUtils.isEmpty(data.data.fra_rules_desc)) {
                if (data.data.fra_is_overlying == 1) {
                    String text = data.data.fra_rules_desc + "，叠加减免";
                    SpanHighlighter.makeBold(reductionHintTv, text, text.indexOf("，"), text.length());
                } else {
                    String text = data.data.fra_rules_desc + "，不可叠加";
                    SpanHighlighter.makeBold(reductionHintTv, text, text.indexOf("，"), text.length());
                }
                reductionHintTv.setVisibility(View.VISIBLE);
            } else {
                reductionHintTv.setVisibility(View.GONE);
            }
        }

        // Rows are replaced whether or not the rule block was present.
        goodsAdapter.setNewData(data.list.data);
    }

    @Override
    public void onRefresh() {
        // Refresh always restarts at page 1 with the current filter, so tab changes also reload
        // from the top.
        pageIndex = 1;
        presenter.loadFullReductionList(pageIndex, filterQuery.generateFilterQuery(),false);
    }

    @Override
    public void onLoadMore() {
        // The page number is advanced before the request is made.
        presenter.loadFullReductionList(++pageIndex, filterQuery.generateFilterQuery(),false);
    }


    @OnClick({R.id.tv_all, R.id.ll_sales, R.id.ll_price})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_all:
                filterMode = FilterMode.FILTER_ALL;
                break;
            case R.id.ll_sales:
                filterMode = FilterMode.FILTER_NUM;
                break;
            case R.id.ll_price:
                filterMode = FilterMode.FILTER_PRICE;
                break;
        }
        updateFilterState();
    }

    @Override
    public void onBackPressed() {
        // The superclass call finishes this screen first; MainActivity is then started only when
        // the intent asked for it.
        super.onBackPressed();
        if (returnToMain) {
            Intent intent = new Intent(FullReductionActivity.this, MainActivity.class);
            startActivity(intent);
        }
    }

    private void onBackClicked(View view) {
        onBackPressed();
    }

    private void onMoreClicked(View view) {
        // Home, category, cart and mine open main tabs 0 to 3; notify opens the message screen.
        // Any other item is ignored.
        showNavigationPopup(view, false, item -> {
            if (item == NavigationBar.NavigationItem.NAV_HOME) {
                RouteNavigator.getInstance().openMainMain(0);
            } else if (item == NavigationBar.NavigationItem.NAV_CATEGORY) {
                RouteNavigator.getInstance().openMainMain(1);
            } else if (item == NavigationBar.NavigationItem.NAV_CART) {
                RouteNavigator.getInstance().openMainMain(2);
            } else if (item == NavigationBar.NavigationItem.NAV_MINE) {
                RouteNavigator.getInstance().openMainMain(3);
            } else if (item == NavigationBar.NavigationItem.NAV_NOTIFY) {
                RouteNavigator.getInstance().openMessage();
            }
        });
    }

    @Override
    public void onSkuSelected(ApiGoodsDetailsBean.SkuItem item){
        selectedSku = item;
    }

    @Override
    public void onAddToCart(int num) {
        // Adding needs both a login and a SKU chosen in the current dialog; num comes from the
        // dialog unchanged.
        if (!checkLoggedIn()) {
            return;
        }
        if (selectedSku == null) {
            showToast("请选择完整规格");
            return;
        }
        addToCart(String.valueOf(num), selectedSku.getId());
    }

    @Override
    public void onBuy(int num) {

    }

    @Override
    public void onCancel() {

    }

    /**
     * The first step of the cart chain; a logged-out user is sent to login and no request is made.
     */
    private void onCartClicked(ApiGoodsDetailsBean.Data data) {
        if (!checkLoggedIn()) {
            return;
        }
        checkPermission(data.getId());
    }

    private boolean checkLoggedIn() {
        // When the user is not logged in, this shows a toast and opens the login screen before
        // returning false.
        if (!MegouApplication.isLoggedIn()) {
            showToast("请先登录");
            RouteNavigator.getInstance().openLogin();
            return false;
        }
        return true;
    }

    private void updateFilterState() {
        // The all tab clears both sort fields. The price and sales tabs flip their own tag and
        // clear the other sort field, so at most one sort is sent; min_price and max_price are
        // never touched here. Tapping the same tab again reverses its direction. A tab keeps its
        // tag while another tab is active and flips it on its next tap.
        switch (filterMode) {
            case FILTER_ALL:
                filterQuery.sale_price = -1;
                filterQuery.sale_num = -1;
                allTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                priceTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                salesTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                priceIndicatorIv.setImageResource(R.drawable.ic_filter_default);
                salesIndicatorIv.setImageResource(R.drawable.ic_filter_default);
                break;
            case FILTER_PRICE:
                // The cast relies on initView having stored an Integer tag.
                priceTv.setTag((((int) priceTv.getTag()) + 1) % 2);
                priceTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                salesTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                allTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));

                int priceTag = ((int) priceTv.getTag());
                priceIndicatorIv.setImageResource(priceTag == 1 ? R.drawable.ic_filter_up : R.drawable.ic_filter_down);
                filterQuery.sale_price = priceTag;
                filterQuery.sale_num = -1;
                break;
            case FILTER_NUM:
                salesTv.setTag((((int) salesTv.getTag()) + 1) % 2);
                salesTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
                priceTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
                allTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));

                int salesTag = ((int) salesTv.getTag());
                salesIndicatorIv.setImageResource(salesTag == 1 ? R.drawable.ic_filter_up : R.drawable.ic_filter_down);
                filterQuery.sale_price = -1;
                filterQuery.sale_num = salesTag;
                break;
        }
        // Every tab change reloads from page 1 with the new query.
        onRefresh();
    }

    enum FilterMode {
        FILTER_ALL,
        FILTER_NUM,
        FILTER_PRICE
    }


    /**
     * 检测是否拥有某个商品的购买权限
     */
    private void checkPermission(final String goodsId) {
        // Loading is hidden on both error and success. A permission value of 0 shows the server's
        // message. Any other value moves on to the goods detail. A null or empty bean ends the
        // chain silently.
        showLoading();
        ApiService2.getInstance().checkPermission(goodsId).subscribe(new ApiObserver<CheckHasPermissionBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(CheckHasPermissionBean bean) {
                hideLoading();
                if (ObjectUtils.isNotEmpty(bean)) {
                    if (bean.getData().getHas_permission() == 0) {
                        ToastUtils.showBottomToast(FullReductionActivity.this, String.valueOf(bean.getData().getMessage()));
                    } else {
                        loadGoodsDetail(goodsId);
                    }
                }
            }
        });
    }

    /**
     * 请求商品详情信息
     *
     * @param goodsId 商品id
     */
    private void loadGoodsDetail(final String goodsId) {
        showLoading();
        // On success the detail is stored and the SKU dialog opens. A null bean or null data ends
        // silently after hiding loading.
        ApiService2.getInstance().getGoodsDetails(goodsId).subscribe(new ApiObserver<ApiGoodsDetailsBean>() {

            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiGoodsDetailsBean bean) {
                hideLoading();
                if (bean == null || bean.getData() == null) {
                    return;
                }
                goodsDetail = bean.getData();
                showSkuDialog(bean.getData());
            }
        });
    }

    private void showSkuDialog(ApiGoodsDetailsBean.Data datas) {
        // The selection is cleared so the user must choose a SKU in this dialog. Each call builds
        // a new dialog, so the isShowing check below is made on the fresh instance.
        selectedSku = null;
        skuDialog = new SkuSelectDialog(this, datas, this, false, false, 0);
        if (!skuDialog.isShowing()) {
            skuDialog.show();
        }
    }

    private void addToCart(String num,String goodsSkuId) {
        showLoading();
        // On success the dialog closes, both cached values are cleared, and NoticeEvent is posted.
        // On error only loading is hidden, and the dialog stays open.
        ApiService2.getInstance().addToCart(num, goodsSkuId).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                hideLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean bean) {
                hideLoading();
                if (skuDialog != null && skuDialog.isShowing()) {
                    skuDialog.dismiss();
                }
                selectedSku = null;
                goodsDetail = null;
                showToast("成功加入购物车");
                EventBus.getDefault().post(new EventHolders.NoticeEvent());
            }
        });
    }
}
