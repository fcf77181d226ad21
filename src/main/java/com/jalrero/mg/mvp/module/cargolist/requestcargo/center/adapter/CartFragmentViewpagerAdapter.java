/*
 * Feeds a ViewPager fragments with matching tab titles through a FragmentStatePagerAdapter, and
 * lets the caller replace both lists at once through updateData, after which every page is
 * rebuilt.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.adapter;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import java.util.List;

public class CartFragmentViewpagerAdapter extends FragmentStatePagerAdapter {

    private List<Fragment> fragments;
    private String[] titles;

    public CartFragmentViewpagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] title) {
        super(fm);
        this.fragments = fragments;
        titles = title;
    }

    // 更新Fragment
    public void updateData(List<Fragment> fragments, String[] title) {
        this.fragments = fragments;
        this.titles = title;
        // Because getItemPosition returns POSITION_NONE, this call makes the pager drop every
        // current page and ask getItem again for the new list.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments == null ? null : fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles are read by page position, so the array needs an entry for every fragment index.
        return titles == null ? "" : titles[position];
    }

    @Override
    public int getItemPosition(@NonNull Object object) {
        return POSITION_NONE;

    }
}
