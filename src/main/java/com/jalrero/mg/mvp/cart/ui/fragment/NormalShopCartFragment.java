/*
 * Runs the shopping-cart screen: the presenter loads cart entries, and this fragment shows them in
 * a main list, a list of invalid items and a two-column grid of recommended goods. Each main entry
 * wraps one zone. A "fra_zone" entry groups several items under a quantity discount, and any other
 * entry is a single item at index 0 of its goods list. Every selection change updates the selected
 * flags on the item beans, then recomputes zone counts and discount text, then the price request
 * and submit label, then the select-all button. checkMode keeps goods_source 0 items and non-zero
 * items from being selected together.
 */
package com.jalrero.mg.mvp.cart.ui.fragment;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.google.gson.Gson;
import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.base.fragment.MvpRefreshFragment;
import com.jalrero.mg.cart.presenter.CartPresenter;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.helper.format.PriceFormatter;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.cart.ShopCartActivity;
import com.jalrero.mg.model.shop.goods.adapter.GoodsCardAdapter;
import com.jalrero.mg.mvp.cart.adapter.GoodsCartAdapter;
import com.jalrero.mg.mvp.cart.adapter.GoodsInvaliedAdapter;
import com.jalrero.mg.mvp.cart.model.ShopCartEntityModel;
import com.jalrero.mg.mvp.network.bean.cart.ApiGetCartPriceBean;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;
import com.jalrero.mg.mvp.network.bean.goods.ApiGoodsDetailsDataBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsItemBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsListBean;
import com.jalrero.mg.nets.bean.request.RqCartBean;
import com.jalrero.mg.nets.bean.request.SelectCartBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.widget.decoration.GoodsListDecoration;
import com.jalrero.mg.widget.dialog.ExplainDialog;
import com.jalrero.mg.widget.dialog.SkuSelectDialog;
import com.jalrero.mg.widget.dialog.adapter.ModifySkuNumberDialog;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the cart view for CartPresenter and as the SKU dialog callback. All selection state
 * lives on item beans held by the two adapters, plus checkMode, editMode and allSelected.
 */
public class NormalShopCartFragment extends MvpRefreshFragment<CartPresenter> implements ShopCartEntityView,
        SkuSelectDialog.SkuCallback, EditModeListener {

    /**
     * Main cart list. Its entries are either fra_zone groups or single-item entries, and child
     * clicks on them arrive with the entry's adapter position.
     */
    @BindView(R.id.recyclerview)
    RecyclerView mGoodsFraRv;

    /**
     * Invalid items. Their selection counts toward deletion and the submit counter only while
     * editMode is on.
     */
    @BindView(R.id.recyclerview_invalied)
    RecyclerView mGoodsInvaliedRv;


    /**
     * Select-all button. setAllSelected switches its checked state and its label between
     * select-all and cancel-all.
     */
    @BindView(R.id.rb_all_sellect)
    RadioButton allSellectRb;
    /**
     * Shows the actual price returned in showPrice, or zero when nothing is selected.
     */
    @BindView(R.id.tv_total_price)
    TextView mTotalPriceTv;
    /**
     * Shown only when the price response carries a positive discount amount.
     */
    @BindView(R.id.tv_reduction_price)
    TextView mReductionPriceTv;

    @BindView(R.id.tv_total_title)
    TextView mTotalTitleTv;
    @BindView(R.id.tv_closed_title)
    TextView closedTitleTv;

    /**
     * Submit button. It settles the order in normal mode and deletes in edit mode, and
     * updateCartSummary appends the selected count to its label.
     */
    @BindView(R.id.tv_submit)
    TextView mSubmitTv;
    /**
     * Looked up in initData rather than bound. Both are made visible only after the recommendation
     * request succeeds.
     */
    TextView recommendationTv;
    TextView bottomLineTv;

    /**
     * Bottom operation bar, made visible by showOperationBar.
     */
    @BindView(R.id.ll_btm_operat_container)
    View operatContainerLl;
    /**
     * Grid of recommended goods filled by loadRecommendGoods.
     */
    RecyclerView likeGoodsRv;
    private GoodsCartAdapter goodsCartAdapter;
    private GoodsInvaliedAdapter invaliedAdapter;
    private GoodsCardAdapter likeGoodsAdapter;
    /**
     * Wrapper around the invalid list. It is shown and hidden together with mGoodsInvaliedRv.
     */
    ConstraintLayout invalidGoodsLayout;
    /**
     * Scroll view used by scrollToTop. It is looked up again there if still null.
     */
    NestedScrollView cartScrollView;
    /**
     * One listener instance shared by the main adapter and the invalid adapter, so it tells them
     * apart by view id.
     */
    private ChildClickListener childClickListener;
    /**
     * 0 未确定
     * 1 只选 goods_source 为 0 的商品
     * 2 只选 goods_source 不为 0 的商品
     */
    private int checkMode;
    /**
     * When true, the submit button deletes, selected invalid items join the count and the delete
     * request, and syncSelectionState forces select-all off.
     */
    public boolean editMode;

    /**
     * Kept so onAddToCartSuccess and onUpdateSuccess can dismiss the dialog that started the
     * request.
     */
    private SkuSelectDialog skuDialog;
    /**
     * Set by onSkuChanged and cleared after a successful add or update. onConfirmSku refuses to
     * send an update while it is null.
     */
    private ApiGoodsDetailsDataBean.SkuItem selectedSku;
    /**
     * Title and content stored by showMessage and shown by showExplainDialog. They stay null until
     * showMessage runs.
     */
    private String explainTitle;
    private String explainContent;
    /**
     * 是否全选
     */
    private boolean allSelected = false;
    /**
     * Page size for every loadCartList call. The page index itself is the base class field page.
     */
    private static final int PAGE_SIZE = 15;

    /**
     * 普通商品
     */
    private final int TYPE_ORDINARY = 1;
    /**
     * 跨境商品
     */
    private final int TYPE_CROSS_BORDER = 2;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_normal_shop_cart_layout;
    }

    @Override
    public int getMultiStatusLayoutId() {
        return R.id.cart_list;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    /**
     * 刷新购物车价格
     */
    private void updateCartSummary() {
        // Walks every entry. In a fra_zone group every selected item counts, and in any other
        // entry only the item at index 0 is checked. Selected ids feed the price request and their
        // quantities sum into num. Example: a group with selected items of quantity 2 and 3, plus
        // one selected single entry of quantity 1, gives three ids and num 6.
        List<String> cartIds = new ArrayList<>();
        List<ShopCartEntityModel> models = goodsCartAdapter.getData();
        SelectCartBean selectedCart = new SelectCartBean();
        int num = 0;
        for (int i = 0; i < models.size(); i++) {
            // Null entries are skipped, but a non-null entry is assumed to carry a zone with a
            // non-null goods list.
            if (models.get(i) != null) {
                ShopCartDataBean.ShopCartZone zone = models.get(i).FraZone;
                List<ShopCartDataBean.ShopCartItem> items = zone.fra_zone_goods_list;
                //fra_zone 分区统计其中所有选中的商品
                if ("fra_zone".equals(zone.pick_card)) {
                    for (int j = 0; j < items.size(); j++) {
                        ShopCartDataBean.ShopCartItem item = items.get(j);
                        if (item.selected) {
                            cartIds.add(item.id);
                            num += item.num;
                        }
                    }
                } else {//其他项只有一个商品
                    ShopCartDataBean.ShopCartItem item = items.get(0);
                    if (item.selected) {
                        cartIds.add(item.id);
                        num += item.num;
                    }
                }
            }
        }

        // The total is computed by the server through presenter.loadCartPrice and arrives later in
        // showPrice. With no selection, no request is sent; the reduction text is hidden and zero
        // is shown directly.
        if (!cartIds.isEmpty()) {
            selectedCart.setCart_ids(cartIds);
            Gson helper = new Gson();
            String json = helper.toJson(selectedCart);
            //调用接口计算商品总价格
            presenter.loadCartPrice(json);
        } else {
            if (mReductionPriceTv != null) {
                mReductionPriceTv.setVisibility(View.GONE);
            }
            //当前没有选中的商品
            if (mTotalPriceTv != null)
                mTotalPriceTv.setText(FormatUtils.formatRmbText(getContext(), 0D));
        }
        // In edit mode each selected invalid item adds exactly one, whatever its quantity.
        // Example: valid selections of quantity 2 and 3 plus two selected invalid items label the
        // delete button with 7.
        if (editMode) {
            //计算下失效商品的选中个数
            List<ShopCartDataBean.ShopCartItem> invaliedItems = invaliedAdapter.getData();
            for (int i = 0; i < invaliedItems.size(); i++) {
                ShopCartDataBean.ShopCartItem item = invaliedItems.get(i);
                if (item.selected) {
                    num++;
                }
            }
            if (mSubmitTv != null)
                mSubmitTv.setText("删除" + " (" + num + ")");
        } else {
            if (mSubmitTv != null)
                mSubmitTv.setText("去结算" + " (" + num + ")");
        }
        //如果全部未选
        if (num == 0) {
            // Once nothing is selected, the mode goes back to undecided so the next selection may
            // pick either kind of goods. Callers that run syncSelectionState afterwards then see
            // checkMode 0 and leave select-all unchecked.
            resetCheckMode();
        }
    }

    /**
     * 设置全选与否的标识
     */
    private void setAllSelected(boolean isAllcheck, boolean isOnlyChangeUi) {
        // With isOnlyChangeUi true only the button changes; syncSelectionState uses this to
        // reflect state without touching any item.
        if (isAllcheck) {
            allSellectRb.setChecked(true);
            allSellectRb.setText("取消全选");
        } else {
            allSellectRb.setChecked(false);
            allSellectRb.setText("全选");
        }
        if (isOnlyChangeUi) {
            return;
        }
        // Both adapter lists are rewritten in place. The caller must recompute explanations and
        // the summary, and notify the adapters, for the change to show.
        List<ShopCartEntityModel> goodsEntityBeans = goodsCartAdapter.getData();
        List<ShopCartDataBean.ShopCartItem> invaliedItems = invaliedAdapter.getData();

        // Computed once across the whole cart. If the mode is still undecided, select-all picks
        // goods_source 0 items when any exist and non-zero items otherwise. Example: a cart
        // holding only non-zero items gets TYPE_CROSS_BORDER and all of them selected.
        boolean hasDirect = hasDirectGoods();
        if (goodsEntityBeans.size() > 0) {
            for (int i = 0; i < goodsEntityBeans.size(); i++) {
                ShopCartDataBean.ShopCartZone zone = goodsEntityBeans.get(i).FraZone;
                if (zone != null) {
                    if ("fra_zone".equals(zone.pick_card)) {
                        // Sums the selected quantities of this group into select_num, which
                        // updateZoneExplain reads to build the discount text.
                        int num = 0;
                        List<ShopCartDataBean.ShopCartItem> items = zone.fra_zone_goods_list;
                        for (int j = 0; j < items.size(); j++) {
                            ShopCartDataBean.ShopCartItem item = items.get(j);
                            // When selecting all, items of the other kind are explicitly set to
                            // unselected, so the result never mixes kinds.
                            if (isAllcheck) {
                                if (checkMode == 0) {
                                    checkMode = hasDirect ? TYPE_ORDINARY : TYPE_CROSS_BORDER;
                                }
                                if (checkMode == TYPE_ORDINARY) {
                                    item.selected = (item.goods_source == 0);
                                } else if (checkMode == TYPE_CROSS_BORDER) {
                                    item.selected = (item.goods_source != 0);
                                }
                                if (item.selected) {
                                    num += item.num;
                                }
                            } else {
                                item.selected = false;
                                zone.allZoneSelected = false;
                            }
                        }
                        //判断当前分区是否含有已选中数据
                        boolean hasSelect = false;
                        // allZoneSelected becomes true when at least one item in the group is
                        // selected, not only when every item is.
                        for (int k = 0; k < items.size(); k++) {
                            if (items.get(k).selected) {
                                hasSelect = true;
                                break;
                            }
                        }
                        zone.allZoneSelected = hasSelect;
                        zone.select_num = num;
                    } else {
                        // Single entries keep no select_num, because they have no discount text.
                        ShopCartDataBean.ShopCartItem item = zone.fra_zone_goods_list.get(0);
                        if (isAllcheck) {
                            if (checkMode == 0) {
                                checkMode = hasDirect ? TYPE_ORDINARY : TYPE_CROSS_BORDER;
                            }
                            if (checkMode == TYPE_ORDINARY) {
                                item.selected = (item.goods_source == 0);
                            } else if (checkMode == TYPE_CROSS_BORDER) {
                                item.selected = (item.goods_source != 0);
                            }
                        } else {
                            item.selected = false;
                        }
                    }

                }
            }
        }

        // Invalid items are touched only in edit mode, and all of them follow isAllcheck whatever
        // their goods_source.
        if (editMode) {
            if (invaliedItems != null && invaliedItems.size() > 0) {
                for (int i = 0; i < invaliedItems.size(); i++) {
                    invaliedItems.get(i).selected = isAllcheck;
                }
            }

        }
    }

    /**
     * 点击分区上的checkbox 选择或取消分区上所有商品
     */
    private void toggleZoneSelection(int position) {
        // The zone checkbox flips from allZoneSelected. When selecting with an undecided mode, the
        // mode is chosen from this group's items alone, not the whole cart. Items matching the
        // mode are selected and the others deselected. Example: with mode TYPE_ORDINARY and a
        // group holding only non-zero items, nothing gets selected, allZoneSelected stays false
        // and the mixing toast appears once, on the last item.
        List<ShopCartEntityModel> entities = goodsCartAdapter.getData();
        ShopCartEntityModel entity = entities.get(position);
        if (entity != null) {
            ShopCartDataBean.ShopCartZone zone = entity.FraZone;
            if (zone != null) {
                boolean select = !zone.allZoneSelected;
                List<ShopCartDataBean.ShopCartItem> items = zone.fra_zone_goods_list;
                if (items != null) {
                    boolean hasZoneSelected = false;
                    int num = 0;
                    for (int i = 0; i < items.size(); i++) {
                        ShopCartDataBean.ShopCartItem item = items.get(i);
                        if (select) {
                            //确定选择模式
                            if (checkMode == 0) {
                                checkMode = hasSelfSupportGoods(items) ? TYPE_ORDINARY : TYPE_CROSS_BORDER;
                            }
                            if (checkMode == TYPE_ORDINARY) {
                                item.selected = (item.goods_source == 0);
                            } else if (checkMode == TYPE_CROSS_BORDER) {
                                item.selected = (item.goods_source != 0);
                            }
                            if (item.selected) {
                                num += item.num;
                                hasZoneSelected = true;
                            }
                            // Rewritten on every pass, so after the loop it is true exactly when
                            // some item in the group was selected.
                            entity.FraZone.allZoneSelected = hasZoneSelected;
                            if (i == items.size() - 1 && hasZoneSelected == false)
                                showToast("保税/直邮商品不能与普通商品一起选中下单");
                        } else {
                            entity.FraZone.allZoneSelected = false;
                            item.selected = false;
                        }
                    }
                    // Deselecting leaves num at 0, which clears the group's count for the discount
                    // text.
                    entity.FraZone.select_num = num;
                }
            }
        }
    }

    /**
     * Selecting an item of the other kind while a mode is decided is refused with a toast.
     * Otherwise the mode becomes this item's kind. Deselecting also clears the group flag, and
     * updateZoneSelectState then recomputes it from the items.
     */
    private void toggleItemSelection(int parentPosition, int position) {
        List<ShopCartEntityModel> entities = goodsCartAdapter.getData();
        ShopCartEntityModel entity = entities.get(parentPosition);
        // Guards the zone, the goods list and the child index before the item is read.
        if (parentPosition >= entities.size() || entity == null || entity.FraZone == null || entity.FraZone.fra_zone_goods_list == null || position >= entity.FraZone.fra_zone_goods_list.size())
            return;

        ShopCartDataBean.ShopCartItem item = entity.FraZone.fra_zone_goods_list.get(position);
        if (!item.selected) {
            if ((item.goods_source == 0 && checkMode == TYPE_CROSS_BORDER) || (item.goods_source != 0 && checkMode == TYPE_ORDINARY)) {
                showToast("保税/直邮商品不能与普通商品一起选中下单");
                return;
            }
            checkMode = item.goods_source == 0 ? TYPE_ORDINARY : TYPE_CROSS_BORDER;
            item.selected = true;
        } else {
            entity.FraZone.allZoneSelected = false;
            item.selected = false;
        }
        //刷新分区数字以及分区下商品选中状态
        updateZoneSelectState(parentPosition);
        updateZoneExplain(parentPosition);
        updateCartSummary();
        syncSelectionState();
        goodsCartAdapter.notifyItemChanged(parentPosition);

    }


    /**
     * When the user is not logged in, shows a toast, opens the login page and returns false;
     * callers stop on false.
     */
    private boolean checkLogin() {
        if (!MegouApplication.isLoggedIn()) {
            showToast("请先登录");
            RouteNavigator.getInstance().openLogin();
            return false;
        }
        return true;
    }

    /**
     * Handles single-item entries with the same mode rule as toggleItemSelection, applied to item
     * 0. There is no zone count or explanation to update here, only the select-all state, the
     * summary and the row.
     */
    private void toggleSingleZone(int position) {
        List<ShopCartEntityModel> entities = goodsCartAdapter.getData();
        if (position >= entities.size())
            return;
        ShopCartEntityModel cartEntity = entities.get(position);
        List<ShopCartDataBean.ShopCartItem> items = cartEntity.FraZone.fra_zone_goods_list;
        if (items != null && items.size() > 0) {
            ShopCartDataBean.ShopCartItem item = cartEntity.FraZone.fra_zone_goods_list.get(0);
            if (!item.selected) {
                if ((item.goods_source == 0 && checkMode == TYPE_CROSS_BORDER) || (item.goods_source != 0 && checkMode == TYPE_ORDINARY)) {
                    showToast("保税/直邮商品不能与普通商品一起选中下单");
                    return;
                }
                checkMode = item.goods_source == 0 ? TYPE_ORDINARY : TYPE_CROSS_BORDER;
                item.selected = true;
            } else {
                item.selected = false;
            }
            syncSelectionState();
            updateCartSummary();
            goodsCartAdapter.notifyItemChanged(position);
        }


    }

    /**
     * 删除无效的商品
     */
    private void deleteInvalidGoods() {
        // Sends the id of every item in the invalid list, selected or not. It uses the same
        // RqCartBean body and presenter.deleteCart call as deleteSelectedGoods.
        List<ShopCartDataBean.ShopCartItem> invaliedItems = invaliedAdapter.getData();
        List<RqCartBean.Item> deleteItems = new ArrayList<>();
        for (ShopCartDataBean.ShopCartItem item : invaliedItems) {
            RqCartBean.Item deleteItem = new RqCartBean.Item(item.id);
            deleteItems.add(deleteItem);
        }
        RqCartBean bean = new RqCartBean();
        bean.setCart_ids(deleteItems);
        Gson helper = new Gson();
        String array = helper.toJson(bean);
        presenter.deleteCart(array);
    }

    /**
     * @param parentPosition 分区position
     * @param position       分区下商品position
     * @param isAdd          是否增加数字
     */
    private void changeItemNum(int parentPosition, int position, boolean isAdd) {

        // Asks the presenter to set the quantity one higher or lower. A decrease is sent only
        // while num is above 1, so this path never goes below 1. The bean is not changed here; the
        // number callbacks write the new value back. The fourth argument is false here and true in
        // changeZoneNum, the same split the isOrdinaryGoods flag of those callbacks makes between
        // zone items and index-0 entries.
        ShopCartEntityModel entity = goodsCartAdapter.getData().get(parentPosition);
        if (entity != null) {
            ShopCartDataBean.ShopCartZone zone = entity.FraZone;
            if (zone != null) {
                List<ShopCartDataBean.ShopCartItem> items = zone.fra_zone_goods_list;
                if (items != null) {
                    ShopCartDataBean.ShopCartItem item = items.get(position);
                    if (isAdd) {
                        presenter.updateCartItem(item.id, item.num + 1, isAdd, false, parentPosition, position);
                    } else {
                        if (item.num > 1) {
                            presenter.updateCartItem(item.id, item.num - 1, isAdd, false, parentPosition, position);
                        }
                    }
                }
            }
        }


    }

    /**
     * Quantity change for single-item entries. It always targets item 0 of the entry and passes
     * child position 0.
     */
    private void changeZoneNum(int position, boolean isAdd) {
        List<ShopCartEntityModel> entities = goodsCartAdapter.getData();
        if (entities != null && entities.size() > 0) {
            List<ShopCartDataBean.ShopCartItem> items = entities.get(position).FraZone.fra_zone_goods_list;
            if (items != null && items.size() > 0) {
                ShopCartDataBean.ShopCartItem item = entities.get(position).FraZone.fra_zone_goods_list.get(0);
                if (isAdd) {
                    presenter.updateCartItem(item.id, item.num + 1, isAdd, true, position, 0);
                } else {
                    if (item.num > 1) {
                        presenter.updateCartItem(item.id, item.num - 1, isAdd, true, position, 0);
                    }
                }

            }
        }

    }

    /**
     * 是否包含 goods_source 为 0 的商品
     */
    private boolean hasSelfSupportGoods(List<ShopCartDataBean.ShopCartItem> items) {
        // Stops at the first goods_source 0 item. A null or empty list returns false, which makes
        // toggleZoneSelection choose TYPE_CROSS_BORDER.
        boolean hasSelfSupport = false;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ShopCartDataBean.ShopCartItem item = items.get(i);
                if (item.goods_source == 0) {
                    hasSelfSupport = true;
                    break;
                }
            }
        }
        return hasSelfSupport;

    }

    /**
     * Requested once from initData with argument 0. A successful result is appended to the grid
     * and the two labels above and below it are shown; no failure handling is overridden here.
     */
    private void loadRecommendGoods() {
        ApiService2.getInstance().getLikeGoodsList(0)
                .subscribe(new ApiObserver<ApiGoodsListBean>() {
                    @Override
                    public void onSuccess(ApiGoodsListBean apiGoodsListBean) {
                        likeGoodsAdapter.addData(apiGoodsListBean.getList().getData());
                        recommendationTv.setVisibility(View.VISIBLE);
                        bottomLineTv.setVisibility(View.VISIBLE);
                    }

                });
    }

    @Override
    public void initData() {
        // These views are not bound by annotation, so they must be looked up before any callback
        // touches them.
        invalidGoodsLayout = rootView.findViewById(R.id.cst_invalid_goods);
        recommendationTv = rootView.findViewById(R.id.tv_recommendation);
        bottomLineTv = rootView.findViewById(R.id.tv_bottom_line);
        cartScrollView = rootView.findViewById(R.id.cartNestedScrollView);
        childClickListener = new ChildClickListener(this);
        // Nested scrolling is turned off on each list so that the outer NestedScrollView does all
        // the scrolling.
        mGoodsFraRv.setLayoutManager(new LinearLayoutManager(getContext()));
        goodsCartAdapter = new GoodsCartAdapter(getContext());
        mGoodsFraRv.setAdapter(goodsCartAdapter);
        goodsCartAdapter.setOnItemChildClickListener(childClickListener);
        mGoodsFraRv.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mGoodsFraRv.getItemAnimator()).setSupportsChangeAnimations(false);

        // Receives clicks inside a fra_zone group row, which carry both the entry position and the
        // item position within the group.
        goodsCartAdapter.setFraItemChildClickListener(new GoodsCartAdapter.ItemChildClickListener() {
            @Override
            public void onGoodsClick(int parentPosition, int position) {
                // Guards only against an empty list and a null zone before opening the clicked
                // item's details.
                if (goodsCartAdapter.getData().size() > 0) {
                    if (goodsCartAdapter.getData().get(parentPosition).FraZone != null) {
                        ShopCartDataBean.ShopCartItem item = goodsCartAdapter.getData().get(parentPosition).FraZone.fra_zone_goods_list.get(position);
                        RouteNavigator.getInstance().openGoodsDetails(item.goods_id);
                    }
                }
            }

            @Override
            public void onNumClick(int parentPosition, int position, ShopCartDataBean.ShopCartItem item) {
                // The number dialog receives the item itself, so it starts from the bean's current
                // num and stock.
                showNumberDialog(parentPosition, position, item);
            }

            @Override
            public void onReduceNumClick(int parentPosition, int position) {
                changeItemNum(parentPosition, position, false);
            }

            @Override
            public void onAddNumClick(int parentPosition, int position) {
                changeItemNum(parentPosition, position, true);
            }

            @Override
            public void onCheckboxClick(int parentPosition, int position) {
                toggleItemSelection(parentPosition, position);
            }

            @Override
            public void onPropertyClick(ShopCartDataBean.ShopCartItem item) {
                // Loads the item's goods details; showSkuDialog opens the SKU dialog for a loaded
                // detail.
                presenter.loadGoodsDetail(item);
            }
        });

        mGoodsInvaliedRv.setLayoutManager(new LinearLayoutManager(getContext()));
        invaliedAdapter = new GoodsInvaliedAdapter();
        mGoodsInvaliedRv.setAdapter(invaliedAdapter);
        mGoodsInvaliedRv.setNestedScrollingEnabled(false);
        ((SimpleItemAnimator) mGoodsInvaliedRv.getItemAnimator()).setSupportsChangeAnimations(false);
        invaliedAdapter.setOnItemChildClickListener(childClickListener);

        // The grid's layout manager refuses both scroll directions, so the grid lays out all its
        // rows inside the outer scroll view.
        likeGoodsAdapter = new GoodsCardAdapter();
        likeGoodsRv = rootView.findViewById(R.id.rcv_like_goods);
        likeGoodsRv.setAdapter(likeGoodsAdapter);
        likeGoodsRv.addItemDecoration(new GoodsListDecoration(getContext(), true));

        likeGoodsRv.setLayoutManager(new GridLayoutManager(getContext(), 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        // Items are cast to ApiGoodsItemBean, the type loadRecommendGoods adds to this adapter.
        likeGoodsAdapter.setOnItemClickListener((adapter, view, position) -> {
            ApiGoodsItemBean item = (ApiGoodsItemBean) adapter.getData().get(position);
            RouteNavigator.getInstance().openGoodsDetails(item.getId());
        });

        // First load of page one, with true as the third argument, unlike the later reloads.
        // Recommendations are requested right after it.
        presenter.loadCartList(page, PAGE_SIZE, true, false);
        loadRecommendGoods();
    }


    /**
     * Select-all flips allSelected and rewrites the item flags. It then recomputes every group's
     * explanation from the new select_num values and refreshes price and count, which may reset
     * checkMode. Finally it redraws the list, and the invalid list as well in edit mode, where its
     * flags were changed too.
     */
    @OnClick({R.id.rb_all_sellect, R.id.tv_submit, R.id.tv_btn_clear_invalid})
    public void onClickView(View v) {
        if (v.getId() == R.id.rb_all_sellect) {//点击全选按钮
            allSelected = !allSelected;
            //按当前选择模式全选或取消全选
            setAllSelected(allSelected, false);
            refreshFraZones();
            updateCartSummary();
            goodsCartAdapter.notifyDataSetChanged();
            if (editMode) {
                invaliedAdapter.notifyDataSetChanged();
            }
        } else if (v.getId() == R.id.tv_submit) {//提交/删除
            // The same button settles the order in normal mode and asks to delete the selected
            // items in edit mode.
            if (!editMode) {
                submitOrder();
            } else {
                confirmDelete(false);
            }
        } else if (v.getId() == R.id.tv_btn_clear_invalid) {
            // Clearing invalid goods passes true, which makes onDeleteConfirmed delete the whole
            // invalid list.
            confirmDelete(true);
        }
    }

    /**
     * When the fragment is shown again, it re-applies the immersion bar setup stored under this
     * fragment's className tag.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        if (!hidden) {
            if (null != immersionBar && immersionBar.getTag(className) != null) {
                immersionBar.getTag(className).init();
            }
        }
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * Inside ShopCartActivity the reload is posted 300 ms later on the main looper; elsewhere it
     * runs at once. onCartCleared, onAddToCartSuccess and onUpdateSuccess post this same event, so
     * this handler also follows changes made on this screen.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onCartDataChangeEvent(EventHolders.NoticeEvent event) {
        if (getActivity() instanceof ShopCartActivity) {
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    onRefresh();
                }
            }, 300);
        } else {
            onRefresh();
        }
    }

    /**
     * A cancelled payment reloads the cart from page one.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyRefresh(EventHolders.PayCancelEvent event) {
        onRefresh();
    }

    /**
     * isMultipleGoods true deletes the whole invalid list; false deletes the current selection.
     * Cancel only closes the dialog.
     */
    private void confirmDelete(boolean isMultipleGoods) {
        new ConfirmDialog.Builder(getContext())
                .setMessage("确认删除？")
                .addAction("取消", (dialog, which) -> dialog.dismiss())
                .addAction("确定", (dialog, which) -> onDeleteConfirmed(isMultipleGoods, dialog, which)).show();
    }

    //提交订单
    private void submitOrder() {
        // Builds the settlement body. Each fra_zone group with a selection adds one Item carrying
        // its fra_id and selected ids. All selected single entries are gathered into one Item
        // without a zone id, added at the end. Example: group A with c1 and c2 selected, plus
        // single entry c3 selected, gives [Item(A,[c1,c2]), Item([c3])].
        List<String> cartIds = new ArrayList<>();
        List<String> fZoneGoods = new ArrayList<>();
        SelectCartBean bean = new SelectCartBean();
        List<ShopCartEntityModel> models = goodsCartAdapter.getData();
        for (int i = 0; i < models.size(); i++) {
            if (models.get(i) != null) {
                ShopCartDataBean.ShopCartZone zone = models.get(i).FraZone;
                List<ShopCartDataBean.ShopCartItem> items = zone.fra_zone_goods_list;
                //fra_zone 分区按分区提交
                if ("fra_zone".equals(zone.pick_card)) {
                    for (int j = 0; j < items.size(); j++) {
                        ShopCartDataBean.ShopCartItem item = items.get(j);
                        if (item.selected) {
                            cartIds.add(item.id);


                        }
                    }
                    // The ids are copied into a fresh list because cartIds is cleared and reused
                    // for the next group, so ids never carry over between groups.
                    if (cartIds.size() > 0) {
                        List<String> zoneGoods = new ArrayList<>();
                        for (String cartId : cartIds) {
                            zoneGoods.add(cartId);
                        }
                        SelectCartBean.Item cartItem = new SelectCartBean.Item(zone.fra_id, zoneGoods);
                        bean.addItem(cartItem);
                        cartIds.clear();
                    }
                } else {
                    //其他项只有一个商品
                    ShopCartDataBean.ShopCartItem item = items.get(0);
                    if (item.selected) {
                        fZoneGoods.add(item.id);
                    }
                }
            }

        }
        if (fZoneGoods.size() > 0) {
            SelectCartBean.Item item = new SelectCartBean.Item(fZoneGoods);
            bean.addItem(item);
        }
        // An empty body stops with a toast. Otherwise the presenter settles the cart, and onResult
        // opens the settlement page with the cart ids it receives.
        if (bean.cart == null || bean.cart.size() == 0) {
            showToast("未选中商品");
            return;
        }
        Gson helper = new Gson();
        String json = helper.toJson(bean);
        presenter.settleCart(json);
    }

    /**
     * Collects every selected item in every entry's goods list, and in edit mode every selected
     * invalid item too. Quantities play no part here, only ids. An empty result stops with a toast
     * before any request.
     */
    private void deleteSelectedGoods() {
        List<RqCartBean.Item> deleteItems = new ArrayList<>();
        List<ShopCartEntityModel> goodsEntityBeans = goodsCartAdapter.getData();
        List<ShopCartDataBean.ShopCartItem> invaliedItems = invaliedAdapter.getData();
        if (goodsEntityBeans.size() > 0) {
            for (int i = 0; i < goodsEntityBeans.size(); i++) {
                ShopCartDataBean.ShopCartZone zone = goodsEntityBeans.get(i).FraZone;
                if (zone != null) {
                    List<ShopCartDataBean.ShopCartItem> items = zone.fra_zone_goods_list;
                    for (ShopCartDataBean.ShopCartItem item : items) {
                        if (item.selected) {
                            RqCartBean.Item selectedItem = new RqCartBean.Item(item.id);
                            deleteItems.add(selectedItem);
                        }
                    }
                }
            }
        }
        if (editMode) {
            for (int i = 0; i < invaliedItems.size(); i++) {
                ShopCartDataBean.ShopCartItem item = invaliedItems.get(i);
                if (item.selected) {
                    RqCartBean.Item selectedItem = new RqCartBean.Item(item.id);
                    deleteItems.add(selectedItem);
                }

            }
        }
        if (deleteItems.size() == 0) {
            showToast("未选中商品");
            return;
        }
        RqCartBean bean = new RqCartBean();
        bean.setCart_ids(deleteItems);
        Gson helper = new Gson();
        String array = helper.toJson(bean);
        presenter.deleteCart(array);
    }


    /**
     * 重置当前的选择模式
     */
    private void resetCheckMode() {
        // Mode 0 means undecided: the next selection, or select-all, chooses the kind again.
        checkMode = 0;
    }

    /**
     * 刷新主界面中所有分区
     */
    public void refreshFraZones() {
        // Only fra_zone entries carry discount text, so single entries are skipped.
        List<ShopCartEntityModel> FraZones = goodsCartAdapter.getData();
        if (FraZones != null) {
            for (int i = 0; i < FraZones.size(); i++) {
                ShopCartEntityModel fraZoneEntity = FraZones.get(i);
                if ("fra_zone".equals(fraZoneEntity.FraZone.pick_card)) {
                    updateZoneExplain(i);
                }
            }
        }
    }

    /**
     * 更新当前分区文字说明
     */
    public void updateZoneExplain(int position) {
        // fra_critical_num comes as a string. If parsing fails, the stack trace is printed and the
        // threshold stays at -1. fra_is_overlying 1 selects the cumulative rule; any other value
        // selects the single-discount rule.
        ShopCartEntityModel entity = goodsCartAdapter.getData().get(position);
        if (entity != null) {
            ShopCartDataBean.ShopCartZone zone = entity.FraZone;
            if (zone != null) {
                long fra_critical_num = -1;
                try {
                    fra_critical_num = Long.parseLong(zone.fra_critical_num);
                } catch (NumberFormatException e) {
                    e.printStackTrace();

                }

                if (zone.fra_is_overlying == 1) { //可累加
                    updateFullExplain(zone, fra_critical_num);
                } else {//不可累加
                    updateReduceExplain(zone, fra_critical_num);
                }
            }


        }

    }

    /**
     * 可累加的满减说明
     */
    private void updateFullExplain(ShopCartDataBean.ShopCartZone zone, long fra_critical_num) {
        // Cumulative rule: fra_preferential_price is in cents, and every full multiple of the
        // threshold earns it again. Example: threshold 3, price 500. Selecting 2 asks for 1 more
        // to save 5. Selecting 6 gives multi 2 and mod 0, so 10 is already saved. Selecting 7
        // gives multi 2, so 10 is saved and 3 - (7 - 6) = 2 more items would save 15. Selecting 0
        // clears the text.
        double fra_preferential_price = zone.fra_preferential_price / 100d;
        long select_num = zone.select_num,//现在选中的个数
                multi = select_num / fra_critical_num, // 可减的倍数
                mod = select_num % fra_critical_num;// 不足一次满减的个数
        if (select_num > 0 && select_num < fra_critical_num) {
            zone.fra_explain_text = "再购" + (fra_critical_num - zone.select_num) + "件，可立减" + PriceFormatter.format(fra_preferential_price) + "元";
        } else if (mod == 0 && select_num != 0) {
            zone.fra_explain_text = "已满" + zone.select_num + "件，已减" + PriceFormatter.format((fra_preferential_price * multi)) + "元";
        } else if (select_num > fra_critical_num) {
            zone.fra_explain_text = "已减" + PriceFormatter.format((fra_preferential_price * multi)) + "，再购" + (int) (fra_critical_num - (select_num - multi * fra_critical_num)) + "件，可立减" + PriceFormatter.format((fra_preferential_price * (multi + 1))) + "元";
        } else {
            zone.fra_explain_text = "";
        }
    }

    /**
     * 不可累加
     */
    private void updateReduceExplain(ShopCartDataBean.ShopCartZone zone, long fra_critical_num) {
        // Single-discount rule: the discount is earned once. Example: threshold 3, price 500
        // cents. Selecting 1 asks for 2 more to save 5. Selecting 5 reports the threshold of 3
        // reached and 5 saved, showing the threshold, not the selected count.
        long select_num = zone.select_num; //现在选中的个数
        if (select_num > 0 && select_num < fra_critical_num) {
            double fra_preferential_price = zone.fra_preferential_price / 100d;
            zone.fra_explain_text = "再购" + (fra_critical_num - zone.select_num) + "件，可立减" + PriceFormatter.format(fra_preferential_price) + "元";
        } else if (select_num >= fra_critical_num) {
            zone.fra_explain_text = "已满" + fra_critical_num + "件，已减" + PriceFormatter.format(zone.fra_preferential_price / 100d) + "元";
        } else {
            zone.fra_explain_text = "";
        }
    }

    /**
     * 当前购物车中是否包含 goods_source 为 0 的商品
     */
    private boolean hasDirectGoods() {
        // Scans every entry's items across the whole cart and skips null items; any goods_source 0
        // item makes the result true.
        boolean hasDirect = false;
        List<ShopCartEntityModel> goodsEntityBeans = goodsCartAdapter.getData();
        if (goodsEntityBeans != null && goodsEntityBeans.size() > 0) {
            for (int i = 0; i < goodsEntityBeans.size(); i++) {
                ShopCartDataBean.ShopCartZone zone = goodsEntityBeans.get(i).FraZone;
                if (zone != null) {
                    List<ShopCartDataBean.ShopCartItem> items = zone.fra_zone_goods_list;
                    if (items != null) {
                        for (int j = 0; j < items.size(); j++) {
                            ShopCartDataBean.ShopCartItem item = items.get(j);
                            if (item != null && item.goods_source == 0) {
                                hasDirect = true;
                                break;
                            }
                        }
                    }
                }
            }
        }
        return hasDirect;
    }

    /**
     * The dialog is closed before the delete request is built.
     */
    private void onDeleteConfirmed(boolean isMultipleGoods, ConfirmDialog dialog, int which) {
        dialog.dismiss();
        if (isMultipleGoods) {//清空失效商品
            deleteInvalidGoods();
        } else {
            deleteSelectedGoods();
        }
    }

    /**
     * Passes this fragment as the SkuCallback, so the dialog reports back through onSkuChanged and
     * onConfirmSku. The dialog is kept in skuDialog so the success callbacks can dismiss it.
     */
    private void openSkuDialog(ApiGoodsDetailsDataBean.Data item, ShopCartDataBean.ShopCartItem cartItem) {
        skuDialog = new SkuSelectDialog(getContext(), item,
                this, false, true, cartItem, 0);
        if (!skuDialog.isShowing()) {
            skuDialog.show();
        }


    }

    /**
     * Shows whatever title and content showMessage stored last.
     */
    private void showExplainDialog() {
        ExplainDialog explainDialog = new ExplainDialog(explainTitle, explainContent);
        explainDialog.setOnExplainClickListener(dialog ->
                dialog.dismiss());
        explainDialog.show(getFragmentManager(), className);
    }

    /**
     * oldNumber is captured so the add flag reflects the direction of the change. Example: 2
     * changed to 5 sends true, and 5 changed to 2 sends false. A value below 1 is ignored after
     * the dialog closes.
     */
    private void showNumberDialog(int parentPosition, int position, ShopCartDataBean.ShopCartItem cartItem) {
        int oldNumber = cartItem.num;
        ModifySkuNumberDialog numberDialog = new ModifySkuNumberDialog(cartItem.num, cartItem.stock);
        numberDialog.setOnSkuNumberListener(new ModifySkuNumberDialog.OnSkuNumberListener() {
            @Override
            public void onConfirm(ModifySkuNumberDialog skuDialog, int number) {
                skuDialog.dismiss();
                if (number >= 1) {
                    presenter.updateCartItem(cartItem.id, number, oldNumber < number, true, parentPosition, position);
                }
            }

            @Override
            public void onClose(ModifySkuNumberDialog skuDialog) {
                skuDialog.dismiss();
            }
        });
        numberDialog.show(getFragmentManager(), className);
    }

    /**
     * The presenter receives this fragment as its view, so its results come back through the view
     * methods below.
     */
    @Override
    protected CartPresenter createPresenter() {
        return new CartPresenter(this);
    }

    /**
     * Clears only the main list; the invalid list and the recommendations stay as they are.
     */
    @Override
    public void onEmpty() {
        goodsCartAdapter.setNewData(null);
    }

    /**
     * Pull-to-refresh restarts from page one.
     */
    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadCartList(page, PAGE_SIZE, false, false);
    }

    /**
     * Requests the next page, then re-applies the current edit mode. This also reruns
     * updateCartSummary and syncSelectionState on the data already shown.
     */
    @Override
    public void onLoadMore() {
        page++;
        presenter.loadCartList(page, PAGE_SIZE, false, false);
        setEditMode(editMode);
    }

    /**
     * After a delete, the list reloads from page one, with true as the fourth argument.
     */
    @Override
    public void onDeleteSuccess() {
        page = 1;
        presenter.loadCartList(page, PAGE_SIZE, false, true);
    }

    /**
     * Recomputes price, count and select-all state. Inside ShopCartActivity it also posts
     * NoticeEvent, which onCartDataChangeEvent turns into a delayed reload.
     */
    @Override
    public void onCartCleared() {
        updateCartSummary();
        syncSelectionState();
        if (getActivity() instanceof ShopCartActivity) {
            EventBus.getDefault().post(new EventHolders.NoticeEvent());
        }
    }

    /**
     * Only stores the text; it is shown later by showExplainDialog.
     */
    @Override
    public void showMessage(String title, String message) {
        this.explainTitle = title;
        this.explainContent = message;
    }

    /**
     * Replaces the whole list, then recomputes price, count and select-all from the selected flags
     * the new beans carry.
     */
    @Override
    public void showEntities(List<ShopCartEntityModel> entities) {
        goodsCartAdapter.setNewData(entities);
        updateCartSummary();
        syncSelectionState();
    }

    /**
     * Appends one entry built from the zone. Price and count are not recomputed here.
     */
    @Override
    public void showZone(ShopCartDataBean.ShopCartZone zone) {
        goodsCartAdapter.addData(ShopCartEntityModel.generateCartData(zone));
        syncSelectionState();
    }

    /**
     * If a fra_zone entry with the same fra_id is already shown, the zone's goods are appended
     * into it through showPage. Otherwise the zone becomes a new entry. This lets a group arriving
     * across several pages stay one entry.
     */
    @Override
    public void showInvalidZone(ShopCartDataBean.ShopCartZone zone) {
        List<ShopCartEntityModel> data = goodsCartAdapter.getData();
        int size = data.size();
        boolean isExists = false;

        for (int i = 0; i < size; i++) {
            if ("fra_zone".equals(data.get(i).FraZone.pick_card) && zone.fra_id.equals(data.get(i).FraZone.fra_id)) {
                showPage(i, zone.fra_zone_goods_list);
                isExists = true;
                break;
            }
        }
        if (!isExists) {
            goodsCartAdapter.addData(ShopCartEntityModel.generateCartData(zone));
            syncSelectionState();
        }
    }

    /**
     * Appends items into the entry at parentPosition, then re-syncs the select-all button.
     */
    @Override
    public void showPage(int parentPosition, List<ShopCartDataBean.ShopCartItem> list) {
        goodsCartAdapter.addGoodsToZone(parentPosition, list);
        syncSelectionState();
    }

    /**
     * Replaces the invalid list and shows both the list and its wrapper.
     */
    @Override
    public void showInvalidList(List<ShopCartDataBean.ShopCartItem> list) {
        if (mGoodsInvaliedRv.getVisibility() == View.GONE) {
            mGoodsInvaliedRv.setVisibility(View.VISIBLE);
        }
        if (invalidGoodsLayout.getVisibility() == View.GONE) {
            invalidGoodsLayout.setVisibility(View.VISIBLE);
        }
        invaliedAdapter.setNewData(list);
        syncSelectionState();
    }

    /**
     * Appends to the invalid list when it already has rows, after redrawing its current last row;
     * otherwise it replaces the list.
     */
    @Override
    public void showInvalid(List<ShopCartDataBean.ShopCartItem> list) {
        if (mGoodsInvaliedRv.getVisibility() == View.GONE) {
            mGoodsInvaliedRv.setVisibility(View.VISIBLE);
        }
        if (invalidGoodsLayout.getVisibility() == View.GONE) {
            invalidGoodsLayout.setVisibility(View.VISIBLE);
        }
        int count = invaliedAdapter.getData().size();
        if (invaliedAdapter.getData() != null && count > 0) {
            invaliedAdapter.notifyItemChanged(count - 1);
            invaliedAdapter.addData(list);
        } else {
            invaliedAdapter.setNewData(list);
        }
    }

    /**
     * Hides the invalid section and empties its adapter, so the invalid loops find no items.
     */
    @Override
    public void hideInvalidGoods() {
        if (mGoodsInvaliedRv.getVisibility() == View.VISIBLE) {
            mGoodsInvaliedRv.setVisibility(View.GONE);
        }
        if (invalidGoodsLayout.getVisibility() == View.VISIBLE) {
            invalidGoodsLayout.setVisibility(View.GONE);
        }
        if (invaliedAdapter.getData() != null) {
            invaliedAdapter.setNewData(null);
        }

    }

    /**
     * Closes the SKU dialog if it is open, clears the chosen SKU and posts NoticeEvent, which
     * reloads the cart.
     */
    @Override
    public void onAddToCartSuccess() {
        if (skuDialog != null) {
            if (skuDialog.isShowing()) {
                skuDialog.dismiss();
            }
        }
        selectedSku = null;
        showToast("成功加入购物车");
        EventBus.getDefault().post(new EventHolders.NoticeEvent());
    }

    /**
     * Same steps as onAddToCartSuccess after a SKU or quantity update, with a different toast.
     */
    @Override
    public void onUpdateSuccess() {
        if (skuDialog != null) {
            if (skuDialog.isShowing()) {
                skuDialog.dismiss();
            }
        }
        selectedSku = null;
        showToast("修改成功");
        EventBus.getDefault().post(new EventHolders.NoticeEvent());
    }

    /**
     * Shows the bottom bar that holds select-all, the total and the submit button.
     */
    @Override
    public void showOperationBar() {
        operatContainerLl.setVisibility(View.VISIBLE);

    }

    @Override
    public void showSkuDialog(ApiGoodsDetailsDataBean.Data goodsBean, ShopCartDataBean.ShopCartItem cartItem) {
        openSkuDialog(goodsBean, cartItem);
    }

    /**
     * Stores the SKU currently chosen in the dialog, for use by onConfirmSku.
     */
    @Override
    public void onSkuChanged(ApiGoodsDetailsDataBean.SkuItem sku) {
        selectedSku = sku;
    }

    @Override
    public void onSkuReset() {

    }

    @Override
    public void onJoinCart(int number) {

    }

    @Override
    public void onBuyNow(int number) {

    }

    /**
     * Requires a logged-in user and a chosen SKU. The cart id, the SKU id and the quantity, sent
     * as a string, go to presenter.updateCartNum.
     */
    @Override
    public void onConfirmSku(String cartId, int number) {
        if (checkLogin()) {
            if (selectedSku != null) {
                presenter.updateCartNum(cartId, selectedSku.id, Integer.toString(number));
            } else {
                showToast("请选择完整规格");
            }
        }
    }

    /**
     * Swaps the submit label and total visibility and toggles the invalid list's checkboxes.
     * updateCartSummary then rewrites the submit label with the count, and syncSelectionState
     * forces select-all off in edit mode.
     */
    @Override
    public void setEditMode(boolean edit) {
        editMode = edit;
        if (edit) {
            mSubmitTv.setText("删除");
            mTotalPriceTv.setVisibility(View.GONE);
            mTotalTitleTv.setVisibility(View.GONE);
            invaliedAdapter.setShowCheckBox(edit);
        } else {
            mSubmitTv.setText("去结算");
            mTotalPriceTv.setVisibility(View.VISIBLE);
            mTotalTitleTv.setVisibility(View.VISIBLE);
            invaliedAdapter.setShowCheckBox(edit);
        }
        updateCartSummary();
        syncSelectionState();
    }

    /**
     * The reduction line appears only for a positive fra_discount_amount. The total always shows
     * goods_actual_price.
     */
    @Override
    public void showPrice(ApiGetCartPriceBean bean) {
        if (bean.data.fra_discount_amount > 0) {
            if (mReductionPriceTv != null) {
                mReductionPriceTv.setVisibility(View.VISIBLE);
                mReductionPriceTv.setText("已减" + FormatUtils.formatRmbText(getContext(), bean.data.fra_discount_amount));
            }

        } else if (mReductionPriceTv != null) {
            mReductionPriceTv.setVisibility(View.GONE);
        }
        if (mTotalPriceTv != null) {
            mTotalPriceTv.setText(FormatUtils.formatRmbText(getContext(), bean.data.goods_actual_price));
        }
    }

    /**
     * Opens the settlement page only on success with a non-empty cart id string.
     */
    @Override
    public void onResult(boolean success, String cartIds) {
        if (success && !TextUtils.isEmpty(cartIds)) {
            RouteNavigator.getInstance().openOrderSettlement(cartIds);
        }
    }

    /**
     * 同步全选按钮的状态
     */
    public void syncSelectionState() {
        // The button starts checked only when the cart has entries and a mode is decided. For a
        // group that is not flagged as selected, its first item's goods_source decides: a match
        // with the mode unchecks the button. For a single entry, an unselected item of the mode's
        // kind unchecks it. Example: with mode TYPE_ORDINARY, an unselected goods_source 0 single
        // entry unchecks the button, while an unselected non-zero one is ignored.
        List<ShopCartEntityModel> goodsEntityBeans = goodsCartAdapter.getData();
        List<ShopCartDataBean.ShopCartItem> invaliedItems = invaliedAdapter.getData();
        boolean isAllSelected = goodsEntityBeans.size() > 0 && checkMode != 0;
        if (goodsEntityBeans.size() > 0) {
            for (int i = 0; i < goodsEntityBeans.size(); i++) {
                ShopCartDataBean.ShopCartZone zone = goodsEntityBeans.get(i).FraZone;
                if ("fra_zone".equals(zone.pick_card)) {
                    if (!zone.allZoneSelected && zone.fra_zone_goods_list.size() > 0) {
                        int mode = zone.fra_zone_goods_list.get(0).goods_source;
                        if (checkMode == 0) {
                            isAllSelected = false;
                            break;
                        }
                        if (mode == 0 && checkMode == TYPE_ORDINARY || (mode != 0 && checkMode == TYPE_CROSS_BORDER)) {
                            isAllSelected = false;
                            break;
                        }
                    }

                } else {
                    ShopCartDataBean.ShopCartItem item = zone.fra_zone_goods_list.get(0);
                    int zoneSelectNum = zone.fra_zone_goods_list.size();
                    if (!item.selected) {
                        if (item.goods_source == 0 && checkMode == TYPE_ORDINARY) {
                            isAllSelected = false;
                        } else if (item.goods_source != 0 && checkMode == TYPE_CROSS_BORDER) {
                            isAllSelected = false;
                        }
                    }
                }
            }
        }
        if (editMode && invaliedItems.size() > 0) {
            for (ShopCartDataBean.ShopCartItem invaliedItem : invaliedItems) {
                if (!invaliedItem.selected) {
                    isAllSelected = false;
                    break;
                }
            }
        }
        // In edit mode the button always ends unchecked, whatever the loops found.
        if (editMode) {
            allSelected = false;
        } else {
            allSelected = isAllSelected;
        }
        // Only the button is updated here; no item flag is rewritten.
        setAllSelected(allSelected, true);
    }

    /**
     * 更新分区下选中状态
     */
    public void updateZoneSelectState(int parentPosition) {
        // select_num becomes the sum of selected quantities. allZoneSelected turns false when some
        // unselected item matches the current mode. Example: with mode TYPE_ORDINARY and items
        // [source 0 selected with quantity 2, source 0 unselected, source 1 unselected],
        // select_num is 2 and allZoneSelected is false.
        if (parentPosition < goodsCartAdapter.getData().size()) {
            ShopCartDataBean.ShopCartZone zone = goodsCartAdapter.getData().get(parentPosition).FraZone;
            int num = 0;
            boolean itemSelected = true;
            if (zone != null) {
                for (int i = 0; i < zone.fra_zone_goods_list.size(); i++) {
                    ShopCartDataBean.ShopCartItem item = zone.fra_zone_goods_list.get(i);
                    if (item.selected) {
                        num += item.num;
                    } else {
                        if ((item.goods_source == 0 && checkMode == TYPE_ORDINARY) || (item.goods_source != 0 && checkMode == TYPE_CROSS_BORDER)) {
                            itemSelected = false;
                        }
                    }
                }
                zone.select_num = num;
                zone.allZoneSelected = itemSelected;
            }
        }
    }

    /**
     * @param parentPosition   分区position
     * @param position         分区下普通商品position
     * @param isOrdinaryGoods  是否是普通商品
     * @param number           数量
     */
    @Override
    public void onNumberAdjusted(int parentPosition, int position, boolean isOrdinaryGoods, int number) {
        // For single entries, item 0 takes the new quantity, and the price is refreshed only if
        // that item is selected. For group items, a selected item also updates the group's count
        // and discount text before the summary. The row is redrawn in every case.
        if (isOrdinaryGoods) {
            List<ShopCartEntityModel> data = goodsCartAdapter.getData();
            if (data != null && data.size() > 0) {
                ShopCartEntityModel model = data.get(parentPosition);
                if (model != null) {
                    ShopCartDataBean.ShopCartItem item = model.FraZone.fra_zone_goods_list.get(0);
                    item.num = number;
                    if (item.selected) {  //如果当前选中则需要重新刷新价格
                        updateCartSummary();
                    }
                }
            }
        } else {
            List<ShopCartEntityModel> data = goodsCartAdapter.getData();
            if (data != null && data.size() > 0) {
                ShopCartEntityModel model = data.get(parentPosition);
                if (model != null) {
                    ShopCartDataBean.ShopCartItem item = model.FraZone.fra_zone_goods_list.get(position);
                    item.num = number;
                    if (item.selected) {
                        updateZoneSelectState(parentPosition);
                        updateZoneExplain(parentPosition);
                        updateCartSummary();
                    }
                }
            }
        }
        goodsCartAdapter.notifyItemChanged(parentPosition);
    }

    /**
     * @param parentPosition   分区position
     * @param position         分区下普通商品position
     * @param isOrdinaryGoods  是否是普通商品
     * @param number           数量
     */
    @Override
    public void onNumberUpdated(int parentPosition, int position, boolean isOrdinaryGoods, int number) {
        // Applies the confirmed quantity the same way as onNumberAdjusted. A selected item
        // triggers recomputation, and the row is always redrawn.
        if (isOrdinaryGoods) {
            List<ShopCartEntityModel> data = goodsCartAdapter.getData();
            if (data != null && data.size() > 0) {
                ShopCartEntityModel model = data.get(parentPosition);
                if (model != null) {
                    ShopCartDataBean.ShopCartItem item = model.FraZone.fra_zone_goods_list.get(0);
                    item.num = number;
                    if (item.selected) {  //如果当前选中则需要重新刷新价格
                        updateCartSummary();
                    }
                }
            }
        } else {
            List<ShopCartEntityModel> data = goodsCartAdapter.getData();
            if (data != null && data.size() > 0) {
                ShopCartEntityModel model = data.get(parentPosition);
                if (model != null) {
                    ShopCartDataBean.ShopCartItem item = model.FraZone.fra_zone_goods_list.get(position);
                    item.num = number;
                    if (item.selected) {
                        updateZoneSelectState(parentPosition);
                        updateZoneExplain(parentPosition);
                        updateCartSummary();
                    }
                }
            }
        }
        goodsCartAdapter.notifyItemChanged(parentPosition);
    }

    /**
     * The scroll view is looked up again if it was never set.
     */
    public void scrollToTop() {
        if (cartScrollView == null) {
            cartScrollView = rootView.findViewById(R.id.cartNestedScrollView);
        }
        cartScrollView.smoothScrollTo(0, 0);
    }

    /**
     * 购物车列表与失效商品列表的子控件点击
     */
    private static class ChildClickListener implements OnItemChildClickListener {
        /**
         * The fragment is read from the weak reference once, in the constructor, and kept in the
         * fragment field, which every click uses.
         */
        private WeakReference<NormalShopCartFragment> reference;
        private NormalShopCartFragment fragment;

        public ChildClickListener(NormalShopCartFragment f) {
            reference = new WeakReference<>(f);
            fragment = reference.get();
        }

        @Override
        public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            // position is the adapter position in whichever adapter fired. For
            // iv_invalied_checkbox that is the invalid list; for every other id it is the main
            // list.
            switch (view.getId()) {
                // Group checkbox. The order is toggle, discount text, price and count, which may
                // reset the mode, then select-all, then redraw.
                case R.id.bt_all_check:
                    fragment.toggleZoneSelection(position);
                    fragment.updateZoneExplain(position);
                    fragment.updateCartSummary();
                    fragment.syncSelectionState();
                    fragment.goodsCartAdapter.notifyItemChanged(position);
                    break;
                // Checkbox of a single-item entry.
                case R.id.fl_checkbox:
                    fragment.toggleSingleZone(position);
                    break;
                // Opens details for item 0 of the entry.
                case R.id.iv_avater:
                case R.id.ll_container: {
                    List<ShopCartDataBean.ShopCartItem> items = fragment.goodsCartAdapter.getData()
                            .get(position).FraZone.fra_zone_goods_list;
                    RouteNavigator.getInstance().openGoodsDetails(items.get(0).goods_id);
                    break;
                }
                // Invalid items toggle freely, without the mode rule, since submitOrder never
                // reads them; they count only toward deletion in edit mode.
                case R.id.iv_invalied_checkbox: {
                    ShopCartDataBean.ShopCartItem item = fragment.invaliedAdapter.getData().get(position);
                    item.selected = !item.selected;
                    fragment.invaliedAdapter.notifyItemChanged(position);
                    fragment.updateCartSummary();
                    fragment.syncSelectionState();
                    break;
                }
                // Adds one to a single-item entry through changeZoneNum.
                case R.id.tv_add_num:
                    fragment.changeZoneNum(position, true);
                    break;
                // Shows the explanation stored by the latest showMessage.
                case R.id.tv_explain:
                    fragment.showExplainDialog();
                    break;
                // Opens the full-reduction page for this group's fra_id.
                case R.id.tv_go_prefecture:
                    if (fragment.goodsCartAdapter.getData() != null && fragment.goodsCartAdapter.getData().size() > 0) {
                        String fraId = fragment.goodsCartAdapter.getData().get(position).FraZone.fra_id;
                        RouteNavigator.getInstance().openFullReduction(fraId, false);
                    }
                    break;
                // Opens the number dialog for item 0 with child position 0.
                case R.id.tv_num: {
                    List<ShopCartDataBean.ShopCartItem> items = fragment.goodsCartAdapter.getData()
                            .get(position).FraZone.fra_zone_goods_list;
                    if (items != null && items.size() > 0) {
                        ShopCartDataBean.ShopCartItem item = items.get(0);
                        fragment.showNumberDialog(position, 0, item);
                    }
                    break;
                }
                // A login check comes before loading details for item 0, and showSkuDialog then
                // opens the SKU dialog for a loaded detail.
                case R.id.tv_property:
                    if (fragment.checkLogin()) {
                        List<ShopCartDataBean.ShopCartItem> items = fragment.goodsCartAdapter.getData()
                                .get(position).FraZone.fra_zone_goods_list;
                        if (items != null && items.size() > 0) {
                            ShopCartDataBean.ShopCartItem item = items.get(0);
                            fragment.presenter.loadGoodsDetail(item);
                        }
                    }
                    break;
                // Decrease for a single-item entry; changeZoneNum sends nothing when the quantity
                // is already 1.
                case R.id.tv_reduce_num:
                    fragment.changeZoneNum(position, false);
                    break;
                default:
                    break;
            }
        }
    }


}
