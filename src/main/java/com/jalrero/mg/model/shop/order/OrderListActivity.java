/*
 * Hosts a search bar above five tabbed order lists, each an OrderListFragment created with a
 * status code (-1, then 0 to 3), paged by a ViewPager that is linked to the tab strip. The
 * starting tab comes from an integer intent extra and falls back to the first tab when it is out
 * of range. A search starts from the keyboard's search or done key or from the text button beside
 * the box. It is sent to the first fragment, and that tab is selected. The `searching` flag and
 * `searchKeyword` then let the box show the keyword only while that first tab is visible.
 */
package com.jalrero.mg.model.shop.order;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.jalrero.mg.R;
import com.jalrero.mg.base.adapter.BaseFragmentAdapter;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.widget.viewpager.ControlScrollViewPager;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.tab.MUITabSegment;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouteNavigator.ORDER_LIST)
public class OrderListActivity extends VBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.tabsegment)
    MUITabSegment mTabSegment;

    @BindView(R.id.viewpager_goods)
    ControlScrollViewPager mViewPager;

    @BindView(R.id.et_search)
    EditText mSearchEt;

    @BindView(R.id.tv_search_bar_right)
    TextView mSearchTv;
    @BindView(R.id.iv_search)
    ImageView mSearchIv;
    @BindView(R.id.iv_clear)
    ImageView ivClear;

    /**
     * Filled in parallel in initView, so index i of fragments matches index i of tabTitles; index
     * 0 is the all-orders list and is the only one that receives searches.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> tabTitles = new ArrayList<>();
    private BaseFragmentAdapter pagerAdapter;
    /**
     * Becomes true only after a non-empty search; searchKeyword holds the last submitted text,
     * including an empty one, and is set before this flag becomes true.
     */
    private boolean searching = false;
    private String searchKeyword;
    /**
     * Requested starting page; initView range-checks it against the adapter's page count before
     * using it.
     */
    private int initialTab;

    @Override
    public int getLayoutId() {
        return R.layout.activity_topbar_search_segment_viewpager;
    }

    @Override
    public void initData() {
        super.initData();
        // Negative values become 0 here; initView separately range-checks the value it reads from
        // the intent.
        if (initialTab < 0) {
            initialTab = 0;
        }
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            // A missing extra yields 0, the first (all-orders) page.
            initialTab = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, 0);
        }

        mTopBar.setTitle("订单列表");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mSearchTv.setTextSize(15);
        mSearchTv.setText("搜索");

        mSearchEt.setEllipsize(TextUtils.TruncateAt.END);
        mSearchEt.setLines(1);
        mSearchEt.setHint("收件人/手机号/订单编号/商品名称");
        // Shows the clear icon only while the box holds non-whitespace text; INVISIBLE rather than
        // GONE keeps its space in the layout, so the field does not shift.
        mSearchEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable editable) {
                if (!ObjectUtils.isEmpty(editable.toString().trim())) {
                    ivClear.setVisibility(View.VISIBLE);
                } else {
                    ivClear.setVisibility(View.INVISIBLE);
                }
            }
        });

        // Sets the search icon to a 15dp square, converted to pixels for the current screen
        // density.
        ViewGroup.LayoutParams layoutParams = mSearchIv.getLayoutParams();
        layoutParams.width = DisplayUtils.dp2px(this, 15);
        layoutParams.height = DisplayUtils.dp2px(this, 15);
        mSearchIv.setLayoutParams(layoutParams);


        // The status code each fragment sends with its request; -1 marks the all-orders list, the
        // only one whose applySearch issues a query.
        fragments.add(OrderListFragment.newInstance(-1));
        fragments.add(OrderListFragment.newInstance(0));
        fragments.add(OrderListFragment.newInstance(1));
        fragments.add(OrderListFragment.newInstance(2));
        fragments.add(OrderListFragment.newInstance(3));

        tabTitles.add("全部");
        tabTitles.add("待付款");
        tabTitles.add("待发货");
        tabTitles.add("待收货");
        tabTitles.add("已完成");

        pagerAdapter = new BaseFragmentAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // With five pages and a limit of 5, every fragment stays alive once created, so switching
        // tabs does not rebuild lists, and fragment 0 stays available for searches.
        mViewPager.setOffscreenPageLimit(5);
        mViewPager.setAdapter(pagerAdapter);
        mTabSegment.setupWithViewPager(mViewPager);

        // The valid range is 0 to 4 because the count is 5. For example, an extra of 3 opens page
        // 3, while 7 or -2 opens page 0.
        if (initialTab >= 0 && initialTab <= pagerAdapter.getCount() - 1) {
            mViewPager.setCurrentItem(initialTab);
        } else {
            mViewPager.setCurrentItem(0);
        }

        mSearchEt.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                // Both the IME search and done actions submit. Returning true consumes the action,
                // so the default editor behaviour does not run.
                if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_DONE) {
                    performSearch();
                    return true;
                }

                return false;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            // During an active search, returning to page 0 restores the keyword with the cursor at
            // its end. Other pages show an empty box because the search applies only to page 0.
            // Clearing the box does not reset searchKeyword or searching, so the keyword comes
            // back on page 0.
            @Override
            public void onPageSelected(int position) {
                // 搜索框标题作用于第一个fragment
                if (position == 0) {
                    if (searching) {
                        mSearchEt.setText(searchKeyword);
                        mSearchEt.setSelection(searchKeyword.length());
                    }
                } else {
                    if (searching) {
                        mSearchEt.setText("");
                    }
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Bound by OrderListActivity_ViewBinding. The clear branch empties the box but runs no search,
     * so the first list keeps its filtered results and `searching` is unchanged.
     */
    @OnClick({R.id.tv_search_bar_right, R.id.iv_clear})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_search_bar_right:
                performSearch();
                break;
            case R.id.iv_clear:
                mSearchEt.setText("");
                ivClear.setVisibility(View.INVISIBLE);
                break;
            default:
        }
    }


    /**
     * 在第一个（全部）订单列表中按关键字搜索
     */
    private void performSearch() {
        // Takes the raw, untrimmed text, stores it, selects tab 0 and sets `searching` from
        // whether the text is empty. It then hands the text to the first fragment, which resets to
        // page 1 and reloads. An empty keyword therefore ends search mode and reloads the
        // unfiltered list. The keyboard is hidden even if the instanceof check fails.
        Fragment fragment = fragments.get(0);
        if (fragment instanceof OrderListFragment) {
            String keyword = mSearchEt.getText().toString();
            searchKeyword = keyword;
            mTabSegment.selectTab(0);
            if (TextUtils.isEmpty(keyword)) {
                searching = false;
            } else {
                searching = true;
            }
            ((OrderListFragment) fragment).applySearch(keyword);
        }
        hideKeyboard();
    }

}
