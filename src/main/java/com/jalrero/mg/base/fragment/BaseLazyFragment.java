/*
 * Defers a subclass's first load until the fragment is both visible to the user and past
 * onActivityCreated; lazyLoad then runs once, whichever of the two signals arrives last.
 */
package com.jalrero.mg.base.fragment;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

/**
 * 懒加载
 */
public abstract class BaseLazyFragment extends Fragment {

    protected boolean lazyLoaded;
    protected boolean isViewCreated = false;

    private void tryLoadData() {
        if (getUserVisibleHint() && isViewCreated && !lazyLoaded) {
            lazyLoad();
            // Set after lazyLoad so later visibility changes don't load again.
            lazyLoaded = true;
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        isViewCreated = true;
        tryLoadData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLoadData();
    }

    protected void lazyLoad() {
    }
}
