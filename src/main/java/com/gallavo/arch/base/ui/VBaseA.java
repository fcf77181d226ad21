/*
 * Base activity that builds each screen in a fixed order. onCreate applies the enter animation and
 * locks portrait, then inflates getLayoutId() and keeps the layout root in contentView. If a view
 * has the ID from getMultiStatusViewId(), it is wrapped in a MUIMultiStatusLayout. Then
 * ButterKnife binds, the immersion bar is set up, and the onViewCreated, initView and initData
 * hooks run in that order. The status methods (showLoading, showEmpty and the rest) work only
 * through the wrapper and do nothing without it. The navigation popup is built once and then
 * toggled, and onDestroy unregisters EventBus, unbinds and closes the dialog and popup.
 */
package com.gallavo.arch.base.ui;

import android.annotation.SuppressLint;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.os.IBinder;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.gallavo.arch.helper.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;
import com.gallavo.arch.R;
import com.gallavo.arch.contract.BaseView;
import com.gallavo.arch.contract.MultiStatusView;
import com.gallavo.arch.navigation.NavigationBar;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.dialog.MUITipDialog;
import com.gallavo.vmui.widget.multilayout.MUIMultiStatusLayout;

/**
 * 公共基类 Activity
 */
public abstract class VBaseA extends AppCompatActivity implements BaseView, MultiStatusView {

    /**
     * 类名标识
     */
    protected String tag;
    /**
     * ButterKnife 的 Unbinder解绑
     */
    private Unbinder unbinder;
    /**
     * 主Window容器
     */
    protected ViewGroup contentView;
    /**
     * 是否注册事件
     */
    private boolean eventBusRegistered;
    /**
     * 动态权限申请
     */
    protected RxPermissions rxPermissions;
    /**
     * 根据开关 init 沉浸式状态栏的 ImmersionBar
     */
    protected ImmersionBar immersionBar;
    /**
     * 加载框
     */
    private MUITipDialog loadingDialog;
    /**
     * Set on every showNavigationPopup call; true means the last call showed the popup.
     */
    private boolean navigationShowing = false;
    /**
     * Built on the first showNavigationPopup call and reused after that. Its height and click
     * listeners come from that first call's showShareNavigation and navigationBar arguments, and
     * later calls cannot change them.
     */
    private PopupWindow navigationPopup;
    /**
     * Stays null until initMultiStatusLayout wraps a view. Every status method checks for null, so
     * on screens without a multi-status view those calls do nothing.
     */
    private MUIMultiStatusLayout multiStatusLayout;

    /*********************************************************************************************
     * 公有方法
     ********************************************************************************************/
    /**
     * ----------------------------------------------------------------------------
     * BaseView
     * ----------------------------------------------------------------------------
     */
    /**
     * 注册事件
     */
    @Override
    public void registerEventBus() {
        // The flag makes a second call a no-op, and onDestroy unregisters only when this flag was
        // set.
        if (!eventBusRegistered) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    /**
     * 是否支持沉浸式状态栏
     */
    protected boolean isImmersionBarEnabled() {
        // A subclass that returns false makes onCreate skip initImmersionBar, so immersionBar
        // stays null for that screen.
        return true;
    }

    /**
     * 初始化 沉浸式状态栏
     */
    protected void initImmersionBar() {
        // Status bar uses the library's default colour with dark icons. keyboardEnable and
        // fitsSystemWindows are set here once for the whole activity, and init() applies them.
        immersionBar = ImmersionBar//
                .with(this)//
                .fitsSystemWindows(true)//
                .keyboardEnable(true)//
                .statusBarColor(R.color.config_default_bar_color)//
                .statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    /**
     * 导航弹窗展示/隐藏切换
     */
    protected void showNavigationPopup(View anchor, boolean showShareNavigation,
                                       @Nullable final NavigationBar navigationBar) {
        // Only the first call builds the popup. Every call, including the first, then falls
        // through to the show/dismiss toggle below.
        if (null == navigationPopup) {
            View navigationView = LayoutInflater.from(this).inflate(R.layout.include_popup_navigation, null);
            // With the share row visible the popup is 308dp tall, otherwise 258dp. The width
            // always wraps its content.
            if (showShareNavigation) {
                navigationView.findViewById(R.id.ll_navigation_share).setVisibility(View.VISIBLE);
                navigationPopup = new PopupWindow(navigationView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        DisplayUtils.dp2px(this, 308));
            } else {
                navigationPopup = new PopupWindow(navigationView, ViewGroup.LayoutParams.WRAP_CONTENT,
                        DisplayUtils.dp2px(this, 258));
            }
            // Without a NavigationBar no item gets a listener, so taps on the items neither
            // dismiss the popup nor report a selection.
            View.OnClickListener onNavigationItemClickListener = null;
            if (null != navigationBar) {
                onNavigationItemClickListener = v -> onNavigationItemClick(navigationBar, v);
            }
            if (null != onNavigationItemClickListener) {
                navigationView.findViewById(R.id.ll_navigation_home)
                        .setOnClickListener(onNavigationItemClickListener);
                navigationView.findViewById(R.id.ll_navigation_category)
                        .setOnClickListener(onNavigationItemClickListener);
                navigationView.findViewById(R.id.ll_navigation_cart)
                        .setOnClickListener(onNavigationItemClickListener);
                navigationView.findViewById(R.id.ll_navigation_mine)
                        .setOnClickListener(onNavigationItemClickListener);
                navigationView.findViewById(R.id.ll_navigation_notify)
                        .setOnClickListener(onNavigationItemClickListener);
                navigationView.findViewById(R.id.ll_navigation_share)
                        .setOnClickListener(onNavigationItemClickListener);
            }
            /*去除背景*/
            navigationPopup.setBackgroundDrawable(null);
            /*点击外部消失*/
            navigationPopup.setOutsideTouchable(true);
        }
        // Toggles the popup: when it is hidden this call shows it and sets the flag to true; when
        // it is showing, it dismisses it and sets the flag to false.
        navigationShowing = !navigationPopup.isShowing();
        if (navigationShowing) {
            // Drops the popup below the anchor, shifted 132dp to the left and 2dp up from the
            // anchor's bottom-left corner.
            navigationPopup.showAsDropDown(anchor, -DisplayUtils.dp2px(this, 132),
                    -DisplayUtils.dp2px(this, 2));
        } else {
            navigationPopup.dismiss();
        }
    }

    /**
     * 展示吐司
     *
     * @param resId 资源ID
     */
    @Override
    public void showToastRes(int resId) {
        ToastUtils.showBottomToastRes(this, resId);
    }

    /**
     * 动态权限申请
     *
     * @param permissions 权限列表
     */
    @Override
    @SuppressLint("CheckResult")
    public void requestPermissions(String... permissions) {
        // Created lazily on the first permission request and reused for later ones.
        if (null == rxPermissions) {
            rxPermissions = new RxPermissions(this);
        }
        // onPermissionResult receives the result together with the requested permissions. The base
        // implementation does nothing unless a subclass overrides it.
        rxPermissions.request(permissions).subscribe(granted -> onPermissionResult(granted, permissions));
    }

    /**
     * 权限申请后回调
     *
     * @param value 授权结果
     */
    @Override
    public void onPermissionResult(boolean value, String... permissions) {
    }

    /**
     * ----------------------------------------------------------------------------
     * MultiStatusView
     * ----------------------------------------------------------------------------
     */

    /**
     * 多状态所在ID
     */
    @Override
    public int getMultiStatusViewId() {
        // Returning 0 means onCreate never looks up a view or calls initMultiStatusLayout.
        // Subclasses return a real view ID to turn the status layout on.
        return 0;
    }

    /**
     * 初始化多状态
     *
     * @param mContentView 多状态包裹的内容视图
     */
    @Override
    public void initMultiStatusLayout(View mContentView) {
        // A null view or a view with no parent cannot be swapped in place, so nothing is wrapped
        // and the status methods stay no-ops.
        if (mContentView == null) {
            return;
        }

        ViewGroup parentOfContentView = (ViewGroup) mContentView.getParent();
        if (parentOfContentView == null) {
            return;
        }

        // Starts at the last index and is replaced by the view's real position. For example, if
        // the view is child 1 of 3, the wrapper is inserted at index 1, so sibling order stays the
        // same.
        int indexOfContentView = parentOfContentView.getChildCount() - 1;
        for (int i = 0; i < parentOfContentView.getChildCount(); i++) {
            if (parentOfContentView.getChildAt(i) == mContentView) {
                indexOfContentView = i;
                break;
            }
        }

        // The parameters are read before removal so the wrapper takes over the content view's
        // place in the parent's layout. The content itself then fills the wrapper with
        // MATCH_PARENT.
        ViewGroup.LayoutParams lp = mContentView.getLayoutParams();

        // A view can have only one parent, so it must be detached before the wrapper's addView,
        // which would otherwise throw.
        parentOfContentView.removeView(mContentView);

        multiStatusLayout = new MUIMultiStatusLayout(this);
        multiStatusLayout.addView(mContentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
        // The wrapper's retry taps are forwarded to onMultiStatusLayoutRetryClick, which
        // subclasses override to reload.
        multiStatusLayout.setOnMultiStatusLayoutRetryClickListener(new MUIMultiStatusLayout.OnRetryClickListener() {
            @Override
            public void onClick(View view) {
                onMultiStatusLayoutRetryClick(view);
            }
        });

        parentOfContentView.addView(multiStatusLayout, indexOfContentView, lp);
    }

    /**
     * 多状态重试事件
     *
     * @param view 被点击的视图
     */
    @Override
    public void onMultiStatusLayoutRetryClick(View view) {

    }

    /**
     * 设置多状态布局显示空数据状态view状态
     *
     * @param isShowRetry 是否显示提示
     */
    @Override
    public void setRetryOnEmpty(boolean isShowRetry) {
        if (multiStatusLayout != null) multiStatusLayout.showEmpty(isShowRetry);
    }

    /**
     * 设置多状态布局显示异常状态view状态
     *
     * @param isShowRetry 是否显示提示
     */
    @Override
    public void setRetryOnError(boolean isShowRetry) {
        if (multiStatusLayout != null) multiStatusLayout.showError(isShowRetry);
    }

    /**
     * 设置多状态布局显示网络异常状态 view 状态
     *
     * @param isShowRetry 是否显示提示
     */
    @Override
    public void setRetryOnNetworkError(boolean isShowRetry) {
        if (multiStatusLayout != null) multiStatusLayout.showNetOff(isShowRetry);
    }

    /**
     * 显示自定义多状态布局
     *
     * @param iconResId   资源ID
     * @param explain     描述信息
     * @param isShowRetry 是否显示提示
     */
    @Override
    public void showStatusWithIcon(int iconResId, CharSequence explain, boolean isShowRetry) {
        if (multiStatusLayout != null) multiStatusLayout.showCustom(iconResId, explain, isShowRetry);
    }

    /**
     * 展示加载
     */
    @Override
    public void showLoading() {
        if (multiStatusLayout != null) multiStatusLayout.showLoading();
    }

    /**
     * 展示内容
     */
    @Override
    public void showContent() {
        if (multiStatusLayout != null) multiStatusLayout.showContent();
    }

    /**
     * 展示空页面
     */
    @Override
    public void showEmpty() {
        if (multiStatusLayout != null) multiStatusLayout.showEmpty();
    }

    /**
     * 展示错误
     */
    @Override
    public void showError() {
        if (multiStatusLayout != null) multiStatusLayout.showError();
    }

    /**
     * 展示网络断开
     */
    @Override
    public void showNetOff() {
        if (multiStatusLayout != null) multiStatusLayout.showNetOff();
    }

    /*********************************************************************************************
     * 系统方法
     ********************************************************************************************/
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Runs only on ACTION_DOWN. When the focused EditText is touched outside its bounds and
        // the keyboard hide call returns true, the touch is consumed. The tap that closes the
        // keyboard therefore never reaches the view under it.
        if (ev.getAction() == MotionEvent.ACTION_DOWN) {
            View v = getCurrentFocus();
            if (isTouchOutsideEditText(v, ev)) {
                if (hideSoftInput(v.getWindowToken())) {
                    return true;
                }
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /*********************************************************************************************
     * 私有方法
     ********************************************************************************************/

    private boolean isTouchOutsideEditText(View v, MotionEvent event) {
        // Only an EditText with focus counts. Any other focused view, or none, returns false and
        // dispatch goes on normally.
        if (v instanceof EditText) {
            int[] viewLocation = {0, 0};
            /*确定视图在窗口中的位置，左上角坐标 viewLocation[0] viewLocation[1]*/
            v.getLocationInWindow(viewLocation);
            int left = viewLocation[0];
            int top = viewLocation[1];
            int bottom = top + v.getHeight();
            int right = left + v.getWidth();
            // The bounds use strict comparisons, so a touch exactly on an edge counts as outside.
            // For example, with left 0 and width 100, x = 100 is outside.
            return !(event.getX() > left && event.getX() < right && event.getY() > top && event.getY() < bottom);
        }
        return false;
    }

    private boolean hideSoftInput(IBinder token) {
        // A view with no window token cannot hide the keyboard, so false is returned and the touch
        // is dispatched normally.
        if (token != null) {
            InputMethodManager manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
            // The boolean from the input method manager decides whether dispatchTouchEvent
            // swallows the touch.
            return manager.hideSoftInputFromWindow(token, InputMethodManager.HIDE_NOT_ALWAYS);
        }
        return false;
    }

    private void onNavigationItemClick(NavigationBar navigationBar, View view) {
        // The popup closes first on every tap. The view ID then picks which NavigationItem is
        // reported, and an unmatched ID only closes the popup.
        navigationPopup.dismiss();
        if (view.getId() == R.id.ll_navigation_home) {
            navigationBar.onNavigationSelected(NavigationBar.NavigationItem.NAV_HOME);
        } else if (view.getId() == R.id.ll_navigation_category) {
            navigationBar.onNavigationSelected(NavigationBar.NavigationItem.NAV_CATEGORY);
        } else if (view.getId() == R.id.ll_navigation_cart) {
            navigationBar.onNavigationSelected(NavigationBar.NavigationItem.NAV_CART);
        } else if (view.getId() == R.id.ll_navigation_mine) {
            navigationBar.onNavigationSelected(NavigationBar.NavigationItem.NAV_MINE);
        } else if (view.getId() == R.id.ll_navigation_notify) {
            navigationBar.onNavigationSelected(NavigationBar.NavigationItem.NAV_NOTIFY);
        } else if (view.getId() == R.id.ll_navigation_share) {
            navigationBar.onNavigationSelected(NavigationBar.NavigationItem.NAV_SHARE);
        }
    }

    /**
     * 隐藏键盘
     */
    @Override
    public void hideKeyboard() {
        // Flag 0 asks to hide the keyboard without conditions, unlike the HIDE_NOT_ALWAYS flag
        // used in hideSoftInput.
        InputMethodManager mInputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        // Uses contentView, which onCreate sets only when getLayoutId() is non-zero; otherwise the decor view.
        View tokenView = contentView != null ? contentView : getWindow().getDecorView();
        mInputMethodManager.hideSoftInputFromWindow(tokenView.getWindowToken(), 0);
    }

    /**
     * 取消Loading
     */
    @Override
    public void dismissLoading() {
        // Does nothing if showLoadingDialog was never called or the dialog is already closed.
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /*********************************************************************************************
     * 系统方法
     ********************************************************************************************/

    @Override
    public void onBackPressed() {
        // The keyboard is hidden before finishing so it does not stay open over the screen
        // underneath.
        hideKeyboard();
        finishAfterTransition();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The order below matters: the layout must exist before contentView is read, wrapping
        // happens before ButterKnife binds, and the hooks run last.
        super.onCreate(savedInstanceState);

        // 窗口进场动画
        overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
        // Any exception from locking portrait is ignored so that creation still continues.
        try {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } catch (Exception ignored) {
        }
        // The runtime class's simple name, so each subclass gets its own tag.
        tag = this.getClass().getSimpleName();
        // 布局ID依赖注入
        if (getLayoutId() != 0) {
            setContentView(getLayoutId());
            // The first child of android.R.id.content is the root of the layout that
            // setContentView just inflated.
            contentView = (ViewGroup) ((ViewGroup) getWindow().getDecorView().findViewById(android.R.id.content))
                    .getChildAt(0);
        }
        // Needs both a non-zero ID and an inflated layout. Wrapping before ButterKnife.bind keeps
        // the moved view in the same window, so ID lookups still find it.
        if (getMultiStatusViewId() != 0 && contentView != null) {
            View multiStatusView = contentView.findViewById(getMultiStatusViewId());
            if (multiStatusView != null) {
                initMultiStatusLayout(multiStatusView);
            }
        }
        // ButterKnife依赖注入
        unbinder = ButterKnife.bind(this);
        // Runs after binding, so isImmersionBarEnabled and initImmersionBar overrides can use
        // bound views.
        if (isImmersionBarEnabled()) {
            // 沉浸状态栏
            initImmersionBar();
        }
        // Called after the layout, the wrapper, binding and the status bar are ready, and before
        // initView and initData.
        onViewCreated();
        // 初始化视图 初始化数据
        initView();
        initData();
    }

    /**
     * Each step is guarded, so resources that were never created are skipped.
     */
    @Override
    protected void onDestroy() {
        // 注销事件
        if (eventBusRegistered) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // 解绑
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        // Closes a popup still on screen so it is not left attached to the window of an activity
        // that is being destroyed.
        if (navigationPopup != null && navigationPopup.isShowing()) {
            navigationPopup.dismiss();
        }
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paired with the MobclickAgent.onResume call in onResume so each visible period is
        // reported.
        MobclickAgent.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showBottomToast(this, text);
    }

    @Override
    public void showLoadingDialog() {
        // Built lazily on first use and kept for later calls. Icon type 1 is passed to the builder
        // as given.
        if (loadingDialog == null) {
            loadingDialog = new MUITipDialog.Builder(this).setIconType(1).create();
        }
        // The dialog is shown only when it is not already on screen, so repeated calls do not
        // stack dialogs.
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    /**
     * Empty hooks for subclasses. onCreate calls initView before initData.
     */
    @Override
    public void initData() {
    }

    /**
     * 布局与绑定完成, initView 之前调用
     */
    public void onViewCreated() {
    }

    /**
     * 初始化控件
     */
    @Override
    public void initView() {
    }

}
