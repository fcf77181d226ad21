/*
 * Shows a paged list of shop notifications of one type (0 or 1), lets the user open, mark read,
 * delete or copy single items, and offers an edit mode for selecting items in batch. newInstance
 * stores the type, initViews reads it back, and initData wires the adapter and loads the first
 * page. onRefresh and onLoadMore adjust the inherited pageIndex and call loadNotices, whose result
 * goes to showNotices. checkedPositions holds adapter indices of the selected rows and is shared
 * by single-item actions, which load it with one index, and batch actions; deleteNotices and
 * markAsRead apply it to the local list on server success and then clear it. After most successful
 * changes the host ShopMessageActivity is asked to refresh its unread counts.
 */
package com.jalrero.mg.model.shop.message;

import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemChildLongClickListener;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.message.adapter.ShopNoticeAdapter;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiShopNoticsBean;
import com.jalrero.mg.nets.bean.msg.ApiShopNoticeListBean;
import com.jalrero.mg.util.ClipboardUtils;
import com.gallavo.arch.base.ui.VRefreshBaseF;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;

import io.reactivex.Observable;

import java.util.List;
import java.util.Set;
import java.util.TreeSet;

/**
 * Relies on pageIndex and the refresh, load-more and status helpers inherited from VRefreshBaseF.
 */
public class NotificationFragment extends VRefreshBaseF {

    @BindView(R.id.recyclerview)
    RecyclerView mMsgRcy;

    @BindView(R.id.ll_edit_container)
    LinearLayout mEditContainerLl;

    @BindView(R.id.iv_edit_checkout)
    ImageView mEditCheckoutIv;

    @BindView(R.id.tv_edit_title)
    TextView editTitleTv;

    @BindView(R.id.bt_edit_read)
    Button editRead;

    @BindView(R.id.bt_edit_delete)
    Button editDelete;

    /**
     * Passed as the position for batch deletes, where confirmDelete ignores the position and uses
     * the joined ids instead.
     */
    public static final int NO_POSITION = -1;

    /**
     * Set in initViews from the fragment arguments. Type 0 loads through getShopNoticeList and
     * type 1 through getShopNoticeListPage. Type 1 also picks the longer empty-state message.
     */
    private int currentType; // 通知类型，0 或 1

    private ShopNoticeAdapter adapter;

    /**
     * Decides what a row tap does: in edit mode it toggles the row's selection, otherwise it opens
     * the notice. The long-press menu only appears outside edit mode, and confirmDelete branches
     * on this flag.
     */
    private boolean editMode; // 是否处于编辑模式

    /**
     * Drives the select-all toggle in onViewClick. updateCheckoutIcon recomputes it from the
     * items' checkout flags.
     */
    private boolean allChecked; // 是否全选

    /**
     * Indices into adapter.getData() at the time of selection. TreeSet keeps them in ascending
     * order, which the offset arithmetic in deleteNotices depends on.
     */
    private Set<Integer> checkedPositions = new TreeSet<>(); // 选中项，按位置升序

    /**
     * 更新选择按钮状态
     */
    private void updateCheckoutIcon() {
        // Stops at the first unchecked item and shows the normal icon. For example, with flags
        // [true, false, true] it returns at index 1 with allChecked false. On an empty list the
        // loop finds nothing, so allChecked becomes true and the selected icon is shown.
        List<ApiShopNoticeListBean.ApiShopMsgItem> list = adapter.getData();
        for (ApiShopNoticeListBean.ApiShopMsgItem msgItem : list) {
            if (!msgItem.isCheckout()) {
                mEditCheckoutIv.setImageResource(R.drawable.ic_megou_default_checkbox_normal);
                allChecked = false;
                return;
            }
        }
        allChecked = true;
        mEditCheckoutIv.setImageResource(R.drawable.ic_megou_default_checkbox_selected);
    }


    /**
     * 删除操作
     */
    private void deleteNotices(String id) {
        // id is either one notice id or several ids joined with commas. The server call comes
        // first; local rows are removed only in onSuccess.
        showLoadingDialog();
        ApiService2.getInstance()
                .deleteShopNotices(id)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        dismissLoadingDialog();
                        super.handleApiError(e);
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoadingDialog();
                        List<ApiShopNoticeListBean.ApiShopMsgItem> list = adapter.getData();
                        // 每删除一项，后面的位置前移一位
                        int deletedCount = 0;
                        // Each removal shifts later rows up by one, so each stored index is
                        // reduced by the number already removed. For example, {1, 3, 4} removes
                        // index 1, then 3-1=2, then 4-2=2. This only works because the set is
                        // iterated in ascending order.
                        for (Integer checkedPosition : checkedPositions) {
                            int position = checkedPosition -deletedCount;
                            list.remove(position);
                            adapter.notifyItemRemoved(position);
                            deletedCount++;
                        }
                        // The stored indices no longer match the shortened list, so the selection
                        // state is reset.
                        checkedPositions.clear();
                        allChecked = false;
                        mEditCheckoutIv.setImageResource(R.drawable.ic_megou_default_checkbox_normal);
                        if (getActivity() instanceof ShopMessageActivity) {
                            ((ShopMessageActivity) getActivity()).refreshUnreadCounts(currentType, false);
                        }
                    }
                });
    }

    private void loadNotices(final boolean fromInit) {
        // A currentType other than 0 or 1 leaves this null. The method then returns without a
        // request and without finishing the refresh or load-more indicators.
        Observable<ApiShopNoticeListBean> observable = null;
        if (currentType == 0) {
            observable = ApiService2.getInstance().getShopNoticeList(pageIndex);
        } else if (currentType == 1) {
            observable = ApiService2.getInstance().getShopNoticeListPage(pageIndex);
        }
        if (observable == null) {
            return;
        }
        observable.subscribe(new ApiObserver<ApiShopNoticeListBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                // A failed page load switches the view to the error status.
                showError();
            }

            @Override
            public void onSuccess(ApiShopNoticeListBean bean) {
                // Both indicators are finished whichever one started the load.
                finishRefreshSuccess();
                finishLoadMoreSuccess();
                // A null bean or a null list skips showNotices, so the current list stays as it
                // is.
                if (bean != null && bean.getList() != null) {
                    showNotices(bean.getList());
                }
                // fromInit is true only for the first load from initData. Every later load
                // (refresh or load more) also refreshes the host activity's unread counts.
                if (!fromInit) {
                    if (getActivity() instanceof ShopMessageActivity) {
                        ((ShopMessageActivity) getActivity()).refreshUnreadCounts(currentType, false);
                    }
                }
            }
        });
    }

    /**
     * position is the adapter index of the tapped row. It is used after the detail response to
     * mark that row read locally.
     */
    private void openNotice(String id, final int position) {
        showLoadingDialog();
        ApiService2.getInstance().getShopNotice(id).subscribe(new ApiObserver<ApiShopNoticsBean>() {
            @Override
            public void handleApiError(ApiException e) {
                dismissLoadingDialog();
                super.handleApiError(e);
            }

            @Override
            public void onSuccess(ApiShopNoticsBean bean) {
                dismissLoadingDialog();
                // Title shortened for the page title of the "tuwen" case. For example, a
                // 20-character title becomes its first 12 characters plus "...". The title stays
                // "" when the bean or its data is null.
                String text = "";
                if (bean != null && bean.getData() != null) {
                    text = bean.getData().getTitle();
                    if (text != null && text.length() > 12) {
                        text = text.substring(0, 12) + "...";
                    }
                }

                // A null bean, null data or null type all become "", which falls through to
                // default with no navigation. Each non-default case reads fields from
                // bean.getData() and opens the matching screen.
                switch (bean == null || bean.getData() == null || bean.getData().getType() == null
                        ? "" : bean.getData().getType()) {
                    case "purchase_goods_payment":
                    case "purchase_goods_rejected":
                        RouteNavigator.getInstance().openAddcargoDetail(bean.getData().getPurchase_apply_id());
                        break;
                    case "platform_un_bracket_goods":
                    case "adjust_sku_auto_un_bracket":
                    case "adjust_price_auto_un_bracket":
                    case "agency_shop_not_auth_un_bracket_goods":
                        RouteNavigator.getInstance().openAgencyGoodsList(1, bean.getData().getGoods_id());
                        break;
                    case "adjust_price_auto_on_bracket":
                        RouteNavigator.getInstance().openAgencyGoodsList(0, bean.getData().getGoods_id());
                        break;
                    case "no_rel":
                        showToast("此通知没有内容");
                        break;
                    case "activity_area":
                        RouteNavigator.getInstance().openGoodsFilterActivity(bean.getData().getActivity_id(), false);
                        break;
                    case "goods_list":
                        RouteNavigator.getInstance().openGoodsFilterNotice(bean.getData().getId(), false, "示例商城");
                        break;
                    case "rep_goods":
                    case "new_goods":
                    case "adjust_price_goods":
                    case "single_goods":
                        RouteNavigator.getInstance().openGoodsDetails(bean.getData().getGoods_id());
                        break;
                    case "label_goods_list":
                        RouteNavigator.getInstance().openGoodsFilterNotice(bean.getData().getId(), false, "");
                        break;
                    case "adjust_price_goods_list":
                        RouteNavigator.getInstance().openReplenishType3();
                        break;
                    case "today_rec_goods":
                        RouteNavigator.getInstance().openGoodsFilterNotice(bean.getData().getId(), false, "今日推荐");
                        break;
                    case "warehouse_goods_stock":
                        RouteNavigator.getInstance().openYunDetail(bean.getData().getWarehouse_goods_id());
                        break;
                    case "new_goods_list":
                        RouteNavigator.getInstance().openReplenishType1();
                        break;
                    case "rep_goods_list":
                        RouteNavigator.getInstance().openReplenishType2();
                        break;
                    case "other_page":
                        RouteNavigator.getInstance().openMainIndex(bean.getData().getLink_shop_page_id(), "");
                        break;
                    case "warehouse_goods":
                        RouteNavigator.getInstance().openCreateWarehouse("", true, false);
                        break;
                    case "link":
                        RouteNavigator.getInstance().openWebview(bean.getData().getLink());
                        break;
                    case "full_reduction_area":
                        RouteNavigator.getInstance().openFullReduction(bean.getData().getFra_id(), false);
                        break;
                    case "tuwen":
                        RouteNavigator.getInstance().openWebviewCourse(bean.getData().getContent(), text,
                                false, "");
                        break;
                    default:
                        break;
                }

                // The row is marked read locally whatever the type, including types that fall to
                // default.
                adapter.getData().get(position).setIs_read(true);
                adapter.notifyItemChanged(position);
                if (getActivity() instanceof ShopMessageActivity) {
                    ((ShopMessageActivity) getActivity()).refreshUnreadCounts(currentType, false);
                }
            }
        });
    }

    public static NotificationFragment newInstance(int type) {
        // The key "currentType" must match the one read in initViews.
        Bundle bundle = new Bundle();
        bundle.putInt("currentType", type);
        NotificationFragment fragment = new NotificationFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    private void showNotices(ApiShopNoticeListBean.Data data) {
        // On page 1, an empty result shows the empty status with a type-specific message, and a
        // non-empty result goes to adapter.setNewData. Later pages are appended.
        if (pageIndex == 1) {
            if (data.getData().size() == 0) {
                showCustomStatus(R.mipmap.ic_not_shop_notification, currentType == 1 ? "去收藏商品、将商品上架到店铺，即可收到更多与商品有关的动态~" : "目前没有消息", false);
            } else {
                adapter.setNewData(data.getData());
                hideStatus();
            }
        } else {
            adapter.addData(data.getData());
        }
        // Stops further load-more once the server's current page reaches its last page. For
        // example, current_page 3 with last_page 3 calls setNoMoreData.
        if (data.getCurrent_page() >= data.getLast_page()) {
            setNoMoreData();
        }
        // The list has changed, so the select-all icon is recomputed against the new items.
        if (editMode) {
            updateCheckoutIcon();
        }
    }

    /**
     * 确认删除
     */
    private void confirmDelete(final int position, final String ids) {
        // position is used only outside edit mode; ids is used only in edit mode.
        new ConfirmDialog.Builder(getActivity())
                .setTitle("确定删除？")
                .addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog confirmDialog, int index) {
                        confirmDialog.dismiss();
                        // Cancelling in edit mode unchecks every selected row and empties the
                        // selection. updateCheckoutIcon then recomputes the select-all state.
                        if (editMode) {
                            List<ApiShopNoticeListBean.ApiShopMsgItem> list = adapter.getData();
                            for (Integer checkedPosition : checkedPositions) {
                                list.get(checkedPosition).setCheckout(false);
                                adapter.notifyItemChanged(checkedPosition);
                            }
                            checkedPositions.clear();
                            updateCheckoutIcon();
                        }
                    }

                })
                .addAction("确定", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog confirmDialog, int index) {
                        confirmDialog.dismiss();
                        if (!editMode) {
                            // 删除单项
                            checkedPositions.clear();
                            checkedPositions.add(position);
                            deleteNotices(adapter.getData().get(position).getId());
                        } else {
                            deleteNotices(ids);
                        }
                    }
                })
                .show();
    }


    private void showItemMenu(final int position) {
        // Long-press menu for a single row with three actions: mark as read, delete, and copy.
        new ConfirmDialog.MenuDialogBuilder(getActivity())
                .addItem("标记为已读", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // As with deletion, markAsRead updates the rows listed in
                        // checkedPositions, so the set holds only this row.
                        checkedPositions.clear();
                        checkedPositions.add(position);
                        markAsRead(adapter.getData().get(position).getId());
                    }
                })
                .addItem("删除", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        // Outside edit mode confirmDelete takes the id from position, so no ids
                        // are passed.
                        confirmDelete(position, "");
                    }
                })
                .addItem("复制", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                        ApiShopNoticeListBean.ApiShopMsgItem item = adapter.getData().get(position);
                        // Copies the item's getAbstractA text to the clipboard.
                        ClipboardUtils.copyToClipboard(getActivity(), item.getAbstractA());
                        showToast("复制成功");
                    }
                })
                .show();
    }

    /**
     * 标记为已读
     */
    private void markAsRead(String id) {
        showLoadingDialog();
        ApiService2.getInstance()
                .markShopNoticesRead(id)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        dismissLoadingDialog();
                        super.handleApiError(e);
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoadingDialog();
                        List<ApiShopNoticeListBean.ApiShopMsgItem> list = adapter.getData();
                        // No rows are removed here, so each stored index still points at the same
                        // row. Each selected row is unchecked and marked read.
                        for (Integer checkedPosition : checkedPositions) {
                            list.get(checkedPosition).setCheckout(false);
                            list.get(checkedPosition).setIs_read(true);
                            adapter.notifyItemChanged(checkedPosition);
                        }
                        checkedPositions.clear();
                        allChecked = false;
                        mEditCheckoutIv.setImageResource(R.drawable.ic_megou_default_checkbox_normal);
                        if (getActivity() instanceof ShopMessageActivity) {
                            ((ShopMessageActivity) getActivity()).refreshUnreadCounts(currentType, false);
                        }
                    }
                });
    }


    @Override
    public void initData() {
        // Creates the adapter and its listeners, shows the empty status, then requests the first
        // page with fromInit true.
        mMsgRcy.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new ShopNoticeAdapter();
        mMsgRcy.setAdapter(adapter);
        adapter.setOnItemChildClickListener(new OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Only taps on the cl_content child are handled; taps on other children are
                // ignored.
                if (view.getId() == R.id.cl_content) {
                    ApiShopNoticeListBean.ApiShopMsgItem item = adapter.getData().get(position);
                    if (editMode) {
                        // 编辑状态
                        item.setCheckout(!item.isCheckout());
                        baseQuickAdapter.notifyItemChanged(position);
                        if (item.isCheckout()) {
                            checkedPositions.add(position);
                        } else {
                            // Set has only remove(Object), so the int is boxed and the value is
                            // removed, not an element at an index.
                            checkedPositions.remove(position);
                        }
                        updateCheckoutIcon();
                    } else {
                        // 非编辑状态跳转页面
                        openNotice(item.getId(), position);
                    }
                }
            }
        });
        adapter.setOnItemChildLongClickListener(new OnItemChildLongClickListener() {
            @Override
            public boolean onItemChildLongClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Returning false in edit mode leaves the long press unconsumed and shows no menu.
                if (!editMode) {
                    showItemMenu(position);
                    return true;
                }
                return false;
            }
        });
        // The empty status stays visible until showNotices replaces it with data or a custom empty
        // message.
        showEmpty();
        loadNotices(true);
    }

    public void setEditMode(boolean isVisiable) {
        mEditContainerLl.setVisibility(isVisiable ? View.VISIBLE : View.GONE);
        // The adapter shows or hides the per-row check boxes together with the edit bar.
        adapter.setCheckoutVisible(isVisiable);
        editMode = isVisiable;
        if (isVisiable) {
            // Entering edit mode starts with an empty selection, and pull-to-refresh is disabled
            // until edit mode is left.
            checkedPositions.clear();
            setRefreshEnabled(false);
        } else {
            setRefreshEnabled(true);
            allChecked = false;
            // Leaving edit mode unchecks only the rows recorded in checkedPositions. The guard
            // skips the loop when nothing is selected.
            List<ApiShopNoticeListBean.ApiShopMsgItem> list = adapter.getData();
            if (list != null && checkedPositions.size() > 0) {
                for (Integer checkedPosition : checkedPositions) {
                    list.get(checkedPosition).setCheckout(false);
                    adapter.notifyItemChanged(checkedPosition);
                }
            }
            mEditCheckoutIv.setImageResource(R.drawable.ic_megou_default_checkbox_normal);
        }
    }

    @Override
    public void initViews() {
        super.initViews();
        // Reads the type stored by newInstance. If the fragment has no arguments, getArguments()
        // returns null and this line throws a NullPointerException.
        currentType = getArguments().getInt("currentType");
    }

    @Override
    public void onRefresh() {
        // Resetting to page 1 makes showNotices replace the list instead of appending to it.
        pageIndex = 1;
        loadNotices(false);
    }

    @OnClick({R.id.iv_edit_checkout, R.id.tv_edit_title, R.id.bt_edit_read, R.id.bt_edit_delete})
    public void onViewClick(View view) {
        List<ApiShopNoticeListBean.ApiShopMsgItem> list = adapter.getData();
        switch (view.getId()) {
            case R.id.iv_edit_checkout: // 全部勾选
            case R.id.tv_edit_title:
                // The select-all toggle rebuilds the selection from scratch. For example, with 5
                // items, selecting all gives {0,1,2,3,4}, and deselecting leaves the set empty
                // with every item unchecked.
                checkedPositions.clear();
                if (allChecked) {
                    allChecked = false;
                    mEditCheckoutIv.setImageResource(R.drawable.ic_megou_default_checkbox_normal);
                } else {
                    allChecked = true;
                    mEditCheckoutIv.setImageResource(R.drawable.ic_megou_default_checkbox_selected);
                }
                if (list != null) {
                    for (int i = 0; i < list.size(); i++) {
                        list.get(i).setCheckout(allChecked);
                        if (allChecked) {
                            checkedPositions.add(i);
                        }
                    }
                }

                // A full rebind is used because every row's check box may have changed.
                adapter.notifyDataSetChanged();
                break;
            case R.id.bt_edit_read: // 标记为已读
                // Joins the selected ids in ascending index order with a trailing comma, which is
                // then cut off. For example, ids "a" and "b" give "a,b," and then "a,b". An empty
                // string means nothing is selected.
                StringBuilder sb = new StringBuilder();
                for (Integer checkedPosition : checkedPositions) {
                    sb.append(list.get(checkedPosition).getId()).append(",");
                }
                String ids = sb.toString();
                if (!TextUtils.isEmpty(ids)) {
                    markAsRead(ids.substring(0, ids.length() - 1));
                } else {
                    showToast("请选择要标记已读的公告");
                }
                break;
            case R.id.bt_edit_delete: // 删除
                sb = new StringBuilder();
                for (Integer checkedPosition : checkedPositions) {
                    sb.append(list.get(checkedPosition).getId()).append(",");
                }
                ids = sb.toString();
                if (!TextUtils.isEmpty(ids)) {
                    // NO_POSITION is passed because the batch path in confirmDelete uses only the
                    // ids.
                    confirmDelete(NO_POSITION, ids.substring(0, ids.length() - 1));
                } else {
                    showToast("请选择要删除的公告");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onLoadMore() {
        // The page number is raised before the request, and showNotices appends the result because
        // pageIndex is no longer 1.
        pageIndex++;
        loadNotices(false);
    }

    @Override
    public int getMultiStatusViewId() {
        // The same refresh layout also serves as the container for the empty, error and custom
        // status views.
        return R.id.refreshlayout;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.shop_notice_refreshlayout_recylerview_layout;
    }
}
