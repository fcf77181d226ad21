/*
 * Shows the agent's shop QR code or invitation code and lets them share the one on screen.
 * initView requests the code data. On success, bindStoreInfo stores it in shareData, fills the
 * name, avatar and invitation code, then picks the starting mode from the user's shop privilege
 * and the area-admin flag. switchCodeType is the single place that flips isShopCode, the toggle
 * buttons, the QR image and the caption. shareStore later reads both isShopCode and that caption.
 * Before data arrives, switching only toggles the buttons, and sharing does nothing.
 */
package com.jalrero.mg.model.agency.store;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.share.ShareUtils;
import com.jalrero.mg.nets.bean.ApiStoreCodeBean;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

/**
 * 代理——分享——代理商的邀请码和二维码
 */
@Route(path = RouteNavigator.AGENCY_STORE_CODE)
public class AgencyCodeActivity extends VBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.iv_header_img)
    ImageView mHeaderImgIv;
    @BindView(R.id.iv_store_code)
    ImageView mQrCodeIv;
    @BindView(R.id.tv_store_name)
    TextView mStoreNameTv;
    @BindView(R.id.btn_shop_code)
    Button mShopCodeBtn;
    @BindView(R.id.btn_invite_code)
    Button mInviteCodeBtn;
    @BindView(R.id.tv_invite_code)
    TextView mInviteCodeTv;
    @BindView(R.id.tv_content)
    TextView mContentTv;
    @BindView(R.id.ll_switch_container)
    View mSwitchContainerV;

    /**
     * Set only by bindStoreInfo. While null, switchCodeType loads no image and shareStore shares
     * nothing.
     */
    private ApiStoreCodeBean.Data shareData;

    /**
     * True while the shop code is shown. It decides which URL and QR fields shareStore sends.
     */
    private boolean isShopCode;

    @Override
    public int getLayoutId() {
        return R.layout.activity_store_code_new;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.nsv_content_container;
    }

    @Override
    public void initView() {
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        initListeners();
        loadStoreCode();
    }

    private void initListeners() {
    }

    private void loadStoreCode() {
        showLoading();
        ApiService2.getInstance()
                .getStoreCode()
                .subscribe(new ApiObserver<ApiStoreCodeBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        // A failure calls showError. A success with a null bean or null data still
                        // calls showContent but binds nothing.
                        showError();
                    }

                    @Override
                    public void onSuccess(ApiStoreCodeBean apiStoreCodeBean) {
                        showContent();
                        if (apiStoreCodeBean != null && apiStoreCodeBean.getData() != null)
                            bindStoreInfo(apiStoreCodeBean.getData());
                    }
                });
    }

    private void shareStore() {
        // Shop mode shares share_url and share_qrcode, and invite mode shares invitation_share_url
        // and invitation_code_url. Both pass the caption currently in mContentTv, which
        // switchCodeType set for that mode.
        if (isShopCode && shareData != null) {
            ShareUtils.shareShopInvitation(this, isShopCode,
                    shareData.getUsername(),
                    shareData.getInvitation_code(),
                    shareData.getShare_url(),
                    shareData.getShare_qrcode(),
                    shareData.getHeadimg(), mContentTv.getText().toString());
        } else if (shareData != null) {
            ShareUtils.shareShopInvitation(this,isShopCode,
                    shareData.getUsername(),
                    shareData.getInvitation_code(),
                    shareData.getInvitation_share_url(),
                    shareData.getInvitation_code_url(),
                    shareData.getHeadimg(), mContentTv.getText().toString());
        }
    }

    private void bindStoreInfo(ApiStoreCodeBean.Data data) {
        // Stored before switchCodeType is called below, which needs it to load the QR image and
        // caption.
        this.shareData = data;
        if (!TextUtils.isEmpty(data.getUsername()))
            mStoreNameTv.setText(data.getUsername());
        else mStoreNameTv.setText(MegouApplication.getUserName());
        if (data.getHeadimg() != null)
            ImageLoader.create(this).placeholder(R.drawable.ic_userheader_placeholder).setErrorImage(R.drawable.ic_userheader_placeholder).load(data.getHeadimg())
                    .into(mHeaderImgIv);
        if (!TextUtils.isEmpty(data.getInvitation_code()))
            mInviteCodeTv.setText("邀请码：" + data.getInvitation_code());
        // Overridden to GONE in two of the four cases below. It only survives when the user has
        // both permissions (VISIBLE) or neither (INVISIBLE, which keeps its space).
        if (data.getIs_area_admin() == 1) {
            mSwitchContainerV.setVisibility(View.VISIBLE);
        } else mSwitchContainerV.setVisibility(View.INVISIBLE);

        // 是否显示商铺二维码
        boolean isShowShop = MegouApplication.getUserInfo().is_shop_privilege == 1;
        // 是否有服务商权限
        boolean isAgencyAdmin = data.getIs_area_admin() == 1;
        // Four cases. Shop and admin show the shop code with the switch. Shop only shows the shop
        // code without it. Admin only shows the invitation code without it. Neither shows the shop
        // code with the switch hidden.
        if (isShowShop) {
            // 有商铺权限，默认显示商铺码
            switchCodeType(true);
            if (isAgencyAdmin) {
                mTopBar.setTitle("我的二维码");
            } else {
                mSwitchContainerV.setVisibility(View.GONE);
                mTopBar.setTitle("店铺二维码");
            }
        } else {
            if (isAgencyAdmin) {
                mSwitchContainerV.setVisibility(View.GONE);
                mTopBar.setTitle("邀请码");
                // 只拥有服务商权限
                switchCodeType(false);
            } else {
                // 都沒有
                mTopBar.setTitle("我的二维码");
                switchCodeType(true);
            }
        }
    }

    private void switchCodeType(boolean isShowShopCode) {
        // The disabled button marks the mode on screen, leaving only the other button tappable.
        isShopCode = isShowShopCode;
        if (isShowShopCode) {
            mShopCodeBtn.setEnabled(false);
            mInviteCodeBtn.setEnabled(true);
        } else {
            mShopCodeBtn.setEnabled(true);
            mInviteCodeBtn.setEnabled(false);
        }

        if (isShowShopCode && shareData != null) {
            mInviteCodeTv.setVisibility(View.GONE);
            ImageLoader.create(this).load(shareData.getShare_qrcode())
                    .into(mQrCodeIv);
            mContentTv.setText("扫一扫，直购海外好物");
        } else if (shareData != null) {
            // Invitation mode also reveals the code text that bindStoreInfo filled in.
            mInviteCodeTv.setVisibility(View.VISIBLE);
            ImageLoader.create(this).load(shareData.getInvitation_code_url())
                    .into(mQrCodeIv);
            mContentTv.setText("扫一扫，0成本开店");
        }
    }

    /**
     * Wired by the generated binding. Tapping share before data arrives does nothing, because
     * shareData is still null.
     */
    @OnClick({R.id.btn_share, R.id.btn_shop_code, R.id.btn_invite_code})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_shop_code:
                switchCodeType(true);
                break;
            case R.id.btn_invite_code:
                switchCodeType(false);
                break;
            case R.id.btn_share:
                shareStore();
                break;
        }
    }
}
