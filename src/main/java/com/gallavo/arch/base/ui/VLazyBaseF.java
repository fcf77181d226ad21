/*
 * Turns visibility-hint changes into hooks, with onFirstVisible fired once, before the first
 * onVisible.
 */
package com.gallavo.arch.base.ui;

import androidx.fragment.app.Fragment;

public abstract class VLazyBaseF extends Fragment {

    /**
     * Cleared after the first visible hint; a subclass can set it back to true to get
     * onFirstVisible again.
     */
    protected boolean firstLoad = true;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getUserVisibleHint()) {
            if (firstLoad) {
                onFirstVisible();
                firstLoad = false;
            }
            onVisible();
        } else {
            onInvisible();
        }
    }

    protected void onVisible() {

    }

    protected void onFirstVisible() {

    }

    protected void onInvisible() {

    }
}
