/*
 * Shows one product page, loading its details by goodsId from ApiService2 in one of two modes
 * (TYPE_NORMAL or TYPE_WAREHOUSE, taken from an intent extra) and binding the result into the
 * banner, price, promotion, label, stock-status and agency-shelf views. initView reads the extras,
 * wires listeners and starts the detail, view-report and similar-goods requests. onResume, the
 * login event and the pay-cancel event reload the details again. goodsData, set only in
 * bindGoodsData, is the state most handlers read, and the SKU dialog is built lazily from it, so
 * buy and cart taps do nothing until details arrive. Storage saves for a picture, the video or the
 * customer-service QR code are flagged first and carried out in onPermissionResult.
 */
package com.jalrero.mg.model.shop.goods;

import com.gallavo.arch.helper.ToastUtils;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Environment;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.aliyun.player.source.VidAuth;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.share.ShareUtils;
import com.jalrero.mg.util.ClipboardUtils;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.util.SpHelper;
import com.jalrero.mg.util.bar.StatusBarUtils;
import com.jalrero.mg.ui.media.GalleryImageSaver;
import com.jalrero.mg.model.bean.JumpWarehouseOrderBean;
import com.jalrero.mg.model.shop.goods.adapter.SimilarGoodsItemAdapter;
import com.jalrero.mg.model.shop.goods.entity.GoodsImageUrls;
import com.jalrero.mg.model.shop.goods.entity.GoodsMedia;
import com.jalrero.mg.model.shop.goods.entity.PriceOption;
import com.jalrero.mg.model.shop.goods.sku.AgencyPriceDialog;
import com.jalrero.mg.model.shop.goods.sku.SkuSelectDialog;
import com.jalrero.mg.model.shop.main.MainActivity;
import com.jalrero.mg.mvp.network.bean.editshare.ApiEditShareBean;
import com.jalrero.mg.mvp.network.bean.init.NetEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiAgentShareBean;
import com.jalrero.mg.nets.bean.ApiCartNumBean;
import com.jalrero.mg.nets.bean.ApiCustomerServiceDetailBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiUserInfoBean;
import com.jalrero.mg.nets.bean.LoggedInUser;
import com.jalrero.mg.nets.bean.agent.ApiAdjustPriceConfigBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsDetailsBean;
import com.jalrero.mg.nets.bean.goods.ApiSimilarGoodsBean;
import com.jalrero.mg.nets.bean.video.ApiVideoBean;
import com.jalrero.mg.widget.banner.BannerMode;
import com.jalrero.mg.widget.banner.GoodsDetailBanner;
import com.jalrero.mg.widget.decoration.GoodsListDecoration;
import com.jalrero.mg.widget.dialog.ExplainDialog;
import com.jalrero.mg.widget.span.CenteredImageSpan;
import com.nex3z.flowlayout.FlowLayout;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.arch.navigation.NavigationBar;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.circleimageview.MUICircleImageView;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.roundwidget.MUIRoundButton;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import io.reactivex.Observable;
import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import q.rorbin.badgeview.QBadgeView;

/**
 * Registered with the router under RouteNavigator.GOODS_DETAILS. The two interfaces let
 * SkuSelectDialog report buy, cart, SKU-change and cancel events, and let AgencyPriceDialog report
 * a chosen price, back into this activity.
 */
@Route(path = RouteNavigator.GOODS_DETAILS)
public class GoodsDetailsActivity extends VBaseA implements SkuSelectDialog.SkuSelectCallback, AgencyPriceDialog.OnSubmitClickListener {
    /**
     * Values of the RouteNavigator.KEY_FLAG_INTEGER_TYPE extra. Besides choosing the detail
     * endpoint, TYPE_WAREHOUSE switches the title, the button texts, the cart endpoint and the buy
     * flow.
     */
    public static final int TYPE_NORMAL = 1;
    public static final int TYPE_WAREHOUSE = 2;
    @BindView(R.id.al_scroll)
    AppBarLayout scrollAl;
    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.banner)
    GoodsDetailBanner banner;
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;
    @BindView(R.id.tv_fra_title)
    TextView fraTitleTv;
    @BindView(R.id.ll_full_reduction)
    View fullReductionLl;
    @BindView(R.id.tv_restriction)
    TextView restrictionTv;
    @BindView(R.id.view_full_reduction)
    View fullReductionView;
    @BindView(R.id.tv_goods_price)
    TextView mGoodsPriceTv;
    @BindView(R.id.tv_goods_original_price)
    TextView mGoodsSubPriceTv;
    @BindView(R.id.tv_goods_warehouse)
    TextView mGoodsWarehouseTv;
    @BindView(R.id.iv_collect)
    ImageView mCollectIv;
    @BindView(R.id.ll_lable_container)
    View lableContainerLl;
    @BindView(R.id.status_bar)
    View statusBar;
    @BindView(R.id.ll_promotion)
    View mPromotionLl;
    @BindView(R.id.ll_activity_conatiner)
    View activityConatinerLl;
    @BindView(R.id.tv_activity_type)
    TextView activityType;
    @BindView(R.id.tv_activity_time)
    TextView activityTimeTv;
    @BindView(R.id.tv_activity_title)
    TextView activityTitle;
    @BindView(R.id.fl_label_container)
    FlowLayout labelContainerFl;
    @BindView(R.id.tv_select_sku)
    TextView mSkuSelectedTv;
    @BindView(R.id.ll_sku_selected_container)
    View mSkuSelectedContainerV;
    @BindView(R.id.tv_goods_desc)
    TextView mGoodsDescTv;
    @BindView(R.id.tv_read_buy)
    TextView mBuyReadTv;
    @BindView(R.id.fl_container)
    FrameLayout containerFl;
    @BindView(R.id.ll_cart_container)
    View mShopCartLl;
    @BindView(R.id.tv_join_cart)
    TextView joinCartTv;
    @BindView(R.id.tv_goods_closed_des)
    TextView mGoodsClosedDesTv;
    @BindView(R.id.ll_container)
    LinearLayout containerLl;
    @BindView(R.id.btn_agency_add)
    Button mAgencyAddBtn;
    @BindView(R.id.tv_to_buy)
    TextView buyTv;
    @BindView(R.id.fl_agency_container)
    View mAgencyContainerV;
    @BindView(R.id.ll_agency_price_container)
    View mAgencyPriceContainerV;
    @BindView(R.id.tv_agency_price)
    TextView mAgencyPriceTv;
    @BindView(R.id.tv_check_more_goods)
    TextView mCheckMoreGoodsTv;
    /**
     * Not bound by ButterKnife. initView looks it up with findViewById, so loadUserInfo's
     * callback, which shows it, depends on initView having run first.
     */
    MUIRoundButton priceAdjustBtn;
    @BindView(R.id.ll_warehouse)
    View warehouseContainerV;
    @BindView(R.id.tv_warehouse_num)
    TextView warehouseNumTv;
    @BindView(R.id.view_warehouse)
    View warehouseV;
    @BindView(R.id.tv_warehouse_edit_share)
    TextView warehouseEditShareTv;

    /**
     * These views are looked up in initView rather than bound by annotation. qrCodeDialogView is
     * inflated once there and reused by every showCustomerServiceQr call.
     */
    ImageView goodsTypeLogoIv;
    TextView loadStatusTv;
    TextView recommendationTitleTv;
    private LinearLayout serviceContainer;
    RecyclerView recommendRecycler;
    View qrCodeDialogView;
    private AlertDialog qrCodeDialog;
    private ConstraintLayout qrCodeContainer;

    /**
     * Set only when onAppBarOffsetChanged stopped playback itself, so scrolling back resumes only
     * a video that scrolling had paused, not one the user stopped.
     */
    boolean bannerPaused = false; //视频播放是否已经被暂停
    private SkuSelectDialog buyDialog;
    private String goodsId;
    private ApiGoodsDetailsBean.Data goodsData;
    private String agencyId;
    private int statusBarHeight;
    private boolean isDelisted;
    /**
     * 60dp in pixels, computed in initView and used as the bottom padding of the container while
     * it sits in the decor view in full screen.
     */
    private int fullScreenBottomPadding;
    /**
     * Set by the full-screen animation listener and checked by enterFullScreen and exitFullScreen,
     * so the banner is not moved between parents while it is sliding.
     */
    private boolean isAnimating;
    private boolean inFullScreen;
    /**
     * Read from RouteNavigator.KEY_FLAG_BOOLEAN in initView. When true, onBackPressed also starts
     * MainActivity after this page closes.
     */
    private boolean returnToMain = false;
    /**
     * 打开详情后自动分享
     */
    private boolean shareOnOpen = false;
    /**
     * Captured in onAttachedToWindow with the height forced to the screen width, and put back on
     * the container by exitFullScreen.
     */
    private ViewGroup.LayoutParams originalContainerParams;

    /**
     * 选中的sku
     */
    private ApiGoodsDetailsBean.SkuItem selectedSku;

    /**
     * Fragment tags used by switchDetailTab to find the description and buyer-reading fragments
     * already added to fl_content_container.
     */
    private static final String goodsDescTag = "tag_goods_desc";
    private static final String buyReadTag = "tag_buy_read";
    /**
     * Defaults to TYPE_NORMAL when the intent has no type extra.
     */
    private int goodsType = TYPE_NORMAL;
    SimilarGoodsItemAdapter similarGoodsAdapter;
    private QBadgeView cartBadgeView;
    private ApiAgentShareBean agentShareInfo;
    private AgencyPriceDialog adjustPriceDialog;
    /**
     * Filled by loadPriceAdjustConfig from comma-separated config strings: each scale is a
     * fraction of the sale price (0.1 means +10%) and each fixed offset is added to the sale price
     * as it is.
     */
    private double[] priceScales;
    private double[] priceFixedOffsets;
    /**
     * onClickView treats null here as "price config not fetched yet" and fetches it before opening
     * the agency adjust page.
     */
    private List<PriceOption> priceAdjustItems;

    /**
     * Static, so it is computed once when the class loads: screen width in pixels minus 100. On a
     * 1080 px wide screen it is 980, and scrolling the app bar more than 980 px while the banner
     * shows its first page stops playback.
     */
    private static final int collapseOffset = DisplayUtils.getScreenWidth(MegouApplication.getAppContext()) - 100;
    /**
     * Set from is_shelves in bindGoodsData. Values other than 0 and 1 leave the previous value.
     */
    private boolean onShelves;
    private ArrayList<String> pendingStrings;
    /**
     * URL of the picture the user tapped in the banner. It is saved only when pendingImageSave is
     * false and storage permission is granted.
     */
    private String imageSaveUrl;
    /**
     * True means the next granted storage permission downloads the video. False with an
     * imageSaveUrl means a picture is saved instead.
     */
    private boolean pendingImageSave;
    private boolean pendingQrSave;
    /**
     * Kept alongside qrCodeDialog so onPermissionResult only snapshots the QR layout while that
     * dialog is open.
     */
    private boolean qrCodeDialogShowing;
    /**
     * Set in bindGoodsData from the details, or null when they carry no video id. The banner's
     * play, retry and download callbacks pass it to loadVideo.
     */
    private ApiGoodsDetailsBean.VideoInfo videoInfo;

    /**
     * Fetches the cart count for the current goodsType, so warehouse pages show the warehouse cart
     * count. A null response or a negative count sets the badge to 0, which clears it.
     */
    private void refreshCartBadge() {
        ApiService2.getInstance().getCartNum(goodsType).subscribe(new ApiObserver<ApiCartNumBean>() {
            @Override
            public void onSuccess(ApiCartNumBean data) {
                if (data == null || data.getData().getShopcart_count() < 0) {
                    if (cartBadgeView != null) {
                        cartBadgeView.setBadgeNumber(0);
                    }
                    return;
                }
                if (cartBadgeView != null) {
                    cartBadgeView.setBadgeNumber(data.getData().getShopcart_count());
                }
            }
        });
    }

    /**
     * One handler for every id listed in the annotation. Most branches use goodsData, which is
     * null until the first detail request has been bound.
     */
    @OnClick({R.id.ll_collect_container, R.id.ll_cart_container, R.id.ll_service_container, R.id.tv_goods_desc,
            R.id.tv_read_buy, R.id.tv_check_more_goods, R.id.tv_join_cart, R.id.tv_to_buy,
            R.id.ll_sku_selected_container, R.id.btn_agency_add, R.id.ll_full_reduction, R.id.tv_edit_share,
            R.id.tv_activity_title, R.id.fl_container, R.id.ll_warehouse, R.id.tv_warehouse_edit_share,
            R.id.btn_agency_price_adjust, R.id.ll_activity_conatiner})
    public void onClickView(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.ll_full_reduction:
                // Opens the full-reduction activity for the fra_id of the loaded details.
                RouteNavigator.getInstance().openFullReduction(goodsData.getFra_id(), false);
                break;
            case R.id.tv_edit_share://编辑并分享
            case R.id.tv_warehouse_edit_share:
                if (goodsData != null) {
                    RouteNavigator.getInstance().openEditShare(goodsId);
                }
                break;
            case R.id.ll_activity_conatiner:
                // The activity id arrives as a string and is parsed to an int for the goods filter
                // page. A non-numeric id throws NumberFormatException.
                RouteNavigator.getInstance().openGoodsFilterActivity(Integer
                                .parseInt(goodsData.getActivity_info().getId()),
                        false);
                break;
            case R.id.tv_check_more_goods:
                // Switches the main screen to tab 0, then closes this page. With returnToMain set,
                // onBackPressed also starts MainActivity.
                RouteNavigator.getInstance().openMainMain(0);
                onBackPressed();
                break;
            case R.id.tv_join_cart:     //加入购物车
            case R.id.tv_to_buy:        //立即购买
                // Requires login first. getBuyDialog returns null before details are loaded, so
                // the tap is ignored in that case.
                if (!checkLoggedIn()) return;
                if (getBuyDialog() != null && !getBuyDialog().isShowing()) {
                    getBuyDialog().show();
                }
                break;
            case R.id.tv_goods_desc: {
                //切换详情
                if (goodsData == null || goodsData.getDesc() == null) return;
                switchDetailTab(true);
                break;
            }
            case R.id.tv_read_buy: {
                //切换购买须知
                if (goodsData == null || goodsData.getBuyer_reading() == null)
                    return;
                switchDetailTab(false);
                break;
            }
            case R.id.ll_collect_container: {     //点击收藏
                // Asks the server for the opposite of the icon's current state. setCollected
                // changes the icon only after the server confirms.
                setCollected(!mCollectIv.isSelected());
                break;
            }
            case R.id.ll_sku_selected_container: {
                //选择sku
                if (getBuyDialog() != null && !getBuyDialog().isShowing()) {
                    getBuyDialog().show();
                }
                break;
            }
            case R.id.btn_agency_add:     //添加到货架
                // Preferential goods cannot be put on the shelf. The toast is shown and no dialog
                // opens.
                if (goodsData.is_preferential_goods == 1) {
                    ToastUtils.showBottomToast(GoodsDetailsActivity.this, "特惠商品不支持店铺上架");
                    return;
                }
                new ConfirmDialog.Builder(this)
                        .setMessage("是否将商品添加到货架？")
                        .addAction(new DialogAction(this, "取消", new DialogAction.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog, int index) {
                                dialog.dismiss();
                            }
                        }))
                        .addAction(new DialogAction(this, "确定", new DialogAction.OnDialogButtonClickListener() {
                            @Override
                            public void onClick(ConfirmDialog dialog, int index) {
                                dialog.dismiss();
                                // false is passed as the share flag, so the details page reopens
                                // without the auto-share step.
                                addToShop(false);
                            }
                        }))
                        .show();
                break;
            case R.id.ll_cart_container:
                RouteNavigator.getInstance().openShopcart(goodsType);
                break;
            case R.id.btn_agency_price_adjust:
                // On the first tap the price config is fetched, and loadAgencyInfo follows in its
                // callback. Once priceAdjustItems is filled, the tap goes straight to
                // loadAgencyInfo.
                if (priceAdjustItems == null) {
                    loadPriceAdjustConfig(true);
                } else {
                    loadAgencyInfo();
                }
                break;
            case R.id.ll_warehouse://合作建仓
                // A delisted product passes no name, so the warehouse-creation page receives only
                // the goods id.
                RouteNavigator.getInstance().openCreateWarehouseWithProduct(isDelisted ? null : goodsData.getName(),
                        goodsId,
                        true, false);
                break;
            case R.id.tv_activity_title:
                if (goodsData != null && goodsData.getActivity_info() != null) {
                    showActivityDesc(goodsData.getActivity_info().getDesc());
                }
                break;
            case R.id.ll_service_container://客服
                // This route applies only until bindGoodsData runs. That method sets a new click
                // listener on the same view, serviceContainer, which replaces this one with
                // onServiceClick and shows the QR dialog instead.
                if (!checkLoggedIn()) return;
                RouteNavigator.getInstance().openWebviewType2();
                break;
        }
    }

    /**
     * showNavigationPopup comes from the base class. The selected item is handed to
     * onNavItemSelected.
     */
    private void onMoreClick(View view) {
        showNavigationPopup(view, true, this::onNavItemSelected);
    }

    /**
     * Home, category, cart and mine map to main-screen tabs 0 to 3. Notify opens messages, and
     * share needs login and a product that is not delisted.
     */
    private void onNavItemSelected(NavigationBar.NavigationItem navigationItem) {
        if (navigationItem == NavigationBar.NavigationItem.NAV_HOME) {
            RouteNavigator.getInstance().openMainMain(0);
        } else if (navigationItem == NavigationBar.NavigationItem.NAV_CATEGORY) {
            RouteNavigator.getInstance().openMainMain(1);
        } else if (navigationItem == NavigationBar.NavigationItem.NAV_CART) {
            RouteNavigator.getInstance().openMainMain(2);
        } else if (navigationItem == NavigationBar.NavigationItem.NAV_MINE) {
            RouteNavigator.getInstance().openMainMain(3);
        } else if (navigationItem == NavigationBar.NavigationItem.NAV_NOTIFY) {
            RouteNavigator.getInstance().openMessage();
        } else if (navigationItem == NavigationBar.NavigationItem.NAV_SHARE) {
            if (!MegouApplication.isLoggedIn()) {
                RouteNavigator.getInstance().openLogin();
            } else {
                if (isDelisted) {
                    showToast("商品已下架");
                } else {
                    // Uses the first image path, or an empty string when there are no images.
                    // shareWithImage only checks goodsData, so this URL does not change what is
                    // shared.
                    String imageUrl = "";
                    if (goodsData != null && goodsData.getImages() != null && goodsData.getImages().size() > 0) {
                        imageUrl = goodsData.getImages().get(0).getPath();
                    }
                    shareWithImage(imageUrl);
                }
            }
        }
    }

    /**
     * Closes this page before opening the tapped product, so similar-goods taps replace the page
     * instead of stacking new ones.
     */
    private void onSimilarGoodsClick(BaseQuickAdapter adapter, View view, int position) {
        ApiSimilarGoodsBean.SimilarGoodsData data = (ApiSimilarGoodsBean.SimilarGoodsData) adapter.getData().get(position);
        finish();
        RouteNavigator.getInstance().openGoodsDetails(data.id);
    }

    /**
     * Acts only while the banner is on position 0, which holds the video when the product has one.
     * offset is zero or negative as the app bar collapses, so its absolute value is the scrolled
     * distance.
     */
    private void onAppBarOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (banner == null) return;
        if (banner.getCurrentPosition() == 0) {
            int scrollPx = Math.abs(offset);
            if (scrollPx >= collapseOffset && banner.isPlaying()) {
                banner.stop();
                bannerPaused = true;
            } else if (scrollPx < collapseOffset && bannerPaused) {
                banner.startPlayback();
                bannerPaused = false;
            }
        }
    }

    /**
     * Logged-out users are sent to login. Logged-in users get the customer-service QR dialog.
     */
    private void onServiceClick(View v) {
        if (!MegouApplication.isLoggedIn()) {
            RouteNavigator.getInstance().openLogin();
        } else {
            loadCustomerService();
        }
    }

    /**
     * handleApiError only defers to ApiObserver. The dialog is shown only on success.
     */
    private void loadCustomerService() {
        ApiService2.getInstance().getCustomerService().subscribe(new ApiObserver<ApiCustomerServiceDetailBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
            }

            @Override
            public void onSuccess(ApiCustomerServiceDetailBean data) {
                showCustomerServiceQr(data);
            }
        });
    }

    /**
     * Clears the flag together with the dismissal so a later permission result does not snapshot a
     * closed dialog.
     */
    private void onQrCodeCloseClick(View v) {
        qrCodeDialog.dismiss();
        qrCodeDialogShowing = false;
    }

    /**
     * Only marks the request, and clears an earlier picture or video save so that only the QR code
     * is saved; the save happens in onPermissionsResult once storage permission is granted.
     */
    private void onQrCodeSaveClick(View v) {
        pendingQrSave = true;
        pendingImageSave = false;
        imageSaveUrl = null;
        requestPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
    }

    //重新加载
    @Override
    public void onMultiStatusLayoutRetryClick(View v) {
        // Called by the base class's multi-status layout retry button after showError. It repeats
        // the same endpoint choice as the first load.
        loadGoodsDetails();
    }

    /**
     * sku购买事件
     */
    @Override
    public void onBuy(int num) {
        if (!checkLoggedIn()) return;
        if (selectedSku == null) {
            showToast("请选择完整规格");
        } else if (num <= 0) {
            showToast("请选择数量");
        } else {
            // restrict_num is a string. 0 or less means no limit. For example, with a limit of 3
            // and num 5 the toast reads the limit and nothing opens.
            int restrictNum = Integer.parseInt(goodsData.getRestrict_num());
            if (restrictNum > 0 && num > restrictNum) {
                showToast("限购" + restrictNum + "件");
                return;
            }
            String fraId = null;
            // A fra_id of "0" or less counts as no full-reduction, so settlement gets null
            // instead.
            if (goodsData.getFra_id() != null && Integer.parseInt(goodsData.getFra_id()) > 0) {
                fraId = goodsData.getFra_id();
            }
            if (goodsType == TYPE_WAREHOUSE) {
                // Warehouse orders need at least start_shooting_num pieces. The chosen SKU id and
                // quantity go through JumpWarehouseOrderBean into the string handed to the warehouse order page.
                if (num >= goodsData.getStart_shooting_num()) {
                    JumpWarehouseOrderBean jumpWarehouseOrderBean = new JumpWarehouseOrderBean(selectedSku.getId(), num);
                    String jsonData = new Gson().toJson(jumpWarehouseOrderBean, JumpWarehouseOrderBean.class);
                    RouteNavigator.getInstance().openCreateWarehouseOrder(0, jsonData);
                } else {
                    showToast("未达到起拍件数要求");
                }
            } else {
                // Normal goods go to settlement with the SKU id, the quantity, the full-reduction
                // id or null, and the goods id.
                RouteNavigator.getInstance().openOrderSettlementFull(selectedSku.getId(), num, fraId, goodsId);
            }
            // Dismissed after navigation in both branches, except when a warehouse order is below
            // the minimum quantity, where the method keeps going and the dialog closes anyway.
            if (getBuyDialog() != null) {
                getBuyDialog().dismiss();
            }
        }
    }

    /**
     * sku加入购物车事件
     */
    @Override
    public void onAddToCart(int num) {
        if (!checkLoggedIn()) return;
        if (selectedSku == null) {
            showToast("请选择完整规格");
        } else if (num <= 0) {
            showToast("请选择数量");
        } else {
            if (goodsType == TYPE_WAREHOUSE) {
                addWarehouseToCart(num + "", selectedSku.getId());
            } else {
                addToCart(num + "", selectedSku.getId());
            }
        }
    }

    /**
     * 当规格改变
     */
    @Override
    public void onSkuSelected(ApiGoodsDetailsBean.SkuItem skuItem) {
        selectedSku = skuItem;
        if (skuItem == null) {
            mSkuSelectedTv.setText("请选择");
        } else {
            String[] values = skuItem.getValue_name_array();
            StringBuilder str = new StringBuilder();
            for (int i = 0; i < values.length; i++) {
                str.append(" ").append(values[i]);
            }
            mSkuSelectedTv.setText(str.toString());
        }
    }

    @Override
    public void onCancel() {
        if (buyDialog != null && buyDialog.isShowing()) {
            buyDialog.dismiss();
            loadGoodsDetails();
        }
    }


    private void onBackClick(View view) {
        onBackPressed();
    }

    /**
     * EventBus监听登录事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onLoginEvent(EventHolders.LoginStateHolder event) {
        if (goodsId != null) {
            loadGoodsDetails();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotifyRefresh(EventHolders.PayCancelEvent event) {
        if (goodsId != null) {
            loadGoodsDetails();
        }
    }

    @OnLongClick({R.id.tv_goods_name})
    public boolean onViewLongClick(View v) {
        int id = v.getId();
        if (id == R.id.tv_goods_name) {
            ClipboardUtils.copyToClipboard(this, mGoodsNameTv.getText().toString());
            showToast("商品名称复制成功");
        }
        return true;
    }

    /**
     * Warehouse goods use the order-based endpoint. No request is made for any other type. The
     * agent-share request runs in parallel and does not wait for the details.
     */
    private void loadGoodsDetails() {
        showLoading();
        Observable<ApiGoodsDetailsBean> observable = null;
        if (goodsType == TYPE_NORMAL) {
            observable = ApiService2.getInstance().getGoodsDetails(goodsId);
        } else if (goodsType == TYPE_WAREHOUSE) {
            observable = ApiService2.getInstance().getGoodsDetailsByOrder(goodsId);
        }
        if (observable == null) {
            return;
        }
        observable.subscribe(new ApiObserver<ApiGoodsDetailsBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                GoodsDetailsActivity.this.showError();
            }

            @Override
            public void onSuccess(ApiGoodsDetailsBean data) {
                GoodsDetailsActivity.this.showContent();
                // showContent runs first, so an empty body switches from content to the error
                // state.
                if (data != null && data.getData() != null) {
                    bindGoodsData(data.getData());
                } else {
                    GoodsDetailsActivity.this.showError();
                }
            }
        });
        if (MegouApplication.isLoggedIn()) {
            loadAgentShare();
        }
    }

    /**
     * Fetches the editable share content and passes its first share image and agentShareInfo to
     * ShareUtils. agentShareInfo is null until loadAgentShare has succeeded.
     */
    private void shareGoods() {
        showLoadingDialog();
        ApiRequestManager.getInstance().loadEditShare(goodsId).subscribe(new BaseObserver<ApiEditShareBean>() {
            @Override
            public void onApiError(com.jalrero.mg.network.api.ApiException error) {
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEditShareBean data) {
                dismissLoading();
                String desc = goodsData.getName();
                ShareUtils.shareGoods(GoodsDetailsActivity.this, goodsId, desc, data.list.share_content, goodsData.getAgency_id(), data.list.share_img.get(0).path, goodsType, agentShareInfo);
            }

            // Overridden with an empty body, so the subscription is not kept anywhere.
            @Override
            public void onSubscribe(@NonNull io.reactivex.disposables.Disposable d) {
            }
        });
    }

    /**
     * Declining shares at once. Accepting calls addToShop(true), which reopens the details with
     * the share flag set.
     */
    private void showAddToShelfDialog() {
        new ConfirmDialog.Builder(this)
                .setTitle("分享前是否先将商品加入货架？")
                .setMessage("加入货架后你的小伙伴可以通过该链接查看你店铺中的商品")
                .addAction("暂不加入", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                        if (goodsData != null) {
                            shareGoods();
                        }
                    }
                })
                .addAction("加入货架", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                        addToShop(true);
                    }
                })
                .show();
    }

    /**
     * Rebuilds the option list from scratch each time: first the fixed offsets, then the
     * percentage scales, both based on the current sale price.
     */
    private void showAdjustPriceDialog() {
        if (goodsData == null) {
            return;
        }
        if (priceAdjustItems == null) {
            priceAdjustItems = new ArrayList<>();
        }
        priceAdjustItems.clear();
        double salePrice = goodsData.getSale_price();
        if (priceFixedOffsets != null && priceFixedOffsets.length > 0) {
            for (int i = 0; i < priceFixedOffsets.length; i++) {
                // The offset is added as it is, but the label divides it by 100. With an offset of
                // 500 and a sale price of 2000, the option price is 2500 and the label shows
                // formatPriceDecimal(5.0).
                double price = priceFixedOffsets[i] + salePrice;
                String label = "+" + FormatUtils.formatPriceDecimal(priceFixedOffsets[i] / 100.0) + "元";
                priceAdjustItems.add(new PriceOption(label, price));
            }
        }
        if (priceScales != null && priceScales.length > 0) {
            for (int i = 0; i < priceScales.length; i++) {
                // A scale of 0.1 on a sale price of 2000 gives 2200, labelled "+10%". The int cast
                // truncates, so 0.155 shows as 15%.
                double price = (priceScales[i] + 1.0) * salePrice;
                String label = "+" + (int) (priceScales[i] * 100.0) + "%";
                priceAdjustItems.add(new PriceOption(label, price));
            }
        }
        // The dialog is created once and reused. Its dismiss listener hides the soft keyboard.
        if (adjustPriceDialog == null) {
            adjustPriceDialog = new AgencyPriceDialog(this);
            adjustPriceDialog.setOnSubmitClickListener(this);
            adjustPriceDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                    hideKeyboard();
                }
            });
        }
        adjustPriceDialog.showWithPrices(priceAdjustItems, salePrice, goodsData.getAgency_sale_price());
    }

    /**
     * Parses goodsId as an int, and results are appended to the adapter. The title and status rows
     * become visible only when the adapter holds at least one item, and both are hidden on error.
     */
    private void loadSimilarGoods() {
        ApiService2.getInstance().getSimilarGoods(Integer.parseInt(goodsId)).subscribe(new ApiObserver<ApiSimilarGoodsBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                recommendationTitleTv.setVisibility(View.GONE);
                loadStatusTv.setVisibility(View.GONE);
            }

            @Override
            public void onSuccess(ApiSimilarGoodsBean data) {
                similarGoodsAdapter.addData(data.data);
                if (similarGoodsAdapter.getData().size() > 0) {
                    recommendationTitleTv.setVisibility(View.VISIBLE);
                    loadStatusTv.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Stores the profile through LoggedInUser, shows the price-adjust button when
     * can_price_adjustment is 1, and saves the username when present.
     */
    private void loadUserInfo() {
        ApiService2.getInstance().getUserInfo(1).subscribe(new ApiObserver<ApiUserInfoBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiUserInfoBean userInfoBean) {
                dismissLoading();
                if (userInfoBean != null) {
                    LoggedInUser.logIn_setUserInfo(userInfoBean);
                    if (LoggedInUser.userInfoBean.getData().getCan_price_adjustment() == 1) {
                        priceAdjustBtn.setVisibility(View.VISIBLE);
                    }
                }
                if (userInfoBean != null && userInfoBean.getData() != null && userInfoBean.getData().getUsername() != null) {
                    MegouApplication.setUsername(userInfoBean.getData().getUsername());
                }
            }
        });
    }

    /**
     * retry and save select the mode. save=true downloads the video, retry=false starts first
     * playback, and retry=true only hands a fresh play auth to the banner. Nothing happens without
     * a video id.
     */
    private void loadVideo(ApiGoodsDetailsBean.VideoInfo videoInfo, boolean retry, boolean save) {
        if (videoInfo == null || TextUtils.isEmpty(videoInfo.getId())) return;
        showLoadingDialog();
        ApiService2.getInstance().getVideo(videoInfo.getId()).subscribe(new ApiObserver<ApiVideoBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiVideoBean data) {
                // An incomplete response only closes the loading dialog, so the banner keeps its
                // current state.
                if (data == null || data.data == null || data.data.aliyunvod == null) {
                    dismissLoading();
                    return;
                }
                VidAuth vidAuth = new VidAuth();
                vidAuth.setVid(data.data.aliyunvod.VideoId);
                vidAuth.setPlayAuth(data.data.aliyunvod.PlayAuth);
                if (save) {
                    dismissLoading();
                    banner.downloadVideo(vidAuth);
                } else {
                    playVideo(vidAuth, retry, videoInfo);
                }
            }
        });
    }

    /**
     * On first play the duration in seconds is converted to milliseconds as a long, so large
     * values do not overflow int. The loading dialog is then closed by the player's onPrepared
     * callback. A retry closes it here.
     */
    private void playVideo(VidAuth vidAuth, boolean retry, ApiGoodsDetailsBean.VideoInfo videoInfo) {
        if (!retry) {
            banner.setVideoSource(vidAuth, videoInfo.getDuration() * 1000L);
        } else {
            dismissLoading();
            banner.setVidAuth(vidAuth);
        }
    }

    /**
     * Stores the details as goodsData and binds every section. The order matters: goodsData is set
     * before any helper reads it, such as switchDetailTab and the promotion binders.
     */
    private void bindGoodsData(ApiGoodsDetailsBean.Data data) {
        if (data == null) return;
        goodsData = data;
        // shareOnOpen comes from onNewIntent, so a page reopened with the share flag starts
        // sharing as soon as details arrive.
        if (shareOnOpen) {
            shareGoods();
        }
        // The video, when present, becomes the first banner item (type 0). Images follow as type 1
        // items carrying the new-goods and activity logos.
        List<GoodsMedia> mediaList = new ArrayList<>();
        boolean hasVideo = false;
        if (data.getVideo_info() != null && !TextUtils.isEmpty(data.getVideo_info().getId())) {
            hasVideo = true;
            videoInfo = data.getVideo_info();
            GoodsMedia media = new GoodsMedia(0, data.getVideo_info());
            media.video = data.getVideo_info();
            mediaList.add(media);
            banner.setPlayTime(videoInfo.getDuration() * 1000L);
        } else {
            videoInfo = null;
        }
        if (data.getImages() != null && data.getImages().size() > 0) {
            for (int i = 0, size = data.getImages().size(); i < size; i++) {
                GoodsImageUrls goodsImageUrls = new GoodsImageUrls(data.getNew_goods_logo(), data.getActivity_logo(), data.getImages().get(i).getPath());
                mediaList.add(new GoodsMedia(1, goodsImageUrls));
            }
        }
        // The banner mode follows inFullScreen, so a reload while in full screen keeps the large
        // layout.
        if (mediaList.size() > 0) {
            banner.setData(mediaList, hasVideo);
            banner.setBannerMode(inFullScreen ? BannerMode.Large : BannerMode.Small);
        } else {
            banner.hideSmallIndicator();
        }
        if (data.getName() != null) {
            mGoodsNameTv.setText(data.getName());
            // goods_source 1 and 2 prefix the name with an icon. Other values keep the plain name
            // set just above.
            switch (data.goods_source) {
                case 1:
                    setGoodsNameWithIcon(data.getName(), R.mipmap.ic_tax);
                    break;
                case 2:
                    setGoodsNameWithIcon(data.getName(), R.drawable.ic_overseas_mail);
                    break;
            }
        }
        if (goodsType == TYPE_WAREHOUSE) {
            // Shows a "min-max" range when the warehouse prices differ, otherwise the single
            // price.
            if (data.getMax_warehouse_price() != data.getMin_warehouse_price()) {
                mGoodsPriceTv.setText("建仓价：" + FormatUtils.formatRmbText(this, data.getMin_warehouse_price()) + "-" + FormatUtils.formatRmbText(this, data.getMax_warehouse_price()));
            } else {
                mGoodsPriceTv.setText("建仓价：" + FormatUtils.formatRmbText(this, data.getMin_warehouse_price()));
            }
        } else {
            // is_mine pages also show the cost price, which initView styles with a strike-through.
            // The sale-price range appears only for area admins whose min and max differ.
            if (data.getIs_mine() == 1) {
                //区域管理员显示价格区间
                if (data.min_sale_price != data.max_sale_price && SpHelper.getInstance().isAreaAdmin()) {
                    mGoodsPriceTv.setText(FormatUtils.formatRmbText(this, data.min_sale_price) + "-" + FormatUtils.formatPrice(data.max_sale_price));
                } else {
                    mGoodsPriceTv.setText(FormatUtils.formatRmbText(this, data.getSale_price()));
                }
                mGoodsSubPriceTv.setText(FormatUtils.formatRmbText(this, data.getCost_price()));
            } else {
                mGoodsPriceTv.setText(FormatUtils.formatRmbText(this, data.getSale_price()));
            }
        }
        if (data.getWarehouse() != null) {
            mGoodsWarehouseTv.setVisibility(View.VISIBLE);
            mGoodsWarehouseTv.setText("发货地：" + data.getWarehouse());
        } else {
            mGoodsWarehouseTv.setVisibility(View.GONE);
        }

        mCollectIv.setSelected(data.getIs_collect() == 1);
        switchDetailTab(true);

        // An empty buyer-reading URL disables its tab. Nothing in this method enables it again.
        if (goodsData.getBuyer_reading() == null || goodsData.getBuyer_reading().length() == 0) {
            mBuyReadTv.setEnabled(false);
        }

        // The status checks are exclusive and the first match wins: delisted, then sold out, then
        // not warehouse-able in warehouse mode, then preferential goods without permission. Only
        // when none applies is the SKU row shown again.
        if (data.getIs_bracket() == 0) {
            // isDelisted is set only here and never reset by a later bind. It decides the share
            // toast and the name passed to the warehouse page.
            isDelisted = true;
            mGoodsClosedDesTv.setVisibility(View.VISIBLE);
            mGoodsClosedDesTv.setText("该商品已下架，请查看其它商品");
            mSkuSelectedContainerV.setVisibility(View.GONE);
            mCheckMoreGoodsTv.setVisibility(View.VISIBLE);
        } else if (data.getStock() == 0) {
            mGoodsClosedDesTv.setVisibility(View.VISIBLE);
            mGoodsClosedDesTv.setText("该商品已售罄，请查看其他商品");
            mSkuSelectedContainerV.setVisibility(View.GONE);
            mCheckMoreGoodsTv.setVisibility(View.VISIBLE);
        } else if (goodsType == TYPE_WAREHOUSE && data.getIs_warehouse() == 0) {
            mGoodsClosedDesTv.setVisibility(View.VISIBLE);
            mGoodsClosedDesTv.setText("该商品暂时不能建仓，请查看其他商品");
            mSkuSelectedContainerV.setVisibility(View.GONE);
            mCheckMoreGoodsTv.setVisibility(View.VISIBLE);
        } else if (goodsData.special_goods_auth == 0 && goodsData.is_preferential_goods == 1) {
            if (goodsData.preferential_activity_is_enabled == 1) {
                mGoodsClosedDesTv.setText("您暂无权限购买该商品，请查看其它商品");
            } else {
                mGoodsClosedDesTv.setText("特惠活动暂未开启，请查看其它商品");
            }
            mGoodsClosedDesTv.setVisibility(View.VISIBLE);
            mSkuSelectedContainerV.setVisibility(View.GONE);
            mCheckMoreGoodsTv.setVisibility(View.VISIBLE);
        } else {
            mGoodsClosedDesTv.setText("");
            mGoodsClosedDesTv.setVisibility(View.GONE);
            mSkuSelectedContainerV.setVisibility(View.VISIBLE);
            mCheckMoreGoodsTv.setVisibility(View.GONE);
        }
        // Agency views apply only to the user's own normal goods. shop_auth 0 shows the warehouse
        // edit-share row, and 1 shows the agency container.
        if (data.getIs_mine() == 1 && goodsType != TYPE_WAREHOUSE) {
            if (data.shop_auth == 0) {
                warehouseV.setVisibility(View.VISIBLE);
                warehouseEditShareTv.setVisibility(View.VISIBLE);
            } else if (data.shop_auth == 1) {
                mAgencyContainerV.setVisibility(View.VISIBLE);
            }

            //is_shelves：0未上架，1已上架
            if (data.getIs_shelves() == 0) {
                onShelves = false;
            } else if (data.getIs_shelves() == 1) {
                onShelves = true;
            }

            // The agency price shows only when the goods are shelved and shop_auth is not 0.
            // Otherwise the add-to-shelf button is offered.
            if (data.getIs_shelves() != 0 && data.shop_auth != 0) {
                mAgencyAddBtn.setVisibility(View.GONE);
                mAgencyPriceContainerV.setVisibility(View.VISIBLE);

                mAgencyPriceTv.setText(FormatUtils.formatRmbText(this, data.getAgency_sale_price()));
            } else {
                mAgencyAddBtn.setVisibility(View.VISIBLE);
                mAgencyPriceContainerV.setVisibility(View.GONE);
            }
        } else {
            mAgencyContainerV.setVisibility(View.GONE);
        }
        // The warehouse entry with its minimum quantity appears only on normal pages for goods
        // that allow warehousing.
        if (data.getIs_warehouse() == 1 && goodsType != TYPE_WAREHOUSE) {
            warehouseNumTv.setText(data.getStart_shooting_num() + "件起拍");
            warehouseContainerV.setVisibility(View.VISIBLE);
        } else {
            warehouseContainerV.setVisibility(View.GONE);
        }
        // Labels are rebuilt on every bind, so reloads do not duplicate them.
        if (data.getLabel() != null && data.getLabel().size() > 0) {
            labelContainerFl.removeAllViews();
            for (int i = 0; i < data.getLabel().size(); i++) {
                labelContainerFl.addView(createLabelView(data.getLabel().get(i).getName()));
            }
            lableContainerLl.setVisibility(View.VISIBLE);
        } else {
            lableContainerLl.setVisibility(View.GONE);
        }
        ApiGoodsDetailsBean.ActivityInfo activityInfo = data.getActivity_info();
        // Without an activity, the promotion block shows only when fra_id is not "0". A null
        // fra_id also passes this test, and bindFullReduction then hides its rows because the id
        // is empty.
        if (activityInfo == null || TextUtils.isEmpty(activityInfo.getId())) {
            //没有活动
            if (!"0".equals(data.getFra_id())) {
                //有满减
                mPromotionLl.setVisibility(View.VISIBLE);
                fullReductionView.setVisibility(View.VISIBLE);
                bindActivityInfo(activityInfo);
                bindFullReduction(data);
            } else {
                mPromotionLl.setVisibility(View.GONE);
            }
        } else {
            fullReductionView.setVisibility(View.VISIBLE);
            mPromotionLl.setVisibility(View.VISIBLE);
            bindActivityInfo(activityInfo);
            bindFullReduction(data);
        }
        // Replaces the click listener ButterKnife set on the same view, so from now on a tap shows
        // the QR dialog.
        serviceContainer.setOnClickListener(v -> onServiceClick(v));
    }

    /**
     * Shows the full-reduction row only for a non-empty fra_id other than "0".
     */
    private void bindFullReduction(ApiGoodsDetailsBean.Data data) {
        if (!TextUtils.isEmpty(data.getFra_id()) && !"0".equals(data.getFra_id())) {
            fullReductionLl.setVisibility(View.VISIBLE);
            //有满减
            if (data.getFra_title().length() > 12) {
                data.setFra_title(data.getFra_title().substring(0, 12) + "...");
            }
            fraTitleTv.setText(data.getFra_title());
            // fra_is_overlying 1 shows the restriction note. Any other value hides it.
            if (data.getFra_is_overlying() == 1) {
                restrictionTv.setVisibility(View.VISIBLE);
            } else {
                restrictionTv.setVisibility(View.GONE);
            }
        } else {
            fullReductionLl.setVisibility(View.GONE);
            fullReductionView.setVisibility(View.GONE);
        }
    }

    /**
     * Only activity types 3 and 4 are displayed, with their title and start and end times
     * formatted as yyyy.MM.dd HH:mm. Other types and null hide both the activity row and the
     * full-reduction divider.
     */
    private void bindActivityInfo(ApiGoodsDetailsBean.ActivityInfo activityInfo) {
        if (activityInfo == null) {
            //没有活动
            fullReductionView.setVisibility(View.GONE);
            activityConatinerLl.setVisibility(View.GONE);
            return;
        }
        if (activityInfo.getType() == 3) {
            activityConatinerLl.setVisibility(View.VISIBLE);
            activityType.setText("折扣");
            activityTitle.setText(activityInfo.getTitle());
            String startTime = FormatUtils.formatWithPattern("yyyy.MM.dd HH:mm", activityInfo.getStart_time());
            String endTime = FormatUtils.formatWithPattern("yyyy.MM.dd HH:mm", activityInfo.getEnd_time());
            activityTimeTv.setText(getString(R.string.shopgoods_details_activity_timeV2, startTime, endTime));
        } else if (activityInfo.getType() == 4) {
            activityConatinerLl.setVisibility(View.VISIBLE);
            activityType.setText("限时特价");
            activityTitle.setText(activityInfo.getTitle());
            String startTime = FormatUtils.formatWithPattern("yyyy.MM.dd HH:mm", activityInfo.getStart_time());
            String endTime = FormatUtils.formatWithPattern("yyyy.MM.dd HH:mm", activityInfo.getEnd_time());
            activityTimeTv.setText(getString(R.string.shopgoods_details_activity_timeV2, startTime, endTime));
        } else {
            fullReductionView.setVisibility(View.GONE);
            activityConatinerLl.setVisibility(View.GONE);
        }
    }

    /**
     * tag is a field inherited from the base class, used as the fragment tag for the dialog.
     */
    private void showActivityDesc(String desc) {
        new ExplainDialog("活动说明", desc).setOnExplainClickListener(dialog -> {
            dialog.dismiss();
        }).show(getSupportFragmentManager(), tag);
    }

    /**
     * Clears pendingImageSave so that onPermissionResult saves the picture in imageSaveUrl instead
     * of the video.
     */
    private void showImageSaveMenu() {
        new ActionDialog.ActionDialogBuilder(this)
                .addItem("保存图片", "saveImg")
                .setCancelText("取消")
                .setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionDialog dialog, View itemView, int position, String tag) {
                        switch (tag) {
                            case "saveImg":
                                pendingImageSave = false;
                                requestPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
                                break;
                        }
                        dialog.dismiss();
                    }
                })
                .build()
                .show();
    }

    /**
     * Views are looked up in the single inflated dialog view on each call, and their listeners are
     * set again. The head image and QR code are loaded by Glide into that same view.
     */
    private void showCustomerServiceQr(ApiCustomerServiceDetailBean data) {
        qrCodeContainer = qrCodeDialogView.findViewById(R.id.ctlQRCodeContainer);

        TextView closeQrCode = qrCodeDialogView.findViewById(R.id.txvCancel);
        MUICircleImageView profilePic = qrCodeDialogView.findViewById(R.id.imvProfilePic);
        TextView name = qrCodeDialogView.findViewById(R.id.txvName);
        ImageView qrCode = qrCodeDialogView.findViewById(R.id.imvQRCode);
        MUIRoundButton save = qrCodeDialogView.findViewById(R.id.btnSaveQRCode);

        closeQrCode.setOnClickListener(v -> onQrCodeCloseClick(v));

        com.bumptech.glide.Glide.with(this).load(data.getData().getHead_img_url()).into(profilePic);
        name.setText(data.getData().getName());
        com.bumptech.glide.Glide.with(this).load(data.getData().getQrcode_url()).into(qrCode);
        save.setOnClickListener(v -> onQrCodeSaveClick(v));

        qrCodeDialog.show();
        qrCodeDialogShowing = true;
    }

    /**
     * 快速分享（用户已登录的情况下）
     */
    private void shareWithImage(String imageUrl) {
        if (goodsData != null) {
            shareGoods();
        }
    }

    /**
     * Records a visit for normal goods (initView calls this only for TYPE_NORMAL). Every callback
     * is empty, so the result is ignored.
     */
    private void reportGoodsView() {
        ApiRequestManager.getInstance().recordGoodsVisit(goodsId, 1).subscribe(new BaseObserver<NetEmptyDataBean>() {
            @Override
            public void onApiError(com.jalrero.mg.network.api.ApiException error) {

            }

            @Override
            public void onSuccess(NetEmptyDataBean data) {

            }

            @Override
            public void onSubscribe(io.reactivex.disposables.Disposable d) {

            }
        });
    }

    /**
     * Each fragment is created once from goodsData and then found again by tag, so later reloads
     * keep the first content. The other fragment is hidden, and the chosen one is attached, added
     * or shown depending on its state.
     */
    private void switchDetailTab(boolean showGoodsDesc) {
        FragmentManager fm = getSupportFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        Fragment goodsDescFragment = fm.findFragmentByTag(goodsDescTag);
        Fragment buyReadFragment = fm.findFragmentByTag(buyReadTag);
        String newTag = showGoodsDesc ? goodsDescTag : buyReadTag;
        Fragment newFragment;
        if (newTag.equals(goodsDescTag)) {
            if (goodsDescFragment == null) {
                GoodsDescFragment descFragment = GoodsDescFragment.newInstance(goodsData.getDesc() != null ? goodsData.getDesc() : "");
                descFragment.prepare();
                newFragment = descFragment;
            } else {
                newFragment = goodsDescFragment;
            }
        } else {
            if (buyReadFragment == null) {
                // The buyer-reading text is treated as an image URL and wrapped in an img tag, so
                // it renders like the HTML description.
                GoodsDescFragment buyNoticeFragment = GoodsDescFragment.newInstance("<p><img src=\"" + (goodsData.getBuyer_reading() != null ? goodsData.getBuyer_reading() : "") + "\" />");
                buyNoticeFragment.prepare();
                newFragment = buyNoticeFragment;
            } else {
                newFragment = buyReadFragment;
            }
        }
        if (newFragment != goodsDescFragment && goodsDescFragment != null) {
            ft.hide(goodsDescFragment);
        }
        if (newFragment != buyReadFragment && buyReadFragment != null) {
            ft.hide(buyReadFragment);
        }
        if (newFragment.isDetached()) {
            ft.attach(newFragment);
        } else if (!newFragment.isAdded()) {
            ft.add(R.id.fl_content_container, newFragment, newTag);
        } else if (newFragment.isHidden()) {
            ft.show(newFragment);
        }
        // The transaction is not added to the back stack, so commit returns a negative number and
        // pending transactions always run immediately.
        if (ft.commitAllowingStateLoss() < 0) {
            getSupportFragmentManager().executePendingTransactions();
        }
        if (showGoodsDesc) {
            mGoodsDescTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mBuyReadTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        } else {
            mBuyReadTv.setTextColor(ContextCompat.getColor(this, R.color.color_333333));
            mGoodsDescTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        }
    }

    /**
     * Moves containerFl out of containerLl into the window's decor view at full size, padded by
     * the status-bar height on top and 60dp at the bottom. The banner then slides in from half the
     * parent's height above.
     */
    private void enterFullScreen() {
        if (isAnimating || inFullScreen) return;
        inFullScreen = true;
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        containerLl.removeView(containerFl);
        containerFl.setBackgroundColor(Color.BLACK);
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        containerFl.setPadding(0, statusBarHeight, 0, fullScreenBottomPadding);
        decorView.addView(containerFl, params);

        // immersionBar is created in initData. Light status-bar text is used over the black
        // full-screen background.
        immersionBar.statusBarDarkFont(false).fullScreen(false).init();
        banner.setBannerMode(BannerMode.Large);
        final TranslateAnimation anim = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, 0.0F, Animation.RELATIVE_TO_PARENT, -0.5F, Animation.RELATIVE_TO_PARENT, 0.0F);
        anim.setDuration(400);
        anim.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
                isAnimating = true;
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                isAnimating = false;
            }

            @Override
            public void onAnimationRepeat(Animation animation) {

            }
        });
        banner.startAnimation(anim);
    }

    /**
     * Reverses enterFullScreen: the container goes back as the first child of containerLl, with
     * the square params from onAttachedToWindow and no padding. There is no inFullScreen check, so
     * callers decide when this runs.
     */
    private void exitFullScreen() {
        if (isAnimating) {
            return;
        }
        inFullScreen = false;
        ViewGroup decorView = (ViewGroup) getWindow().getDecorView();
        decorView.removeView(containerFl);
        containerFl.setBackgroundColor(Color.WHITE);
        containerFl.setLayoutParams(originalContainerParams);
        containerFl.setPadding(0, 0, 0, 0);
        containerLl.addView(containerFl, 0);

        immersionBar.statusBarDarkFont(true, 0.2F).init();
        banner.setBannerMode(BannerMode.Small);
    }

    /**
     * Prefixes three spaces and puts the icon span over the first two. The icon height is 80% of
     * the line height with its aspect kept, and integer division runs before the 0.8 factor. A
     * 60x30 icon with a 50 px line height gets 60*50/30 = 100, then 80 px wide and 40 px high.
     */
    private void setGoodsNameWithIcon(String text, int icon) {
        SpannableString spannableString = new SpannableString("   " + text);
        Drawable drawable = getResources().getDrawable(icon);

        final int lineHeight = mGoodsNameTv.getLineHeight();
        drawable.setBounds(0, 0, (int) (drawable.getIntrinsicWidth() * lineHeight / drawable.getIntrinsicHeight() * 0.8), (int) (0.8 * lineHeight));
        CenteredImageSpan imageSpan = new CenteredImageSpan(drawable, 2);
        spannableString.setSpan(imageSpan, 0, 2, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        mGoodsNameTv.setText(spannableString);
    }


    /**
     * Shows a prompt and opens login when the user is logged out, and returns false so callers
     * stop.
     */
    private boolean checkLoggedIn() {
        if (!MegouApplication.isLoggedIn()) {
            showToast("请先登录");
            RouteNavigator.getInstance().openLogin();
            return false;
        }
        return true;
    }

    /**
     * Built once from the goodsData present on the first call. Later reloads replace goodsData but
     * not this dialog.
     */
    private SkuSelectDialog getBuyDialog() {
        if (buyDialog == null) {
            if (goodsData == null) {
                return null;
            }
            buyDialog = new SkuSelectDialog(this, goodsData, this, true, false, goodsType);
        }
        return buyDialog;
    }

    /**
     * Rounds to the nearest pixel: 10dp at density 2.75 gives 27.5 + 0.5 = 28.
     */
    private int dp2px(Context context, float dipValue) {
        final float scale = context.getResources().getDisplayMetrics().density;
        return (int) (dipValue * scale + 0.5f);
    }


    /**
     * 5dp margins on every side with wrap-content size.
     */
    private ViewGroup.MarginLayoutParams createMarginParams() {
        int margin = DisplayUtils.dp2px(this, 5);
        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(ViewGroup.MarginLayoutParams.WRAP_CONTENT, ViewGroup.MarginLayoutParams.WRAP_CONTENT);
        params.setMargins(margin, margin, margin, margin);
        return params;
    }

    /**
     * Each label is a freshly inflated round button with its text set. It has no parent until the
     * caller adds it.
     */
    private TextView createLabelView(String name) {
        Button label = (MUIRoundButton) LayoutInflater.from(this).inflate(R.layout.include_red_bound_layout, null);
        label.setText(name);
        return label;
    }

    /**
     * On success it refreshes the badge, posts NoticeEvent so the cart page reloads, and closes
     * the SKU dialog. On failure only the loading dialog is closed and the SKU dialog stays open.
     */
    private void addToCart(String skuNum, String skuId) {
        showLoadingDialog();
        ApiService2.getInstance().addToCart(skuNum, skuId).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean data) {
                dismissLoading();
                showToast("成功加入购物车");
                refreshCartBadge();
                //调用购物车页面刷新
                EventBus.getDefault().post(new EventHolders.NoticeEvent());
                if (getBuyDialog() != null) {
                    getBuyDialog().dismiss();
                }
            }
        });
    }

    /**
     * Warehouse counterpart of addToCart, using addWarehouseCart and posting a different event.
     */
    private void addWarehouseToCart(String num, String skuId) {
        showLoadingDialog();
        ApiService2.getInstance().addWarehouseCart(num, skuId).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean data) {
                dismissLoading();
                showToast("成功加入购物车");
                refreshCartBadge();
                //调用购物车页面刷新
                EventBus.getDefault().post(new EventHolders.ShareEvent());
                if (getBuyDialog() != null) {
                    getBuyDialog().dismiss();
                }
            }
        });
    }

    /**
     * Sends the new agency price as a string. On success it posts CouponEvent and opens the
     * details for goodsId again.
     */
    private void adjustPrice(String price) {
        showLoadingDialog();
        ApiService2.getInstance().updateAgencyGoodsValue(goodsId, price, 1).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean data) {
                dismissLoading();
                showToast("售价调整成功");
                EventBus.getDefault().post(new EventHolders.CouponEvent());
                RouteNavigator.getInstance().openGoodsDetails(goodsId);
            }
        });
    }

    /**
     * Converts with Java's default double format, so 2200 is sent as "2200.0" and 25.5 as "25.5".
     */
    @Override
    public void onSubmitClick(double price) {
        adjustPrice(price + "");
    }

    /**
     * toNextStep shows a loading dialog and continues to loadAgencyInfo after parsing.
     */
    private void loadPriceAdjustConfig(final boolean toNextStep) {
        if (toNextStep) {
            showLoadingDialog();
        }
        ApiService2.getInstance().getAdjustPriceConfig().subscribe(new ApiObserver<ApiAdjustPriceConfigBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiAdjustPriceConfigBean data) {
                // Each list is a comma-separated string, so "0.05,0.1" becomes [0.05, 0.1]. A bad
                // entry stops parsing there, leaving zeros in the unfilled slots of the array
                // already assigned. The catch swallows the error so the next step still runs.
                try {
                    if (data != null && data.getData() != null) {
                        String[] scaleStr = data.getData().getScale().split(",");
                        priceScales = new double[scaleStr.length];
                        for (int i = 0; i < scaleStr.length; i++) {
                            priceScales[i] = Double.valueOf(scaleStr[i]);
                        }

                        String[] fixedStr = data.getData().getFixed().split(",");
                        priceFixedOffsets = new double[fixedStr.length];
                        for (int i = 0; i < fixedStr.length; i++) {
                            priceFixedOffsets[i] = Double.valueOf(fixedStr[i]);
                        }
                    }
                } catch (Exception e) {

                }
                if (toNextStep) {
                    dismissLoading();
                    loadAgencyInfo();
                }
            }
        });
    }

    /**
     * Closes any dialog first so only one loading dialog is open. It then fetches the details by
     * id only to get the agency id, and opens the adjust page with it.
     */
    private void loadAgencyInfo() {
        dismissLoading();
        showLoadingDialog();
        ApiService2.getInstance().getGoodsDetailsById(goodsId).subscribe(new ApiObserver<ApiGoodsDetailsBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
                GoodsDetailsActivity.this.showError();
            }

            @Override
            public void onSuccess(ApiGoodsDetailsBean data) {
                if (data.getData() != null) {
                    dismissLoading();
                    showContent();
                    agencyId = data.getData().getAgency_id();
                    RouteNavigator.getInstance().openGoodsAdjust(agencyId);
                } else {
                    dismissLoading();
                    GoodsDetailsActivity.this.showError();
                }
            }
        });
    }

    /**
     * 加载代理分享信息
     */
    private void loadAgentShare() {
        ApiService2.getInstance().getAgentShare(goodsId).subscribe(new ApiObserver<ApiAgentShareBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
            }

            @Override
            public void onSuccess(ApiAgentShareBean data) {
                agentShareInfo = data;
            }
        });
    }

    /**
     * Puts the goods on the user's shelf. On success it reopens the details page with shareDialog
     * as its share flag and posts CouponEvent.
     */
    private void addToShop(boolean shareDialog) {
        showLoadingDialog();
        ApiService2.getInstance().shelfAgencyGoods(goodsId).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean data) {
                dismissLoading();
                showToast("添加成功");
                RouteNavigator.getInstance().openGoodsDetailsWithShare(shareDialog, goodsId);
                EventBus.getDefault().post(new EventHolders.CouponEvent());
            }
        });
    }

    /**
     * Collects or uncollects on the server. The icon and the BindEvent change only on success, so
     * a failed request leaves the old state showing.
     */
    private void setCollected(final boolean collected) {
        showLoadingDialog();
        ApiService2.getInstance().collectGoods(goodsId, collected).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean data) {
                dismissLoading();
                EventBus.getDefault().post(new EventHolders.BindEvent());
                mCollectIv.setSelected(collected);
            }
        });
    }

    @Override
    public void initView() {
        // Extras are read here: initView runs before initData and already needs goodsType/goodsId.
        if (getIntent() != null) {
            returnToMain = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);

            goodsId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
            goodsType = getIntent().getIntExtra(RouteNavigator.KEY_FLAG_INTEGER_TYPE, TYPE_NORMAL);
        }
        // The QR dialog is created below and starts closed.
        qrCodeDialogShowing = false;
        if (goodsType == TYPE_WAREHOUSE) {
            mTopBar.setTitle("建仓商品详情");
        } else {
            mTopBar.setTitle("商品详情");
        }
        // The back button runs onBackPressed, so it also leaves full-screen mode and honours
        // returnToMain. The more button opens the navigation popup.
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> onBackClick(v));
        mTopBar.addRightImageButton(R.drawable.ic_nav_more).setOnClickListener(v -> onMoreClick(v));
        // Warehouse pages get warehouse texts on the buy and cart buttons, and show the edit-share
        // row from the start.
        if (goodsType == TYPE_WAREHOUSE) {
            buyTv.setText("立即建仓");
            joinCartTv.setText("加入建仓购物车");

            warehouseV.setVisibility(View.VISIBLE);
            warehouseEditShareTv.setVisibility(View.VISIBLE);
        }
        goodsTypeLogoIv = findViewById(R.id.imv_good_type_logo);
        recommendationTitleTv = findViewById(R.id.tv_recommendation_title);
        loadStatusTv = findViewById(R.id.tv_load_status);
        loadStatusTv.setText("加载中");

        serviceContainer = findViewById(R.id.ll_service_container);

        // Inflated and wrapped once. showCustomerServiceQr fills this same view each time the
        // dialog is opened.
        qrCodeDialogView = LayoutInflater.from(this).inflate(R.layout.dialog_customer_service_qrcode, null, false);
        qrCodeDialog = new AlertDialog.Builder(this).setView(qrCodeDialogView).create();

        similarGoodsAdapter = new SimilarGoodsItemAdapter();
        recommendRecycler = findViewById(R.id.rcv_recommendations);
        recommendRecycler.setAdapter(similarGoodsAdapter);
        recommendRecycler.addItemDecoration(new GoodsListDecoration(this, true));
        // Both scroll directions are off, so the two-column grid lays out all items and scrolls
        // with the enclosing page.
        recommendRecycler.setLayoutManager(new GridLayoutManager(this, 2) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }

            @Override
            public boolean canScrollHorizontally() {
                return false;
            }
        });
        similarGoodsAdapter.setOnItemClickListener((adapter, view, position) -> onSimilarGoodsClick(adapter, view, position));

        // The badge is attached to the cart container and filled by refreshCartBadge.
        cartBadgeView = new QBadgeView(this);
        cartBadgeView.setBadgeBackgroundColor(ContextCompat.getColor(this, R.color.color_ff0000));
        cartBadgeView.bindTarget(mShopCartLl);

        statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        fullScreenBottomPadding = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(60.0F);

        // Banner tap enters full screen and close exits it. A picture tap offers a save menu, and
        // download flags a video save before asking for storage permission. Play and retry both go
        // through loadVideo.
        banner.setOnItemClickListener(new GoodsDetailBanner.BannerListener() {
            @Override
            public void onBannerClick() {
                enterFullScreen();
            }

            @Override
            public void onCloseClick() {
                exitFullScreen();
            }

            @Override
            public void onPictureClick(String url) {
                imageSaveUrl = url;
                showImageSaveMenu();
            }

            @Override
            public void onDownloadClick() {
                pendingImageSave = true;
                requestPermissions("android.permission.WRITE_EXTERNAL_STORAGE");
            }

            @Override
            public void onVideoPlayClick() {
                loadVideo(videoInfo, true, false);
            }

            @Override
            public void onPlayRequested() {
                loadVideo(videoInfo, false, false);
            }
        });

        // Both player callbacks close the loading dialog opened by loadVideo.
        banner.setOnPlayerListener(new GoodsDetailBanner.PlayerListener() {
            @Override
            public void onPlayerClosed() {
                dismissLoading();
            }

            @Override
            public void onPrepared() {
                dismissLoading();
            }
        });

        scrollAl.addOnOffsetChangedListener((AppBarLayout.OnOffsetChangedListener) (appBarLayout, offset) -> {
            onAppBarOffsetChanged(appBarLayout, offset);
        });

        mGoodsSubPriceTv.getPaint().setAntiAlias(true);//抗锯齿
        // Adds the strike-through flag while keeping the existing paint flags, for the crossed-out
        // cost price.
        mGoodsSubPriceTv.getPaint().setFlags(mGoodsSubPriceTv.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        priceAdjustBtn = findViewById(R.id.btn_agency_price_adjust);

        // Uses the cached profile for an early decision. loadUserInfo in onResume checks it again
        // with fresh data.
        if (MegouApplication.isLoggedIn()) {
            if (LoggedInUser.userInfoBean != null && LoggedInUser.userInfoBean.getData().getCan_price_adjustment() == 1) {
                priceAdjustBtn.setVisibility(View.VISIBLE);
            }
        }

        // Without a goods id no details or visit report are requested. Similar goods are still
        // requested.
        if (goodsId != null) {
            loadGoodsDetails();
            if (goodsType == TYPE_NORMAL) {
                reportGoodsView();
            }
        }
        loadSimilarGoods();

        // Set right after the requests start, without waiting for their results.
        loadStatusTv.setText("已加载完成");
    }

    /**
     * Makes the media container square, with its height equal to the screen width. These params
     * are kept for exitFullScreen.
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        int pageWidth = DisplayUtils.getScreenWidth(this);
        originalContainerParams = containerFl.getLayoutParams();
        if (originalContainerParams == null) {
            originalContainerParams = new ViewGroup.LayoutParams(pageWidth, pageWidth);
        } else {
            originalContainerParams.height = pageWidth;
        }
        containerFl.setLayoutParams(originalContainerParams);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            // On reuse of this instance, "key_flag_boolean" means auto-share, whereas initView
            // reads the same extra into returnToMain.
            goodsId = intent.getStringExtra(RouteNavigator.KEY_FLAG_ID);
            shareOnOpen = intent.getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);
        }
        // Reloads for the new id. The SKU dialog and detail fragments already created are reused
        // as they are.
        if (goodsId != null) {
            loadGoodsDetails();
        }
    }

    /**
     * Releases the banner's player before the base class tears the activity down.
     */
    @Override
    protected void onDestroy() {
        if (banner != null) {
            banner.release();
        }
        super.onDestroy();
    }


    /**
     * Registers this page for the EventBus subscribers above. It also creates the immersionBar
     * that the full-screen methods reconfigure, with statusBar as the title-bar spacer.
     */
    @Override
    public void initData() {
        super.initData();
        registerEventBus();

        immersionBar = ImmersionBar.with(this)
                .titleBar(statusBar);
        immersionBar.statusBarDarkFont(true, 0.2F).init();

    }

    /**
     * initData sets up immersionBar itself.
     */
    @Override
    protected boolean isImmersionBarEnabled() {
        return false;
    }

    /**
     * Pauses the banner when the page is no longer visible. onResume resumes it.
     */
    @Override
    protected void onStop() {
        super.onStop();
        if (banner != null) {
            banner.pause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (banner != null) {
            banner.play();
        }
        // Logged-in users get a fresh cart count, profile and details each time the page resumes,
        // including right after initView's own first load.
        if (MegouApplication.isLoggedIn()) {
            refreshCartBadge();
            loadUserInfo();
            loadGoodsDetails();
        }
    }

    /**
     * In the banner's image-check mode, back only leaves full screen. Otherwise the page closes
     * and, when opened with returnToMain, MainActivity is started.
     */
    @Override
    public void onBackPressed() {
        if (banner != null && banner.getIsCheckImageMode()) {
            exitFullScreen();
        } else {
            super.onBackPressed();
            if (returnToMain) {
                startActivity(new Intent(this, MainActivity.class));
            }
        }
    }

    /**
     * The base class switches this container between loading, content and error states.
     */
    @Override
    public int getMultiStatusViewId() {
        return R.id.ll_goods_content_container;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_goods_details;
    }

    /**
     * With permission granted, the picture URL is saved when no video save is pending, or else the
     * video is downloaded. The QR code is handled separately, and only while its dialog is open.
     * Denial shows a toast and closes the QR dialog.
     */
    @Override
    public void onPermissionResult(boolean allGranted, String... permissions) {
        if (allGranted) {
            if (!pendingImageSave && !TextUtils.isEmpty(imageSaveUrl)) {
                GalleryImageSaver.saveImage(this, imageSaveUrl);
            } else if (pendingImageSave) {
                loadVideo(videoInfo, false, true);
            }
            if (pendingQrSave && qrCodeDialogShowing) {
                // Saves the QR layout's drawing cache as a full-quality JPEG named
                // customer_service_qrcode.jpg in a folder under the public Pictures directory,
                // replacing any earlier file. A media-scanner broadcast follows so the gallery
                // lists it.
                qrCodeContainer.setDrawingCacheEnabled(true);
                Bitmap pic = qrCodeContainer.getDrawingCache();
                try {
                    File cachePath = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath() + "/meigou/");
                    if (!cachePath.exists()) {
                        cachePath.mkdir();
                    }
                    File file = new File(cachePath, "customer_service_qrcode.jpg");
                    if (file.exists()) {
                        file.delete();
                    }
                    FileOutputStream fos = new FileOutputStream(file);
                    pic.compress(Bitmap.CompressFormat.JPEG, 100, fos);
                    fos.flush();
                    fos.close();
                    Uri uri = Uri.fromFile(file);
                    sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, uri));
                    Toast.makeText(this, "保存成功", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // The dialog closes whether or not the write succeeded. A failure only prints its
                // stack trace.
                qrCodeDialog.dismiss();
                qrCodeDialogShowing = false;
            }
        } else {
            ToastUtils.showBottomToast(GoodsDetailsActivity.this, "请打开储存权限，否则功能无法正常使用");
            if (qrCodeDialog.isShowing()) {
                qrCodeDialog.dismiss();
                qrCodeDialogShowing = false;
            }
        }
    }
}
