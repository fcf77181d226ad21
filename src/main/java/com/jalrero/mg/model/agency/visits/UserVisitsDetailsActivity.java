/*
 * Detail screen for one visitor, showing the profile, visit count, first visit date and total
 * spent, with a paged two-column grid of goods the visitor bought. The visitor id from the intent
 * drives two separate requests. One fills the profile once; the other loads goods pages by
 * pageIndex. A refresh resets the page to 1, load-more increments it, and a failed load rolls the
 * increment back. Tapping a goods cell opens that item's detail page.
 */
package com.jalrero.mg.model.agency.visits;

import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.goods.adapter.MoreRowGoodsAdapter;
import com.jalrero.mg.nets.bean.goods.ApiGoodsItemBean;
import com.jalrero.mg.nets.bean.visits.ApiVisiterInfoBean;
import com.jalrero.mg.nets.bean.visits.ApiVisitsGoodsData;
import com.jalrero.mg.util.FormatUtils;
import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.topbar.MUITopBar;

@Route(path = RouteNavigator.AGENCY_VISITS_DETAILS)
public class UserVisitsDetailsActivity extends VRefreshBaseA {

	@BindView(R.id.topbar)
	MUITopBar mTopBar;
	@BindView(R.id.recyclerview)
	RecyclerView mGoodsRcy;
	@BindView(R.id.iv_avater)
	ImageView mAvaterIv;
	@BindView(R.id.tv_name)
	TextView mUserNameTv;
	@BindView(R.id.tv_visit_time)
	TextView mVisitTimeTv;
	@BindView(R.id.tv_create_time)
	TextView mCreateTimeTv;
	@BindView(R.id.tv_consumer)
	TextView mConsumerTv;
	@BindView(R.id.tv_visiter)
	TextView mVisiterTv;
	@BindView(R.id.tv_consum)
	TextView mConsumTv;

	private String visitorId;
	private MoreRowGoodsAdapter goodsAdapter;

	private void loadGoods() {
		ApiService2.getInstance().getVisitsGoods(visitorId, pageIndex).subscribe(new ApiObserver<ApiVisitsGoodsData>() {
			@Override
			public void handleApiError(ApiException exception) {
				super.handleApiError(exception);
				finishRefreshSuccess();
				finishLoadMoreSuccess();
				// Content is shown on failure too, so the loading status set in initView is
				// cleared either way.
				showContent();
				// Undoes the increment from onLoadMore so the same page is requested again next
				// time.
				if (pageIndex > 1) {
					pageIndex--;
				}
			}

			@Override
			public void onSuccess(ApiVisitsGoodsData bean) {
				finishRefreshSuccess();
				finishLoadMoreSuccess();
				showContent();
				if (bean != null && bean.getList() != null) {
					showGoods(bean.getList());
				}
			}
		});
	}

	private void loadVisitorInfo() {
		ApiService2.getInstance().getVisiterInfo(visitorId).subscribe(new ApiObserver<ApiVisiterInfoBean>() {
			@Override
			public void handleApiError(ApiException exception) {
				super.handleApiError(exception);
				// A profile failure only shows a toast, and the goods request carries on
				// separately.
				showToast("获取访客信息失败");
			}

			@Override
			public void onSuccess(ApiVisiterInfoBean bean) {
				if (bean != null && bean.getData() != null) {
					showVisitorInfo(bean.getData());
				}
			}
		});
	}

	private void showGoods(ApiVisitsGoodsData.Data item) {
		// Page 1 replaces the grid, while later pages append to it.
		if (pageIndex == 1) {
			goodsAdapter.setNewData(item.getData());
		} else {
			goodsAdapter.addData(item.getData());
		}
		// On the last page, further loading stops. For example, current 2 of last 2 ends paging.
		if (item.getCurrent_page() >= item.getLast_page()) {
			setNoMoreData();
		}
	}

	private void showVisitorInfo(ApiVisiterInfoBean.Data item) {
		// A null avatar URL is replaced before loading, so the loader always gets a string.
		String headImg = item.getHeadimg() == null ? "" : item.getHeadimg();
		ImageLoader.create(this).load(headImg).into(mAvaterIv);
		// A null name leaves whatever text the layout already shows.
		if (item.getUsername() != null) {
			mUserNameTv.setText(item.getUsername());
		}
		mCreateTimeTv.setText("初次到访时间：" + FormatUtils.formatDay(item.getCreated_at()));
		mVisitTimeTv.setText("到访次数：" + item.getVisit_count());
		mConsumTv.setText(FormatUtils.formatRmbText(this, item.getOrder_total_amount()));
		// user_type 1 fills and shows the consumer label and hides the visitor label. Any other
		// value does the reverse, so only one of the two is visible.
		if (item.getUser_type() == 1) {
			mConsumerTv.setVisibility(View.VISIBLE);
			mVisiterTv.setVisibility(View.GONE);
			mConsumerTv.setText(item.getUser_type_name());
		} else {
			mVisiterTv.setVisibility(View.VISIBLE);
			mConsumerTv.setVisibility(View.GONE);
			mVisiterTv.setText(item.getUser_type_name());
		}
	}

	@Override
	public void initView() {
		if (getIntent() != null) {
			visitorId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
		}
		mTopBar.setTitle("访客详情");
		mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		mGoodsRcy.setLayoutManager(new GridLayoutManager(this, 2));
		goodsAdapter = new MoreRowGoodsAdapter();
		//输出头
		ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, DisplayUtils.dp2px(this, 8));
		View top = new View(this);
		top.setLayoutParams(params);
		goodsAdapter.addHeaderView(top);
		TextView textView = new TextView(this);
		ViewGroup.LayoutParams textViewParams = new ViewGroup.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
		textView.setLayoutParams(textViewParams);
		int padding = DisplayUtils.dp2px(this, 8);
		textView.setPadding(0, padding, 0, padding);
		textView.setGravity(Gravity.CENTER);
		textView.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
		textView.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_white));
		textView.setText("买过的商品");
		textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		//添加标题
		goodsAdapter.addHeaderView(textView);
		mGoodsRcy.setAdapter(goodsAdapter);
		goodsAdapter.setOnItemClickListener(new com.chad.library.adapter.base.listener.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
				ApiGoodsItemBean data = (ApiGoodsItemBean) adapter.getData().get(position);
				RouteNavigator.getInstance().openGoodsDetails(data.getId());
			}
		});
		// visitorId comes from the intent. Without it nothing is requested and no loading status is
		// shown.
		if (visitorId != null) {
			// Both requests start together. Only the goods request clears the loading status,
			// through showContent.
			showLoading();
			loadVisitorInfo();
			loadGoods();
		}
	}

	@Override
	public void initData() {
		// Setup happens in initView, so this only defers to the base class.
		super.initData();
	}

	@Override
	public void onRefresh() {
		// Resetting to page 1 makes showGoods replace the grid instead of appending.
		pageIndex = 1;
		loadGoods();
	}

	@Override
	public void onLoadMore() {
		// The page is advanced before loading because loadGoods reads pageIndex. The error path
		// moves it back.
		pageIndex++;
		loadGoods();
	}

	@Override
	public int getRefreshLayoutId() {
		return R.id.refreshlayout;
	}

	@Override
	public int getMultiStatusViewId() {
		// The status overlay and the refresh layout are the same refreshlayout container.
		return R.id.refreshlayout;
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_user_visits_details;
	}
}
