/*
 * Shows a searchable list of cargo requests split into five status tabs, each one a fragment in a
 * ViewPager linked to a TabLayout, with a banner image above. initView builds the tabs and starts
 * the banner request. Searches from the keyboard or the search button go through performSearch,
 * which stores the keyword, switches to the first tab and hands the keyword to that tab's
 * fragment. A page listener keeps the search box showing the stored keyword only while the first
 * tab is selected. The banner subscription is held so onDestroy can dispose of it.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity;

import android.graphics.Color;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.adapter.FragmentViewpagerAdapter;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.fragment.RequestCargoFragement;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiRequestCargoListBean;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.cargolist.requestcargo.presenter.RequestCargoListPresenter;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouteNavigator.REQUEST_CARGO)
public class RequestCargoActivity extends MvpActivity<RequestCargoListPresenter> implements RequestCargoListView {

    @BindView(R.id.topbar)
    MUITopBar topBar;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager_goods)
    ViewPager viewPager;
    /**
     * Found with findViewById in initView rather than bound, so unbind does not clear it, and it
     * must be assigned before loadBanner runs.
     */
    private ImageView bannerIv;

    @BindView(R.id.et_search)
    EditText searchEt;
    @BindView(R.id.tv_search)
    TextView searchTv;

    //存储Fragment
    private List<Fragment> fragments;
    private FragmentViewpagerAdapter adapter;

    /**
     * Holds the last keyword sent to the first tab. It starts empty rather than null, so the page
     * listener can put it in the box and call length() on it.
     */
    private String currentSearchKey = "";

    /**
     * Set in onSubscribe; it stays null if the banner request was never subscribed, which
     * onDestroy checks for.
     */
    private Disposable bannerDisposable;

    private void loadBanner() {
        // Requests the first page with the other two arguments null and reads only the banner URL
        // from the response; the list data is not used here.
        ApiRequestManager.getInstance().loadRequestCargoList(1, null, null)
                .subscribe(new BaseObserver<ApiRequestCargoListBean>() {
                    @Override
                    public void onSuccess(ApiRequestCargoListBean data) {
                        ImageLoader.create(RequestCargoActivity.this).load(data.data.banner).into(bannerIv);
                    }

                    @Override
                    public void onApiError(ApiException e) {

                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                        // Keeping the disposable lets onDestroy cancel the request, so onSuccess
                        // does not load into the view of a destroyed activity.
                        bannerDisposable = disposable;
                    }
                });

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_cargo;
    }

    @Override
    public void initView() {
        topBar.setTitle("寻货列表");
        topBar.addLeftBackImageButton().setOnClickListener((view)->onBackClick(view));
        searchEt.setHint("商品名称/品牌");
        searchTv.setTextSize(15);
        searchTv.setTextColor(Color.parseColor("#333333"));
        searchTv.setVisibility(View.VISIBLE);
        searchEt.setOnEditorActionListener((view, actionId, event) -> onSearchAction(view, actionId, event));
        bannerIv = (ImageView) findViewById(R.id.iv_banner_request_cargo);

        fragments = new ArrayList<>();
        // The five fragments are added in the same order as the titles below. Index 0 is the
        // all-status tab, which performSearch and the page listener rely on.
        fragments.add(RequestCargoFragement.newInstance(RequestCargoFragement.STATUS_ALL));
        fragments.add(RequestCargoFragement.newInstance(RequestCargoFragement.STATUS_PENDING_REVIEW));
        fragments.add(RequestCargoFragement.newInstance(RequestCargoFragement.STATUS_AWAITING_PAYMENT));
        fragments.add(RequestCargoFragement.newInstance(RequestCargoFragement.STATUS_REVIEW_CLOSED));
        fragments.add(RequestCargoFragement.newInstance(RequestCargoFragement.STATUS_PAID));
        //页签
        List<String> tabTitles = new ArrayList<>();
        tabTitles.add("全部");
        tabTitles.add("待审核");
        tabTitles.add("待付款");
        tabTitles.add("审核关闭");
        tabTitles.add("已付款");

        //适配器
        adapter = new FragmentViewpagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        //viewpager加载adapter
        viewPager.setAdapter(adapter);
        // A limit of five covers all four other pages, so no fragment's view is torn down while
        // swiping between tabs.
        viewPager.setOffscreenPageLimit(5);
        //TabLayout加载viewpager
        tablayout.setupWithViewPager(viewPager);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Only the first tab uses the keyword. Selecting it restores currentSearchKey with
                // the cursor at the end (position 0 for the empty start value), and any other tab
                // clears the box.
                if (position == 0) {
                    searchEt.setText(currentSearchKey);
                    searchEt.setSelection(currentSearchKey.length());
                } else {
                    searchEt.setText("");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        loadBanner();
    }


    @Override
    public RequestCargoListPresenter createPresenter() {
        return new RequestCargoListPresenter(this);
    }

    @Override
    protected void onDestroy() {
        // Disposed before super.onDestroy, so a pending banner callback cannot reach bannerIv
        // afterwards. The null check covers the case where no subscription was made.
        if (bannerDisposable != null) {
            bannerDisposable.dispose();
        }
        super.onDestroy();
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    private boolean onSearchAction(TextView v, int actionId, KeyEvent event) {
        // Because && binds tighter than ||, a search action always triggers, while a done action
        // triggers only when a key event came with it. Returning false leaves the action to the
        // widget's default handling.
        if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE && event != null) {
            //点击了搜索
            String searchKeyWord = searchEt.getText().toString();
            performSearch(searchKeyWord);
        }
        return false;
    }

    /**
     * Both ids must match the listeners set in the ViewBinding class, which forwards clicks on
     * these two views here.
     */
    @OnClick({R.id.tv_add_cargo, R.id.tv_search})
    public void onClickedView(View view) {
        switch (view.getId()) {
            case R.id.tv_add_cargo:
                RouteNavigator.getInstance().openAddCargo(null,null);
                break;
            case R.id.tv_search:
                //搜索
                String searchKeyWord = searchEt.getText().toString();
                performSearch(searchKeyWord);
                break;
        }

    }

    private void performSearch(String searchKey) {
        // The keyword is stored before switching tabs. From another tab, setCurrentItem(0) fires
        // onPageSelected(0), which writes currentSearchKey back into the box, so storing it later
        // would restore the previous keyword.
        currentSearchKey = searchKey;
        // Index 0 is the all-status fragment built in initView; the instanceof check skips the
        // search if anything else sits there.
        Fragment fragment = fragments.get(0);
        if (fragment != null) {
            if (fragment instanceof RequestCargoFragement) {
                viewPager.setCurrentItem(0);
                ((RequestCargoFragement) fragment).search(searchKey);
            }
        }
        hideKeyboard();
    }



    @Override
    public void setRefreshEnabled(boolean enable) {

    }

    @Override
    public void setLoadMoreEnabled(boolean enable) {

    }

    @Override
    public void autoRefresh() {

    }

    @Override
    public void autoLoadMore() {

    }

    @Override
    public void finishRefresh(boolean success) {

    }

    @Override
    public void finishLoadMore(boolean success) {

    }

    @Override
    public void onRefreshSuccess() {

    }

    @Override
    public void onLoadMoreSuccess() {

    }

    @Override
    public void finishLoadMoreWithNoMoreData() {

    }

    @Override
    public int getRefreshLayoutId() {
        return 0;
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore() {

    }

    @Override
    public void showRequestList(List<ApiRequestCargoListBean.Data> list) {

    }

    @Override
    public void appendRequestList(List<ApiRequestCargoListBean.Data> list) {

    }

    @Override
    public void showCustomStatus(int icRes, CharSequence text, boolean isShowRetry) {
        showStatusWithIcon(icRes, text, isShowRetry);
    }
}
