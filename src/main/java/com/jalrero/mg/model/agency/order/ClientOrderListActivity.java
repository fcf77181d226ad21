/*
 * Shows a paged, filterable and searchable list of client orders and reacts to taps inside the
 * rows. Every reload goes through loadOrderList, which sends the shared pageIndex, filterStatus
 * and searchKeyword to getOrderList. It hands the result to showOrderList, which replaces the
 * adapter data on page 1 and appends on later pages. Changing the filter through filterByStatus
 * also clears the search box and keyword and reloads page 1, while a search keeps the filter and
 * reloads page 1 with the new keyword. initView must run first, since it creates the adapter and
 * seeds the underway tab's tag that its click handler reads.
 */
package com.jalrero.mg.model.agency.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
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
import com.blankj.utilcode.util.ObjectUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.order.adapter.ClientOrderListAdapter;
import com.jalrero.mg.nets.bean.order.ApiOrderDetailsBean;
import com.jalrero.mg.nets.bean.order.ApiOrderListBean;
import com.jalrero.mg.widget.dialog.TaxExplainDialog;
import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.gallavo.arch.helper.VerticalSpacesItemDecoration;
import com.gallavo.vmui.layout.MUILinearLayout;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

@Route(path = RouteNavigator.AGENT_ORDER_LIST)
public class ClientOrderListActivity extends VRefreshBaseA {

	/**
	 * Status codes are sent to getOrderList unchanged. FLAG_ALL selects the all tab, settled and
	 * closed have tabs of their own, and the rest share the underway tab, which shows whichever of
	 * them was picked last.
	 */
	private static final int FLAG_ALL = -1;
	private static final int STATUS_WAIT_PAY = 0;
	private static final int STATUS_WAIT_SHIP = 1;
	private static final int STATUS_WAIT_RECEIVE = 2;
	public static final int STATUS_SETTLED = 3;
	private static final int STATUS_AFTER_SALE = 4;
	public static final int STATUS_WAIT_SETTLE = 8;
	private static final int STATUS_CLOSED = 5;

	@BindView(R.id.topbar)
	MUITopBar mTopBar;

	@BindView(R.id.ll_search_bar_container)
	MUILinearLayout mSearchBarContainerV;

	@BindView(R.id.ll_search_bar_parent)
	View mSearchBarParentV;

	@BindView(R.id.tv_search_bar_right)
	TextView mSearchTv;

	@BindView(R.id.et_search)
	EditText mSearchEt;

	@BindView(R.id.recyclerview)
	RecyclerView mRecyclerView;

	@BindView(R.id.iv_clear)
	ImageView ivClear;

	@BindView(R.id.tv_filter_all)
	TextView mFilterAllTv;

	@BindView(R.id.tv_filter_underway)
	TextView mFilterUnderwayTv;

	@BindView(R.id.tv_filter_settle)
	TextView mFilterSettleTv;

	@BindView(R.id.tv_filter_close)
	TextView mFilterCloseTv;

	private String searchKeyword;

	// 订单列表适配器
	private ClientOrderListAdapter orderAdapter;

	/**
	 * Starts on the all tab unless initView replaces it. A value matching no constant leaves every
	 * tab gray but is still sent as the filter.
	 */
	private int filterStatus = FLAG_ALL;
	/**
	 * Built on the first call to showStatusDialog and reused afterwards.
	 */
	private ActionDialog filterDialog;

	private void contactBuyer(String orderId) {

		// Fetches the order details to read the buyer's user id, then passes it to
		// openWebviewType3. On failure only the base error handling runs and nothing is opened.
		ApiService2.getInstance().getOrderDetails(orderId)
				.subscribe(new ApiObserver<ApiOrderDetailsBean>() {
					@Override
					public void handleApiError(ApiException e) {
						super.handleApiError(e);
					}

					@Override
					public void onSuccess(ApiOrderDetailsBean bean) {
						RouteNavigator.getInstance().openWebviewType3(bean.getData().getUser_id());
					}
				});

	}

	private void loadOrderList() {
		// Reads pageIndex, filterStatus and searchKeyword at call time, so callers set them before
		// calling. On error the multi-status view switches to its error state.
		ApiService2.getInstance().getOrderList(pageIndex, filterStatus, searchKeyword).subscribe(new ApiObserver<ApiOrderListBean>() {
			@Override
			public void handleApiError(ApiException e) {
				super.handleApiError(e);
				showError();
			}

			@Override
			public void onSuccess(ApiOrderListBean data) {
				showContent();
				finishRefreshing();
				// A null list still stops the spinners and shows content, but the adapter and
				// paging state stay as they were.
				if (data.getList() != null) {
					showOrderList(data.getList());
				} else if (pageIndex > 1) {
					finishLoadMoreSuccess();
				}
			}
		});
	}

	/**
	 * Writes the trimmed text back into the box, so "  abc " becomes "abc" both on screen and as
	 * the keyword. It then restarts from page 1 with the current filter left in place.
	 */
	private void performSearch(String searchKey) {
		searchKey = searchKey.trim();
		mSearchEt.setText(searchKey);
		if (searchKey != null) {
			searchKeyword = searchKey;
			showLoading();
			pageIndex = 1;
			loadOrderList();
		}
	}

	// 显示列表
	private void showOrderList(ApiOrderListBean.ApiOrderListItem listBean) {
		// On page 1, an empty or null result shows the empty-order status and turns load-more off.
		// Otherwise the data replaces the adapter contents and load-more is turned back on, since
		// an earlier empty page may have disabled it.
		if (pageIndex == 1) {
			if (listBean.getData() == null || listBean.getData().size() == 0) {
				setLoadMoreEnabled(false);
				showStatusWithIcon(R.drawable.ic_order_empty, "目前没有相关订单", false);
			} else {
				finishRefreshSuccess();
				setLoadMoreEnabled(true);
				orderAdapter.setNewData(listBean.getData());
			}
		} else {
			// Later pages are appended without an emptiness check.
			finishLoadMoreSuccess();
			orderAdapter.addData(listBean.getData());
		}

		// 分页逻辑处理
		if (listBean.getCurrent_page() >= listBean.getLast_page()) {
			// Paging stops once the server's current page reaches its last page, for example
			// current_page 3 with last_page 3. A page 1 result with last_page 1 is marked as
			// having no more data right away.
			setNoMoreData();
		}
	}

	private void showStatusDialog() {

		// Offers only the statuses that share the underway tab, because settled and closed have
		// tabs of their own. Each item's tag is its status code as a string, parsed back with
		// Integer.valueOf when tapped.
		if (filterDialog == null) {
			ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this);

			builder.setTitle("请选择");
			builder.addItem("待付款", String.valueOf(STATUS_WAIT_PAY));
			builder.addItem("待发货", String.valueOf(STATUS_WAIT_SHIP));
			builder.addItem("待收货", String.valueOf(STATUS_WAIT_RECEIVE));
			builder.addItem("售后中", String.valueOf(STATUS_AFTER_SALE));
			builder.addItem("待结算", String.valueOf(STATUS_WAIT_SETTLE));
			builder.setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
				@Override
				public void onItemClick(ActionDialog dialog, View view, int position, String tag) {
					int status = Integer.valueOf(tag);
					filterByStatus(status);
					dialog.dismiss();
				}
			});

			filterDialog = builder.build();
		}

		filterDialog.show();

	}

	private void showTaxFeeDialog(String tax, String rate) {
		TaxExplainDialog dialog = new TaxExplainDialog(this, tax, rate);
		dialog.show();
	}

	/**
	 * Resets all four tabs to gray, then colors the one that matches status. For an underway
	 * status it also relabels the underway tab and stores the code in its tag, so a later tap on
	 * that tab from another tab returns to the same status. It ends in resetSearch, which clears
	 * any keyword and reloads page 1.
	 */
	private void filterByStatus(int status) {
		filterStatus = status;

		int grayColor = ContextCompat.getColor(this, R.color.color_999999);
		int selectedColor = ContextCompat.getColor(this, R.color.color_333333);
		mFilterAllTv.setTextColor(grayColor);
		mFilterUnderwayTv.setTextColor(grayColor);
		mFilterSettleTv.setTextColor(grayColor);
		mFilterCloseTv.setTextColor(grayColor);

		switch (status) {
			case FLAG_ALL:
				mFilterAllTv.setTextColor(selectedColor);
				break;
			case STATUS_WAIT_PAY:
				mFilterUnderwayTv.setTextColor(selectedColor);
				mFilterUnderwayTv.setText("待付款");
				mFilterUnderwayTv.setTag(status);
				break;
			case STATUS_WAIT_SHIP:
				mFilterUnderwayTv.setTextColor(selectedColor);
				mFilterUnderwayTv.setText("待发货");
				mFilterUnderwayTv.setTag(status);
				break;
			case STATUS_WAIT_RECEIVE:
				mFilterUnderwayTv.setTextColor(selectedColor);
				mFilterUnderwayTv.setText("待收货");
				mFilterUnderwayTv.setTag(status);
				break;
			case STATUS_AFTER_SALE:
				mFilterUnderwayTv.setTextColor(selectedColor);
				mFilterUnderwayTv.setText("售后中");
				mFilterUnderwayTv.setTag(status);
				break;
			case STATUS_WAIT_SETTLE:
				mFilterUnderwayTv.setTextColor(selectedColor);
				mFilterUnderwayTv.setText("待结算");
				mFilterUnderwayTv.setTag(status);
				break;
			case STATUS_SETTLED:
				mFilterSettleTv.setTextColor(selectedColor);
				break;
			case STATUS_CLOSED:
				mFilterCloseTv.setTextColor(selectedColor);
				break;
		}

		showLoading();
		resetSearch();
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
	public void initData() {
		super.initData();
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_agent_order_list;
	}

	@Override
	public void initView() {
		// The route may pass a starting status under KEY_FLAG_INTEGER_TYPE; without it the list
		// opens on the all tab.
		if (getIntent() != null) {
			filterStatus = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, FLAG_ALL);
		}
		// TopBar设置
		mTopBar.setTitle("客户订单");
		mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				onBackPressed();
			}
		});


		// 搜索框设置
		mSearchBarContainerV.setBackgroundColor(ContextCompat.getColor(this, R.color.color_F4F4F4));
		mSearchBarContainerV.setShadowAlpha(0);
		mSearchBarContainerV.setShadowElevation(0);

		mSearchBarParentV.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_white));

		mSearchTv.setText("搜索");
		mSearchEt.setEllipsize(TextUtils.TruncateAt.END);
		mSearchEt.setHint("收件人/手机号/订单编号/商品名称");
		mSearchEt.addTextChangedListener(new TextWatcher() {
			@Override
			public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
			}

			@Override
			public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
			}

			@Override
			public void afterTextChanged(Editable editable) {
				// Shows the clear icon based on the trimmed text and hides it over an empty box.
				if (!ObjectUtils.isEmpty(editable.toString().trim())) {
					ivClear.setVisibility(View.VISIBLE);
				} else {
					ivClear.setVisibility(View.INVISIBLE);
				}
			}
		});

		mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
			@Override
			public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
				// 输入法的搜索键和完成键都触发搜索
				if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
					String searchKey = mSearchEt.getText().toString();
					performSearch(searchKey);
				}
				// Returning false lets the editor's default handling of the action continue after
				// the search starts.
				return false;
			}
		});

		// 列表设置
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		int halfMargin = DisplayUtils.dp2px(this, 5);
		mRecyclerView.addItemDecoration(new VerticalSpacesItemDecoration(halfMargin));

		orderAdapter = new ClientOrderListAdapter();
		mRecyclerView.setAdapter(orderAdapter);


		// Seeds the underway tab with the awaiting-settlement status, so its first tap from
		// another tab has a tag to read. filterByStatus below may overwrite it.
		mFilterUnderwayTv.setText("待结算");
		mFilterUnderwayTv.setTag(STATUS_WAIT_SETTLE);


		orderAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
				ApiOrderListBean.Data order = (ApiOrderListBean.Data) adapter.getData().get(position);
				// The row's order is read from the adapter by position. Only the four listed child
				// ids do anything; any other child click falls through to the empty default.
				switch (view.getId()) {
					case R.id.fl_goods_container: {
						RouteNavigator.getInstance().openOrderDetailsAgent(order.getId());
						break;
					}
					// Divides shop_profit_tax by 100.0 before display, so 1234 is shown as
					// "12.34"; the rate is passed through as is.
					case R.id.iv_question: {
						// 提示
						showTaxFeeDialog(String.valueOf(order.shop_profit_tax / 100.0),
								String.valueOf(order.shop_profit_tax_rate));
						break;
					}
					case R.id.btn_operate_contact_buyer: {
						contactBuyer(order.getId());
						break;
					}
					case R.id.btn_operate_express: {
						RouteNavigator.getInstance().openOrderExpress(order.getId(), 0);
						break;
					}
					default: {

					}
				}
			}
		});

		// Applies the starting status to the tabs. filterByStatus already triggers a page-1 load
		// through resetSearch, and loadOrderList is then called once more.
		filterByStatus(filterStatus);

		loadOrderList();
	}

	@OnClick({R.id.tv_filter_all, R.id.tv_filter_underway, R.id.tv_filter_settle, R.id.tv_filter_close,
			R.id.tv_search_bar_right, R.id.iv_clear})
	public void onViewClick(View view) {
		switch (view.getId()) {
			case R.id.iv_clear:
				// Only the box is cleared and searchKeyword keeps its value. The list therefore
				// stays filtered by the last search until the next search or filter change.
				mSearchEt.setText("");
				ivClear.setVisibility(View.INVISIBLE);
				break;
			case R.id.tv_search_bar_right: {
				String searchKey = mSearchEt.getText().toString();
				performSearch(searchKey);
				break;
			}

			case R.id.tv_filter_all:
				// Each fixed tab reloads only when it is not already the active filter.
				if (filterStatus != FLAG_ALL) filterByStatus(FLAG_ALL);
				break;

			case R.id.tv_filter_underway:
				// From all, settled or closed, a tap returns to the underway status stored in the
				// tag; for example, filterStatus 3 with tag 8 selects 8. While an underway status
				// is already active, the tap opens the status picker instead.
				if (filterStatus == FLAG_ALL || filterStatus == STATUS_SETTLED
						|| filterStatus == STATUS_CLOSED) {
					filterByStatus((int) mFilterUnderwayTv.getTag());
				} else {
					showStatusDialog();
				}
				break;

			case R.id.tv_filter_settle:
				if (filterStatus != STATUS_SETTLED) filterByStatus(STATUS_SETTLED);
				break;

			case R.id.tv_filter_close:
				if (filterStatus != STATUS_CLOSED) filterByStatus(STATUS_CLOSED);
				break;
		}
	}

	@Override
	public void onRefresh() {
		// Pull-to-refresh reloads page 1 under the current filter and keyword.
		pageIndex = 1;
		loadOrderList();
	}

	@Override
	public void onLoadMore() {
		// Advances to the next page before requesting it, and showOrderList appends the response.
		pageIndex++;
		loadOrderList();
	}

	/**
	 * Clears the keyword and unfocuses the box, then reloads page 1 under the current
	 * filterStatus.
	 */
	public void resetSearch() {
		mSearchEt.setText("");
		mSearchEt.clearFocus();
		searchKeyword = "";
		pageIndex = 1;
		loadOrderList();
	}
}
