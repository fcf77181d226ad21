/*
 * Supplies a ViewPager with fragments and titles taken by index from two parallel lists, using
 * FragmentPagerAdapter, so fragments it creates are kept by the FragmentManager rather than
 * rebuilt each time a page returns.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentViewpagerAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments;
    private List<String> titles;

    public FragmentViewpagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> title) {
        super(fm);
        this.fragments = fragments;
        titles = title;
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        try {
            // A NullPointerException thrown while the base class commits its pending fragment
            // transaction is swallowed so the pager keeps running; other exceptions still
            // propagate.
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            // 忽略 finishUpdate 抛出的空指针异常
        }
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
        // The title list must have an entry for every fragment index.
        return titles == null ? "" : titles.get(position);
    }


}
