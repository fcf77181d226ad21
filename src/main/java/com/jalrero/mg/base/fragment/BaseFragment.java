/*
 * Base fragment that builds its page in onCreateView: it inflates getLayoutId, optionally wraps
 * one child in a multi-status layout, binds ButterKnife views, then optionally sets up the status
 * bar and EventBus before calling initListeners and initData. Subclasses turn features on by
 * overriding getMultiStatusLayoutId, isImmersionBarEnabled and isEventBusEnabled. The status
 * methods forward to the wrapping layout and do nothing when none was built, and a lazily created
 * loading dialog backs showLoading and hideLoading. onDestroy undoes the bindings, the EventBus
 * registration, the dialog and the status bar setup.
 */
package com.jalrero.mg.base.fragment;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.gallavo.arch.helper.ToastUtils;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.R;
import com.jalrero.mg.view.base.PageView;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.gallavo.arch.view.base.MultiStatusView;
import com.gallavo.vmui.widget.dialog.MUITipDialog;
import com.gallavo.vmui.widget.multilayout.MUIMultiStatusLayout;

import io.reactivex.functions.Consumer;

public abstract class BaseFragment extends BaseLazyFragment implements PageView, MultiStatusView {

    private Unbinder unbinder;
    private MUIMultiStatusLayout multiStatusLayout;
    protected RxPermissions rxPermissions;
    protected String className;
    private MUITipDialog loadingDialog;
    protected ViewGroup rootView;
    protected ImmersionBar immersionBar;
    /**
     * Guards against registering twice and tells onDestroy whether an unregister is needed.
     */
    private boolean eventBusRegistered;

    @Override
    public void registerEventBus() {
        if (!eventBusRegistered) {
            org.greenrobot.eventbus.EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    @SuppressLint("CheckResult")
    @Override
    public void requestPermissions(String... permission) {
        if (rxPermissions == null) {
            rxPermissions = new RxPermissions(this);
        }
        // Each result reaches onPermissionResult as the single combined granted flag only; the
        // permission names are not passed on.
        rxPermissions.request(permission).subscribe(new Consumer<Boolean>() {
            @Override
            public void accept(Boolean granted) throws Exception {
                BaseFragment.this.onPermissionResult(granted);
            }
        });
    }

    @Override
    public void onPermissionResult(boolean isGranted, String... permissions) {
    }

    @Override
    public void showToastRes(int resId) {
        ToastUtils.showBottomToastRes(getContext(), resId);
    }

    /**
     * Called from onCreateView when isImmersionBarEnabled is overridden to return true.
     */
    protected void initImmersionBar() {
        immersionBar = ImmersionBar.with(this)
                .fitsSystemWindows(true).keyboardEnable(true).statusBarColor(R.color.config_default_bar_color)
                .statusBarDarkFont(true, 0.2f);
        immersionBar.init();
    }

    @Override
    public void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void showNetOff() {
        if (multiStatusLayout != null)
            multiStatusLayout.showNetOff();
    }

    @Override
    public void showEmpty() {
        if (multiStatusLayout != null)
            multiStatusLayout.showEmpty();
    }

    @Override
    public void showError() {
        if (multiStatusLayout != null)
            multiStatusLayout.showError();
    }

    @Override
    public void showLoadingStatus() {
        if (multiStatusLayout != null)
            multiStatusLayout.showLoading();
    }

    @Override
    public void showCustomStatus(int icRes, CharSequence text, boolean isShowRetry) {
        if (multiStatusLayout != null)
            multiStatusLayout.showCustom(icRes, text, isShowRetry);
    }

    @Override
    public void showEmpty(boolean isShowRetry) {
        if (multiStatusLayout != null)
            multiStatusLayout.showEmpty(isShowRetry);
    }

    @Override
    public void showContent() {
        if (multiStatusLayout != null)
            multiStatusLayout.showContent();
    }

    @Override
    public void onMultiStatusLayoutRetryClick(View v) {

    }

    @Override
    public void initMultiStatusLayout(View contentView) {
        if (contentView != null) {
            ViewGroup parent = (ViewGroup) contentView.getParent();
            if (parent != null){
                // Starting at the last index places the wrapper at the end if the content view
                // isn't found; the loop finds its real slot. Example: content at index 1 of 3
                // children is removed, and the wrapper goes back in at index 1 with the content's
                // original layout params, so siblings keep their order.
                int index = parent.getChildCount() - 1;
                for (int i = 0, size = parent.getChildCount(); i < size; i++) {
                    if (parent.getChildAt(i) == contentView) {
                        index = i;
                    }
                }
                ViewGroup.LayoutParams lp = contentView.getLayoutParams();
                parent.removeView(contentView);

                // The content fills the wrapper, and the wrapper takes over the content's old
                // place in the tree.
                multiStatusLayout = new MUIMultiStatusLayout(getContext());
                multiStatusLayout.addView(contentView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT));
                // Retry taps on any status page route to onMultiStatusLayoutRetryClick, which
                // subclasses override.
                multiStatusLayout.setOnMultiStatusLayoutRetryClickListener(new MUIMultiStatusLayout.OnRetryClickListener() {
                    @Override
                    public void onClick(View v) {
                        onMultiStatusLayoutRetryClick(v);
                    }
                });
                parent.addView(multiStatusLayout, index, lp);
            }
        }
    }

    @Override
    public void showNetOff(boolean isShowRetry) {
        if (multiStatusLayout != null)
            multiStatusLayout.showNetOff(isShowRetry);
    }

    @Override
    public void showError(boolean isShowRetry) {
        if (multiStatusLayout != null)
            multiStatusLayout.showError(isShowRetry);
    }

    /**
     * 状态页控件id
     *
     * @return id值，id值为0则不显示
     */
    @Override
    public int getMultiStatusLayoutId() {
        // With 0 no status layout is built, so every show status call becomes a no-op.
        return 0;
    }

    /**
     * 监听器初始化方法
     */
    @Override
    public void initListeners() {

    }

    /**
     * 隐藏软键盘
     */
    public void hideKeyboard() {
        // The window token comes from the root view, so without an inflated layout there is
        // nothing to hide.
        if (rootView == null) return;
        ((InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE)).hideSoftInputFromWindow(
                rootView.getWindowToken(), 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        className = getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater,
                             @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A layout id of 0 leaves rootView null, and onCreateView then returns null.
        if (getLayoutId() != 0) rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);

        // Only a child of the inflated root can be wrapped; an id that isn't found there leaves
        // the page unwrapped.
        if (getMultiStatusLayoutId() != 0 && rootView != null) {
            View childView = rootView.findViewById(getMultiStatusLayoutId());
            if (childView != null) {
                initMultiStatusLayout(childView);
            }
        }
        unbinder = ButterKnife.bind(this, rootView);

        if (isImmersionBarEnabled()) {
            initImmersionBar();
        }

        if (isEventBusEnabled()) {
            registerEventBus();
        }

        // Listeners are set up before initData, so subclasses such as BaseRefreshFragment have
        // their views wired when data loading starts.
        initListeners();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        hideKeyboard();
        if (unbinder != null) unbinder.unbind();
        if (eventBusRegistered) {
            org.greenrobot.eventbus.EventBus.getDefault().unregister(this);
        }
        // Dismissing before dropping the reference keeps a showing dialog from outliving the
        // fragment.
        hideLoading();
        loadingDialog = null;
        ImmersionBar.destroy(this);
        super.onDestroy();
    }

    /**
     * 是否初始化状态栏
     */
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public boolean isEventBusEnabled() {
        return false;
    }

    @Override
    public void onStop() {
        super.onStop();
        // The loading dialog is dismissed whenever the fragment stops.
        hideLoading();
    }

    @Override
    public void showToast(String msg) {
        ToastUtils.showBottomToast(getContext(), msg);
    }

    @Override
    public void showLoading() {
        if (loadingDialog == null) {
            // Built on first use and reused across calls; show is skipped while it is already
            // visible.
            loadingDialog = new MUITipDialog.Builder(getContext()).setIconType(1).create();
        }
        if (loadingDialog != null && !loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }
}
