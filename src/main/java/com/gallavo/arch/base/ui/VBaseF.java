/*
 * Base fragment that builds its view in onCreateView in a fixed order: it inflates the layout,
 * optionally wraps one child in a multi-status layout, binds views with ButterKnife, and then
 * calls initViews followed by initData. It also gives subclasses toast, permission, keyboard,
 * EventBus and loading-dialog helpers. The status methods reach the wrapper only after
 * onCreateView has built it, and do nothing otherwise. onStop hides the loading dialog, and
 * onDestroy releases the binding, the EventBus registration, the dialog and the ImmersionBar
 * state.
 */
package com.gallavo.arch.base.ui;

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
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.gallavo.arch.base.view.IBaseView;
import com.gallavo.arch.base.view.IMultiStatusView;
import com.gallavo.vmui.widget.dialog.MUITipDialog;
import com.gallavo.vmui.widget.multilayout.MUIMultiStatusLayout;

import org.greenrobot.eventbus.EventBus;

public abstract class VBaseF extends VLazyBaseF implements IBaseView, IMultiStatusView {
    /**
     * Holds the simple name of the runtime subclass, set in onCreate, so it names the concrete
     * screen rather than this base class.
     */
    protected String tag;
    protected ViewGroup rootView;//根视图对象
    private Unbinder unbinder;
    /**
     * Records registration so that repeated registerEventBus calls do nothing, and so that
     * onDestroy unregisters only when registration happened.
     */
    private boolean eventBusRegistered;
    protected RxPermissions permissionComposer;
    /**
     * Built on the first showLoadingDialog call and reused until onDestroy sets it back to null.
     */
    private MUITipDialog loadingDialog;

    /**
     * Stays null until initMultiStatusLayout wraps a view; every status method checks it, so on
     * screens without a status view they are no-ops.
     */
    private MUIMultiStatusLayout multiStatusLayout;


    /**
     * 注册eventbus时间监听
     */
    @Override
    public void registerEventBus() {
        if (!eventBusRegistered) {
            EventBus.getDefault().register(this);
            eventBusRegistered = true;
        }
    }

    /**
     * 显示文本
     *
     * @param resId
     */
    @Override
    public void showToastRes(int resId) {
        ToastUtils.showBottomToastRes(getContext(), resId);
    }

    @Override
    public void showToast(String text) {
        ToastUtils.showBottomToast(getContext(), text);
    }

    /**
     * 获取权限回调
     *
     * @param granted
     */
    @Override
    public void onPermissionResult(boolean granted, String... permission) {

    }

    /**
     * 请求权限
     *
     * @param permission
     */
    @Override
    @SuppressLint("CheckResult")
    public void requestPermissions(String... permission) {
        if (permissionComposer == null) {
            permissionComposer = new RxPermissions(this);
        }
        // The callback gets one combined flag, true only when every requested permission is
        // granted, together with the same permission array that was requested.
        permissionComposer.request(permission).subscribe(granted -> onPermissionResult(granted, permission));
    }

    @Override
    public void showLoading() {
       if (multiStatusLayout != null) {
           multiStatusLayout.showLoading();
       }
    }

    @Override
    public void showContent() {
        if (multiStatusLayout != null) {
            multiStatusLayout.showContent();
        }
    }

    @Override
    public void showError() {
        if (multiStatusLayout != null) {
            multiStatusLayout.showError();
        }
    }

    @Override
    public void showEmpty() {
       if (multiStatusLayout != null) {
           multiStatusLayout.showEmpty();
       }
    }

    @Override
    public void showCustomStatus(int drawableResId, CharSequence hint, boolean isShowRetry){
        if (multiStatusLayout != null) {
            multiStatusLayout.showCustom(drawableResId,hint,isShowRetry);
        }
    }

    /**
     * Forwards to showEmpty(visible), exactly as setEmptyRetryVisible does.
     */
    @Override
    public void setRetryVisible(boolean visible){
        if (multiStatusLayout != null) {
            multiStatusLayout.showEmpty(visible);
        }
    }

    @Override
    public void hideStatus(){
        if (multiStatusLayout != null) {
            multiStatusLayout.showContent();
        }
    }

    @Override
    public void initMultiStatusLayout(View mContentView){

        if (mContentView != null) {

            ViewGroup parent = (ViewGroup) mContentView.getParent();
            // Nothing is wrapped when the view has no parent yet.
            if (parent != null) {
                int count = parent.getChildCount();
                // Falls back to the last position until the loop finds the real one; for example,
                // content at position 1 of 3 children puts the wrapper back at position 1.
                int index = count - 1;

                for (int i = 0; i < count; i++) {
                    if (parent.getChildAt(i) == mContentView) {
                        index = i;
                    }
                }

                // The params are read before removal so the wrapper takes the content's old place
                // and size in the parent, while the content itself is set to fill the wrapper.
                ViewGroup.LayoutParams layoutParams = mContentView.getLayoutParams();
                parent.removeView(mContentView);
                multiStatusLayout = new MUIMultiStatusLayout(getContext());
                multiStatusLayout.addView(mContentView,new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
                multiStatusLayout.setOnMultiStatusLayoutRetryClickListener( v->{
                    onMultiStatusLayoutRetryClick(v);
                });
                parent.addView(multiStatusLayout,index,layoutParams);
            }

        }
    }

    @Override
    public int getMultiStatusViewId() {
        // 0 means no status wrapping; subclasses return the id of the view to wrap.
        return 0;
    }

    @Override
    public void onMultiStatusLayoutRetryClick(View v) {

    }

    @Override
    public void setLoadingRetryVisible(boolean visible){
        if (multiStatusLayout != null) {
            multiStatusLayout.showNetOff(visible);
        }
    }

    @Override
    public void setEmptyRetryVisible(boolean visible){
        if (multiStatusLayout != null) {
            multiStatusLayout.showEmpty(visible);
        }
    }

    /**
     * 隐藏键盘
     *
     */
    @Override
    public void hideKeyboard() {
        // Uses rootView's window token, so it needs a layout to have been inflated in
        // onCreateView.
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(rootView.getWindowToken(), 0);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        tag = this.getClass().getSimpleName();
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a layout id of 0, rootView stays null and null is returned as the fragment's view.
        if (getLayoutId() != 0) {
            rootView = (ViewGroup) inflater.inflate(getLayoutId(), container, false);
        }
        // Wrapping runs before ButterKnife binds, and the moved content view stays in the tree
        // inside the wrapper, so bound fields still find it.
        if (getMultiStatusViewId() != 0 && rootView != null){
            View view = rootView.findViewById(getMultiStatusViewId());
            if (view != null){
                initMultiStatusLayout(view);
            }
        }
        unbinder = ButterKnife.bind(this, rootView);

        // Both hooks run after binding, so subclasses can use bound views in either one.
        initViews();
        initData();
        return rootView;
    }

    @Override
    public void onDestroy() {
        // Teardown runs before super.onDestroy. The dialog is dismissed and then dropped, so a
        // later showLoadingDialog would build a new one.
        if (unbinder != null) {
            unbinder.unbind();
        }
        if (eventBusRegistered) {
            EventBus.getDefault().unregister(this);
        }
        dismissLoadingDialog();
        loadingDialog = null;
        ImmersionBar.destroy(this);
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the loading dialog each time the fragment stops; the dialog is kept and can be
        // shown again.
        dismissLoadingDialog();
    }

    /**
     * 隐藏Loading
     */
    @Override
    public void dismissLoadingDialog() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

    /**
     * 显示Loading
     *
     */
    @Override
    public void showLoadingDialog() {
        if (loadingDialog == null) {
            loadingDialog = new MUITipDialog.Builder(getContext()).setIconType(1).create();
        }
        if (loadingDialog != null) {
            loadingDialog.show();
        }
    }

    /**
     * 初始化View相关操作
     */
    @Override
    public void initViews(){}

    /**
     * 初始化数据, 在 initViews 之后调用
     */
    @Override
    public void initData(){}
}
