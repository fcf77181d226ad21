/*
 * Shows one goods item for an agency shop and lets the owner add it to a category, remove it, or
 * put it on or off sale. The item is identified by goodsId plus an optional goodsDataId read from
 * the intent. goodsDataId decides which details endpoint is called and which operation buttons
 * appear. Every successful change reopens this screen through RouteNavigator with the updated ids
 * and posts a CouponEvent. The banner plays or downloads a video using credentials fetched on
 * demand. Full-screen mode moves the banner's frame between the content layout and the window
 * decor view.
 */
package com.jalrero.mg.model.agency.goods;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.gallavo.arch.helper.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.source.VidAuth;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.util.system.StatusBarUtils;
import com.jalrero.mg.model.agency.goods.picker.CascadeWheelPopup;
import com.jalrero.mg.model.shop.goods.GoodsDescFragment;
import com.jalrero.mg.model.shop.goods.entity.GoodsImageUrls;
import com.jalrero.mg.model.shop.goods.entity.GoodsMedia;
import com.jalrero.mg.nets.bean.ApiCategoryBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiIdBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsDetailsBean;
import com.jalrero.mg.nets.bean.video.ApiVideoBean;
import com.jalrero.mg.ui.media.GalleryImageSaver;
import com.jalrero.mg.util.ClipboardUtils;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.widget.banner.BannerMode;
import com.jalrero.mg.widget.banner.GoodsDetailBanner;
import com.nex3z.flowlayout.FlowLayout;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.roundwidget.MUIRoundButton;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Registered under RouteNavigator.AGENCY_SHOP_GOODS_DETAILS. The extras KEY_FLAG_ID and
 * KEY_FLAG_DATA supply goodsId and goodsDataId, which are read in initView and again in
 * onNewIntent.
 */
@Route(path = RouteNavigator.AGENCY_SHOP_GOODS_DETAILS)
public class ShopGoodsDetailsActivity extends VBaseA {

    /**
     * Tags under which the two description fragments are added. switchDescTab uses them to find an
     * existing fragment and hide or show it instead of adding a second one.
     */
    private final static String TAG_GOODS_DESC = "tag_goods_desc";
    private final static String TAG_BUY_READ = "tag_buy_read";

    /**
     * Computed once when the class loads, from the application context: screen width minus 100 px,
     * e.g. 980 on a 1080 px wide screen. The app bar listener compares the absolute vertical
     * offset with it to stop and restart video on the first banner page.
     */
    private final static int SCROLL_THRESHOLD = DisplayUtils.getScreenWidth(MegouApplication.getAppContext()) - 100;

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.al_scroll)
    AppBarLayout scrollAl;
    @BindView(R.id.banner)
    GoodsDetailBanner banner;
    @BindView(R.id.tv_goods_subprice)
    TextView mGoodsSubPriceTv; //原价
    @BindView(R.id.tv_goods_price)
    TextView mGoodsPriceTv; //现在价格
    @BindView(R.id.tv_goods_warehouse)
    TextView mGoodsWarehouseTv; //发货地
    @BindView(R.id.fl_label_container)
    FlowLayout labelContainerFl; //标签
    @BindView(R.id.ll_sku_storge_container)
    LinearLayout mSkuStockContainerLl; //SKU库存
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv; //商品名称

    @BindView(R.id.ll_activity_container)
    LinearLayout mActivityContainerLl; //营销活动
    @BindView(R.id.tv_activity_title)
    TextView mActivityTitleTv;
    @BindView(R.id.tv_activity_desc)
    TextView mActivityDescTv;
    @BindView(R.id.tv_activity_time)
    TextView mActivityTimeTv;

    @BindView(R.id.tv_goods_desc)
    TextView mGoodsDescTv; //商品描述
    @BindView(R.id.tv_read_buy)
    TextView mReadBuyTv; //购买须知

    @BindView(R.id.tv_add)
    TextView mAddTv; //添加
    @BindView(R.id.tv_remove)
    TextView mRemoveTv; //移除
    @BindView(R.id.tv_putaway)
    TextView mPutAwayTv; //上架
    @BindView(R.id.tv_soldout)
    TextView mSoldoutTv; //下架
    @BindView(R.id.v_separater)
    View mOperateSeparatorV; //分割线

    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.fl_container)
    FrameLayout containerFl;
    @BindView(R.id.ll_container)
    LinearLayout containerLl;

    /**
     * Platform goods id from the intent. It is used to load details when goodsDataId is null, and
     * it is always sent when adding to a category.
     */
    private String goodsId;
    /**
     * Id of this item's category record. Null means the item has not been added yet: details then
     * come from getGoodsDetailsById and only the add button shows. Otherwise details come from
     * getAgencyGoodsDetails and the remove button plus a put-on or take-off button show. It is set
     * on add and cleared on remove.
     */
    private String goodsDataId;

    //商品详情
    private ApiGoodsDetailsBean.Data goodsDetail;

    //商品分类
    private List<ApiCategoryBean.CategoryItem> categories = null;
    /**
     * Built on first show with the list passed at that time, then reused. Its submit callback
     * indexes the activity's categories field, not the list it was built with.
     */
    private CascadeWheelPopup categoryPicker;

    //活动说明
    private TextView explainDescTv;
    /**
     * Created lazily in showActivityExplain together with explainDescTv, then reused; only its
     * text is refreshed on each show.
     */
    private ActionDialog explainDialog;

    //resize container to control the player size
    private ViewGroup.LayoutParams containerLayoutParams;

    // the params below used for full screen
    private int statusBarHeight;
    /**
     * Measured once in initView. enterFullScreen pads the full-screen frame by these two heights,
     * keeping the banner clear of the status and navigation bars.
     */
    private int navBarHeight;

    /**
     * isFullScreen makes a second enterFullScreen a no-op. isAnimating is true only while the 400
     * ms entry slide runs, and it blocks both entering and exiting during that time.
     */
    private boolean isFullScreen;
    private boolean isAnimating;

    //save image
    private String imageUrl;
    /**
     * Chosen just before the storage permission request. onPermissionResult reads it to decide
     * between downloading the video and saving imageUrl.
     */
    private boolean isVideoDownload;//true: download video, false: save image

    //video info
    private ApiGoodsDetailsBean.VideoInfo videoInfo;

    //记录轮播是否是滑动暂停的
    boolean isBannerPausedByScroll = false;



    /**
     * Inflated without a parent and returned for FlowLayout to add. The cast requires the layout's
     * root to be an MUIRoundButton.
     */
    private TextView createLabelView(String name) {
        MUIRoundButton labelTv = (MUIRoundButton) LayoutInflater.from(this).inflate(R.layout.include_red_bound_layout, null);
        labelTv.setText(name);
        return labelTv;
    }

    /**
     * 添加到分类
     */
    private void addGoodsToCategory(String cateId) {
        // Adds goodsId under the chosen third-level category; cateId is null when the picker
        // selection could not be resolved. On success the returned record id becomes goodsDataId
        // and the screen is reopened with it. The reload then goes through getAgencyGoodsDetails
        // and shows the remove and shelf buttons.
        showLoadingDialog();
        ApiService2.getInstance()
                .addGoodsCategory(goodsId, cateId)
                .subscribe(new ApiObserver<ApiIdBean>() {
                    @Override
                    public void handleApiError(ApiException error) {
                        super.handleApiError(error);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiIdBean bean) {
                        dismissLoading();
                        showToast("添加成功");
                        goodsDataId = bean.getData().getId();
                        RouteNavigator.getInstance().openShopGoodsDetails(goodsId, goodsDataId);

                        //发出优惠券的通知
                        EventBus.getDefault().post(new EventHolders.CouponEvent());
                    }
                });
    }

    /**
     * With showPicker false this is the silent prefetch from initView. With true it shows a
     * loading dialog and opens the picker when the list arrives. dismissLoading runs on both
     * outcomes in either mode. The result is cached in categories, so later taps on add skip the
     * request.
     */
    private void loadCategories(final boolean showPicker) {
        if (showPicker) { showLoadingDialog(); }

        ApiService2.getInstance()
                .getCategoryList()
                .subscribe(new ApiObserver<ApiCategoryBean>() {
                    @Override
                    public void handleApiError(ApiException error) {
                        super.handleApiError(error);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiCategoryBean bean) {
                        dismissLoading();
                        categories = bean.getList();
                        if (showPicker) { showCategoryPicker(categories); }
                    }
                });
    }

    /**
     * 移除当前栏目中的商品
     */
    private void removeGoods() {
        // Deletes the category record by goodsDataId. It is reachable only through the remove
        // confirmation, which onViewClick opens only when goodsDataId is non-null.
        showLoadingDialog();
        ApiService2.getInstance()
                .deleteGoodsCollect(goodsDataId)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException error) {
                        super.handleApiError(error);
                        dismissLoading();
                        showToast("移除失败");
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoading();
                        // Clearing the id before reopening makes the next load use goodsId and
                        // show the add button again.
                        goodsDataId = null;//改商品已经没有了数据ID
                        showToast("移除成功");
                        RouteNavigator.getInstance().openShopGoodsDetails(goodsId, goodsDataId);

                        //发出优惠券的通知
                        EventBus.getDefault().post(new EventHolders.CouponEvent());

                    }
                });
    }

    private void loadGoodsDetails() {
        // showLoading, showContent and showError switch the multi-status view whose id comes from
        // getMultiStatusViewId. A response without data is shown as an error, the same as a failed
        // request.
        showLoading(); //show loading

        (goodsDataId == null
                ? ApiService2.getInstance().getGoodsDetailsById(goodsId)
                : ApiService2.getInstance().getAgencyGoodsDetails(goodsDataId))
                .subscribe(new ApiObserver<ApiGoodsDetailsBean>() {
                    @Override
                    public void handleApiError(ApiException error) {
                        super.handleApiError(error);
                        showError();
                    }

                    @Override
                    public void onSuccess(ApiGoodsDetailsBean bean) {
                        if (bean.getData() != null) {
                            showContent();
                            bindGoodsDetails(bean.getData());
                        } else {
                            showError();
                        }
                    }
                });
    }

    /**
     * @param isOnShelf true表示上架,false表示下架
     */
    private void changeShelfStatus(final boolean isOnShelf) {
        // Sends 1 to put the record on sale and 0 to take it off. Success reopens the screen with
        // the same ids, so the reload shows the opposite shelf button.
        ApiService2.getInstance()
                .getGoodsAlbum(goodsDataId, isOnShelf ? 1 : 0)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException error) {
                        super.handleApiError(error);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoading();
                        if (isOnShelf) {
                            showToast("上架成功");
                        } else {
                            showToast("下架成功");
                        }

                        RouteNavigator.getInstance().openShopGoodsDetails(goodsId, goodsDataId);

                        //发出优惠券的通知
                        EventBus.getDefault().post(new EventHolders.CouponEvent());
                    }
                });
    }

    /**
     * Fetches play credentials for videoInfo and uses them in one of three ways. save downloads
     * the video; switchSource hands the credentials to the banner from the play button; with
     * neither flag, playback restarts from onPlayRequested. Nothing happens without a video id,
     * and an empty response only dismisses the loading dialog.
     */
    private void loadVideo(final ApiGoodsDetailsBean.VideoInfo videoInfo, final boolean switchSource, final boolean save) {
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getId())) { return; }

        showLoadingDialog();
        ApiService2.getInstance()
                .getVideo(videoInfo.getId())
                .subscribe(new ApiObserver<ApiVideoBean>() {
                    @Override
                    public void handleApiError(ApiException error) {
                        super.handleApiError(error);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiVideoBean bean) {
                        if (bean == null || bean.data == null || bean.data.aliyunvod == null) { dismissLoading(); return; }
                        VidAuth vidAuth = new VidAuth();
                        vidAuth.setVid(bean.data.aliyunvod.VideoId);
                        vidAuth.setPlayAuth(bean.data.aliyunvod.PlayAuth);
                        if (save) {
                            dismissLoading();
                            banner.downloadVideo(vidAuth);
                        } else {
                            startVideoPlayback(vidAuth, switchSource, videoInfo);
                        }
                    }
                });
    }

    /**
     * On the retry path the duration is passed along with the source, e.g. 15 becomes 15000. The
     * loading dialog is then left open for the player listener's onPrepared or onPlayerClosed to
     * dismiss. On the play-button path it is dismissed at once.
     */
    private void startVideoPlayback(VidAuth vidAuth, boolean switchSource, ApiGoodsDetailsBean.VideoInfo videoInfo) {
        if (!switchSource) {
            long playTime = videoInfo.getDuration() * 1000L;
            banner.setVideoSource(vidAuth, playTime);
        } else {
            dismissLoading();
            banner.setVidAuth(vidAuth);
        }
    }

    /**
     * actionType 0 confirms putting on sale, 1 taking off sale, and any other value removal. The
     * confirm button maps the same values to changeShelfStatus(true), changeShelfStatus(false) and
     * removeGoods.
     */
    private void showConfirmDialog(final int actionType) {
        String tip;
        switch (actionType) {
            case 0:
                tip = "确认上架商品？";
                break;
            case 1:
                tip = "确认下架商品？";
                break;
            case 2:
            default:
                tip = "确认删除商品？";
                break;
        }

        new ConfirmDialog.Builder(this)
                .setMessage(tip)
                .addAction("取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .addAction("确定", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int which) {
                        dialog.dismiss();
                        if (actionType == 0) {
                            changeShelfStatus(true);
                        } else if (actionType == 1) {
                            changeShelfStatus(false);
                        } else {
                            removeGoods();
                        }
                    }
                })
                .show();
    }

    /**
     * Fills the whole screen from one response and stores it in goodsDetail for the tab and
     * activity-explain handlers. The video, when present, is added before the images so it
     * occupies banner position 0, which the app bar listener relies on when stopping playback on
     * scroll. The banner is replaced only when there is at least one media entry.
     */
    private void bindGoodsDetails(ApiGoodsDetailsBean.Data item) {
        if (item == null) { return; }
        goodsDetail = item;

        List<GoodsMedia> medias = new ArrayList<>();
        // video view
        boolean hasVideo = false;
        // A video counts only when it has a non-empty id. Otherwise videoInfo is reset to null, so
        // play and download requests left over from a previous item do nothing.
        if (item.getVideo_info() != null && !TextUtils.isEmpty(item.getVideo_info().getId())) {
            hasVideo = true;
            videoInfo = item.getVideo_info();
            GoodsMedia media = new GoodsMedia(0, item.getVideo_info());
            media.video = item.getVideo_info();
            medias.add(media);
            // set playtime
            banner.setPlayTime(videoInfo.getDuration() * 1000L);
        } else {
            videoInfo = null;
        }

        // image view
        if (item.getImages() != null && item.getImages().size() > 0) {
            // Each image entry carries the item's new-goods logo and activity logo values
            // alongside its own path. Media type 1 marks an image and 0 the video.
            for (int i = 0, imageCount = item.getImages().size(); i < imageCount; i++) {
                GoodsImageUrls entity = new GoodsImageUrls(
                        item.getNew_goods_logo(),
                        item.getActivity_logo(),
                        item.getImages().get(i).getPath());
                medias.add(new GoodsMedia(1, entity));
            }
        }

        // bind data
        if (medias.size() > 0) {
            // build banner images
            banner.setData(medias, hasVideo);
            // change mode
            banner.setBannerMode(BannerMode.Small);
        }

        // 商品名称
        if (!TextUtils.isEmpty(item.getName())) { mGoodsNameTv.setText(item.getName()); }

        // 商品价格
        String priceStr = FormatUtils.formatRmbText(this, item.getCost_price());
        // cost_price is shown as the current price. sale_price is shown as the original price,
        // which initView draws struck through.
        mGoodsPriceTv.setText(priceStr);

        // 商品原价
        String subPriceStr = FormatUtils.formatRmbText(this, item.getSale_price());
        mGoodsSubPriceTv.setText(subPriceStr);

        // 发货地
        if (!TextUtils.isEmpty(item.getWarehouse())) {
            // Name and warehouse are written only when non-empty, so a reload with empty values
            // keeps the previous text.
            mGoodsWarehouseTv.setText("发货地：" + item.getWarehouse());
        }

        // SKU库存布局
        mSkuStockContainerLl.removeAllViews();
        // The table is cleared and rebuilt on every bind. It starts with a header row of spec and
        // stock labels, followed by one row per SKU.
        View title_view = LayoutInflater.from(this).inflate(R.layout.item_shop_goods_details_sku_storge, null);
        ((TextView) title_view.findViewById(R.id.tv_left)).setText("规格");
        ((TextView) title_view.findViewById(R.id.tv_right)).setText("库存");
        mSkuStockContainerLl.addView(title_view);
        for (ApiGoodsDetailsBean.SkuItem subItem : item.getSkus()) {
            StringBuilder sb = new StringBuilder();
            String[] valueNames = subItem.getValue_name_array();
            for (int i = 0; i < valueNames.length; i++) {
                sb.append(valueNames[i]).append("、");
            }
            // Each value name is followed by 、 and then the last character is dropped: ["Red",
            // "XL"] builds "Red、XL、" and becomes "Red、XL"; an empty array gives "".
            String left = sb.length() > 0 ? sb.substring(0, sb.length() - 1) : "";

            String right = String.valueOf(subItem.getStock());

            View view = LayoutInflater.from(this).inflate(R.layout.item_shop_goods_details_sku_storge, null);
            ((TextView) view.findViewById(R.id.tv_left)).setText(left);
            ((TextView) view.findViewById(R.id.tv_right)).setText(right);
            mSkuStockContainerLl.addView(view);
        }

        // 营销活动
        if (item.getActivity_info() != null) {
            // The activity block is shown only when activity info exists and is hidden otherwise,
            // so it does not carry over from a previous item.
            ApiGoodsDetailsBean.ActivityInfo activityInfo = item.getActivity_info();
            mActivityContainerLl.setVisibility(View.VISIBLE);

            //活动标题
            if (!TextUtils.isEmpty(activityInfo.getTitle())) {
                mActivityTitleTv.setText(getString(R.string.shopgoods_details_activity_title, activityInfo.getTitle()));
            }

            //活动内容（固定为一句内容）
            StringBuilder builder = new StringBuilder();
            // Type 1 amounts are divided by 100.0 before formatting, e.g. aim 10000 and reduction
            // 1500 become 100.0 and 15.0. A type not matched below leaves the description body
            // empty.
            if (activityInfo.getType() == 1) {
                builder.append("满 ")
                        .append(FormatUtils.formatPriceDecimal(activityInfo.getAim_amount() / 100.0))
                        .append(" 元减 ")
                        .append(FormatUtils.formatPriceDecimal(activityInfo.getReduced_amount() / 100.0))
                        .append(" 元");
            } else if (activityInfo.getType() == 2) {
                builder.append("满 ")
                        .append(activityInfo.getAim_num())
                        .append(" 件打 ");

                // Type 2 discount is in tenths: 80 prints 8 and 85 prints 8.5, so whole values
                // show without a decimal point.
                if (activityInfo.getDiscount() % 10 == 0) {
                    builder.append(activityInfo.getDiscount() / 10);
                } else {
                    builder.append(activityInfo.getDiscount() / 10.0);
                }

                builder.append(" 折");
            } else if (activityInfo.getType() == 3) {
                // Type 3 prints the raw discount value followed by a percent sign.
                builder.append("折扣 ")
                        .append(activityInfo.getDiscount())
                        .append("%");
            } else if (activityInfo.getType() == 4) {
                builder.append("限时特价 ")
                        .append(FormatUtils.formatRmbText(this, activityInfo.getReduced_price()));
            }
            mActivityDescTv.setText(getString(R.string.shopgoods_details_activity_desc, builder.toString()));

            //活动时间
            long startTimestamp = activityInfo.getStart_time();
            long endTimestamp = activityInfo.getEnd_time();
            // Start and end times are each passed through FormatUtils.formatDateTime into the time
            // string resource.
            mActivityTimeTv.setText(getString(R.string.shopgoods_details_activity_time,
                    FormatUtils.formatDateTime(startTimestamp),
                    FormatUtils.formatDateTime(endTimestamp)));
        } else {
            mActivityContainerLl.setVisibility(View.GONE);
        }

        // 操作按钮
        //如果栏目商品id为空表示平台直接商品
        if (goodsDataId == null) {
            // Buttons are only ever turned visible here; initView and onNewIntent hide all of them
            // first, so each bind starts from none. Is_bracket 0 offers put-on, and any other
            // value offers take-off. Remove and the separator appear in both cases.
            mAddTv.setVisibility(View.VISIBLE);

        } else { //上架后的商品栏目商品
            if (item.getIs_bracket() == 0) { //not on sale

                mRemoveTv.setVisibility(View.VISIBLE);
                mOperateSeparatorV.setVisibility(View.VISIBLE);
                mPutAwayTv.setVisibility(View.VISIBLE); //上架

            } else { //already been on sale

                mRemoveTv.setVisibility(View.VISIBLE);
                mOperateSeparatorV.setVisibility(View.VISIBLE);
                mSoldoutTv.setVisibility(View.VISIBLE);
            }
        }

        // 标签列表 布局
        if (item.getLabel() != null && item.getLabel().size() > 0) {
            // Labels are rebuilt from scratch on each bind, and an empty or missing list hides the
            // container.
            labelContainerFl.setVisibility(View.VISIBLE);
            labelContainerFl.removeAllViews();
            for (int i = 0, labelCount = item.getLabel().size(); i < labelCount; i++) {
                labelContainerFl.addView(createLabelView(item.getLabel().get(i).getName()));
            }
        } else {
            labelContainerFl.setVisibility(View.GONE);
        }

        // 商品描述
        switchDescTab(true);

    }

    /**
     * 显示活动说明
     */
    private void showActivityExplain() {
        // Callers check goodsDetail and its activity info before calling, because the description
        // is read from them without a null check.
        if (explainDialog == null) {
            View rootView = LayoutInflater.from(this).inflate(R.layout.dialog_show_activity_explain, null);
            explainDialog = new ActionDialog(this);
            explainDialog.setContentView(rootView);

            explainDescTv = (TextView) rootView.findViewById(R.id.tv_dec);

            rootView.findViewById(R.id.tv_cancel)
                    .setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            explainDialog.dismiss();
                        }
                    });
        }

        explainDescTv.setText(goodsDetail.getActivity_info().getDesc());
        explainDialog.show();
    }

    /**
     * 显示分类选择器
     */
    private void showCategoryPicker(List<ApiCategoryBean.CategoryItem> categories) {
        // onSubmit resolves the three wheel indices through categories, then children, then
        // children. Any missing level or out-of-range index throws; the exception is caught, the
        // id stays null, and addGoodsToCategory is still called.
        if (categoryPicker == null) {
            categoryPicker = new CascadeWheelPopup(this, categories);
            categoryPicker.setTitleText("选择分类");
            categoryPicker.setOnSubmitListener(new CascadeWheelPopup.CascadeSubmitListener() {
                @Override
                public void onSubmit(int leftIndex, int centerIndex, int rightIndex) {
                    String id = null;
                    try {
                        ApiCategoryBean.CategoryItem firstLevel = ShopGoodsDetailsActivity.this.categories.get(leftIndex);
                        ApiCategoryBean.CategoryItem secondLevel = firstLevel.getChildren().get(centerIndex);
                        ApiCategoryBean.CategoryItem thirdLevel = secondLevel.getChildren().get(rightIndex);
                        id = thirdLevel.getId();
                    } catch (Exception e) {
                        id = null;
                    }

                    addGoodsToCategory(id);
                }
            });
        }

        categoryPicker.show();
    }

    private void showSaveImageDialog() {
        // Offers only saving. imageUrl was set by onPictureClick before this dialog opened, and
        // isVideoDownload is cleared so onPermissionResult saves the image instead of downloading
        // video.
        new ActionDialog.ActionDialogBuilder(this)
                .addItem("保存图片", "saveImg")
                .setCancelText("取消")
                .setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionDialog dialog, View itemView, int position, String tag) {
                        switch (tag) {
                            case "saveImg":
                                isVideoDownload = false;
                                requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .build().show();
    }

    /**
     * 切换显示 -- 商品简述、购买须知
     * @param isDescTab true为商品简述，false为购买须知
     */
    private void switchDescTab(boolean isDescTab) {
        // init fragments
        FragmentManager fm = getSupportFragmentManager();
        // Hides whichever existing tab is not the target, then makes the target visible by
        // attaching, adding or showing it, depending on its state. A fragment already registered
        // under a tag is reused, so each tab's content is created from goodsDetail only the first
        // time. The buyer-reading text is wrapped as an img src, so it is used as an image
        // address.
        FragmentTransaction transaction = fm.beginTransaction();
        Fragment goodsDescFragment = fm.findFragmentByTag(TAG_GOODS_DESC);
        Fragment buyReadFragment = fm.findFragmentByTag(TAG_BUY_READ);

        String newTag = isDescTab ? TAG_GOODS_DESC : TAG_BUY_READ; //Tab的tag
        Fragment fragment;
        if (newTag.equals(TAG_GOODS_DESC)) { //如果是商品描述
            fragment = goodsDescFragment != null ? goodsDescFragment :
                    GoodsDescFragment.newInstance(goodsDetail.getDesc() != null ? goodsDetail.getDesc() : "");
        } else {//如果是购买须知
            fragment = buyReadFragment != null ? buyReadFragment :
                    GoodsDescFragment.newInstance("<p><img src=\"" + (goodsDetail.getBuyer_reading() != null ? goodsDetail.getBuyer_reading() : "") + "\" />");
        }

        //判断fragment是否改变了
        if (fragment != goodsDescFragment && goodsDescFragment != null) {
            transaction.hide(goodsDescFragment);
        }

        if (fragment != buyReadFragment && buyReadFragment != null) {
            transaction.hide(buyReadFragment);
        }

        //判断新的Tab是否已经添加
        if (fragment.isDetached()) {
            transaction.attach(fragment);
        } else if (!fragment.isAdded()) {
            transaction.add(R.id.fl_content_container, fragment, newTag);
        } else if (fragment.isHidden()) {
            transaction.show(fragment);
        }

        // No back stack entry is added, so the commit returns a negative id. Pending transactions
        // are therefore executed immediately.
        if (transaction.commitAllowingStateLoss() < 0) {
            getSupportFragmentManager().executePendingTransactions();
        }

        // The selected tab title is drawn in the dark color and the other one in the light color.
        if (isDescTab) {
            mGoodsDescTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mReadBuyTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        } else {
            mReadBuyTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mGoodsDescTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
    }

    /**
     * Moves containerFl out of containerLl onto the window's decor view at full size, with a black
     * background and padding for the bar heights. It switches the status bar to light text and the
     * banner to Large mode. The banner then slides in from half the parent height above.
     * isAnimating becomes true only in onAnimationStart.
     */
    private void enterFullScreen() {
        if (isAnimating || isFullScreen) { return; }
        isFullScreen = true;

        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        containerLl.removeView(containerFl);

        containerFl.setBackgroundColor(Color.BLACK);
        ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
        );
        containerFl.setPadding(0, statusBarHeight, 0, navBarHeight);
        viewGroup.addView(containerFl, lp);

        immersionBar.statusBarDarkFont(false).init();
        banner.setBannerMode(BannerMode.Large);

        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                0f,
                Animation.RELATIVE_TO_PARENT,
                -0.5f,
                Animation.RELATIVE_TO_PARENT,
                0f
        );
        animation.setDuration(400);
        animation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {}
        });
        banner.startAnimation(animation);
    }

    /**
     * Reverses enterFullScreen. The frame gets back the square layout params saved in
     * onAttachedToWindow and is reinserted at index 0, making it again the first child of
     * containerLl. The call is ignored while the entry animation runs.
     */
    private void exitFullScreen() {
        if (isAnimating) { return; }
        isFullScreen = false;

        ViewGroup viewGroup = (ViewGroup) getWindow().getDecorView();
        viewGroup.removeView(containerFl);

        containerFl.setBackgroundColor(Color.WHITE);

        containerFl.setLayoutParams(containerLayoutParams);
        containerFl.setPadding(0, 0, 0, 0);
        containerLl.addView(containerFl, 0);

        immersionBar.statusBarDarkFont(true, 0.2f).init();
        banner.setBannerMode(BannerMode.Small);


    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_shop_goods_details;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.ll_content;
    }

    /**
     * Returning false leaves immersion-bar setup to initData, which binds it to the statusBar view
     * with dark status bar text.
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    @Override
    public void initData() {
        super.initData();

        immersionBar = ImmersionBar.with(this)
                .titleBar(statusBar);

        // exitFullScreen restores this same dark-font setting after full screen has switched it
        // off.
        immersionBar.statusBarDarkFont(true, 0.2f).init();

    }

    @Override
    public void initView() {
        // The ids are read before anything loads, because loadGoodsDetails at the end of this
        // method picks its endpoint from goodsDataId.
        if (getIntent() != null) {
            goodsId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
            goodsDataId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_DATA);
        }
        mTopBar.setTitle("商品详情");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mGoodsSubPriceTv.getPaint().setAntiAlias(true);
        // OR-ing keeps the paint's existing flags and adds the strike-through for the original
        // price.
        mGoodsSubPriceTv.getPaint().setFlags(mGoodsSubPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

        // 操作按钮 -- 都默认为隐藏
        mAddTv.setVisibility(View.GONE); //添加
        // Every operation button starts hidden; bindGoodsDetails reveals the ones that match
        // goodsDataId and the sale state.
        mRemoveTv.setVisibility(View.GONE); //移除
        mPutAwayTv.setVisibility(View.GONE); //上架
        mSoldoutTv.setVisibility(View.GONE); //下架
        mOperateSeparatorV.setVisibility(View.GONE); //分割线

        // get status bar and navigation bar heights
        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        navBarHeight = StatusBarUtils.getNavigationBarHeight(this);

        // The play button and retry both call loadVideo without saving, differing only in
        // switchSource. A banner tap enters full screen and close exits it. Download and picture
        // taps go through the storage permission flow.
        banner.setOnItemClickListener(new GoodsDetailBanner.BannerListener() {

            @Override
            public void onVideoPlayClick() {
                // do video play
                loadVideo(videoInfo, true, false);
            }

            @Override
            public void onCloseClick() {
                // exit full screen
                exitFullScreen();

            }

            @Override
            public void onBannerClick() {
                // enter full screen
                enterFullScreen();
            }

            @Override
            public void onDownloadClick() {
                // download video
                isVideoDownload = true;
                requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
            }

            @Override
            public void onPictureClick(String url) {
                // 保存图片
                imageUrl = url;
                showSaveImageDialog();
            }

            @Override
            public void onPlayRequested() {
                // retry play video
                loadVideo(videoInfo, false, false);
            }

        });

        // Dismisses the loading dialog that loadVideo left open for a retried source, whether the
        // player becomes ready or closes.
        banner.setOnPlayerListener(new GoodsDetailBanner.PlayerListener() {
            @Override
            public void onPrepared() {
                dismissLoading();
            }

            @Override
            public void onPlayerClosed() {
                dismissLoading();
            }

        });

        // 监听滑动状态
        scrollAl.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Acts only while the first banner page is current, which is the video when the
                // item has one. Playback stops once the app bar has moved at least
                // SCROLL_THRESHOLD, e.g. an offset of -980 on a 1080 px screen. It restarts on
                // scrolling back only if this listener stopped it, so a video stopped some other
                // way is left alone.
                if(banner.getCurrentPosition() == 0){
                    //暂停视频
                    if(Math.abs(verticalOffset) >= SCROLL_THRESHOLD && banner.isPlaying()){
                        banner.stop();
                        isBannerPausedByScroll = true;
                        //开始播放
                    }else if(Math.abs(verticalOffset) < SCROLL_THRESHOLD && isBannerPausedByScroll){
                        banner.startPlayback();
                        isBannerPausedByScroll = false;
                    }
                }
            }
        });



        //请求数据 --
        loadGoodsDetails();
        // Categories are prefetched silently so the first add tap can open the picker at once.
        loadCategories(false);


    }

    @Override
    public void onPermissionResult(boolean isAllGranted, String... permissions) {
        // When any permission is refused, only a toast shows. Otherwise a pending video download
        // wins. An image is saved only when no download is pending and imageUrl is non-empty.
        if (!isAllGranted) {
            ToastUtils.showBottomToast(this, "请打开储存权限，否则功能无法正常使用");
            return;
        }

        if (isVideoDownload || TextUtils.isEmpty(imageUrl)) {
            if (isVideoDownload) {
                loadVideo(videoInfo, false, true);
            }

            return;
        }

        GalleryImageSaver.saveImage(this, imageUrl);
    }


    @Override
    public void onAttachedToWindow() {
        // Makes the banner container a square of screen width, e.g. 1080 × 1080. The params are
        // kept in containerLayoutParams for exitFullScreen to restore.
        int screenWith = DisplayUtils.getScreenWidth(this);

        containerLayoutParams = containerFl.getLayoutParams();
        if (containerLayoutParams == null) {
            containerLayoutParams = new ViewGroup.LayoutParams(screenWith, screenWith);
        } else {
            containerLayoutParams.height = screenWith;
        }
        containerFl.setLayoutParams(containerLayoutParams);
    }

    @Override
    public void onBackPressed() {
        // check full screen
        if (banner != null && banner.getIsCheckImageMode()) {
            exitFullScreen();
            return;
        }

        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        // Releases the banner's player before the activity is torn down.
        if (banner != null) { banner.release(); }
        super.onDestroy();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        // Every operation button is hidden first because bindGoodsDetails only turns buttons on.
        // The details are then reloaded with the new intent's ids, while the cached categories and
        // picker are kept.
        super.onNewIntent(intent);

        // 隐藏操作按钮
        mAddTv.setVisibility(View.GONE); //添加
        mRemoveTv.setVisibility(View.GONE); //移除
        mPutAwayTv.setVisibility(View.GONE); //上架
        mSoldoutTv.setVisibility(View.GONE); //下架
        mOperateSeparatorV.setVisibility(View.GONE); //分割线

        if (intent != null) {
            goodsId = intent.getStringExtra(RouteNavigator.KEY_FLAG_ID);
            goodsDataId = intent.getStringExtra(RouteNavigator.KEY_FLAG_DATA);

            loadGoodsDetails();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        if(banner != null){
            // Resumes banner playback each time the screen comes back to the foreground.
            banner.play();
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        if(banner != null){
            // Pauses the banner once the screen is no longer visible.
            banner.pause();
        }
    }

    /* 事件处理 */

    @OnClick({
            R.id.tv_add,
            R.id.tv_remove,
            R.id.tv_goods_desc,
            R.id.tv_read_buy,
            R.id.tv_putaway,
            R.id.tv_soldout,
            R.id.iv_activity_dec,
            R.id.fl_container
    })
    public void onViewClick(View view) {
        // Add opens the cached picker, or loads categories first. Remove, put-on and take-off need
        // goodsDataId and go through a confirmation. Tab switches need the matching text, and the
        // activity explanation needs activity info.
        switch (view.getId()) {
            case R.id.tv_add: //添加
                if (categories == null) {
                    loadCategories(true);
                } else {
                    showCategoryPicker(categories);
                }
                break;
            case R.id.tv_remove: //移除
                if (goodsDataId != null) {
                    showConfirmDialog(2);
                }

                break;
            case R.id.tv_goods_desc: //商品描述
                if (goodsDetail != null && goodsDetail.getDesc() != null) {
                    switchDescTab(true);
                }
                break;
            case R.id.tv_read_buy: //购买须知
                if (goodsDetail != null && goodsDetail.getBuyer_reading() != null) {
                    switchDescTab(false);
                }
                break;
            case R.id.tv_putaway: //上架
                if (goodsDataId != null) {
                    showConfirmDialog(0);
                }
                break;
            case R.id.tv_soldout: //下架
                if (goodsDataId != null) {
                    showConfirmDialog(1);
                }
                break;
            case R.id.iv_activity_dec: //活动说明
                if (goodsDetail != null
                        && goodsDetail.getActivity_info() != null) {
                    showActivityExplain();
                }
                break;
        }
    }

    @OnLongClick({R.id.tv_goods_name})
    public boolean onViewLongClick(View view) {
        // Copies the goods name to the clipboard. Returning true consumes the long press, so no
        // click follows it.
        switch (view.getId()) {
            case R.id.tv_goods_name:
                ClipboardUtils.copyToClipboard(this, mGoodsNameTv.getText().toString());
                showToast("商品名称复制成功");
                break;
        }

        return true;
    }
}
