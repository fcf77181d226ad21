/*
 * Shows an after-sales application form for one or more ordered goods and submits it to the
 * server. initView reads the goods id, or the fra and order ids, from the intent. loadConfirmData
 * then fetches the refundable data that showConfirmData renders, and loadRefundReasons caches the
 * two reason maps. The type, receiving-status and reason dialogs set refundType, receiveStatus and
 * reasonId, and picking a type or status clears the reason. Picked images go from the permission
 * request to the gallery, onActivityResult and imagePaths. On submit, checkSubmitInput gates
 * uploadImagesThenSubmit, which uploads each path into uploadIds before submitRefund sends the
 * request.
 */
package com.jalrero.mg.model.shop.refund;

import android.content.Intent;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.tools.PictureLogger;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.refund.adapter.MoreApplyAdapter;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiFileUpdateBean;
import com.jalrero.mg.nets.bean.order.ApiNewRefundConfirmBean;
import com.jalrero.mg.nets.bean.order.ApiRefundReasonBean;
import com.jalrero.mg.nets.bean.request.RqRefundSubmitBean;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.widget.engine.GlideEngine;
import com.jalrero.mg.widget.engine.MediaConverter;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * @Description: 申请售后(新)
 */
@Route(path = RouteNavigator.REFUND_APPLE)
public class RefundApplyActivity extends VBaseA {

    /**
     * Intent extra keys read in initView. When the order goods id is non-empty it wins; otherwise
     * the fra id and order id are used together, for both loading and submitting.
     */
    public static final String EXTRA_ORDER_GOODS_ID = "order_goods_id";
    public static final String EXTRA_FRA_ID = "fra_id";
    public static final String EXTRA_ORDER_ID = "order_id";


    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.iv_avater)
    ImageView mAvaterIv;
    @BindView(R.id.tv_title)
    TextView mGoodsNameTv;
    @BindView(R.id.tv_property)
    TextView mSkuColorTv;
    @BindView(R.id.tv_price)
    TextView mPriceTv;
    @BindView(R.id.tv_num)
    TextView mNumTv;
    @BindView(R.id.tv_refund_price_explain)
    TextView mRefundPriceExplainTv;

    @BindView(R.id.iv_img_01)
    ImageView mImgIv01;
    @BindView(R.id.iv_img_02)
    ImageView mImgIv02;
    @BindView(R.id.iv_img_03)
    ImageView mImgIv03;
    @BindView(R.id.tv_delete_01)
    TextView mDeleteTv01;
    @BindView(R.id.tv_delete_02)
    TextView mDeleteTv02;
    @BindView(R.id.tv_delete_03)
    TextView mDeleteTv03;
    /**
     * Containers for the second and third image slots. refreshImageViews reveals each one only
     * after the previous slot holds an image, so at most three slots are ever shown.
     */
    @BindView(R.id.fl_img_02)
    FrameLayout mImgContainer02;
    @BindView(R.id.fl_img_03)
    FrameLayout mImgContainer03;

    @BindView(R.id.ll_type_container)
    View mSelectTypeContainerV;
    @BindView(R.id.tv_type)
    TextView mTypeTv;

    /**
     * Receiving-status row. It starts hidden until the return-and-refund type is picked in
     * showRefundTypeDialog.
     */
    @BindView(R.id.ll_recive_status)
    View mReciveStatusContainerV;
    @BindView(R.id.tv_recive_status)
    TextView mReciveStatusTv;

    @BindView(R.id.tv_reason)
    TextView mReasonTv;
    @BindView(R.id.et_refund_amount)
    EditText mRefundAmountEt;
    @BindView(R.id.et_remark)
    EditText mRemarkEt;

    /**
     * Single-goods header. It is hidden in favour of the horizontal list when a type 1 refund
     * covers several goods.
     */
    @BindView(R.id.one_goods)
    View oneGoodsView;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;

    /**
     * Reason maps filled from entries 0 and 1 of the reason list. Keys are reason ids, used as
     * dialog values, and values are the labels shown. This map stays null until loaded, and
     * onViewClick uses that to decide whether to fetch first.
     */
    private Map<String, String> refundReasonMap;
    private MoreApplyAdapter adapter;

    private Map<String, String> returnReasonMap;

    private ActionDialog reasonDialog;

    /**
     * Set only by showConfirmData. While it is null, submit validation fails silently and the
     * reason dialog falls back to type 1.
     */
    private ApiNewRefundConfirmBean.Data confirmData;

    //总共可退款额
    private double maxRefundAmount;

    /**
     * 传递的订单子商品ID
     */
    private String orderGoodsId;
    /**
     * 传递的 fraID和orderID
     */
    private String fraId;
    private String orderId;


    /**
     * 用于界面显示的图片路径
     */
    private List<String> imagePaths = new ArrayList<>();
    /**
     * 图片上传后返回的ID
     */
    private List<String> uploadIds = new ArrayList<>();
    /**
     * 选择的申请类型
     * 1:退款
     * 2:退货退款
     */
    private int refundType;
    /**
     * 收货状态
     * 1:已收到货
     * 2:未收到货
     */
    private int receiveStatus;

    /**
     * 选择的申请原因ID
     */
    private String reasonId;


    @OnClick({R.id.btn_submit,
            R.id.tv_delete_01, R.id.tv_delete_02, R.id.tv_delete_03,
            R.id.iv_img_01, R.id.iv_img_02, R.id.iv_img_03,
            R.id.fl_img_01, R.id.fl_img_02, R.id.fl_img_03,
            R.id.ll_reason_container,
            R.id.ll_type_container, R.id.ll_recive_status
    })
    public void onViewClick(View v) {

        switch (v.getId()) {
            // All three slot containers share one path: a permission request first, with the
            // gallery opened from onPermissionResult only when granted.
            case R.id.fl_img_01:
            case R.id.fl_img_02:
            case R.id.fl_img_03:
                //选择图片
                requestPermissions("android.permission.CAMERA", "android.permission.READ_EXTERNAL_STORAGE",
                        "android.permission.WRITE_EXTERNAL_STORAGE");
                break;

            //下方3个按钮用于删除对应的图片
            case R.id.tv_delete_01:
                // Removing an index shifts later paths down, so the redraw moves the remaining
                // images forward. For example, [a, b, c] minus index 0 becomes [b, c], shown in
                // slots one and two.
                if (imagePaths.size() > 0) imagePaths.remove(0);
                refreshImageViews();
                break;
            case R.id.tv_delete_02:
                if (imagePaths.size() > 1) imagePaths.remove(1);
                refreshImageViews();
                break;
            case R.id.tv_delete_03:
                if (imagePaths.size() > 2) imagePaths.remove(2);
                refreshImageViews();
                break;

            case R.id.ll_reason_container:
                // Reasons are not cached yet because the early load failed or is still running.
                // They are fetched with a loading dialog, and the reason dialog then opens from
                // the success callback instead of here.
                if (refundReasonMap == null) {
                    loadRefundReasons(true);
                    return;
                }

                showReasonDialog();


                break;
            case R.id.ll_type_container:
                showRefundTypeDialog();
                break;
            case R.id.ll_recive_status:
                showReceiveStatusDialog();
                break;

            case R.id.btn_submit:
                // Each failed check shows its own toast. Only when all pass does the
                // upload-then-submit chain start.
                if (checkSubmitInput()) {

                    uploadImagesThenSubmit();
                }
                break;
        }
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.nsv_content;
    }

    /**
     * Returns true only when the form can be sent. Checks run in order and stop at the first
     * failing one, so the user sees one toast at a time.
     */
    private boolean checkSubmitInput() {

        if (confirmData == null) return false;
        // For type 2, refundType 1 needs nothing more and 2 also needs receiveStatus 1 or 2. The
        // default 0 means no type was chosen. Other confirm types skip these checks.
        if (confirmData.getType() == 2) {
            //退货退款时需要收货状态
            if (refundType == 2) {
                if (receiveStatus != 1 && receiveStatus != 2) {
                    showToast("请选择收货状态");
                    return false;
                }
            } else if (refundType != 1) {
                showToast("请选择退款类型");
                return false;
            }
        }

        if (reasonId == null) {
            showToast("请选择退款原因");
            return false;
        }

        // Only emptiness is checked here. The value range is kept by the input filter and text
        // watcher set up in initView.
        if (mRefundAmountEt.getText().length() == 0 ) {
            showToast("请输入退款金额");
            return false;
        }

        return true;
    }

    @Override
    public void onPermissionResult(boolean granted, String... permission) {
        // Opens the image gallery with single selection and Glide loading. The picked image comes
        // back to onActivityResult under request code 188. A denied permission does nothing.
        if (granted) {
            //添加图片
            com.luck.picture.lib.selector.PictureSelector pictureSelector = new com.luck.picture.lib.selector.PictureSelector(this);
            com.luck.picture.lib.selector.PictureSelectionModel selectionModel = pictureSelector.openGallery(com.luck.picture.lib.config.MimeType.IMAGE);
            //用于选择
            selectionModel.imageSpanCount(3); //设置最多选择
            selectionModel.selectionMode(com.luck.picture.lib.config.SelectionMode.SINGLE);
            selectionModel.imageEngine(new GlideEngine());
            selectionModel.setMediaConverter(new MediaConverter());
            selectionModel.setLanguage(com.luck.picture.lib.language.Language.CHINESE);
            selectionModel.forResult(188);
        }
    }

    @Override
    public void initView() {
        // The extras must be read before loadConfirmData below, which chooses its request from
        // them.
        if (getIntent() != null) {
            orderGoodsId = getIntent().getStringExtra(EXTRA_ORDER_GOODS_ID);
            fraId = getIntent().getStringExtra(EXTRA_FRA_ID);
            orderId = getIntent().getStringExtra(EXTRA_ORDER_ID);
        }

        mTopBar.setTitle("");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Shapes typed amounts. A leading "." becomes "0.", anything but "." after a lone "0" is
        // dropped (so no "05"), and no more input is taken once two decimals exist.
        mRefundAmountEt.setFilters(new InputFilter[]{new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (dest.length() == 0 && source.toString().equals(".")) {
                    return "0.";
                }
                if (dest.toString().equals("0") && !source.toString().equals(".")) {
                    return "";
                }
                String dValue = dest.toString();
                if (dValue.contains(".")) {
                    // For example, with "1.23" the dot index is 1 and 1 + 2 = 3 < 4, so further
                    // input is rejected. With "1.2" it is 3 < 3, so one more digit is allowed.
                    // Deletions pass because their empty source equals the empty result.
                    if (dValue.lastIndexOf(".") + 2 < dValue.length()) {
                        return "";
                    }
                }
                return source;
            }
        }});

        mRefundAmountEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // An empty field is left alone so the user can clear it and retype.
                if (s.length() == 0) return;
                String val = s.toString();
                double checkVal = 0;
                try {
                    checkVal = Double.valueOf(val);
                } catch (NumberFormatException e) {
                }
                // Clamps to the maximum: with a maximum of 12.5, typing 20 gives "12.5". The
                // setText re-enters this watcher, but the new value is not greater, so it stops
                // there. Text that does not parse counts as 0 and is kept.
                if (confirmData != null && checkVal > maxRefundAmount) {
                    mRefundAmountEt.setText(String.valueOf(maxRefundAmount));
                }
            }
        });

        // Puts the page in its loading state. loadConfirmData later replaces it with content or an
        // empty status carrying the error message.
        showLoading();

        loadConfirmData();

        //先加载数据
        loadRefundReasons(false);
    }

    @Override
    public void initData() {
        super.initData();


    }

    /**
     * Picks the request by which ids arrived: by goods id when present, otherwise by fra id plus
     * order id. The result feeds showConfirmData.
     */
    private void loadConfirmData() {

        (!TextUtils.isEmpty(orderGoodsId)
                ? ApiService2.getInstance().getRefundConfirmByGoods(orderGoodsId)
                : ApiService2.getInstance().getRefundConfirmStatus(fraId, orderId))
                .subscribe(new ApiObserver<ApiNewRefundConfirmBean>() {
            @Override
            public void onSuccess(ApiNewRefundConfirmBean apiNewRefundConfirmBean) {
                showContent();
                // showContent runs before the null check, so an empty payload still shows the
                // page, just without filled fields.
                if (apiNewRefundConfirmBean.getData() == null) return;
                //加载数据
                showConfirmData(apiNewRefundConfirmBean.getData());
            }

            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                showStatusWithIcon(R.drawable.mui_multistatus_default_empty, e.getMessage(), false);
            }
        });

    }

    /**
     * Fetches both reason maps. With showDialog true it wraps the call in a loading dialog and
     * opens the reason dialog once the refund reasons exist. The prefetch from initView passes
     * false, so it stays silent.
     */
    private void loadRefundReasons(final boolean showDialog) {

        if (showDialog) {
            showLoadingDialog();
        }
        ApiService2.getInstance().getRefundReasons().subscribe(new ApiObserver<ApiRefundReasonBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                if (showDialog) {
                    dismissLoading();
                }
            }

            @Override
            public void onSuccess(ApiRefundReasonBean apiRefundReasonBean) {

                if (showDialog) {
                    dismissLoading();
                }

                //从数据重刷新
                if (apiRefundReasonBean == null || apiRefundReasonBean.getList() == null) return;
                // Entry 0 holds the refund-only reasons and entry 1 the return reasons. A shorter
                // list leaves the missing map as it was.
                if (apiRefundReasonBean.getList().size() > 0) {
                    refundReasonMap = apiRefundReasonBean.getList().get(0);
                }
                if (apiRefundReasonBean.getList().size() > 1) {
                    returnReasonMap = apiRefundReasonBean.getList().get(1);
                }
                if (refundReasonMap != null && showDialog) {
                    showReasonDialog();
                }
            }
        });
    }

    /**
     * Stores the confirm data and fills the goods header or list, the title, the default amount
     * and the price explanation. This data also decides which dialogs and fields checkSubmitInput
     * and submitRefund use.
     */
    private void showConfirmData(ApiNewRefundConfirmBean.Data data) {

        if (data == null) return;
        confirmData = data;

        ApiNewRefundConfirmBean.GoodsItem goodsItem = null;

        // Type 1 is a plain refund with no type choice. One goods item fills the header, while
        // several go into the horizontal list.
        if (data.getType() == 1) {
            mTopBar.setTitle("申请退款");
            mSelectTypeContainerV.setVisibility(View.GONE);
            if (data.getGoods().size() == 1) {
                recyclerview.setVisibility(View.GONE);

                if (data.getGoods().size() > 0) {
                    goodsItem = data.getGoods().get(0);
                }
                if (goodsItem != null) {
                    ImageLoader.create(this).load(goodsItem.getGoods_cover()).into(mAvaterIv);
                    mGoodsNameTv.setText(goodsItem.getGoods_name());
                    if (goodsItem.getSku_name_arr() != null) {
                        // Joins at most the first two sku names with four spaces, so [Red, XL]
                        // gives "Red    XL".
                        String skuName = goodsItem.getSku_name_arr().size() > 0 ? goodsItem.getSku_name_arr().get(0) : "";
                        skuName += goodsItem.getSku_name_arr().size() > 1 ? "    " + goodsItem.getSku_name_arr().get(1) : "";
                        mSkuColorTv.setText(skuName);
                    }
                    String realPrice = FormatUtils.formatRmbText(this, goodsItem.getSale_price());
                    mPriceTv.setText(realPrice);
                    mNumTv.setText(getString(R.string.format_multiply_text, String.valueOf(goodsItem.getNum())));
                }
            } else {

                oneGoodsView.setVisibility(View.GONE);
                recyclerview.setVisibility(View.VISIBLE);
                recyclerview.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

                adapter = new MoreApplyAdapter(data.getGoods());
                recyclerview.setAdapter(adapter);
            }
        } else {
            // Other types show the type selector and always use the first goods item in the
            // header, with no sku line.
            mTopBar.setTitle("申请售后");
            mSelectTypeContainerV.setVisibility(View.VISIBLE);
            if (data.getGoods().size() > 0) {
                goodsItem = data.getGoods().get(0);
            }
            if (goodsItem != null) {
                ImageLoader.create(this).load(goodsItem.getGoods_cover()).into(mAvaterIv);
                mGoodsNameTv.setText(goodsItem.getGoods_name());
                String realPrice = FormatUtils.formatRmbText(this, goodsItem.getSale_price());
                mPriceTv.setText(realPrice);
                mNumTv.setText(getString(R.string.format_multiply_text, String.valueOf(goodsItem.getNum())));
            }
        }

        //最大退款金额,分为单位
        maxRefundAmount = data.getRefund_amount() / 100d;

        //显示价格相关

        double price = data.getRefund_amount();
        double expressPrice = data.getExpress_price();
        double taxPrice = data.getRate_price();

        // Prefills the editor with the whole maximum, which is refund_amount divided by 100, so
        // 1299 becomes "12.99". A zero maximum leaves the field empty, so validation asks for an
        // entry.
        if (maxRefundAmount > 0) {
            mRefundAmountEt.setText("" + maxRefundAmount);
        }

        // The explanation passes the undivided refund amount, express price and rate price to
        // formatRmbText, unlike the divided value used by the editor.
        String priceExplain = "最多 " + FormatUtils.formatRmbText(this, price) + "（含运费" + FormatUtils.formatRmbText(this, expressPrice) +
                " 税费" + FormatUtils.formatRmbText(this, taxPrice) + "）";

        mRefundPriceExplainTv.setText(priceExplain);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results add images. A cancel is just logged, and the slots stay as they
        // were.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 188:
                    // 图片选择结果回调
                    final List<LocalMedia> selectedMedia = com.luck.picture.lib.selector.PictureSelector.Companion.obtainMultipleResult(data);
                    addSelectedImages(selectedMedia);
                    break;
                // Handled exactly like code 188.
                case 10000:
                    final List<LocalMedia> cameraMedia = com.luck.picture.lib.selector.PictureSelector.Companion.obtainMultipleResult(data);
                    addSelectedImages(cameraMedia);
                    break;

            }
        } else if (resultCode == RESULT_CANCELED) {
            PictureLogger.INSTANCE.log("Activity Result onCancel");

        }
    }

    /**
     * Keeps only the first item of the result, matching the single selection mode. It adds the
     * path on the UI thread and redraws the slots.
     */
    private void addSelectedImages(final List<LocalMedia> selectedMedia) {
        //显示到界面上去
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imagePaths.add(selectedMedia.get(0).getAvailablePath());
                refreshImageViews();
            }
        });
    }

    /**
     * Hides everything, then reveals by count, so it works after both adding and deleting. Slot
     * one's container is never hidden, and each filled slot reveals the next container. With two
     * paths, slots one and two are filled and slot three is empty for adding.
     */
    private void refreshImageViews() {

        //初始化显示
        mImgIv01.setVisibility(View.GONE);
        mDeleteTv01.setVisibility(View.GONE);
        mImgContainer02.setVisibility(View.GONE);
        mImgIv02.setVisibility(View.GONE);
        mDeleteTv02.setVisibility(View.GONE);
        mImgContainer03.setVisibility(View.GONE);
        mImgIv03.setVisibility(View.GONE);
        mDeleteTv03.setVisibility(View.GONE);

        if (imagePaths.size() > 0) {
            mImgIv01.setVisibility(View.VISIBLE);
            //显示下一张按钮
            mImgContainer02.setVisibility(View.VISIBLE);
            mDeleteTv01.setVisibility(View.VISIBLE);
            ImageLoader.create(this).load(imagePaths.get(0)).into(mImgIv01);
        }
        if (imagePaths.size() > 1) {
            mImgIv02.setVisibility(View.VISIBLE);
            mImgContainer03.setVisibility(View.VISIBLE);
            mDeleteTv02.setVisibility(View.VISIBLE);
            ImageLoader.create(this).load(imagePaths.get(1)).into(mImgIv02);
        }
        if (imagePaths.size() > 2) {
            mImgIv03.setVisibility(View.VISIBLE);
            mDeleteTv03.setVisibility(View.VISIBLE);
            ImageLoader.create(this).load(imagePaths.get(2)).into(mImgIv03);
        }
    }

    /**
     * Lists the reasons that fit the current choices. For a type other than 1, refund type 1 and
     * refund type 2 with goods not received list the refund reasons, and return-and-refund with
     * goods received lists the return reasons.
     */
    private void showReasonDialog() {

        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this).setTitle("请选择");

        // With confirm data missing, the type defaults to 1, so the refund-only reasons are
        // listed.
        int type = confirmData != null ? confirmData.getType() : 1;
        if (type == 1 && refundReasonMap != null) {
            for (String v : refundReasonMap.keySet()) {
                builder.addItem(refundReasonMap.get(v), v);
            }
        } else if (returnReasonMap != null) {
            if (refundType == 1) {
                for (String v : refundReasonMap.keySet()) {
                    builder.addItem(refundReasonMap.get(v), v);
                }
            } else if (refundType == 2) {
                if (receiveStatus == 1) {
                    //退货退款
                    for (String v : returnReasonMap.keySet()) {
                        builder.addItem(returnReasonMap.get(v), v);
                    }
                } else if (receiveStatus == 2) {
                    //退款
                    for (String v : refundReasonMap.keySet()) {
                        builder.addItem(refundReasonMap.get(v), v);
                    }
                } else {
                    // Returning before build means no dialog opens until the missing choice is
                    // made.
                    showToast("请选择收货状态");
                    return;
                }
            } else {
                showToast("请选择退款类型");
                return;
            }
        }

        // Copied into a final for the click listener. The listener picks the label map by the same
        // rule that filled the list.
        final int reasonType = type;
        builder.setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionDialog dialog, View view, int pos, String value) {
                        dialog.dismiss();

                        if (reasonType == 1 || refundType == 1 || receiveStatus == 2) {
                            mReasonTv.setText(refundReasonMap.get(value));
                        } else {
                            mReasonTv.setText(returnReasonMap.get(value));
                        }

                        // Stores the map key, which submitRefund later sends as reason_id.
                        reasonId = value;
                    }
                });

        reasonDialog = builder.build();
        reasonDialog.show();

    }

    /**
     * Values "1" and "2" become receiveStatus. The reason is cleared because the reason list
     * depends on this status, so an id from the other map cannot stay selected.
     */
    private void showReceiveStatusDialog() {

        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this).setTitle("请选择")
                .addItem("已收到货", "1")
                .addItem("未收到货", "2");
        //设置好项目然后再弹出选择
        builder.setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionDialog dialog, View view, int pos, String value) {

                        if (value.equals("1")) {
                            mReciveStatusTv.setText("已收到货");
                        } else {
                            mReciveStatusTv.setText("未收到货");
                        }

                        receiveStatus = Integer.valueOf(value);


                        //原因清空
                        mReasonTv.setText("");
                        reasonId = null;

                        dialog.dismiss();
                    }
                });

        builder.build().show();
    }

    /**
     * Values "1" and "2" become refundType and toggle the receiving-status row. The reason is
     * cleared because the reason list depends on the type.
     */
    private void showRefundTypeDialog() {

        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this).setTitle("请选择")
                .addItem("我要退款", "1")
                .addItem("我要退货退款", "2");
        //设置好项目然后再弹出选择
        builder.setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
                    @Override
                    public void onItemClick(ActionDialog dialog, View view, int pos, String value) {

                        if (value.equals("1")) {
                            mTypeTv.setText("我要退款");
                            mReciveStatusContainerV.setVisibility(View.GONE);
                        } else {
                            mTypeTv.setText("我要退货退款");
                            mReciveStatusContainerV.setVisibility(View.VISIBLE);
                        }
                        refundType = Integer.valueOf(value);

                        //原因清空
                        mReasonTv.setText("");
                        reasonId = null;

                        dialog.dismiss();
                    }
                });

        builder.build().show();
    }

    /**
     * Builds the request from confirmData's type plus the form state, and sends it. It is reached
     * only after checkSubmitInput passed and any uploads finished.
     */
    private void submitRefund() {
        RqRefundSubmitBean bean = new RqRefundSubmitBean(confirmData.getType());
        // Uses the same id choice as loadConfirmData, so the request names the goods that were
        // loaded.
        if (!TextUtils.isEmpty(orderGoodsId)) {
            bean.setOrder_goods_id(orderGoodsId);
        } else {
            bean.setFra_id(fraId);
            bean.setOrder_id(orderId);
        }

        //类型为2时再设置后两个
        if (bean.getType() == 2) {
            // refund_type is sent only for type 2, and is_receiving only for return-and-refund
            // within it.
            bean.setRefund_type(refundType);
            if (refundType == 2) {
                //退货才要收货状态
                bean.setIs_receiving(receiveStatus);
            }
        }

        if (reasonId != null) {
            bean.setReason_id(reasonId);
        }

        if (mRefundAmountEt.getText().length() > 0) {
            double refundAmount = 0;
            try {
                refundAmount = Double.valueOf(mRefundAmountEt.getText().toString());
            } catch (NumberFormatException e) {
            }
            // Converts back to the server's unit, so 12.99 sends about 1299. Text that does not
            // parse sends 0.
            bean.setRequired_amount(refundAmount * 100);
        }

        if (mRemarkEt.getText().length() > 0) {
            bean.setDesc(mRemarkEt.getText().toString());
        }

        if (uploadIds != null) {
            // These are the ids collected by uploadImagesThenSubmit. The list is empty when no
            // images were picked.
            bean.setImages(uploadIds);
        }

        ApiService2.getInstance().submitRefundRequest(bean).subscribe(new ApiObserver<ApiEmptyDataBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiEmptyDataBean apiEmptyDataBean) {
                // Closes the loading dialog opened by uploadImagesThenSubmit, posts a CartEvent on
                // the default EventBus and leaves the page.
                dismissLoading();
                showToast("申请成功");
                EventBus.getDefault().post(new EventHolders.CartEvent());
                onBackPressed();
            }
        });
    }

    /**
     * Shows the loading dialog that submitRefund's callbacks, or an upload error, later close.
     * With no images it submits at once.
     */
    private void uploadImagesThenSubmit() {
        showLoadingDialog();
        // Cleared first, so a retry after a failed upload does not count ids from an earlier
        // attempt.
        uploadIds.clear();
        //上传图片
        if (imagePaths.size() == 0) {
            submitRefund();
        } else {
            for (int i = 0; i < imagePaths.size(); i++) {
                // Uploads run in parallel, and ids are appended in the order the responses arrive.
                ApiService2.getInstance().uploadImage(imagePaths.get(i), "refund").subscribe(new ApiObserver<ApiFileUpdateBean>() {

                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                        showToast("图片上传失败");
                    }

                    @Override
                    public void onSuccess(ApiFileUpdateBean
                                                     apiFileUpdateBean) {
                        uploadIds.add(apiFileUpdateBean.getData().getUpload_id());
                        // Submits once the number of ids equals the number of paths, so three
                        // paths submit after the third success. A failed upload keeps that count
                        // short, so nothing is sent.
                        if (uploadIds.size() == imagePaths.size()) {
                            submitRefund();
                        }
                    }
                });
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_new_apple_refund;
    }

}
