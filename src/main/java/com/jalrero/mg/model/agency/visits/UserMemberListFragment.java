/*
 * Paged, searchable list of shop members with a counter of remaining member slots. loadMembers
 * requests the page in pageIndex filtered by searchKeyword. A refresh resets the page to 1,
 * load-more increments it, and a failed load rolls the increment back. Each successful response
 * replaces or extends the list and decides from the shop quota whether the add-member button is
 * enabled. The search tap, the clear icon, an emptied search box, a SuccessEvent and
 * pull-to-refresh all lead to onRefresh.
 */
package com.jalrero.mg.model.agency.visits;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.visits.adapter.UserMembeAdapter;
import com.jalrero.mg.nets.bean.visits.ApiMemberListBean;
import com.gallavo.arch.base.ui.VRefreshBaseF;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserMemberListFragment extends VRefreshBaseF implements TextWatcher {

	/**
	 * Request code passed to openAddMember.
	 */
	public static final int ADD_MEMBER_REQUEST_CODE = 111;
	@BindView(R.id.recyclerview)
	RecyclerView mVisiterRcy;
	@BindView(R.id.et_search)
	EditText mSearchEt;
	@BindView(R.id.tv_member_num)
	TextView tvMemberNum;
	@BindView(R.id.iv_clear)
	ImageView mClearIv;
	@BindView(R.id.tv_add_member_num)
	TextView tvAddMemberNum;
	@BindView(R.id.ll_add_member)
	LinearLayout llAddMember;

	private UserMembeAdapter adapter;
	ApiMemberListBean memberListBean;
	/**
	 * Set by each successful load. The add-member tap checks it before opening the add screen.
	 */
	private boolean canAddMember = true;
	/**
	 * Null until the user searches or clears the box, and passed to the request as it is.
	 */
	private String searchKeyword;

	private void loadMembers() {
		ApiService2.getInstance().getMemberList(pageIndex, searchKeyword).subscribe(new ApiObserver<ApiMemberListBean>() {
			@Override
			public void handleApiError(ApiException exception) {
				super.handleApiError(exception);
				finishRefreshSuccess();
				finishLoadMoreSuccess();
				// Undoes the increment from onLoadMore so the next load-more asks for the same
				// page. Page 1 is never decremented.
				if (pageIndex > 1) pageIndex--;
				showCustomStatus(R.drawable.mui_multistatus_default_empty, "发生错误", false);
			}

			@Override
			public void onSuccess(ApiMemberListBean bean) {
				memberListBean = bean;
				finishRefreshSuccess();
				finishLoadMoreSuccess();
				hideStatus();
				if (bean != null && bean.list != null) {
					showPage(bean.list);
					// Remaining slots are the quota minus the used count, floored at 0. For
					// example, quota 10 with 12 used shows (剩余0/10).
					int addNum = bean.data.shop_vip_num - bean.data.used_shop_vip_num;
					if (addNum < 0) addNum = 0;
					tvAddMemberNum.setText("(剩余" + addNum + "/" + bean.data.shop_vip_num + ")");
					// With no slots left the row turns grey and taps are ignored. Otherwise it
					// turns red and opens the add screen.
					if (bean.data.used_shop_vip_num == bean.data.shop_vip_num || addNum == 0) {
						llAddMember.setBackgroundColor(getResources().getColor(R.color.color_D7D7D7));
						canAddMember = false;
					} else {
						llAddMember.setBackgroundColor(getResources().getColor(R.color.color_A22423));
						canAddMember = true;
					}
				}
			}
		});
	}

	private void showPage(ApiMemberListBean.ApiPage item) {
		// Page 1 replaces the data and updates the total count, while later pages append.
		if (pageIndex == 1) {
			adapter.setNewData(item.data);
			tvMemberNum.setText("共" + item.total + "人");
		} else {
			adapter.addData(item.data);
		}
		// On the last page, further loading stops. For example, current 3 of last 3 ends paging,
		// and if the list is still empty the empty status is shown.
		if (item.current_page >= item.last_page) {
			setNoMoreData();
			if (adapter.getData().isEmpty())
				showCustomStatus(R.drawable.mui_multistatus_default_empty, "没有数据", false);
		}
	}


	@Override
	public void initData() {
		mVisiterRcy.setLayoutManager(new LinearLayoutManager(getActivity()));
		mVisiterRcy.addItemDecoration(new DividerItemDecoration(getActivity(), DividerItemDecoration.VERTICAL));
		adapter = new UserMembeAdapter();
		mVisiterRcy.setAdapter(adapter);
		// The fragment is its own text watcher, so typing drives the clear icon and emptying the
		// box reloads the list.
		mSearchEt.addTextChangedListener(this);
		showLoading();
		loadMembers();
	}

	@Override
	public void initViews() {
		super.initViews();
		// Registering lets onEvent receive SuccessEvent on the main thread.
		registerEventBus();
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count, int after) {

	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {

	}

	@Override
	public void afterTextChanged(Editable editable) {
		// Emptying the box resets the keyword and reloads the full list. Non-empty text only shows
		// the clear icon, because the search runs on the search tap.
		if (editable.length() == 0) {
			mClearIv.setVisibility(View.GONE);
			searchKeyword = "";
			onRefresh();
		} else {
			if (mClearIv.getVisibility() != View.VISIBLE) {
				mClearIv.setVisibility(View.VISIBLE);
			}
		}
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes showPage replace the data instead of appending.
		pageIndex = 1;
		loadMembers();
	}

	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEvent(EventHolders.SuccessEvent event) {
		onRefresh();
	}


	@OnClick({R.id.ll_add_member, R.id.iv_clear, R.id.tv_search})
	public void onViewClick(View v) {
		switch (v.getId()) {
			case R.id.ll_add_member:
				if (canAddMember) {
					RouteNavigator.getInstance().openAddMember(getActivity(), ADD_MEMBER_REQUEST_CODE);
				}
				break;
			case R.id.tv_search:
				searchKeyword = mSearchEt.getText().toString();
				onRefresh();
				break;
			case R.id.iv_clear:
				// Setting empty text runs afterTextChanged, which already clears the keyword and
				// calls onRefresh before the lines below run.
				mSearchEt.setText("");
				mSearchEt.clearFocus();
				searchKeyword = mSearchEt.getText().toString();
				onRefresh();
				break;
		}
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before loading because loadMembers reads pageIndex. The error path
		// moves it back.
		pageIndex++;
		loadMembers();
	}

	@Override
	public int getMultiStatusViewId() {
		// The status overlay and the refresh layout are the same refreshlayout container.
		return R.id.refreshlayout;
	}

	@Override
	public int getRefreshLayoutId() {
		return R.id.refreshlayout;
	}

	@Override
	public int getLayoutId() {
		return R.layout.fragment_user_member_list;
	}

}
