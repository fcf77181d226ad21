/*
 * Shows the user's payers in a paged, refreshable list and lets them add, edit, delete or set a
 * default payer; when opened for picking, it returns the tapped payer to the caller. initView
 * reads two flags from the intent, sets up the adapter and requests page 1. loadPayerList replaces
 * the rows on page 1 and appends them on later pages, with pageIndex driven by onRefresh and
 * onLoadMore. Each successful load also takes the remaining-payer quota from the server, which
 * gates addPayer.
 */
package com.jalrero.mg.model.shop.order;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.order.adapter.PayerManagerListAdapter;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.order.ApiPayerListBean;
import com.jalrero.mg.widget.dialog.ConfirmDialog.ConfirmButtonListener;
import com.jalrero.mg.widget.dialog.ConfirmDialog.ConfirmDialogBuilder;
import com.scwang.smart.refresh.layout.util.SmartUtil;
import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.gallavo.arch.helper.VerticalSpacesItemDecoration;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.EventBus;

@Route(path = RouteNavigator.PAYER_MANAGE)
public class PayerManageActivity extends VRefreshBaseA implements
    OnItemChildClickListener, OnItemClickListener {

  /** 选中支付人后返回的结果码 */
  public static final int RESULT_CODE_PAYER = 100;

  @BindView(R.id.topbar)
  MUITopBar mTopBar;
  @BindView(R.id.recyclerview)
  RecyclerView recyclerView;
  @BindView(R.id.tv_add_new)
  TextView tvAdd;

  private PayerManagerListAdapter payerAdapter;
  /**
   * Client-side count of payers that may still be added. It starts at 100, is replaced by the
   * server's num after each successful load, goes up by one per deletion, and returns to 100 when
   * the list empties.
   */
  private int remainingQuota = 100;
  /**
   * Set from KEY_FLAG_BOOLEAN. When true, item taps are never wired, so no payer can be returned,
   * while the default, edit and delete buttons still work.
   */
  private boolean readOnly;
  private boolean modifyMode = false;

  @Override
  public int getLayoutId() {
    return R.layout.activity_payer_manage;
  }

  @Override
  public void initView() {
    // Read here: the base runs initView before initData.
    Intent intent = getIntent();
    if (intent != null) {
      readOnly = intent.getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);
      modifyMode = intent.getBooleanExtra(RouteNavigator.KEY_FLAG_SEND, false);
    }
    mTopBar.setTitle("支付人管理");
    mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        PayerManageActivity.this.onBackPressed();
      }
    });

    payerAdapter = new PayerManagerListAdapter();
    payerAdapter.setOnItemChildClickListener(this);
    recyclerView.setLayoutManager(new LinearLayoutManager(PayerManageActivity.this));
    recyclerView.addItemDecoration(new VerticalSpacesItemDecoration(SmartUtil.dp2px(8.0F)));
    recyclerView.setAdapter(payerAdapter);

    if (!readOnly) {
      payerAdapter.setOnItemClickListener(this);
    }

    showLoading();

    loadPayerList();
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, final int position) {
    // The icon and text versions of each action share a case, so tapping either one does the same
    // thing. The item is read from the adapter at the tapped position.
    final ApiPayerListBean.ApiPayerListItem item = (ApiPayerListBean.ApiPayerListItem) adapter.getItem(position);
    switch (view.getId()) {
      case R.id.iv_default:
      case R.id.tv_default:
        //设为默认支付人
        setDefaultPayer(item);
        break;
      case R.id.iv_edit:
      case R.id.tv_edit:
        editPayer(item);
        break;
      case R.id.iv_delete:
      case R.id.tv_delect:
        //删除支付人
        showDeleteConfirm(position, String.valueOf(item.id));
        break;
      default:
        break;
    }
  }

  private void setDefaultPayer(ApiPayerListBean.ApiPayerListItem item) {
    if (item.is_default == 1) return;// 已经是默认支付人
    showLoadingDialog();
    ApiService2.getInstance().setDefaultPayer(String.valueOf(item.id))
        .subscribe(new ApiObserver<ApiEmptyDataBean>() {
          @Override
          public void handleApiError(ApiException e) {
            super.handleApiError(e);
            dismissLoading();
            showToast(e.getError_msg());
          }

          @Override
          public void onSuccess(ApiEmptyDataBean emptyDataBean) {
            // On success the whole list is reloaded from page 1 through onRefresh rather than
            // patched locally, so every item's is_default comes from the server.
            dismissLoading();
            showToast("设置成功!");
            // 全部刷新
            onRefresh();
          }
        });
  }

  private void addPayer() {
    // The check uses the last count from the server or from local deletions. With remainingQuota
    // at 0 the editor is not opened and a toast is shown instead.
    if (remainingQuota > 0) {
      RouteNavigator.getInstance().openEditPayerZero(this);
    } else {
      showToast("已超出100个支付人信息，无法继续添加支付人信息人");
    }
  }

  private void editPayer(final ApiPayerListBean.ApiPayerListItem item) {
    RouteNavigator.getInstance().openEditPayer(this, item.id, item.name, item.idcard_no);
  }

  /**
   * Cancel only closes the dialog. Delete starts the request and then closes the dialog, so
   * nothing is sent unless the user confirms.
   */
  private void showDeleteConfirm(final int position, final String id) {
    new ConfirmDialog.Builder(this)
        .setMessage("是否删除该支付人？")
        .addAction("取消", (dialog, which) -> dialog.dismiss())
        .addAction("删除", (dialog, which) -> confirmDelete(position, id, dialog, which))
        .show();
  }

  private void confirmDelete(int position, String id, ConfirmDialog dialog, int which) {
    deletePayer(position, id);
    dialog.dismiss();
  }

  /**
   * position is the adapter index captured when the delete control was tapped, and that row is
   * removed on success without reloading the list.
   */
  private void deletePayer(final int position, final String id) {
    showLoadingDialog();
    ApiService2.getInstance().deletePayer(id)
        .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                     @Override
                     public void handleApiError(ApiException e) {
                       super.handleApiError(e);
                       showToast("删除失败");
                       dismissLoading();
                     }

                     @Override
                     public void onSuccess(ApiEmptyDataBean emptyDataBean) {
                       postPayerDeleted(id);
                       showToast("删除成功");
                       dismissLoading();

                       payerAdapter.remove(position);
                       // Example: with 97 remaining, one deletion makes it 98 and tvAdd reads
                       // 还可以添加98个支付人. If that deletion empties the adapter, the empty status is
                       // shown and the count is set back to 100 instead.
                       remainingQuota++;
                       if (payerAdapter.getData().size() == 0) {
                         showStatusWithIcon(R.drawable.ic_order_empty, "暂无支付人", false);
                         remainingQuota = 100;
                       }
                       tvAdd.setText(String.format("还可以添加%s个支付人", remainingQuota));
                     }
                   }
        );
  }

  /**
   * 加载数据
   */
  private void loadPayerList() {
    // pageIndex belongs to the refresh base class and is sent as a string. onRefresh sets it to 1
    // and onLoadMore raises it before calling here.
    ApiService2.getInstance().getPayerList(String.valueOf(pageIndex))
        .subscribe(new ApiObserver<ApiPayerListBean>() {
          @Override
          public void handleApiError(ApiException e) {
            super.handleApiError(e);
            dismissLoading();
            // On error the loading state and any load-more spinner are both ended.
            // showEmptyOrError decides by page whether to replace the list with an error status.
            finishLoadMoreSuccess();
            showEmptyOrError(e.getError_msg());
          }

          @Override
          public void onSuccess(ApiPayerListBean payerListData) {
            dismissLoading();
            finishRefreshSuccess();
            if (payerListData != null) {

              if (payerListData.list != null
                  && payerListData.list.data != null
                  && payerListData.list.data.size() > 0) {

                //加载成功
                showContent();

                if (pageIndex == 1) {
                  payerAdapter.setNewData(payerListData.list.data);
                } else {
                  payerAdapter.addData(payerListData.list.data);
                }
              } else {
                // An empty page ends load-more. The empty status appears only when the adapter
                // holds no rows at all, so a short last page keeps the existing list.
                finishLoadMoreSuccess();
                if (payerAdapter.getData().size() <= 0) {
                  showEmptyOrError("暂无支付人");
                }
              }

              // The server's num overrides the local quota. For example, num 3 shows 还可以添加3个支付人,
              // and num 0 makes addPayer show the limit toast.
              if (payerListData.data != null) {
                tvAdd.setText(String.format("还可以添加%s个支付人", payerListData.data.num));
                remainingQuota = payerListData.data.num;
              }

            } else {
              finishLoadMoreSuccess();
              showEmptyOrError("获取数据失败");
            }
          }
        });
  }

  private void showEmptyOrError(String msg) {
    // On page 1 the message replaces the list with an empty-state icon; on later pages the rows
    // already loaded stay visible. In both cases the message is also shown as a toast.
    if (pageIndex == 1) {
      showStatusWithIcon(R.drawable.mui_multistatus_default_empty, msg, false);
    } else {
      showContent();
    }
    showToast(msg);
  }

  private void selectPayer(int position) {
    // The item is taken from the adapter data at the tapped position and put under KEY_FLAG_DATA.
    // setResult runs before onBackPressed so the caller receives RESULT_CODE_PAYER when this
    // screen closes.
    ApiPayerListBean.ApiPayerListItem item = payerAdapter.getData().get(position);

    Intent intent = new Intent();
    intent.putExtra(RouteNavigator.KEY_FLAG_DATA, item);
    setResult(RESULT_CODE_PAYER, intent);

    onBackPressed();
  }

  private void postPayerDeleted(String payerId){
    try {
      EventBus.getDefault().post(new EventHolders.ItemIdHolder(Integer.valueOf(payerId)));
    }catch (Exception ex) {
      // id 不是数字时不发送事件
    }
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
    // 修改模式下先弹出确认框
    if (modifyMode) {
      confirmSelectPayer(position);
    } else {
      selectPayer(position);
    }
  }

  private void confirmSelectPayer(final int position) {
    new ConfirmDialogBuilder()
        .setTips("确认修改支付人")
        .setCancelText("取消")
        .setConfirmText("确认")
        .setCancelClick(new ConfirmButtonListener() {
          @Override
          public void onButtonClick(Dialog dialog) {
            dialog.dismiss();
          }
        })
        .setConfirmClick(new ConfirmButtonListener() {
          @Override
          public void onButtonClick(Dialog dialog) {
            dialog.dismiss();
            selectPayer(position);
          }
        })
        .create(this).show();
  }

  @Override
  public int getRefreshLayoutId() {
    return R.id.refreshlayout;
  }

  /**
   * The same layout id serves as both the refresh container and the multi-status view, so empty
   * and error states appear inside the refresh layout.
   */
  @Override
  public int getMultiStatusViewId() {
    return R.id.refreshlayout;
  }

  @Override
  public void onLoadMore() {
    pageIndex++;
    loadPayerList();
  }

  @Override
  public void onRefresh() {
    pageIndex = 1;
    loadPayerList();
  }

  @OnClick(R.id.tv_add_new)
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.tv_add_new:
        addPayer();
        break;
    }
  }

  @Override
  protected void onActivityResult(int requestCode, final int resultCode,
      @Nullable Intent data) {
    super.onActivityResult(requestCode, resultCode, data);

    // requestCode is not checked. Any started activity that finishes with 0
    // (Activity.RESULT_CANCELED) or 1 triggers a loading dialog and a reload from page 1, while
    // other codes, including RESULT_OK (-1), leave the list as it is.
    if (resultCode == 0 ||
        resultCode == 1) {
      showLoadingDialog();
      onRefresh();
    }

  }
}
