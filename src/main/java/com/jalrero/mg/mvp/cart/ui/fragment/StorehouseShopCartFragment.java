/*
 * Shows a warehouse shopping cart in one RecyclerView built from three stacked DelegateAdapter
 * sections: normal goods, an invalid-goods title, and invalid goods. Pages are loaded through
 * CartPresenter2, which reports back through the StorehouseShopCartView callbacks. Selection taps
 * change the ShopCartItem objects in place. updateCheckState then rebuilds viewModel.selectList
 * and the bottom bar from the adapters' lists. Settling and deleting both read selectList, so it
 * must be recomputed after every selection change. Edit mode turns the submit button from
 * settlement into deletion and makes invalid items selectable. Pull-to-refresh and the two
 * EventBus events all lead to onRefresh, which reloads from page 1.
 */
package com.jalrero.mg.mvp.cart.ui.fragment;

import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import com.gallavo.arch.helper.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.alibaba.android.vlayout.VirtualLayoutManager;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.base.fragment.MvpRefreshFragment;
import com.jalrero.mg.cart.presenter.CartPresenter2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.cart.adapter.InvalidGoodsAdapter;
import com.jalrero.mg.mvp.cart.adapter.InvalidTitleAdapter;
import com.jalrero.mg.mvp.cart.adapter.StoreGoodsNormalAdapter;
import com.jalrero.mg.mvp.cart.model.StoreShopCartViewModel;
import com.jalrero.mg.mvp.cart.model.WarehouseSettlmentBean;
import com.jalrero.mg.mvp.module.createwarehouse.ui.CreatehouseConfirmOrderActivity;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;
import com.jalrero.mg.mvp.network.bean.goods.ApiGoodsDetailsDataBean;
import com.jalrero.mg.nets.bean.request.RqCartBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.widget.dialog.SkuSelectDialog;
import com.jalrero.mg.widget.dialog.adapter.ModifySkuNumberDialog;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StorehouseShopCartFragment extends MvpRefreshFragment<CartPresenter2> implements StorehouseShopCartView, EditModeListener, SkuSelectDialog.SkuCallback {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;

    @BindView(R.id.tv_submit)
    TextView mSubmitTv;

    @BindView(R.id.tv_total_price)
    TextView mTotalPriceTv;

    @BindView(R.id.tv_total_title)
    TextView mTotalTitleTv;

    @BindView(R.id.rb_all_sellect)
    RadioButton allSellectRb;

    private DelegateAdapter delegateAdapter;
    private StoreGoodsNormalAdapter goodsAdapter;
    private InvalidTitleAdapter invalidTitleAdapter;
    private InvalidGoodsAdapter invalidGoodsAdapter;

    private SkuSelectDialog skuDialog;

    /**
     * Holds the state shared by the methods below: the edit-mode flag, the select-all flag, the
     * selection list built by updateCheckState, and the normal and invalid lists appendNormalItems
     * and appendInvalidItems grow.
     */
    private StoreShopCartViewModel viewModel;
    /**
     * Last SKU reported by the dialog. onConfirmSku refuses to send an update while it is null,
     * and onModifySuccess clears it so the next dialog needs a fresh pick.
     */
    private ApiGoodsDetailsDataBean.SkuItem selectedSku;

    /**
     * The view model is created here together with the presenter, so it exists whenever the
     * presenter does.
     */
    @Override
    protected CartPresenter2 createPresenter() {
        viewModel = new StoreShopCartViewModel();
        return new CartPresenter2(this);
    }

    /**
     * The refresh layout and the multi-status layout both resolve to the same view id.
     */
    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getMultiStatusLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public void initData() {

        final VirtualLayoutManager layoutManager = new VirtualLayoutManager(getContext());
        recyclerView.setLayoutManager(layoutManager);

        //adapter集合
        delegateAdapter = new DelegateAdapter(layoutManager, false);
        recyclerView.setAdapter(delegateAdapter);

        recyclerView.setHasFixedSize(true);
        //关闭条目变更动画
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Sections are laid out in the order they are added: normal goods first, then the invalid
        // title, then invalid goods.
        List<DelegateAdapter.Adapter> adapters = new LinkedList<>();

        //正常商品
        goodsAdapter = new StoreGoodsNormalAdapter(getContext(), null);

        invalidTitleAdapter = new InvalidTitleAdapter(getContext(), this, false);

        invalidGoodsAdapter = new InvalidGoodsAdapter(getContext(), null);

        adapters.add(goodsAdapter);
        adapters.add(invalidTitleAdapter);
        adapters.add(invalidGoodsAdapter);

        setListeners();

        delegateAdapter.setAdapters(adapters);

        //刷新和数据加载
        presenter.loadCartPage(page, true);
    }

    private void setListeners() {
        goodsAdapter.setOnItemClickListener(new StoreGoodsNormalAdapter.OnItemClickListener() {
            @Override
            public void onCheckboxClick(int pos, ShopCartDataBean.ShopCartItem item) {
                // Flips the flag on the shared item object, redraws that row, then recomputes
                // totals and the selection list from all items.
                item.selected = !item.selected;
                goodsAdapter.notifyItemChanged(pos);
                updateCheckState(true);
            }

            @Override
            public void onGoodsClick(int pos, ShopCartDataBean.ShopCartItem item) {
                RouteNavigator.getInstance().openGoodsDetailsWithType(item.goods_id, 2);
            }

            @Override
            public void onReduceClick(int pos, ShopCartDataBean.ShopCartItem item) {
                // The pre-decrement changes item.num in place before the request, and the lowered
                // value is what is sent; for example 3 becomes 2.
                presenter.changeQuantity(item.id, --item.num, false, pos);
            }

            @Override
            public void onPropertyClick(int pos, ShopCartDataBean.ShopCartItem item) {
                presenter.openSkuSelector(item);
            }

            @Override
            public void onNumClick(int pos, ShopCartDataBean.ShopCartItem item) {
                showNumberDialog(pos, item);
            }

            @Override
            public void onAddClick(int pos, ShopCartDataBean.ShopCartItem item) {
                // The third argument is true for an increase and false for a decrease, matching
                // showNumberDialog, which passes oldNum < num.
                presenter.changeQuantity(item.id, ++item.num, true, pos);
            }
        });

        invalidGoodsAdapter.setOnInvalidItemClickListener(new InvalidGoodsAdapter.OnInvalidItemClickListener() {
            @Override
            public void onCheckboxClick(int pos, ShopCartDataBean.ShopCartItem item) {
                // Invalid items can only be selected in edit mode; outside it the tap changes
                // nothing.
                if (viewModel.isEditMode) {
                    item.selected = !item.selected;
                    invalidGoodsAdapter.notifyItemChanged(pos);
                    updateCheckState(true);
                }
            }

            @Override
            public void onPropertyClick(int pos, ShopCartDataBean.ShopCartItem item) {

            }
        });
    }

    @OnClick({R.id.tv_submit, R.id.rb_all_sellect})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // The same button deletes the selection in edit mode and settles it otherwise.
                if (viewModel.isEditMode) {
                    confirmDelete(false);
                } else {
                    settle();
                }
                break;
            case R.id.rb_all_sellect:
                // The flag is flipped first because toggleAllChecked reads it to decide the new
                // state of every item.
                viewModel.isAllchecked = !viewModel.isAllchecked;
                toggleAllChecked();
                break;
        }
    }

    /**
     * Rebuilds selectList and the bottom bar from scratch. Each selected normal item adds its
     * count and count times warehouse_price. For example, items with num 2 at 10.0 and num 1 at
     * 5.5 give 3 pieces and 25.5. When isNeedCalculate is false, nothing is counted, selectList
     * stays empty, the bar shows zero, and isAllchecked is left unchanged.
     */
    private void updateCheckState(boolean isNeedCalculate) {
        viewModel.selectList.clear();

        List<ShopCartDataBean.ShopCartItem> items = goodsAdapter.getItems();
        List<ShopCartDataBean.ShopCartItem> invalidItems = invalidGoodsAdapter.getItems();

        int checkSize = 0;
        int checkTotal = 0;
        double totalPrice = 0;

        int normalCount = 0;
        int invalidCount = 0;

        if (items != null && isNeedCalculate) {
            normalCount = items.size();

            int total = items.size();
            for (int i = 0; i < total; i++) {
                ShopCartDataBean.ShopCartItem item = items.get(i);
                if (item.selected) {
                    checkSize++;
                    checkTotal += item.num;
                    totalPrice += item.num * item.warehouse_price;

                    // Each entry carries the cart id, the goods id, the minimum start quantity,
                    // the chosen number and the name, which settle and deleteSelected read later.
                    viewModel.selectList.add(new WarehouseSettlmentBean(item.id, item.goods_id, item.start_shooting_num, item.num, item.name));
                }
            }
        }

        // In edit mode the price is hidden and only a delete count is shown.
        if (viewModel.isEditMode) {
            mTotalTitleTv.setVisibility(View.GONE);
            mTotalPriceTv.setVisibility(View.GONE);

            if (invalidItems != null && isNeedCalculate) {
                invalidCount = invalidItems.size();

                int total = invalidItems.size();
                for (int i = 0; i < total; i++) {
                    ShopCartDataBean.ShopCartItem item = invalidItems.get(i);
                    if (item.selected) {
                        checkSize++;
                        // A selected invalid item adds one to the count whatever its num, unlike
                        // normal items.
                        checkTotal++;

                        viewModel.selectList.add(new WarehouseSettlmentBean(item.id, item.goods_id, item.start_shooting_num, item.num, item.name));
                    }
                }
            }

            mSubmitTv.setText("删除(" + checkTotal + ")");
        } else {
            showTotal(checkTotal, totalPrice);
        }

        // Outside edit mode invalidCount stays 0, so invalid items never block select-all. For
        // example, 3 normal items all selected give 3 == 3, which is true, while an empty cart
        // gives false through the total != 0 check.
        if (isNeedCalculate) {
            int total = normalCount + invalidCount;
            viewModel.isAllchecked = checkSize == total && total != 0;
        }

        allSellectRb.setChecked(viewModel.isAllchecked);
    }

    private void showTotal(int total, double priceTotal) {
        mTotalTitleTv.setVisibility(View.VISIBLE);
        mTotalPriceTv.setVisibility(View.VISIBLE);

        mTotalPriceTv.setText(FormatUtils.formatRmbText(getContext(), priceTotal));
        mSubmitTv.setText("去结算(" + total + ")");
    }

    // 全选或全不选
    private void toggleAllChecked() {
        List<ShopCartDataBean.ShopCartItem> items = goodsAdapter.getItems();
        List<ShopCartDataBean.ShopCartItem> invalidItems = invalidGoodsAdapter.getItems();

        if (items != null) {
            for (ShopCartDataBean.ShopCartItem shopCartItem : items) {
                shopCartItem.selected = viewModel.isAllchecked;
            }
            goodsAdapter.notifyDataSetChanged();
        }

        // Invalid items take part in select-all only in edit mode, matching the checkbox rule in
        // setListeners.
        if (viewModel.isEditMode && invalidItems != null) {
            for (ShopCartDataBean.ShopCartItem shopCartItem : invalidItems) {
                shopCartItem.selected = viewModel.isAllchecked;
            }
            invalidGoodsAdapter.notifyDataSetChanged();
        }
        updateCheckState(viewModel.isAllchecked);
    }

    /**
     * Resets only the bottom-bar widgets; the items' selected flags and viewModel.selectList are
     * left as they are.
     */
    @Override
    public void resetTotal() {
        allSellectRb.setChecked(false);
        if (viewModel.isEditMode) {
            mSubmitTv.setText("删除(0)");
        } else {
            mSubmitTv.setText("去结算(0)");
        }
        mTotalPriceTv.setText(FormatUtils.formatRmbText(getContext(), 0.0));
    }

    /**
     * Hides the invalid title and empties that section of the list.
     */
    @Override
    public void clearInvalidItems() {
        invalidTitleAdapter.setShowTitle(false);
        invalidGoodsAdapter.setItems(null);
    }

    @Override
    public void showNormalItems(List<ShopCartDataBean.ShopCartItem> normal) {
        viewModel.normal = normal;
        goodsAdapter.setItems(normal);
    }

    /**
     * Later pages are added to viewModel.normal and the adapter is only notified, so this relies
     * on the adapter showing that same list object.
     */
    @Override
    public void appendNormalItems(List<ShopCartDataBean.ShopCartItem> normal) {
        if (viewModel.normal == null) {
            viewModel.normal = normal;

            goodsAdapter.setItems(normal);
        } else {
            // The insert starts at the old size; for example 20 existing items plus a page of 10
            // notify positions 20 to 29.
            int startPos = viewModel.normal.size();
            viewModel.normal.addAll(normal);

            goodsAdapter.notifyItemRangeInserted(startPos, normal.size());
        }
    }

    @Override
    public void onEmptyNormal() {
        goodsAdapter.setItems(null);
    }

    /**
     * Moves the page counter forward before requesting, so each load-more asks for the next page.
     */
    @Override
    public void onLoadMore() {
        presenter.loadCartPage(++page, false);
    }

    @Override
    public void showInvalidItems(List<ShopCartDataBean.ShopCartItem> invalid, boolean isFirstInitInvalid) {
        viewModel.invalid = invalid;

        invalidTitleAdapter.setShowTitle(isFirstInitInvalid);
        invalidGoodsAdapter.setItems(viewModel.invalid);
    }

    @Override
    public void appendInvalidItems(List<ShopCartDataBean.ShopCartItem> invalid, boolean isFirstInitInvalid) {
        // setShowTitle is called only when the requested title state differs from the current one.
        if (isFirstInitInvalid != invalidTitleAdapter.hasShowTitle) {
            invalidTitleAdapter.setShowTitle(isFirstInitInvalid);
        }

        if (viewModel.invalid == null) {
            viewModel.invalid = invalid;

            invalidGoodsAdapter.setItems(invalid);
        } else {
            int startPos = viewModel.invalid.size();
            viewModel.invalid.addAll(invalid);

            invalidGoodsAdapter.notifyItemRangeInserted(startPos, invalid.size());
        }
    }

    /**
     * The label and visibility set in the branch below are overwritten straight away by
     * updateCheckState(true). That call sets the final text with a count, and the total
     * visibility, for the new mode.
     */
    @Override
    public void setEditMode(boolean isEditMode) {
        viewModel.isEditMode = isEditMode;
        if (!isEditMode) {
            mSubmitTv.setText("删除");

            mTotalPriceTv.setVisibility(View.GONE);
            mTotalTitleTv.setVisibility(View.GONE);
        } else {
            mSubmitTv.setText("去结算");

            mTotalPriceTv.setVisibility(View.VISIBLE);
            mTotalTitleTv.setVisibility(View.VISIBLE);
        }

        // The invalid adapter is told the new mode; its rows are the ones whose checkbox handler
        // depends on it.
        invalidGoodsAdapter.setEditMode(viewModel.isEditMode);

        // Recomputed because selected invalid items count only in edit mode, so switching modes
        // changes the count and the select-all state.
        updateCheckState(true);
    }

    private void showSkuDialog(ApiGoodsDetailsDataBean.Data data, ShopCartDataBean.ShopCartItem item) {
        // A new dialog is built on each call and kept in skuDialog so onModifySuccess can dismiss
        // it.
        skuDialog = new SkuSelectDialog(getContext(), data, this, false, true, item, 2);
        if (!skuDialog.isShowing()) {
            skuDialog.show();
        }
    }

    @Override
    public void onSkuReset() {
    }

    @Override
    public void onSkuChanged(ApiGoodsDetailsDataBean.SkuItem skuItem) {
        selectedSku = skuItem;
    }

    @Override
    public void onJoinCart(int num) {
    }

    @Override
    public void onBuyNow(int num) {
    }

    /**
     * Checks run in order: login, a chosen SKU, and a positive number. Only then is the cart id,
     * SKU id and number (as a string) sent; success comes back through onModifySuccess.
     */
    @Override
    public void onConfirmSku(String cartId, int num) {
        if (!checkLogin()) {
            return;
        }
        if (selectedSku == null) {
            showToast("请选择完整规格");
            return;
        }

        if (num <= 0) {
            showToast("请选择数量");
            return;
        }

        presenter.updateSkuNum(cartId, selectedSku.id, Integer.toString(num));
    }

    /**
     * 检测登录
     */
    private boolean checkLogin() {
        // Returns false after showing a toast and opening the login screen, so callers simply
        // stop.
        if (!MegouApplication.isLoggedIn()) {
            showToast("请先登录");
            RouteNavigator.getInstance().openLogin();
            return false;
        }
        return true;
    }

    @Override
    public void showSkuSelect(ApiGoodsDetailsDataBean.Data data, ShopCartDataBean.ShopCartItem item) {
        showSkuDialog(data, item);
    }

    /**
     * 确认删除
     */
    public void confirmDelete(boolean isClearAllInvalid) {
        // The empty-selection check applies only to deleting the selection; clearing all invalid
        // goods skips it.
        if (!isClearAllInvalid && viewModel.selectList != null && viewModel.selectList.size() <= 0) {
            ToastUtils.showBottomToast(getContext(), "未选中商品");
            return;
        }
        new ConfirmDialog.Builder(getContext())
                .setMessage("确认删除？")
                .addAction("取消", (dialog, which) -> dialog.dismiss())
                .addAction("确定", (dialog, which) -> {
                    onConfirmDelete(isClearAllInvalid, dialog, which);
                }).show();
    }

    /**
     * Runs the chosen delete and then closes the dialog; the result arrives later through
     * onDeleteSuccess.
     */
    private void onConfirmDelete(boolean isClearAllInvalid, ConfirmDialog dialog, int which) {
        if (isClearAllInvalid) {
            deleteInvalidGoods();
        } else {
            deleteSelected();
        }
        dialog.dismiss();
    }

    @Override
    public void onDeleteSuccess() {
        showToast("删除成功");
        // Reloads from page 1, then recomputes the bar from whatever lists the adapters hold at
        // this point.
        onRefresh();
        updateCheckState(true);
    }

    @Override
    public void onRefresh() {
        // Also resets the presenter's firstInvalidPage flag before asking for page 1.
        page = 1;
        presenter.firstInvalidPage = true;
        presenter.loadCartPage(page, false);
    }

    @Override
    public void onNumChanged(int position, int num) {
        List<ShopCartDataBean.ShopCartItem> items = goodsAdapter.getItems();
        // An out-of-range position is ignored, but totals are still recomputed so the bar follows
        // any number already changed on the item.
        if (items != null && position < items.size()) {
            ShopCartDataBean.ShopCartItem item = items.get(position);
            item.num = num;
            goodsAdapter.notifyItemChanged(position);
        }
        updateCheckState(true);
    }

    @Override
    public void onModifySuccess() {
        if (skuDialog != null && skuDialog.isShowing()) {
            skuDialog.dismiss();
        }

        // Cleared so the next SKU dialog must report a choice again before onConfirmSku accepts
        // it.
        selectedSku = null;

        showToast("修改成功");
        onRefresh();
    }

    /**
     * Reloads from page 1 like onRefresh, but leaves presenter.firstInvalidPage unchanged and
     * passes true.
     */
    @Override
    public void onMultiStatusLayoutRetryClick(View v) {
        page = 1;
        presenter.loadCartPage(page, true);
    }

    /**
     * 删除购物车选中的商品
     */
    private void deleteSelected() {
        List<RqCartBean.Item> cartItems = new ArrayList<>();

        int total = viewModel.selectList.size();
        for (int i = 0; i < total; i++) {
            WarehouseSettlmentBean selected = viewModel.selectList.get(i);
            cartItems.add(new RqCartBean.Item(selected.cartID, null));
        }
        RqCartBean bean = new RqCartBean();
        bean.setCart_ids(cartItems);

        Gson jsonHelper = new Gson();
        String ids = jsonHelper.toJson(bean);

        presenter.deleteCartItems(ids);
    }

    /**
     * 删除购物车失效的商品
     */
    private void deleteInvalidGoods() {
        List<ShopCartDataBean.ShopCartItem> invalidItems = invalidGoodsAdapter.getItems();
        List<RqCartBean.Item> cartItems = new ArrayList<>();
        for (int i = 0; i < invalidItems.size(); i++) {
            ShopCartDataBean.ShopCartItem item = invalidItems.get(i);
            cartItems.add(new RqCartBean.Item(item.id, null));
        }
        RqCartBean bean = new RqCartBean();
        bean.setCart_ids(cartItems);

        Gson jsonHelper = new Gson();
        String ids = jsonHelper.toJson(bean);

        presenter.deleteCartItems(ids);
    }

    /**
     * 跳转结算
     */
    private void settle() {
        List<WarehouseSettlmentBean> selectList = viewModel.selectList;

        if (selectList == null || selectList.size() <= 0) {
            ToastUtils.showBottomToast(getContext(), "未选中商品");
            return;
        }

        List<String> cartIDs = new ArrayList<>();

        int total = viewModel.selectList.size();
        for (int i = 0; i < total; i++) {
            WarehouseSettlmentBean bean = viewModel.selectList.get(i);

            if (bean.selectNum < bean.start_shooting_num) {
                int sum = 0;

                for (int j = 0; j < total; j++) {
                     WarehouseSettlmentBean other = viewModel.selectList.get(j);
                    if (TextUtils.equals(bean.goodsId,other.goodsId)) {
                        sum += other.selectNum;
                    }
                }

                //总数不够,提醒用户
                if (sum < bean.start_shooting_num) {
                    showToast(bean.name + " 未达到起拍件数要求");
                    return;
                }
            }
            // Cart ids are collected only while checks pass; any failure returns before the order
            // screen opens.
            cartIDs.add(bean.cartID);
        }

        Gson helper = new Gson();
       // Serializes the id list as a JSON array of strings and passes it to the order screen with
       // the cart flag.
       String data =  helper.toJson(cartIDs, List.class);
       RouteNavigator.getInstance().openCreateWarehouseOrder(CreatehouseConfirmOrderActivity.FLAG_TYPE_CART,data);
    }

    private void showNumberDialog(int position, ShopCartDataBean.ShopCartItem cartItem) {
        // The old number is captured before the dialog so the increase flag compares against the
        // value the dialog opened with.
        final int oldNum = cartItem.num;
        new ModifySkuNumberDialog(oldNum, cartItem.stock).setOnSkuNumberListener(new ModifySkuNumberDialog.OnSkuNumberListener() {
            @Override
            public void onConfirm(ModifySkuNumberDialog dialog, int num) {
                dialog.dismiss();
                // Numbers below 1 are dropped after the dialog closes. An unchanged number is
                // still sent, with the increase flag false.
                if (num >= 1) {
                    presenter.changeQuantity(cartItem.id, num, oldNum < num, position);
                }
            }

            @Override
            public void onClose(ModifySkuNumberDialog dialog) {
                dialog.dismiss();
            }
        }).show(getFragmentManager(), className);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_storehouse_shop_cart_layout;
    }

    /**
     * Enables EventBus delivery for the two subscriber methods below.
     */
    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Runs on the main thread because the refresh it starts ends up updating views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucceedEvent(EventHolders.OrderEvent event) {
        onRefresh();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onWarehouseDataChange(EventHolders.ShareEvent event) {
        onRefresh();
    }
}
