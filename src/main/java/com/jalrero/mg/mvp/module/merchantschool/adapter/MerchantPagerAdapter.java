/*
 * Supplies a ViewPager with pages taken from a fragment list that is handed in through
 * setFragments, which swaps the list and tells the pager to refresh. Until a list is set, getCount
 * reports zero, so the pager asks for no items and getItem's null branch is not reached.
 */
package com.jalrero.mg.mvp.module.merchantschool.adapter;

import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MerchantPagerAdapter extends FragmentPagerAdapter {


    /**
     * This field is public and held by reference, so a caller that changes the list after
     * setFragments has to call notifyDataSetChanged itself before the pager sees the new count.
     */
    public ArrayList<Fragment> fragments;

    public MerchantPagerAdapter(@NonNull FragmentManager fm) {
        super(fm);
    }


    public void setFragments(ArrayList<Fragment> fragments) {

        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public void finishUpdate(@NonNull ViewGroup container) {
        try {
            super.finishUpdate(container);
        } catch (NullPointerException nullPointerException) {
            // a NullPointerException from the super call is ignored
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
}
