/*
 * Feeds a fixed list of fragments, with optional titles, to a ViewPager through
 * FragmentPagerAdapter. The page count and each page come straight from the fragment list passed
 * in, and titles are matched to pages by index.
 */
package com.jalrero.mg.base.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import org.jetbrains.annotations.NotNull;

import java.util.ArrayList;
import java.util.List;

public class BaseFragmentAdapter extends FragmentPagerAdapter {

    List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    /**
     * Without a titles list the field stays an empty list, so getPageTitle falls back to the
     * superclass for every page.
     */
    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    public BaseFragmentAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @NotNull
    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Nullable
    @Override
    public CharSequence getPageTitle(int position) {
        // Titles may be shorter than the fragment list: with 3 fragments and 2 titles, position 2
        // falls through to the superclass title.
        if (titles.size() > position) {
            return titles.get(position);
        }else{
            return super.getPageTitle(position);
        }
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        // Ignore a NullPointerException thrown while finishing the update
        try {
            super.finishUpdate(container);
        } catch (NullPointerException e) {
        }
    }
}
