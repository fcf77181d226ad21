/*
 * Shows the user's addresses in a pull-to-refresh list, either for managing them or, when the
 * intent's boolean flag is set, for picking one that is returned as the activity result. initView
 * reads the intent, wires the list and search bar, then starts two requests without waiting for
 * either: the address limit and the address list. Both callbacks end in updateAddNewTv, which
 * changes the add button only once a limit above zero is known. Row buttons toggle the default
 * flag, delete after confirmation or open the edit screen, and searching reloads the list for the
 * typed text.
 */
package com.jalrero.mg.model.shop.address;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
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
import com.jalrero.mg.model.shop.address.adapter.AddressAdapter;
import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.ApiAddressListBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiMaxAddressNumBean;
import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.gallavo.arch.helper.VerticalSpacesItemDecoration;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.layout.MUILinearLayout;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 地址列表的管理页面
 */
@Route(path = RouteNavigator.ADDRESS_LIST)
public class AddressListActivity extends VRefreshBaseA {
  /**
   * Read from the intent in initView; decides the title and whether tapping a row ends the
   * activity with that address as the result.
   */
  private boolean selectMode = false;
  /**
   * Stays 0 until loadMaxAddressNum succeeds; while it is 0, updateAddNewTv does nothing and the
   * add button stays disabled.
   */
  private int maxAddressNum = 0;
  /**
   * Id of the address the caller already has selected, or null; on delete it decides whether a
   * ShareResultEvent is posted.
   */
  private String selectedAddressId;
  private AddressAdapter addressAdapter;
  private static final int ADDRESS_REQUEST_CODE = 100;

  @BindView(R.id.topbar)
  MUITopBar mTopBar;

  @BindView(R.id.recyclerview)
  RecyclerView mAddressRcy;

  @BindView(R.id.tv_add_new)
  TextView mAddNewTv;

  @BindView(R.id.et_search)
  EditText mSearchEt;

  @BindView(R.id.ll_search_bar_container)
  MUILinearLayout mSearchBarContainerV;

  @BindView(R.id.ll_search_bar_parent)
  View mSearchBar;

  @BindView(R.id.tv_search_bar_right)
  TextView mSearchTv;

  @BindView(R.id.iv_search)
  ImageView searchIv;

  @Override
  public int getLayoutId() {
    return R.layout.activity_address_list;
  }

  @Override
  public void initData() {
    super.initData();

    // Registration lets onEvents receive ShareResultEvent; load-more is off because the whole list
    // comes back in one response.
    registerEventBus();
    setLoadMoreEnabled(false);
  }

  @Override
  public void initView() {
    // Without the extras, selectMode stays false and selectedAddressId stays null.
    if (getIntent() != null) {
      selectMode = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);
      selectedAddressId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
    }
    mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        onBackPressed();
      }
    });

    if (selectMode) {
      mTopBar.setTitle("选择地址");
    } else {
      mTopBar.setTitle("地址管理");
    }

    addressAdapter = new AddressAdapter();

    mAddressRcy.setLayoutManager(new LinearLayoutManager(this));
    mAddressRcy.addItemDecoration(new VerticalSpacesItemDecoration(com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(8.0F)));
    mAddressRcy.setAdapter(addressAdapter);
    addressAdapter.setOnItemChildClickListener(new OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The bean is taken from the adapter's current data at the tapped position.
        ApiAddressBean bean = (ApiAddressBean) adapter.getData().get(position);

        switch (view.getId()) {
          // The icon and the label both toggle the flag: an is_default of 1 sends false, any other
          // value sends true.
          case R.id.iv_default:
          case R.id.tv_default:
            // 修改默认地址值
            changeDefaultAddress(bean.getId(), bean.getIs_default() != 1);
            break;

          case R.id.tv_delect:
            // 删除地址: 调用删除接口, 删除成功后自己将数据从地址集合里面移除
            showDeleteDialog(position, bean.getId());
            break;

          case R.id.tv_edit:
            // 修改地址: 打开添加地址页面
            RouteNavigator.getInstance().openAddressEditWithId(bean.getId());
            break;

          default:
            break;
        }
      }
    });

    if (selectMode) {
      // Only in select mode does tapping a row return it; putting the bean in the intent needs
      // ApiAddressBean to be Serializable or Parcelable.
      addressAdapter.setOnItemClickListener(new OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
          ApiAddressBean bean = (ApiAddressBean) adapter.getData().get(position);
          Intent intent = new Intent();
          intent.putExtra(RouteNavigator.KEY_FLAG_DATA, bean);
          setResult(Activity.RESULT_OK, intent);
          // onBackPressed finishes the activity, so the result just set reaches the caller.
          onBackPressed();
        }
      });
    }

    // Shows 0 and stays disabled until updateAddNewTv has a limit and the list size.
    mAddNewTv.setText(getString(R.string.addresslist_add_new_address, 0));
    mAddNewTv.setEnabled(false);

    mSearchBarContainerV.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F4F4F4));
    mSearchBarContainerV.setShadowAlpha(0.0f);
    mSearchBarContainerV.setShadowElevation(0);
    mSearchBar.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_white));

    mSearchEt.setHint("收件人/手机号/身份证号");

    mSearchTv.setTextSize(15);
    mSearchTv.setText("搜索");
    // The layout params object is changed and set back, which makes the view lay out again at 15dp
    // square.
    ViewGroup.LayoutParams layoutParams = searchIv.getLayoutParams();
    layoutParams.width = DisplayUtils.dp2px(this, 15);
    layoutParams.height = DisplayUtils.dp2px(this, 15);
    searchIv.setLayoutParams(layoutParams);

    mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
      @Override
      public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Search and done both start a search; returning true consumes the action, while other
        // actions return false and keep the default behavior.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
          // 搜索
          doSearch();
          return true;
        }
        return false;
      }
    });

    // The first load uses the search field's text, so whatever it holds now filters the list.
    showLoading();
    loadMaxAddressNum();
    loadAddressList(mSearchEt.getText().toString());
  }

  private void updateAddNewTv() {
    // Example: a limit of 10 with 7 rows gives 3, so the label shows 3 and is enabled; 10 or more
    // rows give 0 or less, so the contact-service text shows and the button is disabled.
    if (addressAdapter != null && maxAddressNum > 0) {
      int lastAvailableNum = maxAddressNum - addressAdapter.getData().size();
      if (lastAvailableNum > 0) {
        mAddNewTv.setText(getString(R.string.addresslist_add_new_address, lastAvailableNum));
      } else {
        mAddNewTv.setText("可以联系客服增加新增地址条数哦~");
      }

      if (lastAvailableNum > 0) {
        mAddNewTv.setEnabled(true);
      } else {
        mAddNewTv.setEnabled(false);
      }
    }
  }

  private void loadAddressList(String mName) {
    // Turns null into an empty string, so searchAddress never receives null.
    final String name = TextUtils.isEmpty(mName) ? "" : mName;

    ApiService2.getInstance().searchAddress(name)
        .subscribe(new ApiObserver<ApiAddressListBean>() {
          @Override
          public void onSuccess(ApiAddressListBean bean) {
            dismissLoading();
            finishRefreshing();

            // A missing or empty list clears the adapter data in place, so updateAddNewTv then
            // counts 0 rows.
            if (bean.getList() != null && bean.getList().size() > 0) {
              addressAdapter.setNewData(bean.getList());
              showContent();
            } else {
              addressAdapter.getData().clear();
              addressAdapter.notifyDataSetChanged();
              showStatusWithIcon(R.drawable.ic_order_empty, "暂无地址", false);
            }

            // 控制底部按钮显示样式
            updateAddNewTv();
          }

          @Override
          public void handleApiError(ApiException apiException) {
            // On failure the error status view is shown and the add button is left unchanged.
            super.handleApiError(apiException);
            dismissLoading();
            showError();
          }
        });
  }

  @Override
  public int getRefreshLayoutId() {
    return R.id.refreshlayout;
  }

  @Override
  public int getMultiStatusViewId() {
    return R.id.refreshlayout;
  }

  @Override
  public void onRefresh() {
    // Clears the search text and shows the add button again, which a search hides, so a pull
    // refresh always reloads the full list and the limit.
    loadMaxAddressNum();
    mSearchEt.setText("");
    mAddNewTv.setVisibility(View.VISIBLE);
    loadAddressList(mSearchEt.getText().toString());
  }

  @Override
  public void onLoadMore() {
  }

  private void changeDefaultAddress(String mAddressId, boolean isDefault) {
    showLoadingDialog();
    // On success the list is reloaded through autoRefresh instead of changing the row in place,
    // which also clears any search text.
    ApiService2.getInstance().setDefaultAddress(mAddressId, isDefault)
        .subscribe(new ApiObserver<ApiEmptyDataBean>() {
          @Override
          public void onSuccess(ApiEmptyDataBean bean) {
            dismissLoading();
            showToast("修改成功");
            // 刷新列表
            autoRefresh();
          }

          @Override
          public void handleApiError(ApiException apiException) {
            super.handleApiError(apiException);
            dismissLoading();
          }
        });
  }

  private void removeAddress(final int position, String addressId) {
    showLoadingDialog();
    // The position is the one captured when delete was tapped; the row is removed from the adapter
    // locally instead of reloading the list.
    ApiService2.getInstance().deleteAddress(addressId)
        .subscribe(new ApiObserver<ApiEmptyDataBean>() {
          @Override
          public void onSuccess(ApiEmptyDataBean bean) {
            dismissLoading();
            showToast("成功删除收件地址");
            // When the deleted address is the caller's current one, the event is posted; this
            // activity is registered too, so onEvents also reloads its own list.
            if (!TextUtils.isEmpty(selectedAddressId)
                && selectedAddressId.equals(addressId)) {
              // 删除的是当前选中的地址, 发送事件通知
              EventBus.getDefault().post(new EventHolders.ShareResultEvent());
            }
            addressAdapter.remove(position);
            // Removing the last row switches to the empty status.
            if (addressAdapter.getData().size() == 0) {
              showStatusWithIcon(R.drawable.ic_order_empty, "暂无地址", false);
            }

            updateAddNewTv();
          }

          @Override
          public void handleApiError(ApiException apiException) {
            super.handleApiError(apiException);
            dismissLoading();
          }
        });
  }

  private void loadMaxAddressNum() {
    // The handleApiError override below does not call super, so failures are silent: maxAddressNum
    // keeps its old value, and the add button stays as it was.
    ApiService2.getInstance().getMaxAddressNum()
        .subscribe(new ApiObserver<ApiMaxAddressNumBean>() {
          @Override
          public void onSuccess(ApiMaxAddressNumBean bean) {
            if (bean != null && bean.getData() != null) {
              maxAddressNum = bean.getData().getNum();
              updateAddNewTv();
            }
          }

          @Override
          public void handleApiError(ApiException apiException) {

          }
        });
  }

  /**
   * Bound by AddressListActivity_ViewBinding, which forwards taps on these two views here.
   */
  @OnClick({R.id.tv_add_new, R.id.tv_search_bar_right})
  public void onClickView(View view) {
    switch (view.getId()) {
      case R.id.tv_add_new:
        RouteNavigator.getInstance().openAddressEdit();
        break;

      case R.id.tv_search_bar_right:
        doSearch();
        break;

      default:
        break;
    }
  }

  /**
   * A non-empty query hides the add button and an empty one shows it again; then the list reloads
   * for the query and the keyboard closes.
   */
  private void doSearch() {
    String mName = mSearchEt.getText().toString();

    // 搜索框为空的情况下, 新增地址按钮显示
    if (TextUtils.isEmpty(mName)) {
      if (mAddNewTv.getVisibility() == View.GONE) {
        mAddNewTv.setVisibility(View.VISIBLE);
      }

    } else {
      if (mAddNewTv.getVisibility() == View.VISIBLE) {
        mAddNewTv.setVisibility(View.GONE);
      }
    }

    loadAddressList(mName);
    // 收起软键盘
    hideKeyboard();
  }

  /**
   * Runs on the main thread because the reload touches views; it keeps the current search text,
   * and loadAddressList's callback dismisses the loading started here.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEvents(EventHolders.ShareResultEvent event) {
    showLoadingDialog();
    loadAddressList(mSearchEt.getText().toString());
  }

  /**
   * Only the second action deletes; position and id are fixed when the dialog opens, and cancel
   * just closes the dialog.
   */
  private void showDeleteDialog(final int position, final String addressId) {
    new ConfirmDialog.Builder(this)
        .setMessage("是否删除收件人？")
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
            removeAddress(position, addressId);
          }
        })
        .show();
  }
}
