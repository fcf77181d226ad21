/*
 * Shows the shopping cart as two lists, items on sale and items no longer on sale, and lets the
 * user select items, change quantities, check out or delete. loadCart fetches the cart,
 * showCartItems splits it by goods status into the two adapters and sets which views show, and
 * updateTotalPrice recomputes the select-all icon and the total from the active list. The submit
 * button's tag holds the mode, 0 for checkout and 1 for edit; toggleEditMode flips it, and it
 * decides whether a submit tap checks out or asks to delete. initData must run before any load,
 * since it creates both adapters and sets that tag.
 */
package com.jalrero.mg.model.shop.cart;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.model.shop.cart.adapter.CartAdapter;
import com.jalrero.mg.model.shop.cart.adapter.CartClosedAdapter;
import com.jalrero.mg.nets.bean.ApiCartBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.request.RqCartBean;
import com.gallavo.arch.base.ui.VBaseF;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.List;

/**
 * <pre>
 *     desc   : 购物车
 * </pre>
 */
public class ShopCartFragment extends VBaseF {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    // 购物车数据列表
    @BindView(R.id.rcy_cart)
    RecyclerView mCartRcy;
    /**
     * Holds only items with goods status 1; its data is what the total, select-all and checkout
     * read.
     */
    private CartAdapter cartAdapter;
    // 失效商品
    @BindView(R.id.rcy_cart_closed)
    RecyclerView mCartClosedRcy;
    @BindView(R.id.tv_closed_title)
    TextView mCartClosedTitleTv;
    /**
     * Holds every other item; its selections matter only to deletion, since checkout reads only
     * cartAdapter.
     */
    private CartClosedAdapter closedAdapter;

    // 编辑提交
    @BindView(R.id.tv_submit)
    TextView mSubmitTv;
    /**
     * Its selected state is both the select-all toggle and the value updateTotalPrice writes back
     * from the items.
     */
    @BindView(R.id.iv_all_sellect)
    ImageView mAllSellectIv; // 若是编辑状态此时的全选按钮
    @BindView(R.id.ll_btm_operat_container)
    View mBtmOperateContainer;

    @BindView(R.id.tv_total_price)
    TextView mTotalPriceTv;
    @BindView(R.id.tv_total_title)
    TextView mTotalTitleTv;

    /**
     * Created by the top bar in initData, so it is null until then; it stays invisible until
     * showCartItems finds at least one active item.
     */
    private TextView editTv;

    /**
     * Built once in initViews under tag; initData and onHiddenChanged look it up by that tag and
     * apply it, so the status bar settings are reapplied whenever the page shows again.
     */
    private ImmersionBar immersionBar;

    /**
     * 更新全选状态和总价
     */
    private void updateTotalPrice() {
        // allSel starts true and any unselected active item clears it, so an empty active list
        // leaves the select-all icon selected.
        boolean allSel = true;
        double totalPrice = 0;
        for (ApiCartBean.CartItem item : cartAdapter.getData()) {
            if (!item.isSelected()) {
                allSel = false;
            } else {
                // Only selected items count: a selected item at sale price 12.5 with num 2 plus
                // one at 3 with num 1 gives 12.5*2 + 3*1 = 28.0.
                totalPrice += item.getSale_price() * item.getNum();
            }
        }

        mAllSellectIv.setSelected(allSel);

        // The closed list never affects the total.
        mTotalPriceTv.setText(FormatUtils.formatRmbText(getContext(), totalPrice));
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.nsv_content;
    }

    @Override
    public void initViews() {
        // Only builds and tags the status bar settings; they are applied in initData.
        super.initViews();
        // 设置沉浸式
        immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true)
                .statusBarColor(R.color.config_color_white)
                .statusBarDarkFont(true, 0.2f)
                .addTag(tag);
    }

    @Override
    public void initData() {
        // 设置状态栏
        if (immersionBar != null && immersionBar.getTag(tag) != null) {
            // Applies the tagged bar settings; the null checks skip this if initViews did not
            // build them.
            immersionBar.getTag(tag).init();
        }

        // topbar
        mTopBar.setTitle("购物车");
        editTv = mTopBar.addRightTextButton("编辑商品");
        editTv.setOnClickListener(this::onEditClick);
        // The back button is added only when the host activity is ShopCartActivity; in any other
        // host the top bar gets no left button.
        if (getActivity() instanceof ShopCartActivity) {// 由于嵌入Tab也占用此页面
            mTopBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        }
        // Hidden until a load finds active items; INVISIBLE rather than GONE keeps its space in
        // the top bar.
        editTv.setVisibility(View.INVISIBLE);


        // 列表配置
        mCartRcy.setLayoutManager(new LinearLayoutManager(getContext()));
        mCartRcy.addItemDecoration(new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL));
        cartAdapter = new CartAdapter();
        mCartRcy.setAdapter(cartAdapter);
        // Tapping an active row opens that goods' detail page by goods id.
        cartAdapter.setOnItemClickListener((adapter, view, position) -> {
            ApiCartBean.CartItem item = (ApiCartBean.CartItem) adapter.getData().get(position);
            RouteNavigator.getInstance().openGoodsDetails(item.getGoods_id());
        });
        cartAdapter.setOnItemChildClickListener(this::onItemChildClick);


        closedAdapter = new CartClosedAdapter();
        // Closed items only toggle selection, and only through the checkbox, which toggleEditMode
        // enables with setShowCheckBox only in edit mode; any other child click just redraws.
        closedAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            ApiCartBean.CartItem item = (ApiCartBean.CartItem) adapter.getData().get(position);
            if (view.getId() == R.id.iv_checkbox) {
                item.setSelected(!item.isSelected());
            }
            adapter.notifyDataSetChanged();
        });
        mCartClosedRcy.setLayoutManager(new LinearLayoutManager(getContext()));
        mCartClosedRcy.setAdapter(closedAdapter);

        // 编辑模式标识
        mSubmitTv.setTag(0);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Nothing runs while hidden; on becoming visible it reapplies the status bar and reloads
        // without the loading dialog.
        if (hidden) {
            return;
        }

        // 设置状态栏
        if (immersionBar != null && immersionBar.getTag(tag) != null) {
            immersionBar.getTag(tag).init();
        }

        loadCart(false);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads with the loading dialog only when getUserVisibleHint is true, so a resume while
        // it is false does not fetch.
        if (getUserVisibleHint()) {
            loadCart(true);
        }
    }

    private void onBackClick(View view) {
        getActivity().onBackPressed();
    }

    /**
     * Handles the checkbox and the two quantity buttons of an active row; the quantity buttons
     * send the new count as a string, and the local count changes only after the server accepts
     * it, in changeCartNum.
     */
    private void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        ApiCartBean.CartItem item = (ApiCartBean.CartItem) adapter.getData().get(position);
        switch (view.getId()) {
            case R.id.iv_checkbox:
                item.setSelected(!item.isSelected());

                // Checkbox changes are local only, so the total is recomputed at once.
                updateTotalPrice();
                break;

            case R.id.tv_add_num:
                changeCartNum(position, item.getId(), String.valueOf(item.getNum() + 1), true);
                break;
            case R.id.tv_reduce_num:
                // A count of 1 cannot be reduced, so num never goes below 1 through this button;
                // e.g. num 3 sends "2" with isAdd false.
                if (item.getNum() > 1) {// 不能小于1
                    changeCartNum(position, item.getId(), String.valueOf(item.getNum() - 1), false);
                }
                break;

            default:
                break;
        }
        // Redraws the whole list even for unmatched views; quantity changes redraw again when the
        // request succeeds.
        adapter.notifyDataSetChanged();
    }

    /**
     * 全选
     */
    private void toggleSelectAll() {
        // Flips the icon first, then copies its new state to every active item, so all end up
        // selected or all unselected whatever their mix before; closed items are untouched.
        mAllSellectIv.setSelected(!mAllSellectIv.isSelected());
        for (ApiCartBean.CartItem item : cartAdapter.getData()) {
            item.setSelected(mAllSellectIv.isSelected());
        }
        cartAdapter.notifyDataSetChanged();

        // Recomputing from the items leaves the flipped icon as it is, except that an empty active
        // list always ends selected.
        updateTotalPrice();
    }

    @OnClick({R.id.tv_submit, R.id.iv_all_sellect, R.id.tv_all_sellect})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_submit:
                // Tag 0 means checkout mode, so the button checks out; otherwise it is the delete
                // button and asks for confirmation first.
                if ((Integer) mSubmitTv.getTag() == 0) {
                    submitCart();
                } else {
                    new ConfirmDialog.Builder(getContext())
                            .setMessage("确认删除？")
                            .addAction("取消", (dialog, index) -> dialog.dismiss())
                            .addAction("确定", (dialog, index) -> onDeleteConfirm(dialog, index))
                            .show();
                }
                break;

            case R.id.iv_all_sellect:
            case R.id.tv_all_sellect:
                toggleSelectAll();
                break;

            default:
                break;
        }
    }

    /**
     * Only the confirm action leads to deletion; cancel just dismisses.
     */
    private void onDeleteConfirm(ConfirmDialog dialog, int index) {
        dialog.dismiss();
        deleteCartItems();
    }

    /**
     * 删除购物车
     */
    private void deleteCartItems() {
        // Collects selected ids from both lists, active first and then closed, so closed items can
        // be deleted though they cannot be checked out.
        List<RqCartBean.Item> items = new ArrayList<>();
        List<ApiCartBean.CartItem> cartItemList = cartAdapter.getData();
        List<ApiCartBean.CartItem> cartItemListClosed = closedAdapter.getData();
        for (ApiCartBean.CartItem item : cartItemList) { // 第一货架
            if (item.isSelected()) {
                items.add(new RqCartBean.Item(item.getId()));
            }
        }
        for (ApiCartBean.CartItem item : cartItemListClosed) { // 失效货架
            if (item.isSelected()) {
                items.add(new RqCartBean.Item(item.getId()));
            }
        }

        // With nothing selected it shows a toast and sends no request.
        if (items.size() == 0) {
            showToast("未选中商品");
            return;
        }

        RqCartBean bean = new RqCartBean();
        bean.setCart_ids(items);
        // The ids go into the cart_ids field; checkout uses the cart field of the same bean type
        // instead.
        String requestJson = new Gson().toJson(bean);

        showLoadingDialog();
        ApiService2.getInstance().deleteCart(requestJson).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);

                // On failure the dialog closes and both lists stay as they were.
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean apiEmptyDataBean) {
                // Reloads with the dialog, which rebuilds both lists from the server and returns
                // the page to checkout mode.
                dismissLoadingDialog();
                // 删除成功后直接刷新列表
                loadCart(true);
            }
        });

    }

    /**
     * 去结算
     */
    private void submitCart() {
        // Only selected active items are sent; closed items never reach checkout, even if
        // selected.
        List<RqCartBean.Item> items = new ArrayList<>();
        List<ApiCartBean.CartItem> cartItemList = cartAdapter.getData();
        for (ApiCartBean.CartItem item : cartItemList) {
            if (item.isSelected()) {
                items.add(new RqCartBean.Item(item.getId()));
            }
        }

        if (items.size() == 0) {
            showToast("未选中商品");
            return;
        }

        RqCartBean bean = new RqCartBean();
        bean.setCart(items);
        // The serialized bean is handed as a string to the settlement page; nothing here calls the
        // server.
        String orderRequest = new Gson().toJson(bean);

        // 跳转去结算
        RouteNavigator.getInstance().openOrderSettlement(orderRequest);
    }

    private void onEditClick(View view) {
        toggleEditMode();
    }

    /**
     * 切换编辑状态
     */
    private void toggleEditMode() {
        // (tag + 1) % 2 flips 0 to 1 and 1 to 0; the tag must already be an Integer, which
        // initData sets.
        mSubmitTv.setTag((((int) mSubmitTv.getTag()) + 1) % 2);
        if ((Integer) mSubmitTv.getTag() == 0) {
            mSubmitTv.setText("去结算");
            editTv.setText("编辑商品");
            mTotalPriceTv.setVisibility(View.VISIBLE);
            mTotalTitleTv.setVisibility(View.VISIBLE);
            // Checkout mode hides closed-item checkboxes and shows the total; edit mode shows them
            // and hides the total, since the button then deletes.
            closedAdapter.setShowCheckBox(false);
        } else {
            // 切换编辑模式后作为删除按钮
            mSubmitTv.setText("删除");
            editTv.setText("完成");
            mTotalPriceTv.setVisibility(View.GONE);
            mTotalTitleTv.setVisibility(View.GONE);
            closedAdapter.setShowCheckBox(true);
        }
    }


    /**
     * 加载购物车
     */
    private void loadCart(boolean showLoading) {
        // showLoading is false only for the reload from onHiddenChanged; onResume and a successful
        // delete pass true.
        if (showLoading) {
            showLoadingDialog();
        }
        ApiService2.getInstance().getCart().subscribe(new ApiObserver<ApiCartBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);

                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(ApiCartBean apiCartBean) {
                dismissLoadingDialog();

                // A null bean or null list shows the empty-cart status and hides the edit button,
                // the bottom bar and the closed section.
                if (apiCartBean != null && apiCartBean.getList() != null) {
                    showCartItems(apiCartBean.getList());
                } else {
                    editTv.setVisibility(View.INVISIBLE);
                    // 隐藏底部操作栏
                    mBtmOperateContainer.setVisibility(View.GONE);
                    // 清空购物车列表
                    cartAdapter.setNewData(null);
                    // 无数据提示
                    showCustomStatus(R.drawable.ic_cart_empty, "购物车没有商品", false);
                    // 隐藏失效数据
                    mCartClosedRcy.setVisibility(View.GONE);
                    mCartClosedTitleTv.setVisibility(View.GONE);
                }

                // A successful load ends in checkout mode: if the tag is 1 this toggle returns it
                // to 0, and the second check then finds 0 and does nothing.
                if ((Integer) mSubmitTv.getTag() != 0) {// 切换为正常模式
                    toggleEditMode();
                }

                // 若是处于编辑状态则切换状态
                if ((Integer) mSubmitTv.getTag() != 0) {// 切换为正常模式
                    toggleEditMode();
                }

                // 同步底部显示
                updateTotalPrice();
            }
        });

    }

    /**
     * 展示购物车元素
     */
    private void showCartItems(List<ApiCartBean.CartItem> originItems) {
        // 重置数据
        List<ApiCartBean.CartItem> itemList = new ArrayList<>(); // 正常的
        List<ApiCartBean.CartItem> itemListClosed = new ArrayList<>(); // 下架的

        int count = originItems.size();
        for (int i = 0; i < count; i++) {
            // Only status 1 goes to the active list and every other value to the closed list; e.g.
            // statuses 1, 0, 1 give two active items and one closed, which reaches the last branch
            // below.
            if (originItems.get(i).getGoods_status() == 1) { // 状态1表示上架
                itemList.add(originItems.get(i));
            } else {
                itemListClosed.add(originItems.get(i));
            }
        }

        // 展示货架
        if (itemList.size() == 0 && itemListClosed.size() == 0) {
            // Both lists empty: it clears both adapters and returns before hideStatus, so the
            // empty-cart status stays shown.
            editTv.setVisibility(View.INVISIBLE);
            // 隐藏底部操作栏
            mBtmOperateContainer.setVisibility(View.GONE);
            // 清空购物车列表
            cartAdapter.setNewData(null);
            closedAdapter.setNewData(null);
            // 隐藏失效数据
            mCartClosedRcy.setVisibility(View.GONE);
            mCartClosedTitleTv.setVisibility(View.GONE);
            // 无数据提示
            showCustomStatus(R.drawable.ic_cart_empty, "购物车没有商品", false);
            return;
        }
        // 购物车数据
        else if (itemList.size() == 0) {
            // Only closed items: with the edit button hidden, edit mode cannot be entered from
            // this state.
            editTv.setVisibility(View.INVISIBLE);
            // 隐藏底部操作栏
            mBtmOperateContainer.setVisibility(View.GONE);
            // 无有效商品，显示失效商品
            mCartClosedTitleTv.setVisibility(View.VISIBLE);
            mCartClosedRcy.setVisibility(View.VISIBLE);
            cartAdapter.setNewData(null);
            closedAdapter.setNewData(itemListClosed);
        }
        // 展示货架
        else if (itemListClosed.size() == 0) {
            // Only active items: the edit button and bottom bar show and the closed section is
            // hidden.
            editTv.setVisibility(View.VISIBLE);
            // 显示底部操作栏
            mBtmOperateContainer.setVisibility(View.VISIBLE);
            // 无失效商品，隐藏失效商品
            mCartClosedRcy.setVisibility(View.GONE);
            mCartClosedTitleTv.setVisibility(View.GONE);
            cartAdapter.setNewData(itemList);
            closedAdapter.setNewData(null);
        } else {
            editTv.setVisibility(View.VISIBLE);
            // 显示底部操作栏
            mBtmOperateContainer.setVisibility(View.VISIBLE);
            // 均有商品
            mCartClosedRcy.setVisibility(View.VISIBLE);
            mCartClosedTitleTv.setVisibility(View.VISIBLE);
            cartAdapter.setNewData(itemList);
            closedAdapter.setNewData(itemListClosed);
        }


        // Clears the status view in each of the three non-empty cases.
        hideStatus();

    }

    /**
     * num is the target count already worked out by the caller, while isAdd decides how the local
     * count moves once the request succeeds.
     */
    private void changeCartNum(int position, String cartId, String num, boolean isAdd) {
        showLoadingDialog();
        ApiService2.getInstance().updateCartNum(cartId, num, isAdd).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);

                // On failure the count stays unchanged.
                dismissLoadingDialog();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean apiEmptyDataBean) {
                dismissLoadingDialog();
                // 修改成功后更新列表
                ApiCartBean.CartItem item = cartAdapter.getData().get(position);
                // Steps the row at position by one in the direction of isAdd, matching the num
                // sent; e.g. num 2 with isAdd true sent "3", and the local num becomes 3.
                if (isAdd) {
                  item.setNum(item.getNum() + 1);
                } else {
                    item.setNum(item.getNum() - 1);
                }
                cartAdapter.notifyDataSetChanged();

                // Recomputes the total, since a selected item's count may have changed.
                updateTotalPrice();
            }
        });
    }
}
