/*
 * Lists the courses of one category in a two-column grid with pull-to-refresh and paging. initData
 * reads the category id and tab title from the arguments, sets up grid spacing and the adapter,
 * and asks MerchantCoursePresenter for the current page. The presenter answers through
 * showCourses, which replaces the list on page 1 and appends to it otherwise. A tapped item is
 * stamped with the tab title. Items with skip_type 1 first fetch their detail and copy its content
 * in showCourseDetail; both paths then route through the host's handleSkip when the host is
 * MerchantSchoolActivity.
 */
package com.jalrero.mg.mvp.module.merchantschool.activity;

import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.jalrero.mg.R;
import com.jalrero.mg.base.fragment.MvpRefreshFragment;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.merchantschool.presenter.MerchantCoursePresenter;
import com.jalrero.mg.mvp.module.merchantschool.adapter.MerchantSchoolAdapter;
import com.jalrero.mg.mvp.network.bean.school.ApiCourseDetailBean;
import com.jalrero.mg.mvp.network.bean.school.ApiCourseListBean;
import com.scwang.smart.refresh.layout.util.SmartUtil;

import java.util.List;

public class CourseFragment extends MvpRefreshFragment<MerchantCoursePresenter> implements MerchantCourseView {
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    private MerchantSchoolAdapter adapter;
    private String categoryId;
    private String tabTitle;

    public CourseFragment() {
    }

    /**
     * categoryId filters every list request. tabTitle is written onto the items that are clicked.
     * Both are kept in the arguments, so a fragment the system recreates has them too.
     */
    public CourseFragment(String id, String tabTitle) {
        Bundle args = new Bundle();
        args.putString(RouteNavigator.KEY_FLAG_ID, id);
        args.putString(RouteNavigator.KEY_FLAG_NAME, tabTitle);
        setArguments(args);
    }

    @Override
    protected MerchantCoursePresenter createPresenter() {
        return new MerchantCoursePresenter(this);
    }

    @Override
    public void initData() {
        // Read from the arguments rather than kept from the constructor, so the values are also
        // present when the fragment was built with the empty constructor.
        categoryId = requireArguments().getString(RouteNavigator.KEY_FLAG_ID);
        tabTitle = requireArguments().getString(RouteNavigator.KEY_FLAG_NAME);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        recyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // With 2 columns and one span per item, even positions are left cells (15dp
                // outside, 6dp toward the middle) and odd positions are right cells, mirrored.
                // Example: position 3 gets left 6dp and right 15dp. Positions 0 and 1, the first
                // row, also get 10dp on top, and every cell gets 10dp below.
                int childAdapterPosition = parent.getChildAdapterPosition(view);
                outRect.bottom = SmartUtil.dp2px(10);
                if (childAdapterPosition % 2 == 0) {
                    outRect.left = SmartUtil.dp2px(15);
                    outRect.right = SmartUtil.dp2px(6);

                } else {
                    outRect.right = SmartUtil.dp2px(15);
                    outRect.left = SmartUtil.dp2px(6);
                }

                if (childAdapterPosition == 0 || childAdapterPosition == 1) {
                    outRect.top = SmartUtil.dp2px(10);
                }
            }
        });
        // The adapter starts without items; showCourses fills it when the presenter answers.
        adapter = new MerchantSchoolAdapter(getContext(), null);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new MerchantSchoolAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(ApiCourseListBean.Data item) {
                // The tab title overwrites the item's own title, so the route opened by handleSkip
                // carries the category name.
                item.title = tabTitle;
                // skip_type 1 opens by content, so the detail is loaded first and routing
                // continues in showCourseDetail; any other type is routed at once.
                if (item.skip_type == 1) {
                    presenter.loadCourseDetail(item.id, item);
                } else {
                    // Under any host other than MerchantSchoolActivity, a click stamps the title
                    // and does nothing else.
                    if (getActivity() instanceof MerchantSchoolActivity) {
                        ((MerchantSchoolActivity) getActivity()).handleSkip(item, item.id);

                    }
                }
            }
        });
        //初始化页面
        presenter.loadCourseList(page, categoryId);
    }

    @Override
    public void showCourses(List<ApiCourseListBean.Data> data) {
        // Page 1 replaces the items, so a refresh drops earlier rows; later pages append to them.
        if (page == 1) {
            adapter.setItems(data);
        } else {
            adapter.addItems(data);

        }
    }

    @Override
    public void onRefresh() {
        page = 1;
        presenter.loadCourseList(page, categoryId);
    }

    @Override
    public void showCourseDetail(ApiCourseDetailBean.Data detail, ApiCourseListBean.Data origin) {
        // Copies the fetched content onto the clicked item, because handleSkip's case 1 opens the
        // web view with data.content.
        origin.content = detail.content;
        if (getActivity() instanceof MerchantSchoolActivity) {
            ((MerchantSchoolActivity) getActivity()).handleSkip(origin, origin.id);
        }
    }

    @Override
    public void onLoadMore() {
        // The page is advanced before the request, so the request asks for the page after the last
        // one loaded.
        page++;
        presenter.loadCourseList(page, categoryId);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragmen_course_school;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }
}
