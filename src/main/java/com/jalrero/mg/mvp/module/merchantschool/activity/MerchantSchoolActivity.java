/*
 * Hosts the merchant school screen: a top bar with back and share buttons, an advert card, and a
 * tab strip over a pager with one CourseFragment per course category. initData wires the views and
 * asks MerchantSchoolPresenter for the advert and the categories. The presenter answers through
 * showAdvert or hideAdvert, and through showCategories. MerchantSchoolModel holds the fragments
 * and the current advert, which those callbacks and the advert click share. handleSkip turns a
 * BaseSkipData's skip_type into a route, and CourseFragment calls it as well.
 */
package com.jalrero.mg.mvp.module.merchantschool.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.merchantschool.model.MerchantSchoolModel;
import com.jalrero.mg.merchantschool.presenter.MerchantSchoolPresenter;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.merchantschool.adapter.MerchantPagerAdapter;
import com.jalrero.mg.mvp.network.bean.school.ApiCourseCategoryBean;
import com.jalrero.mg.mvp.network.bean.school.ApiSchoolAdvertBean;
import com.jalrero.mg.mvp.network.bean.school.BaseSkipData;
import com.jalrero.mg.mvp.network.bean.video.ApiVideoInfoBean;
import com.jalrero.mg.share.ShareUtils;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

@Route(path = RouteNavigator.MERCHANT_SCHOOL)
public class MerchantSchoolActivity extends MvpActivity<MerchantSchoolPresenter> implements MerchantSchoolView {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.tl_tabs)
    TabLayout tabTl;
    @BindView(R.id.viewpager_goods)
    ViewPager viewpager;
    @BindView(R.id.iv_advert)
    ImageView advertIv;
    @BindView(R.id.card_view)
    CardView cardview;
    @BindView(R.id.iv_has_video)
    ImageView hasVideoIv;
    private MerchantPagerAdapter pagerAdapter;

    @Override
    public MerchantSchoolPresenter createPresenter() {
        return new MerchantSchoolPresenter(this);
    }

    /**
     * Holds the category fragments and the last advert, so the presenter callbacks and the advert
     * click work on the same state.
     */
    MerchantSchoolModel schoolModel;


    /**
     * Inflated without a parent; showCategories attaches it to a tab as its custom view.
     */
    private View createTabView(String title) {
        View view = LayoutInflater.from(this).inflate(R.layout.tab_layout_cricle_indicator, null, false);
        TextView tabTextview = view.findViewById(R.id.tv_tab_title);
        tabTextview.setText(title);
        return view;
    }


    @Override
    public void initData() {
        mTopBar.setTitle("商家学堂");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });
        //右边分享
        mTopBar.addRightImageButton(R.drawable.ic_navigation_share).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shares a route link to this screen with a fixed title and a single-space
                // description.
                ShareUtils.shareRouteLink(MerchantSchoolActivity.this, "personal_business_school", "商家学堂", " ");

            }
        });
        // The model must exist before loadCategories receives it and before any callback writes
        // fragments or the advert into it.
        schoolModel = new MerchantSchoolModel();
        pagerAdapter = new MerchantPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        tabTl.setupWithViewPager(viewpager);
        //网络请求
        presenter.loadSchoolAdvert();
        presenter.loadCategories(true, schoolModel);
    }

    @Override
    public void showCategories(List<ApiCourseCategoryBean.CateGoryItem> data) {
        for (int i = 0, size = data.size(); i < size; i++) {
            // Fragments are appended to whatever the model already holds, and fragment i is built
            // from category i's id and name.
            schoolModel.fragments.add(new CourseFragment(data.get(i).id, data.get(i).name));
        }

        // Custom tab views are set only after the pager has its fragments, and tab i gets category
        // i's name.
        pagerAdapter.setFragments(schoolModel.fragments);
        for (int i = 0, size = data.size(); i < size; i++) {
            TabLayout.Tab tabAt = tabTl.getTabAt(i);
            tabAt.setCustomView(createTabView(data.get(i).name));
        }
    }

    @Override
    public void showAdvert(ApiSchoolAdvertBean.Data data) {
        // Kept so that a later tap on the advert image can route it through handleSkip.
        schoolModel.advert = data;
        cardview.setVisibility(View.VISIBLE);
        ImageLoader.create(this).load(data.cover).into(advertIv);
        // The video badge appears only for an advert with a video whose id is not empty, the same
        // check case 4 of handleSkip makes before loading the video.
        if (data.video_info != null && !TextUtils.isEmpty(data.video_info.id)) {
            hasVideoIv.setVisibility(View.VISIBLE);
        } else {
            hasVideoIv.setVisibility(View.GONE);

        }
    }

    /**
     * Generic over BaseSkipData so that course list items and the advert share one router; a null
     * data does nothing. id is passed through to the route, and the advert passes an empty string.
     */
    public <T extends BaseSkipData> void handleSkip(T data, String id) {
        if (data == null) {
            return;
        }
        switch (data.skip_type) {

            // Opens a course web view from the item's content and title, which is why
            // CourseFragment loads the detail first.
            case 1:
                RouteNavigator.getInstance().openWebviewCourse(data.content, data.title, true, id);
                break;
            case 2:
                if (!TextUtils.isEmpty(data.link)) {
                    RouteNavigator.getInstance().openWebview(data.link);
                }
                break;
            case 3:
                // Opens a shop page only when the page id is neither empty nor "0".
                if (!TextUtils.isEmpty(data.link_shop_page_id) && !"0".equals(data.link_shop_page_id)) {
                    RouteNavigator.getInstance().openMainIndexWithBack(data.link_shop_page_id, "", false);
                }
                break;

            case 4:
                // Case 4 does not open the player itself: the presenter loads the video, and
                // openVideo is the callback that opens it with the title and both ids.
                if (data.video_info != null && !TextUtils.isEmpty(data.video_info.id)) {
                    presenter.loadVideoInfo(data.video_info, data.title, id);
                }
                break;
            // Any other skip type is ignored.
            default:
                break;
        }

    }

    @Override
    public void openVideo(ApiVideoInfoBean.AliyunVod vod, String title, String id, String secondId) {
        RouteNavigator.getInstance().openAliVideo(vod, title, id, secondId);
    }

    @OnClick(R.id.iv_advert)
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.iv_advert:
                // Routes the advert saved by showAdvert; if no advert has arrived yet, handleSkip
                // returns on null.
                handleSkip(schoolModel.advert, "");
                break;
            default:
                break;
        }
    }

    @Override
    public void hideAdvert() {
        cardview.setVisibility(View.GONE);

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_merchant_school;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.cl_container;
    }
}
