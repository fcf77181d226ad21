/*
 * Shows and edits the signed-in user's profile: avatar, nickname, phone, WeChat/QQ/Weibo bindings,
 * logout and account cancellation. initView requests the profile when logged in, and showUserInfo
 * fills the views and caches the data in userInfo, which the nickname dialog and the phone and
 * password clicks read. Each action shows a loading dialog, calls one ApiService2 method and
 * dismisses the dialog in both observer callbacks. A new avatar goes from permission request to
 * picture selector, onActivityResult, upload, then updateUserInfo; WeChat binding is a two-step
 * wxAuth finished by a LoginResultHolder event, while QQ and Weibo go through UMShareAPI and
 * bindThirdParty.
 */
package com.jalrero.mg.model.shop.user;

import android.Manifest;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.gallavo.arch.helper.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.luck.picture.lib.config.MimeType;
import com.luck.picture.lib.config.SelectionMode;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.language.Language;
import com.luck.picture.lib.selector.PictureSelectionModel;
import com.luck.picture.lib.selector.PictureSelector;
import com.luck.picture.lib.tools.PictureLogger;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiFileUpdateBean;
import com.jalrero.mg.nets.bean.ApiLogoutApplyStatusBean;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;
import com.jalrero.mg.nets.bean.LoggedInUser;
import com.jalrero.mg.nets.bean.auth.ApiWxAuthStateBean;
import com.jalrero.mg.widget.engine.GlideEngine;
import com.jalrero.mg.widget.engine.MediaConverter;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.dialog.BaseDialogBuilder;
import com.gallavo.vmui.widget.radio.MUIRadioImageView;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * @ClassName UserInfoActivity
 * @Description 用户设置
 */
@Route(path = RouteNavigator.USER_INFO)
public class UserInfoActivity extends VBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.tv_user_name_title)
    TextView mUserNameTitleTv;
    @BindView(R.id.tv_user_name)
    TextView mUserNameTv;
    @BindView(R.id.tv_bind_phone)
    TextView mBindPhoneTv;
    /**
     * The selected state of each radio image doubles as the "bound" flag: onViewClick reads
     * isSelected to choose between unbinding and authorising, so showUserInfo and unbindThirdParty
     * must keep it in step with the server.
     */
    @BindView(R.id.iv_bind_wechat)
    MUIRadioImageView mBindWechatIv;
    @BindView(R.id.tv_bind_wechat)
    TextView mBindWechatTv;
    @BindView(R.id.iv_bind_weibo)
    MUIRadioImageView mBindWeiboIv;
    @BindView(R.id.tv_bind_weibo)
    TextView mBindWeiboTv;
    @BindView(R.id.iv_bind_qq)
    MUIRadioImageView mBindQqIv;
    @BindView(R.id.tv_bind_qq)
    TextView mBindQqTv;
    @BindView(R.id.iv_header_img)
    ImageView mHeadImgIv;
    @BindView(R.id.tv_user_id)
    TextView mUserIdTv;
    @BindView(R.id.tv_sender_name)
    TextView mSenderNameTv;

    /**
     * Built on the first nickname edit and reused for later ones.
     */
    private ConfirmDialog.InputDialog editNickDialog;
    /**
     * Last profile returned by the server; null until loadUserInfo succeeds, so until then the
     * phone and password rows do nothing and the nickname dialog opens empty.
     */
    private ApiUserInfoBean.ApiUserInfoItem userInfo;

    @Override
    public int getLayoutId() {
        return R.layout.activity_person_info;
    }

    @Override
    public void initView() {
        mTopBar.addLeftBackImageButton().setOnClickListener(this::onBackClick);
        mTopBar.setTitle("个人资料");
        // The loading state stays until loadUserInfo's callbacks switch to content or error.
        showLoading();

        loadUserInfo();
    }

    @Override
    public void initData() {
        super.initData();
        // Registration lets onEvent receive the WeChat login result that completes a WeChat bind.
        registerEventBus();
    }

    // ==============================InnerMethod==============================
    private void cancelAccount() {
        showLoadingDialog();
        ApiService2.getInstance().getLogoutApplyStatus().subscribe(new ApiObserver<ApiLogoutApplyStatusBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
                // Unlike the other requests here, this failure path toasts the server's error
                // message.
                ToastUtils.showBottomToast(UserInfoActivity.this, e.getError_msg());
            }

            @Override
            public void onSuccess(ApiLogoutApplyStatusBean bean){
                dismissLoading();
                // is_apply 0 opens the cancellation page; is_apply 1 opens it again when
                // audit_status is 1 or 2 and shows the pending-review dialog when it is 0; any
                // other combination does nothing.
                if (!ObjectUtils.isEmpty(bean)) {
                    //未申请注销帐户
                    if (bean.getData().getIs_apply() == 0) {
                        RouteNavigator.getInstance().openCancelAccount();
                    } else if (bean.getData().getIs_apply() == 1) {//已申请注销帐户
                        if (bean.getData().getAudit_status() == 1 || bean.getData().getAudit_status() == 2) {
                            RouteNavigator.getInstance().openCancelAccount();
                        } else if (bean.getData().getAudit_status() == 0) { //审核中
                            showCancelApplyDialog();
                        }
                    }
                }
            }
        });
    }

    private void logout() {
        showLoadingDialog();
        ApiService2.getInstance().logout().subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean bean){
                dismissLoading();
                // Clears the login flag, the image disk cache and the stored user data before
                // leaving the screen.
                MegouApplication.setLoggedIn(false);
                ImageLoader.create(UserInfoActivity.this).clearDiskCacheAsync();
                LoggedInUser.logOut_clearUserInfo();
                onBackPressed();
            }
        });
    }

    /**
     * headImgUploadId is the upload id sent to the server, and headImgUrl is the URL shown
     * locally. A null argument leaves that part unchanged on screen. Nickname edits pass null for
     * both images, and avatar uploads pass a null nickname.
     */
    private void updateUserInfo(String headImgUploadId, final String headImgUrl, final String nickname) {
        showLoadingDialog();
        ApiService2.getInstance().updateUserProfile(headImgUploadId, nickname).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean bean){
                dismissLoading();
                // The cached userInfo is updated too, so the next nickname dialog is pre-filled
                // with the new name.
                if (nickname != null) {
                    mUserNameTv.setText(nickname);
                    userInfo.setUsername(nickname);
                }
                if (headImgUrl != null) {
                    ImageLoader.create(UserInfoActivity.this).load(headImgUrl).into(mHeadImgIv);
                }
                // Posted after every successful update; whichever of nickname or headImgUrl the
                // caller passed as null goes into the event as null.
                EventBus.getDefault().post(new EventHolders.UserInfoHolder(nickname,headImgUrl));
            }
        });
    }

    /**
     * thirdPartyAuth fills exactly one of qqId and wbId and passes "QQ" or "Weibo" as oauth_type.
     * A successful bind goes through onBindSuccess, which reloads the profile so the switch state
     * and account name come from the server.
     */
    private void bindThirdParty(String oauth_type, String qqId, String wbId, String accessToken) {
        showLoadingDialog();
        ApiService2.getInstance()
                .bindThirdPartyAccount(oauth_type, qqId, wbId, accessToken).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError( e);
                dismissLoading();
                showToast("绑定失败");
            }

            @Override
            public void onSuccess(ApiEmptyDataBean bean){
                dismissLoading();
                onBindSuccess();
            }
        });
    }

    /**
     * type uses the same codes as onViewClick: 1 WeChat, 2 QQ, 3 Weibo. On success only the
     * matching switch and label are reset locally; the profile is not reloaded.
     */
    private void unbindThirdParty(final int type) {
        showLoadingDialog();
        ApiService2.getInstance()
                .unbindThirdPartyAccount(String.valueOf(type)).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError( e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean bean){
                dismissLoading();
                showToast("解绑成功");
                switch (type) {
                    case 1:
                        mBindWechatIv.setSelected(false);
                        mBindWechatTv.setText("未绑定");

                        break;
                    case 2:
                        mBindQqIv.setSelected(false);
                        mBindQqTv.setText("未绑定");

                        break;
                    case 3:
                        mBindWeiboIv.setSelected(false);
                        mBindWeiboTv.setText("未绑定");

                        break;
                }
            }
        });
    }

    /**
     * Called from initView and after each successful bind. On success it switches the status view
     * to content and passes the data to showUserInfo; on failure it shows the error state.
     */
    private void loadUserInfo() {
        //未登录
        if(!MegouApplication.isLoggedIn()) return;
        ApiService2.getInstance().getUserInfo(0).subscribe(new ApiObserver<ApiUserInfoBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError( e);
                dismissLoading();
                showError();
            }

            @Override
            public void onSuccess(ApiUserInfoBean bean){
                showContent();
                dismissLoading();
                showUserInfo(bean.getData());
            }
        });
    }

    /**
     * Runs in two phases on the same endpoint. With state and code both null (the WeChat click),
     * the server returns a state string that is sent to WeChat in a SendAuth request; no loading
     * dialog is shown then because code is null. When onEvent later supplies state and code, a
     * success means the bind completed.
     */
    private void wxAuth(final String state, final String code) {
        if(code!=null){
            showLoadingDialog();
        }
        ApiService2.getInstance().getWxAuthStateByCode(state,code).subscribe(new ApiObserver<ApiWxAuthStateBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError( e);
                dismissLoading();
                // An error code of 100001 is handled as a completed bind rather than a failure.
                if(e.getError_code().equals("100001")){
                    onBindSuccess();
                }
            }

            @Override
            public void onSuccess(ApiWxAuthStateBean bean){
                dismissLoading();
                // Both null marks the first phase; any other combination is handled as the second,
                // bind-confirming phase.
                if(state==null&&code==null){
                    String authState = bean.getData().getState();
                    SendAuth.Req req = new SendAuth.Req();
                    req.scope = "snsapi_userinfo";
                    req.state = authState;
                    MegouApplication.getWxApi(UserInfoActivity.this).sendReq(req);
                }else{
                    onBindSuccess();
                }
            }
        });
    }


    // ==============================Method==============================
    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * The loading dialog shown here is dismissed by loadUserInfo's callbacks.
     */
    private void onBindSuccess() {
        showToast("绑定成功");
        showLoadingDialog();
        loadUserInfo();
    }

    private void showEditNickDialog() {
        if (editNickDialog == null) {
            editNickDialog = new ConfirmDialog.InputDialog(this)
                    .setTitle("修改昵称")
                    .setPlaceholder("请输入昵称，字数限制10字符")
                    .addAction(new DialogAction(this, "确认修改", new DialogAction.OnDialogButtonClickListener() {
                        @Override
                        public void onClick(ConfirmDialog dialog, int index) {
                            // Only the upper bound is checked: 11 characters toast and keep the
                            // dialog open, while 0 to 10 dismiss it and send the text as the new
                            // nickname.
                            if (editNickDialog.getEditText().getText().length() > 10) {
                                showToast("昵称不能超过10个字符");
                                return;
                            }
                            dialog.dismiss();
                            // Reads the text through editNickDialog rather than the dialog
                            // argument; both refer to the same instance.
                            updateUserInfo(null, null, editNickDialog.getEditText().getText().toString());
                        }
                    }));
        }
        // Reset first so text from an earlier opening is not shown when no name is cached.
        editNickDialog.setDefaultText("");
        if (userInfo != null && userInfo.getUsername() != null) {
            editNickDialog.setDefaultText(userInfo.getUsername());
        }
        editNickDialog.show();
    }

    /**
     * A null info leaves the screen and userInfo unchanged. For each binding, flag 1 selects the
     * switch and shows the account name if present (otherwise the label keeps its previous text);
     * any other flag deselects it and shows the unbound label.
     */
    private void showUserInfo(ApiUserInfoBean.ApiUserInfoItem info) {
        if (info == null) {
            return;
        }
        userInfo = info;

        if (info.getHeadimg() != null) {
            // The same drawable serves as placeholder and error image, so a failed load still
            // shows the default avatar.
            ImageLoader.create(this).placeholder(R.drawable.ic_userheader_placeholder).setErrorImage(R.drawable.ic_userheader_placeholder).load(userInfo.getHeadimg()).into(mHeadImgIv);
        }

        // A shop_level_id that is null or "0" gives the plain nickname title; any other value, for
        // example "2", gives the shop-owner title.
        if (userInfo.getShop_level_id() != null &&
                !userInfo.getShop_level_id().equals("0")) {
            mUserNameTitleTv.setText("店主昵称");
        } else {
            mUserNameTitleTv.setText("昵称");
        }

        if (userInfo.getUsername() != null) {
            mUserNameTv.setText(userInfo.getUsername());
        }

        if (userInfo.getPhone() != null) {
            mBindPhoneTv.setText(userInfo.getPhone());
        }

        if (userInfo.getIs_wechat() == 1) {
            mBindWechatIv.setSelected(true);
            if (userInfo.getWechat_name() != null) {
                mBindWechatTv.setText(userInfo.getWechat_name());
            }
        } else {
            mBindWechatIv.setSelected(false);
            mBindWechatTv.setText("未绑定");

        }

        if (userInfo.getIs_weibo() == 1) {
            mBindWeiboIv.setSelected(true);
            if (userInfo.getWeibo_name() != null) {
                mBindWeiboTv.setText(userInfo.getWeibo_name());
            }
        } else {
            mBindWeiboIv.setSelected(false);
            mBindWeiboTv.setText("未绑定");
        }

        if (userInfo.getIs_qq() == 1) {
            mBindQqIv.setSelected(true);
            if (userInfo.getQq_name() != null) {
                mBindQqTv.setText(userInfo.getQq_name());
            }
        } else {
            mBindQqIv.setSelected(false);
            mBindQqTv.setText("未绑定");
        }

        // isNotEmpty skips both null and empty strings, so an empty id leaves the previous text in
        // place.
        if(ObjectUtils.isNotEmpty(userInfo.getId())){
            mUserIdTv.setText(userInfo.getId());
        }

        if(ObjectUtils.isNotEmpty(userInfo.sender_name)){
            mSenderNameTv.setText(userInfo.sender_name);
        }
    }

    /**
     * Posts the work to the UI thread, then uploads only the first item's compressed path, which
     * relies on single selection mode and the MediaConverter filling getCompressPath. The upload
     * returns an upload_id and a url, which a second request saves to the profile through
     * updateUserInfo.
     */
    private void uploadHeadImg(final List<LocalMedia> medias) {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showLoadingDialog();
                ApiService2.getInstance().uploadImage(medias.get(0).getCompressPath(), "headimg")
                        .subscribe(new ApiObserver<ApiFileUpdateBean>() {
                            @Override
                            public void handleApiError(ApiException e) {
                                super.handleApiError( e);
                                dismissLoading();
                            }

                            @Override
                            public void onSuccess(ApiFileUpdateBean bean){
                                dismissLoading();
                                if (bean != null && bean.getData() != null) {
                                    updateUserInfo(bean.getData().getUpload_id(), bean.getData().getUrl(), null);
                                }
                            }
                        });
            }
        });
    }

    private void showCancelApplyDialog() {
        BaseDialogBuilder builder = new ConfirmDialog.Builder(this);
        builder.setTitle("您的帐户注销申请已经提交，请等待星河商城APP平台审核。\n如需加急处理，请联系平台客服。");
        builder.addAction("确定", (dialog, index) -> {
            dialog.dismiss();
        });
        // Not cancelable, so only the confirm button closes it.
        builder.setCancelable(false);
        builder.create().show();
    }


    // ==============================OnClick==============================
    @OnClick({R.id.btn_logout,R.id.iv_bind_wechat,R.id.iv_bind_weibo,R.id.iv_bind_qq,
            R.id.ll_edit_pwd,R.id.ll_phone,R.id.ll_nick_container,R.id.ll_head_img_container, R.id.ll_cancel_account,
            R.id.mll_sender_name
    })
    public void onViewClick(View v) {
        switch (v.getId()) {
            case R.id.btn_logout:
                logout();
                break;
            case R.id.iv_bind_wechat:
                // A selected switch means bound, so the click unbinds with type 1; otherwise it
                // starts the first phase of wxAuth.
                if (mBindWechatIv.isSelected()) {
                    unbindThirdParty(1);
                } else {
                    wxAuth(null,null);
                }
                break;
            case R.id.iv_bind_weibo:
                if (mBindWeiboIv.isSelected()) {
                    // Weibo uses unbind type 3 and QQ type 2, matching the cases in
                    // unbindThirdParty.
                    unbindThirdParty(3);
                } else {
                    thirdPartyAuth(false);
                }
                break;
            case R.id.iv_bind_qq:
                if (mBindQqIv.isSelected()) {
                    unbindThirdParty(2);
                } else {
                    thirdPartyAuth(true);
                }
                break;
            case R.id.ll_edit_pwd:
                // Both rows need the cached phone, so they do nothing before the profile has
                // loaded.
                if (userInfo != null && userInfo.getPhone() != null) {
                    RouteNavigator.getInstance().openEditPwd(userInfo.getPhone());
                }
                break;
            case R.id.ll_phone:
                if (userInfo != null && userInfo.getPhone() != null) {
                    RouteNavigator.getInstance().openBindPhone(userInfo.getPhone(),userInfo.mobile_prefix);
                }
                break;
            case R.id.ll_nick_container:
                showEditNickDialog();
                break;
            case R.id.ll_head_img_container:
                // The gallery is not opened here; the outcome of the permission request arrives in
                // onPermissionResult.
                requestPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
            case R.id.mll_sender_name:
                RouteNavigator.getInstance().openSenderList();
                break;
            case R.id.ll_cancel_account:
                cancelAccount();
                break;
            default:
                break;
        }
    }


    @Override
    public int getMultiStatusViewId() {
        return R.id.nsv_content;
    }

    @Override
    public void onPermissionResult(boolean isOK, String... perms) {
        // When permission is refused nothing happens. The request code 188 passed to forResult
        // must match the case handled in onActivityResult.
        if (isOK) {
            PictureSelectionModel selectionModel = new PictureSelector(this).openGallery(MimeType.IMAGE);
            selectionModel.imageSpanCount(3);
            selectionModel.selectionMode(SelectionMode.SINGLE);
            selectionModel.imageEngine(new GlideEngine());
            // The MediaConverter copies and compresses the picked image (getCompressPath).
            selectionModel.setMediaConverter(new MediaConverter());
            selectionModel.setLanguage(Language.CHINESE);
            selectionModel.forResult(188);
        }
    }

    // ==============================ThirdPart==============================
    private void thirdPartyAuth(final boolean isQQ) {
        // isQQ selects QQ; otherwise the Sina platform is used for Weibo.
        SHARE_MEDIA share_media = (isQQ) ? SHARE_MEDIA.QQ : SHARE_MEDIA.SINA;
        UMShareAPI.get(this).getPlatformInfo(this, share_media, new UMAuthListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                showLoadingDialog();
            }

            @Override
            public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {
                dismissLoading();
                // The platform's "uid" goes into the QQ or Weibo id slot of bindThirdParty,
                // depending on isQQ.
                String userId = map.get("uid");
                String accessToken = map.get("access_token");
                if (isQQ) {
                    bindThirdParty("QQ", userId, null, accessToken);
                } else {
                    bindThirdParty("Weibo", null, userId, accessToken);
                }
            }

            @Override
            public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
                dismissLoading();
                // getCause may be null, in which case the toast text ends in "null".
                showToast("授权错误" + throwable.getCause());
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media, int i) {
                dismissLoading();
                showToast("授权取消");
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is forwarded to UMShareAPI before the result-code check, so the QQ and
        // Weibo auth callbacks also receive cancellations.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 188 is the code used in onPermissionResult; 10000 is handled the same way.
                case 188:    // 图片选择
                    List<LocalMedia> selectList = PictureSelector.Companion.obtainMultipleResult(data);
                    uploadHeadImg(selectList);
                    break;
                case 10000:
                    List<LocalMedia> selectListResult = PictureSelector.Companion.obtainMultipleResult(data);
                    uploadHeadImg(selectListResult);
                    break;
            }
        } else if (resultCode == RESULT_CANCELED) {
            PictureLogger.INSTANCE.log("Activity Result onCancel");
        }
    }

    /**
     * Runs on the main thread, so wxAuth and its loading dialog start there. It delivers only
     * after registerEventBus in initData, and passes the event's state and code into the second
     * wxAuth phase.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHolders.LoginResultHolder holder) {
        String code = holder.getCode();
        wxAuth(holder.getState(),code);
    }
}
