/*
 * Hosts a WebViewFragment in fl_content and gives it the launching Intent's extras as its
 * arguments. initData reuses a fragment already registered under the tag, so a recreated activity
 * does not add a second copy.
 */
package com.jalrero.mg.model.shop.web;

import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.gallavo.arch.base.ui.VBaseA;

public class WebViewActivity extends VBaseA {

    private String fragmentTag = "TAG_WEBVIEW_FRAGMENT";
    /** 是否返回主页 */
    private boolean backToMain = false;
    private Fragment fragment;

    @Override
    public int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    public void initData() {
        FragmentTransaction transaction;
        FragmentManager fm = getSupportFragmentManager();
        // After recreation, the FragmentManager has already restored the fragment under this tag,
        // and it keeps its earlier arguments.
        fragment = fm.findFragmentByTag(fragmentTag);
        if (fragment == null) {
            fragment = new WebViewFragment();
            if (getIntent() != null && getIntent().getExtras() != null)
                fragment.setArguments(getIntent().getExtras());
        }

        transaction = fm.beginTransaction();
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.fl_content, fragment, fragmentTag);
        }

        // The transaction is never added to the back stack, so commit returns a negative id and
        // the pending transactions always run immediately.
        if (transaction.commitAllowingStateLoss() < 0) {
            fm.executePendingTransactions();
        }
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            backToMain = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);
        }
    }

    @Override
    public void onBackPressed() {
        // Unlike WebActivity, this starts MainActivity before the default back handling runs.
        if (backToMain) {
            Intent intent = new Intent(this, MainActivity.class);
            startActivity(intent);
        }

        super.onBackPressed();
    }
}
