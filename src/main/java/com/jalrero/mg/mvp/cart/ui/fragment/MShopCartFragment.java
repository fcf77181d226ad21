/*
 * Hosts the cart screen: a ViewPager that always shows a normal cart page and, for area admins, a
 * second storehouse page chosen from a tab bar. initListeners sets up the status bar and reads the
 * admin flag from SpHelper. setupPages uses that flag to add or remove the storehouse page, swap
 * the title for the tab bar, and create or refresh the adapter. onHiddenChanged reads the flag
 * again when the fragment is shown and rebuilds the pages only if it changed. The edit button
 * flips one shared edit flag and pushes it to every page that implements EditModeListener.
 */
package com.jalrero.mg.mvp.cart.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.R;
import com.jalrero.mg.base.fragment.BaseFragment;
import com.jalrero.mg.tab.TabItem;
import com.jalrero.mg.util.SpHelper;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.adapter.CartFragmentViewpagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 购物车
 */

public class MShopCartFragment extends BaseFragment {


    /**
     * Tagged with className so onHiddenChanged can fetch this same instance again and re-apply it.
     */
    private ImmersionBar cartImmersionBar;
    @BindView(R.id.tv_edit)
    TextView editTv;

    @BindView(R.id.iv_back)
    ImageView backIv;

    @BindView(R.id.tb_switch)
    CommonTabLayout switchTb;
    @BindView(R.id.fl_container)
    View containerFl;

    @BindView(R.id.tv_title)
    TextView titleTv;

    @BindView(R.id.vp_cart)
    ViewPager viewpager;

    /**
     * Stays false until initListeners reads it; setupPages branches on it, and the tab and pager
     * listeners ignore switching while it is false.
     */
    private boolean isStorehouseMode = false;//是否是仓库管理员模式

    private ArrayList<CustomTabEntity> tabEntities = new ArrayList<>();

    private CartFragmentViewpagerAdapter viewPagerAdapter;

    /**
     * This list object is handed to the adapter when the adapter is created; setupPages then edits
     * the list in place and calls notifyDataSetChanged. Index 0 holds the normal cart page and
     * index 1 the storehouse page.
     */
    private List<Fragment> fragments = new ArrayList<>();
    private boolean isEditMode = false;//是否是编辑模式 true编辑，false完成
    /**
     * Created on first need and kept afterwards, so losing and regaining admin status re-adds the
     * same instance.
     */
    private StorehouseShopCartFragment storehouseFragment;


    @Override
    public int getLayoutId() {
        return R.layout.mfragment_cart_two;
    }

    @Override
    public void initListeners() {
        super.initListeners();
        //初始化沉浸式
        cartImmersionBar = ImmersionBar.with(this).titleBar(containerFl).statusBarDarkFont(true, 0.2f).addTag(className);
        cartImmersionBar.init();

        //更新权限
        isStorehouseMode = SpHelper.getInstance().isAreaAdmin();

    }

    @Override
    public void onHiddenChanged(boolean hidden) {

        // Skipped when the fragment is being hidden, or before the status bar has been set up.
        if (!hidden && cartImmersionBar != null && cartImmersionBar.getTag(className) != null) {
            //不隐藏的时候重新加载
            cartImmersionBar.getTag(className).init(); //重新获取当前fragment的沉浸式实例并使用
            //更新权限
            boolean newMode = SpHelper.getInstance().isAreaAdmin();
            // Rebuilds only on a real change, so showing the fragment repeatedly does not
            // re-notify the adapter each time.
            if (isStorehouseMode != newMode) {
                isStorehouseMode = newMode;
                setupPages();
            }
        }

    }

    @Override
    public void initData() {
        //初始化fragments
        fragments.add(new NormalShopCartFragment());
        //初始化tabs
        String[] mTitles = {"普通", "建仓"};
        for (String title : mTitles) {
            tabEntities.add(new TabItem(title));
        }
        switchTb.setTabData(tabEntities);


        setupPages();
        setupTabListeners();
    }


    private void setupPages() {

        if (isStorehouseMode) {
            //如果是仓库管理员模式
            if (this.storehouseFragment == null) {
                this.storehouseFragment = new StorehouseShopCartFragment();
            }
            // Prevents adding the storehouse page twice when setupPages runs again while the user
            // is still an admin.
            if (fragments.size() < 2) {
                fragments.add(storehouseFragment);
            }
            //显示切换
            titleTv.setVisibility(View.GONE);
            switchTb.setVisibility(View.VISIBLE);
        } else {
            //如果不是仓库管理员
            if (fragments.size() > 1 && storehouseFragment != null) {
                fragments.remove(storehouseFragment);
            }
            //显示正常文字
            titleTv.setVisibility(View.VISIBLE);
            switchTb.setVisibility(View.GONE);
        }

        // The first call creates the adapter and later calls only refresh it, so the pager keeps
        // one adapter for its whole life.
        if (viewPagerAdapter == null) {
            viewPagerAdapter = new CartFragmentViewpagerAdapter(getChildFragmentManager(), fragments, null);
            viewpager.setAdapter(viewPagerAdapter);
        } else {
            viewPagerAdapter.notifyDataSetChanged();
        }

        if (isStorehouseMode) {
            // Keeps the tab bar on its first tab after pages change.
            switchTb.setCurrentTab(0);
        }
    }

    private void setupTabListeners() {
        switchTb.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Changing position only when tab and pager differ stops the two listeners from
                // calling each other in a loop.
                if (viewpager.getCurrentItem() != position && isStorehouseMode) {
                    viewpager.setCurrentItem(position);
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Mirrors the tab listener: a swipe moves the tab indicator only when they differ
                // and only in admin mode.
                if (switchTb.getCurrentTab() != position && isStorehouseMode) {
                    switchTb.setCurrentTab(position);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    /**
     * Despite its name, this does not reload data; it scrolls each normal cart page back to its
     * top.
     */
    public void refreshNormalCarts() {
        for (Fragment fragment : fragments) {
            if (fragment instanceof NormalShopCartFragment) {
                ((NormalShopCartFragment) fragment).scrollToTop();
            }
        }
    }

    @OnClick({R.id.tv_edit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_edit:
                // For example, the first tap turns the flag to true and the label to "完成", and the
                // next tap turns it back to false and "编辑商品".
                isEditMode = !isEditMode;
                if (isEditMode) {
                    editTv.setText("完成");
                } else {
                    editTv.setText("编辑商品");
                }
                // Pages that do not implement EditModeListener are skipped, so only listening
                // pages follow the edit flag.
                for (int size = fragments.size(), i = 0; i < size; i++) {
                    Fragment fragment = fragments.get(i);
                    if (fragment instanceof EditModeListener) {
                        ((EditModeListener) fragment).setEditMode(isEditMode);
                    }
                }

                break;

        }
    }
}
