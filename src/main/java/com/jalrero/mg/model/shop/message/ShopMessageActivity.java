package com.jalrero.mg.model.shop.message;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;

/**
 * 消息中心 (/shop/message/message): hosts the two NotificationFragment lists (type 0 system notices,
 * type 1 goods/order dynamics), one tab each with its unread count, and the edit toggle the
 * fragments' multi-select mode needs.
 */
@Route(path = RouteNavigator.MESSAGE)
public class ShopMessageActivity extends VBaseA {

    private static final int TYPE_NOTICE = 0;
    private static final int TYPE_DYNAMIC = 1;

    private final NotificationFragment[] fragments = new NotificationFragment[2];
    private final TextView[] tabs = new TextView[2];
    private final int[] tabTitles = {R.string.shop_message_tab_notice, R.string.shop_message_tab_dynamic};

    private int currentType = TYPE_NOTICE;
    private boolean editMode;
    private TextView editButton;

    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_message;
    }

    @Override
    public void initView() {
        MUITopBar topBar = findViewById(R.id.topbar);
        topBar.setTitle(getString(R.string.shop_message_title));
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        editButton = topBar.addRightTextButton(getString(R.string.shop_message_edit));
        editButton.setOnClickListener(v -> setEditMode(!editMode));

        tabs[TYPE_NOTICE] = findViewById(R.id.tv_tab_notice);
        tabs[TYPE_DYNAMIC] = findViewById(R.id.tv_tab_dynamic);
        tabs[TYPE_NOTICE].setOnClickListener(v -> showType(TYPE_NOTICE));
        tabs[TYPE_DYNAMIC].setOnClickListener(v -> showType(TYPE_DYNAMIC));

        // Fragments restored by the system after a process death are reused by tag.
        for (int type = 0; type < fragments.length; type++) {
            Fragment f = getSupportFragmentManager().findFragmentByTag(tag(type));
            if (f instanceof NotificationFragment) {
                fragments[type] = (NotificationFragment) f;
            }
        }
        showType(TYPE_NOTICE);
    }

    @Override
    public void initData() {
        refreshUnreadCounts(currentType, false);
    }

    private static String tag(int type) {
        return "notification_" + type;
    }

    private void showType(int type) {
        if (editMode) {
            setEditMode(false);
        }
        currentType = type;
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        for (int t = 0; t < fragments.length; t++) {
            if (t == type && fragments[t] == null) {
                fragments[t] = NotificationFragment.newInstance(t);
                transaction.add(R.id.fl_message_container, fragments[t], tag(t));
            } else if (fragments[t] != null) {
                if (t == type) {
                    transaction.show(fragments[t]);
                } else {
                    transaction.hide(fragments[t]);
                }
            }
            tabs[t].setSelected(t == type);
        }
        transaction.commitNow();
    }

    private void setEditMode(boolean edit) {
        NotificationFragment fragment = fragments[currentType];
        // The fragment's views exist only after it has been created.
        if (fragment == null || fragment.getView() == null) {
            return;
        }
        editMode = edit;
        fragment.setEditMode(edit);
        editButton.setText(edit ? R.string.shop_message_done : R.string.shop_message_edit);
    }

    /**
     * Reloads the unread counts (GET user/infos) and shows them on the tabs. Called by the
     * fragments after a list was loaded, a notice opened, marked read or deleted.
     *
     * @param type        the list that changed (both counts are refreshed)
     * @param showLoading whether to show the loading dialog while asking
     */
    public void refreshUnreadCounts(int type, boolean showLoading) {
        if (showLoading) {
            showLoadingDialog();
        }
        ApiService2.getInstance().getUserInfo(0).subscribe(new ApiObserver<ApiUserInfoBean>() {
            @Override
            public void handleApiError(ApiException e) {
                dismissLoading();
                super.handleApiError(e);
            }

            @Override
            public void onSuccess(ApiUserInfoBean bean) {
                dismissLoading();
                if (isFinishing() || bean == null || bean.getData() == null) {
                    return;
                }
                setTabCount(TYPE_NOTICE, bean.getData().getUnread_sys_notice_num());
                setTabCount(TYPE_DYNAMIC, bean.getData().getUnread_trans_mes_num());
            }
        });
    }

    private void setTabCount(int type, int count) {
        String title = getString(tabTitles[type]);
        tabs[type].setText(count > 0 ? getString(R.string.shop_message_tab_count, title, count) : title);
    }
}
