/*
 * Customer management screen with two tabs, visitors and members, each shown as a fragment in a
 * ViewPager tied to a tab segment. A question icon opens an explanation dialog. Its text is
 * fetched from the server once and kept in explainText, so later taps show the dialog without a
 * new request. A failed request or an empty text shows an error toast instead.
 */
package com.jalrero.mg.model.agency.visits;

import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.base.adapter.BaseFragmentAdapter;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiExplainBean;
import com.jalrero.mg.widget.dialog.ExplainDialog;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.tab.MUITabSegment;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouteNavigator.AGENCY_VISITS_LIST)
public class UserCustomerListActivity extends VBaseA {

	@BindView(R.id.topbar)
	MUITopBar mTopBar;
	@BindView(R.id.tabsegment)
	MUITabSegment tabsegment;
	@BindView(R.id.viewpager_goods)
	ViewPager viewpager;

	/**
	 * Starts empty so the first tap fetches the text. Once it is filled, it stays for the life of
	 * the activity.
	 */
	private String explainText = "";
	/**
	 * Heading of the explanation dialog.
	 */
	private final String title = "会员客户";
	private List<Fragment> fragments = new ArrayList<>();
	private List<String> fragmentTitles = new ArrayList<>();

	private void loadExplain() {
		if (ObjectUtils.isNotEmpty(explainText)) {
			showExplainDialog();
			return;
		}
		// The loading dialog is dismissed on both the error and the success path below.
		showLoadingDialog();
		ApiService2.getInstance().getExplain().subscribe(new ApiObserver<ApiExplainBean>() {
			@Override
			public void handleApiError(ApiException exception) {
				super.handleApiError(exception);
				dismissLoading();
				showToast("发生错误");
			}

			@Override
			public void onSuccess(ApiExplainBean bean) {
				dismissLoading();
				if (ObjectUtils.isNotEmpty(bean)) {
					if (ObjectUtils.isNotEmpty(bean.data)) {
						// The cache is written only when the response carries data. An empty
						// explain value leaves it empty, so the next tap fetches again.
						explainText = bean.data.explain;
					}
				}
				if (ObjectUtils.isNotEmpty(explainText)) {
					showExplainDialog();
				} else showToast("发生错误");
			}
		});
	}

	private void showExplainDialog() {
		new ExplainDialog(title, explainText).setOnExplainClickListener(new ExplainDialog.OnExplainClickListener() {
			@Override
			public void onCloseClick(ExplainDialog dialog) {
				dialog.dismiss();
			}
		}).show(getSupportFragmentManager(), tag);
	}

	@Override
	public void initView() {
		// Titles and fragments are added in the same order, so index 0 pairs the visitors title
		// with its fragment and index 1 the members title with its fragment.
		fragmentTitles.add("到访用户");
		fragmentTitles.add("会员用户");
		fragments.add(new UserVisitsListFragment());
		fragments.add(new UserMemberListFragment());
		mTopBar.setTitle("客户管理");
		mTopBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
		BaseFragmentAdapter adapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, fragmentTitles);
		// With two pages, a limit of 2 keeps both fragments alive while switching tabs, so neither
		// reloads its list.
		viewpager.setOffscreenPageLimit(2);
		viewpager.setAdapter(adapter);
		tabsegment.setupWithViewPager(viewpager);
	}

	@OnClick({R.id.iv_question})
	public void onViewClick(View v) {
		if (v.getId() == R.id.iv_question) {
			loadExplain();
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_user_visits_list;
	}
}
