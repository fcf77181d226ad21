/*
 * Hosts the shopping cart screen for one of two cart kinds, chosen by an intent extra. The top bar
 * shows a title, a back button and an edit toggle, and the matching cart fragment fills the frame
 * layout. The fragment is created once and placed with a replace transaction in initView. The edit
 * button flips isEditing, passes the new value to the current fragment, then relabels itself.
 */
package com.jalrero.mg.model.shop.cart;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.cart.ui.fragment.NormalShopCartFragment;
import com.jalrero.mg.mvp.cart.ui.fragment.StorehouseShopCartFragment;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

@Route(path = RouteNavigator.SHOPCART)
public class ShopCartActivity extends VBaseA {

    public final static int TYPE_NORMAL = 0;
    /**
     * Any type other than this one, including unknown values, is handled as the normal cart.
     */
    public final static int TYPE_STOREHOUSE = 2;
    @BindView(R.id.topbar)
    MUITopBar topBar;

    private TextView editButton;
    private boolean isEditing = false;


    /**
     * When its class does not match cartType, the edit toggle changes only the flag and the button
     * label.
     */
    Fragment currentFragment;

    private int cartType;

    protected boolean isBackEnabled() {
        return true;
    }

    @Override
    public int getLayoutId() {
        return R.layout.include_simple_frame_layout;
    }

    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * isEditing flips on every tap, so the fragment's mode and the button label stay in step only
     * while every change goes through this method.
     */
    private void onEditClick(View view) {
        // 切换编辑状态
        isEditing = !isEditing;

        // 通知当前Fragment更新编辑状态
        if (cartType == TYPE_STOREHOUSE) {
            updateStorehouseEditMode();
        } else {
            updateNormalEditMode();
        }

        // 更新按钮文本
        String buttonText = isEditing ? "完成" : "编辑商品";
        editButton.setText(buttonText);
    }

    private void updateNormalEditMode() {
        // The instanceof check makes this do nothing when the shown fragment is not a normal cart
        // or is null.
        if (currentFragment instanceof NormalShopCartFragment) {
            NormalShopCartFragment normalFragment = (NormalShopCartFragment) currentFragment;
            normalFragment.setEditMode(isEditing);
        }
    }

    private void updateStorehouseEditMode() {
        if (currentFragment instanceof StorehouseShopCartFragment) {
            StorehouseShopCartFragment storehouseFragment = (StorehouseShopCartFragment) currentFragment;
            storehouseFragment.setEditMode(isEditing);
        }
    }

    /**
     * Reads cartType from the intent first; without the extra it is TYPE_NORMAL, so the title and
     * the fragment fall back to the normal cart.
     */
    @Override
    public void initView() {
        if (getIntent() != null) {
            cartType = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, TYPE_NORMAL);
        }
        // 根据类型设置标题
        if (cartType == TYPE_STOREHOUSE) {
            topBar.setTitle("建仓购物车");
        } else {
            topBar.setTitle("购物车");
        }

        topBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        editButton = topBar.addRightTextButton("编辑商品");
        editButton.setOnClickListener(this::onEditClick);

        // 根据类型加载不同的Fragment
        if (currentFragment == null) {
            if (cartType == TYPE_STOREHOUSE) {
                currentFragment = new StorehouseShopCartFragment();
            } else {
                currentFragment = new NormalShopCartFragment();
            }
        }

        final FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes any fragment already in the frame before adding this one.
        transaction.replace(R.id.framelayout, currentFragment);
        transaction.commit();
    }

    @Override
    public void initData() {
    }
}
