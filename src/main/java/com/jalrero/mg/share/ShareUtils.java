/*
 * Shares to WeChat, mainly through the Umeng share SDK. Most static helpers fill a ShareBuilder,
 * build a ShareUtils instance and call showShareMenuThrottled, which opens an ActionDialog with
 * friend and Moments items, plus optional copy-link and save-image items. A tap goes through
 * onShareItemClick, which passes the global ClickThrottle and then either copies shareUrl or calls
 * buildShareAction to wrap shareUrl, title, thumbnail and description in a UMWeb for the chosen
 * platform. shareImagesToTimeline and shareImagesToWeChat skip the dialog and start WeChat's own
 * share screens with an explicit intent, and shareImageToCircle shares a single image straight
 * through Umeng.
 */
package com.jalrero.mg.share;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.DrawableRes;

import com.gallavo.arch.helper.ToastUtils;

import com.blankj.utilcode.util.ObjectUtils;
import com.blankj.utilcode.util.StringUtils;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.nets.bean.ApiAgentShareBean;
import com.jalrero.mg.nets.constant.ApiConstants;
import com.jalrero.mg.util.ClickThrottle;
import com.jalrero.mg.util.ClipboardUtils;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.gallavo.vmui.widget.dialog.ActionDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.util.ArrayList;

/**
 * 分享
 * - 针对分享到微信类
 **/
public class ShareUtils
{
    /**
     * Every field is copied once from ShareBuilder in the constructor and is not changed
     * afterwards.
     */
    private Activity activity;
    /**
     * 分享的Url
     **/
    private String shareUrl;
    /**
     * 标题
     **/
    private String title;
    /**
     * 描述
     **/
    private String description;
    /**
     * 邀请码
     **/
    private String invitationCode;
    /**
     * 图标资源
     **/
    private int thumbResId;
    /**
     * 图标链接
     **/
    private String imagePath;
    /**
     * 短信内容
     **/
    private String smsContent;
    /**
     * 要保存的图片
     **/
    private String photoToSave;

    /**
     * 显示分享菜单
     */
    private void showShareMenu(boolean isShowCopyLink)
    {
        // onShareItemClick compares the clicked view's tag against these same label strings, so a
        // label changed here must be changed there as well.
        final ActionDialog.ActionDialogBuilder actionDialogBuilder = new ActionDialog.ActionDialogBuilder(activity);
        actionDialogBuilder.setCancelText("取消")
                .addItem(R.drawable.ic_share_weixin, "微信好友", 0)
                .addItem(R.drawable.ic_share_weixin_circle, "朋友圈", 0);
        if(isShowCopyLink) {
            // 添加复制链接的条目
            actionDialogBuilder.addItem(R.drawable.ic_share_copy, "复制链接", 0);
        }
        // The save item and the poster data appear only when a photo to save was given;
        // invitationCode reaches the dialog only through this poster data.
        if (photoToSave != null)
        {// 保存图片
            actionDialogBuilder.addItem(R.drawable.ic_share_save_code, "保存图片", 0);
            actionDialogBuilder.setPosterInfo(true,
                    imagePath,
                    MegouApplication.getUserName(),
                    invitationCode,
                    photoToSave,
                    description);
        }
        // The listener ignores position and tag and hands only the clicked view on, so dispatch
        // depends on that view's tag.
        actionDialogBuilder.setOnItemClickListener((dialog, v, position, tag) ->
                    {
                        onShareItemClick(dialog, v);
                    })
                .build()
                .show();
    }

    /**
     * 创建分享动作
     **/
    private ShareAction buildShareAction(SHARE_MEDIA media)
    {
        // The share link is always shareUrl; title and description are set only when they are
        // non-empty.
        UMWeb web = new UMWeb(shareUrl);
        if (!TextUtils.isEmpty(title))
        {
            web.setTitle(title);
        }
        // A drawable resource wins over imagePath; thumbResId 0 means no resource, and if both are
        // unset the card has no thumbnail.
        if (thumbResId != 0)
        {
            web.setThumb(new UMImage(activity, thumbResId));
        }
        else if (!TextUtils.isEmpty(imagePath))
        {
            web.setThumb(new UMImage(activity, imagePath));
        }

        if (!TextUtils.isEmpty(description))
        {
            web.setDescription(description);
        }

        // All four callbacks are empty, so the caller learns nothing about success, error or
        // cancel.
        return new ShareAction(activity).setPlatform(media).withMedia(web).setCallback(new UMShareListener()
        {
            @Override
            public void onStart(SHARE_MEDIA share_media)
            {

            }

            @Override
            public void onResult(SHARE_MEDIA share_media)
            {

            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable)
            {

            }

            @Override
            public void onCancel(SHARE_MEDIA share_media)
            {

            }
        });
    }

    /**
     * This time is kept per instance, and the static helpers build a new instance on every call,
     * so the guard below only blocks repeated calls on one instance.
     */
    private long lastClickTime = 0;

    public void showShareMenuThrottled(boolean isShowCopyLink) {
        // Returns without showing anything when there is no live activity, so the dialog is never
        // attached to a destroyed window.
        if (activity == null || activity.isDestroyed()) return;

        long now = System.currentTimeMillis();
        // Example: calls at 0 ms and 600 ms leave the second one ignored; a call at 1000 ms or
        // later opens the menu again.
        if (now - lastClickTime < 1000) return; // ignore rapid repeated taps
        lastClickTime = now;
        showShareMenu(isShowCopyLink);
    }

    /**
     * 分享条目点击
     **/
    private void onShareItemClick(final ActionDialog mDialog, View v)
    {
        // The dialog closes before the throttle check, so a tap that the throttle rejects still
        // closes the menu but shares nothing.
        mDialog.dismiss();
        if (!ClickThrottle.isIntervalElapsed())
        {
            return;
        }
        // The tag is cast to String, and the first two checks call equals on it, so the clicked
        // view must carry a non-null String tag.
        String tag = (String) v.getTag();

        if (tag.equals("微信好友"))
        {// 微信好友
            ShareAction shareAction = buildShareAction(SHARE_MEDIA.WEIXIN);
            shareAction.share();
        }
        else if (tag.equals("朋友圈"))
        {// 朋友圈
            ShareAction shareAction = buildShareAction(SHARE_MEDIA.WEIXIN_CIRCLE);
            shareAction.share();
        }
        else if ("复制链接".equals(tag)) {
            // With no shareUrl, nothing is copied and no toast is shown.
            if (shareUrl != null) {
                ClipboardUtils.copyToClipboard(activity, shareUrl);
                ToastUtils.showBottomToast(activity, "复制成功");
            }
        }
    }

    private ShareUtils(ShareBuilder builder)
    {
        activity = builder.activity;
        shareUrl = builder.shareUrl;
        title = builder.title;
        invitationCode = builder.invitationCode;
        thumbResId = builder.thumbResId;
        imagePath = builder.imagePath;
        description = builder.description;
        smsContent = builder.smsContent;
        photoToSave = builder.photoToSave;
    }

    /**
     * Collects share settings; unset strings stay null and thumbResId stays 0. build() does no
     * checks, so any mix of settings is passed on as it is.
     */
    public static class ShareBuilder
    {
        Activity activity;
        /**
         * 分享的Url
         **/
        private String shareUrl;
        /**
         * 标题
         **/
        private String title;
        /**
         * 描述
         **/
        private String description;
        /**
         * 邀请码
         **/
        private String invitationCode;
        /**
         * 图标资源
         **/
        private int thumbResId;
        /**
         * 图标链接
         **/
        private String imagePath;
        /**
         * 短信内容
         **/
        private String smsContent;
        /**
         * 要保存的图片
         **/
        private String photoToSave;


        public ShareBuilder(Activity activity)
        {
            this.activity = activity;
        }

        public ShareUtils build()
        {
            return new ShareUtils(this);
        }

        public ShareBuilder setDescription(String description)
        {
            this.description = description;
            return this;
        }

        public ShareBuilder setInvitationCode(String invitationCode)
        {
            this.invitationCode = invitationCode;
            return this;
        }

        public ShareBuilder setPhotoToSave(String photoToSave)
        {
            this.photoToSave = photoToSave;
            return this;
        }

        public ShareBuilder setSmsContent(String smsContent)
        {
            this.smsContent = smsContent;
            return this;
        }

        public ShareBuilder setImagePath(String imagePath)
        {
            this.imagePath = imagePath;
            return this;
        }

        public ShareBuilder setThumbResId(@DrawableRes int thumbResId)
        {
            this.thumbResId = thumbResId;
            return this;
        }

        public ShareBuilder setTitle(String title)
        {
            this.title = title;
            return this;
        }

        public ShareBuilder setShareUrl(String shareUrl)
        {
            this.shareUrl = shareUrl;
            return this;
        }
    }


    /**
     * 分享商品
     * 商品的分享不论咱店是否有码，直接就分享
     *
     * @param activity
     * @param goods_id
     * @param goods_name
     * @param goods_remark
     * @param agentId
     * @param goods_icon
     * @param pick_type 为2时是高订商品
     * @param shareBean
     */
    public static void shareGoods(Activity activity, String goods_id, String goods_name, String goods_remark, String agentId, String goods_icon, int pick_type, ApiAgentShareBean shareBean) {
        // h5连接：传入goods_id
        String shareUrl = "https://wap.mall.example/";

        // pick_type 2 formats goods_id into the build-order detail path; any other value, such as
        // 1, uses the regular goods detail path.
        if (pick_type == 2) {
            // 高订商品
            shareUrl += String.format(ApiConstants.BUILD_GOODS_DETAIL_PATH, goods_id);
        }
        else {
            // 常规商品
            shareUrl += String.format(ApiConstants.GOODS_DETAIL_PATH, goods_id);
        }

        // Only a logged-in user gets the shop code and share user code added, and each is added
        // only when present in shareBean.data.
        if (MegouApplication.isLoggedIn())
        {
            // 有店铺码无所谓的 直接添加上
            String name_num = "【来自" + MegouApplication.getUserName() + "】";
            // Each level is checked before the next is read, so a null shareBean or a null data
            // leaves the URL without extra parameters.
            if (ObjectUtils.isNotEmpty(shareBean)) {
                if (ObjectUtils.isNotEmpty(shareBean.data)) {
                    if (ObjectUtils.isNotEmpty(shareBean.data.share_shopcode)) {
                        shareUrl += "&shop=" + shareBean.data.share_shopcode;
                    }
                    if (ObjectUtils.isNotEmpty(shareBean.data.share_uidcode)) {
                        shareUrl += "&share_uidcode=" + shareBean.data.share_uidcode;
                    }

                    if (ObjectUtils.isNotEmpty(shareBean.data.shop_name)) {
                        name_num = "【来自" + shareBean.data.shop_name + "】";
                    }
                }
            }
        }

        // goods_icon becomes the thumbnail through imagePath; no photo to save is set, so the menu
        // shows the copy-link item but no save item.
        ShareBuilder sharedBuilder = new ShareBuilder(activity)
                .setTitle(goods_name)
                .setDescription(goods_remark)
                .setShareUrl(shareUrl)
                .setImagePath(goods_icon);

        ShareUtils share = sharedBuilder.build();
        share.showShareMenuThrottled(true);
    }

    /* 分享图片 */

    /**
     * 分享多图到微信朋友圈
     * @param paths 分享图片的的path 路径
     */
    public static void shareImagesToTimeline(Activity activity, ArrayList<File> paths, String content) {
        // The component is set to WeChat's Moments share screen, so startActivity throws
        // ActivityNotFoundException when that activity can't be resolved, for example without
        // WeChat installed.
        Intent intent =new Intent();
        intent.putExtra("Kdescription", content);
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareToTimeLineUI"));
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");

        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for (File file : paths) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imageUris.add(Uri.fromFile(file));//传输图片或者文件 采用流的方式
            } else {
                try {
                    Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null));
                    imageUris.add(imageUri);//传输图片或者文件 采用流的方式
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,imageUris);//多张图片分享
        activity.startActivity(intent);
    }

    /**
     * 分享店铺邀请
     * - 店码：标题为"来自【名称】"
     * - 邀请码：标题为"申请开店"，并带上邀请码
     */
    public static void shareShopInvitation(Activity activity,
                                           boolean isShopCode,
                                           String shopName,
                                           String invitationCode,
                                           String shareUrl,
                                           String photoToSave,
                                           String imagePath,
                                           String description)
    {
        // The shop-code share titles with the shop name and sets no invitation code; the other
        // branch titles "申请开店" and passes the code, which only appears in the dialog's poster when
        // photoToSave is non-null.
        if (isShopCode) {// 店码
            new ShareBuilder(activity)
                    .setTitle("来自【" + shopName + "】")
                    .setShareUrl(shareUrl)
                    .setDescription(description)
                    .setPhotoToSave(photoToSave)
                    .setImagePath(imagePath)
                    .build()
                    .showShareMenuThrottled(true);
        }
        else {// 邀请码
            new ShareBuilder(activity)
                    .setTitle("申请开店")
                    .setInvitationCode(invitationCode)
                    .setShareUrl(shareUrl)
                    .setDescription(description)
                    .setPhotoToSave(photoToSave)
                    .setImagePath(imagePath)
                    .build()
                    .showShareMenuThrottled(true);
        }
    }

    // 将本地图片分享给微信好友
    public static void shareImagesToWeChat(Activity activity,ArrayList<File> paths) {
        // Same flow as shareImagesToTimeline, but it targets WeChat's chat share screen and sends
        // no caption.
        Intent intent =new Intent();
        intent.setComponent(new ComponentName("com.tencent.mm", "com.tencent.mm.ui.tools.ShareImgUI"));
        intent.setAction(Intent.ACTION_SEND_MULTIPLE);
        intent.setType("image/*");

        ArrayList<Uri> imageUris = new ArrayList<Uri>();
        for (File file : paths) {
            if(Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
                imageUris.add(Uri.fromFile(file));//传输图片或者文件 采用流的方式
            } else {
                try {
                    Uri imageUri = Uri.parse(MediaStore.Images.Media.insertImage(activity.getContentResolver(), file.getAbsolutePath(), file.getName(), null));
                    imageUris.add(imageUri);//传输图片或者文件 采用流的方式
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                }
            }
        }
        intent.putParcelableArrayListExtra(Intent.EXTRA_STREAM,imageUris);//多张图片分享
        activity.startActivity(intent);
    }

    /* 其他 */

    /**
     * 分享通用网址
     **/
    public static void shareWebLink(Activity activity, String url, String title, String description, String imageUrl)
    {
        // The two branches differ only in whether imagePath is set, so an empty imageUrl gives a
        // card without a thumbnail; both hide the copy-link item.
        if (!StringUtils.isEmpty(imageUrl))
        {
            new ShareUtils.ShareBuilder(activity)
                    .setTitle(title)
                    .setDescription(description)
                    .setShareUrl(url)
                    .setImagePath(imageUrl)
                    .build()
                    .showShareMenuThrottled(false);
        }
        else
        {
            new ShareUtils.ShareBuilder(activity)
                    .setTitle(title)
                    .setDescription(description)
                    .setShareUrl(url)
                    .build()
                    .showShareMenuThrottled(false);
        }
    }


    public static void shareImageToCircle(Activity activity, File photoToSave, String description)
    {
        // Shares the file right away through Umeng, with no dialog and no click throttle.
        UMImage umImage = new UMImage(activity, photoToSave);
        if (!TextUtils.isEmpty(description))
        {
            umImage.setDescription(description);
        }
        new ShareAction(activity).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE)
                .withMedia(umImage)
                .setCallback(new UMShareListener()
                {
                    @Override
                    public void onStart(SHARE_MEDIA share_media)
                    {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media)
                    {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable)
                    {

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media)
                    {

                    }
                })
                .share();
    }

    /**
     * 拼接并分享路由链接
     *
     * @param activity
     * @param routeStr  路由字符串
     * @param title     路由标题
     * @param shareTips 提示文案
     */
    public static void shareRouteLink(Activity activity, String routeStr, String title, String shareTips) {

        // 获取主连接
        // routeStr is appended as-is, so it must not start with "/" and must already be
        // URL-encoded.
        String sharePath = "https://wap.mall.example/" + routeStr;
        // The route link menu shows the copy-link item and has no thumbnail.
        new ShareBuilder(activity)
                .setTitle(title)
                .setDescription(shareTips)
                .setShareUrl(sharePath)
                .build()
                .showShareMenuThrottled(true);

    }
}
