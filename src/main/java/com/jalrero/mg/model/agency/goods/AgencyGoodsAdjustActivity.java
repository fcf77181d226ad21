/*
 * Loads one agency goods item by the flag id from the intent, shows its images, name, cost range
 * and suggested price range, and builds one editable sale-price row per SKU. loadGoodsDetail
 * fetches the data and bindGoodsDetail fills the views and two parallel collections,
 * priceEditTexts and costPrices, which both the batch preview in onViewClick and submitPrices
 * index. Batch preview only rewrites the field text; nothing reaches the server until submitPrices
 * validates every field against its cost hint and posts a JSON body through updateSkuPrices.
 * Server prices are handled in cents while the fields hold yuan, so values are multiplied or
 * divided by 100 at each boundary. onNewIntent reloads everything for a new flag id.
 */
package com.jalrero.mg.model.agency.goods;

import android.content.DialogInterface;
import android.content.Intent;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.gallavo.arch.helper.ToastUtils;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.jalrero.mg.nets.bean.ApiImageItem;
import com.jalrero.mg.nets.bean.LoggedInUser;
import com.jalrero.mg.nets.bean.agent.ApiAdjustPriceConfigBean;
import com.jalrero.mg.nets.bean.goods.ApiGoodsDetailsBean;
import com.jalrero.mg.util.FormatUtils;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened through the router path; the flag id extra read in initView and onNewIntent is what every
 * request here is keyed on.
 */
@Route(path = RouteNavigator.AGENCY_GOODS_ADJUST)
public class AgencyGoodsAdjustActivity extends VBaseA {

    /**
     * 顶部按钮容器
     */
    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    /**
     * 商品banner
     */
    @BindView(R.id.bga_goods_banner)
    BGABanner mGoodsBanner;

    /**
     * 商品banner图片集合
     */
    private ArrayList<String> imageUrls;

    /**
     * 商品名称
     */
    @BindView(R.id.tv_goods_name)
    TextView mGoodsNameTv;

    /**
     * 商品原价
     */
    @BindView(R.id.tv_goods_original_price)
    TextView mOriginalPriceTv;

    /**
     * 推荐零售价
     */
    @BindView(R.id.tv_goods_recommend_price)
    TextView mRecommendPriceTv;


    /**
     * sku调价主容器
     */
    @BindView(R.id.ll_sku_price_adjust_container)
    LinearLayout mSkuPriceAdjustContainerLl;

    /**
     * sku调价标题容器
     */
    @BindView(R.id.ll_price_adjust_title_container)
    LinearLayout mSkuPriceAdjustTitleLl;


    /**
     * 调价类型1--批量设置价格
     */
    @BindView(R.id.tv_adjust_type01)
    TextView mAdjustType01;

    /**
     * 调价类型2--按成本价加价（%）
     */
    @BindView(R.id.tv_adjust_type02)
    TextView mAdjustType02;
    /**
     * 调价类型3--按成本价加价（元）
     */
    @BindView(R.id.tv_adjust_type03)
    TextView mAdjustType03;


    /**
     * 调价方式对应文案
     */
    private TextView adjustTypeTv;

    /**
     * 调价单位对应文案
     */
    private TextView unitTv;

    /**
     * 加价比例底部描述
     */
    private TextView roundingTipsTv;


    /**
     * 输入框编辑框
     */
    private EditText priceEditor;
    /**
     * 选中的调价类型
     */
    private int adjustType = 1;

    /**
     * 单个商品的id
     */
    private String goodsId;

    /**
     * 打开详情关联的id
     */
    private String flagId;

    /**
     * 最小成本价
     */
    private double minCostPrice;

    /**
     * 最大成本价
     */
    private double maxCostPrice;

    /**
     * 所有价格编辑框集合
     */
    private List<EditText> priceEditTexts;


    /**
     * 按比例加价数组
     */
    private double[] scaleValues;

    /**
     * 按固定金额加价数组
     */
    private double[] fixedValues;

    /**
     * 所有sku的成本价集合
     */
    private double[] costPrices;

    /**
     * Built lazily on first use and then reused, so its items are fixed from the scale values
     * present at that first call.
     */
    private ConfirmDialog scaleDialog;

    /**
     * Built lazily like scaleDialog; later changes to fixedValues do not change its items.
     */
    private ConfirmDialog fixedDialog;

    //商品详情数据
    private ApiGoodsDetailsBean.Data goodsDetail;

    /**
     * 选中的比例
     */
    private String selectedScale;

    /**
     * 选中的固定金额
     */
    private String fixedAmount;


    /**
     * The multi-status view (loading, content, error) wraps this container, so showLoading,
     * showContent and showError in loadGoodsDetail switch only this area.
     */
    @Override
    public int getMultiStatusViewId() {
        return R.id.ll_content;
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_agency_goods_adjust;
    }

    @Override
    public void initView() {
        // Without a flag id nothing is requested below, and the screen keeps its empty SKU list.
        if (getIntent() != null)
            flagId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        //顶部按钮
        mTopBar.setTitle("商品调价");
        // The back button goes through onBackPressed, the same exit path that updateSkuPrices uses
        // after a successful save.
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        priceEditor = findViewById(R.id.edt_price_editor);
        // Keeps the batch input a plain non-negative decimal with at most two fraction digits,
        // because the batch preview parses it with Double.parseDouble and multiplies by 100.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // source 需要输入的字符串
                // start 输入的开始位置
                // end 输入的结束位置
                // dest 原字符串
                // dstart 原字符串开始位置
                // dend 原字符串结束位置

                //第一个字符不能是小数点
                if (dest.length() == 0 && source.toString().equals(".")) {
                    // A leading dot is replaced by "0.", so typing "." into an empty field gives
                    // "0." and the text never starts with a bare dot.
                    return "0.";
                }

                //第一个字符不能为零
                if (dest.toString().equals("0") && !source.toString().equals(".")) {
                    // When the text is exactly "0", only a dot may follow, so "0" then "5" is
                    // rejected while "0" then "." gives "0.".
                    return "";
                }

                //限制小数点后两位
                String dValue = dest.toString();
                if (dValue.contains(".")) {
                    // The rule applies only when typing after the dot with two digits already
                    // there: for "12.34" the dot is at 2, 2 + 2 < 5 and an insert at 5 is refused,
                    // while "12.3" (4 < 4 is false) still accepts a second digit and edits before
                    // the dot are allowed.
                    if (dValue.lastIndexOf(".") + 2 < dValue.length() && dstart > dValue.lastIndexOf(".")) {
                        return "";
                    }
                }
                return source;
            }
        };

        // Setting the array replaces any filters declared in the layout, such as a length limit,
        // so this filter is the only one on the field.
        priceEditor.setFilters(new InputFilter[]{filter});

        // Each banner page loads its image; badges are drawn only once goodsDetail is set, which
        // bindGoodsDetail does before it calls setData.
        mGoodsBanner.setAdapter(new BGABanner.Adapter<FrameLayout, ApiImageItem>() {
            @Override
            public void fillBannerItem(BGABanner banner, FrameLayout itemView, ApiImageItem model, int position) {
                ImageView adImg = itemView.findViewById(R.id.iv_adv);
                ImageLoader.create(AgencyGoodsAdjustActivity.this).load(model.getPath()).into(adImg);
                if (goodsDetail != null) {
                    bindBadgeLogos(itemView);
                }
            }
        });

        // A click opens the photo viewer with every image path of the item, starting at the page
        // currently shown, not only the clicked model.
        mGoodsBanner.setDelegate(new BGABanner.Delegate() {
            @Override
            public void onBannerItemClick(BGABanner banner, View itemView, @Nullable Object model, int position) {
                // Clicks before the detail arrives, or for an item with no images, do nothing.
                if (goodsDetail == null || goodsDetail.getImages().size() <= 0) {
                    return;
                }
                imageUrls = new ArrayList<>();
                for (int i = 0; i < goodsDetail.getImages().size(); i++) {
                    imageUrls.add(goodsDetail.getImages().get(i).getPath());
                }
                RouteNavigator.getInstance().openPhotoCheck(imageUrls, banner.getCurrentItem());
            }
        });

        // These labels are not bound by annotation, so they are looked up here and must exist
        // before switchAdjustType is first called.
        adjustTypeTv = (TextView) findViewById(R.id.txv_adjust_type);
        unitTv = (TextView) findViewById(R.id.txv_unit_type);
        roundingTipsTv = (TextView) findViewById(R.id.txv_rounding_tips);

        //价格编辑框集合
        priceEditTexts = new ArrayList<>();

        //请求商品数据
        if (flagId != null) {
            showLoading();
            loadGoodsDetail();
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

    /**
     * Parses the comma-separated scale and fixed lists from the config response into doubles for
     * the two selection dialogs, and takes the first entry of each as the starting selection.
     */
    private void loadAdjustConfig(final int adjustType) {
        ApiService2.getInstance().getAdjustPriceConfig().subscribe(new ApiObserver<ApiAdjustPriceConfigBean>() {
            @Override
            public void onSuccess(ApiAdjustPriceConfigBean bean) {
                try {
                    if (bean == null || bean.getData() == null) {
                        return;
                    }

                    // "0.1,0.2" becomes {0.1, 0.2}; a blank entry makes Double.parseDouble throw,
                    // and the catch below then leaves the arrays only partly set.
                    String[] scales = bean.getData().getScale().split(",");
                    scaleValues = new double[scales.length];
                    for (int i = 0; i < scales.length; i++) {
                        scaleValues[i] = Double.parseDouble(scales[i]);
                    }

                    String[] fixed = bean.getData().getFixed().split(",");
                    fixedValues = new double[fixed.length];
                    for (int i = 0; i < fixed.length; i++) {
                        fixedValues[i] = Double.parseDouble(fixed[i]);
                    }

                    if (adjustType == 1 && adjustType == 2) {
                        return;
                    }

                    //初始化按比例选中文案
                    if (scaleValues.length > 0) {
                        // Scales are fractions, so 0.1 is labelled "+10%" and stored as the string
                        // "0.1".
                        double v = scaleValues[0];
                        String per = "+" + (int) (v * 100) + "%";
                        selectedScale = String.valueOf(v);
                    }

                    //初始化按固定金额选中文案
                    if (fixedValues.length > 0) {
                        double v = fixedValues[0];
                        // Fixed amounts are in cents, so 500 is labelled through formatPrice(5.0)
                        // and stored as "500.0".
                        String per = "+" + FormatUtils.formatPrice(v / 100) + "元";
                        fixedAmount = String.valueOf(v);
                    }

                } catch (Exception e) {

                }
            }

            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
            }
        });
    }

    /**
     * 弹出固定加价金额选择框
     */
    private void showFixedDialog() {
        // Nothing opens until the config has filled fixedValues.
        if (fixedValues == null) {
            return;
        }
        if (fixedDialog == null) {
            String[] items = new String[fixedValues.length];
            for (int i = 0; i < fixedValues.length; i++) {
                // Each cent amount is shown in yuan with a plus sign, and the chosen index maps
                // back to the raw cent value in fixedAmount.
                items[i] = "+" + FormatUtils.formatPrice(fixedValues[i] / 100) + "元";
            }
            ConfirmDialog.MenuDialogBuilder builder = new ConfirmDialog.MenuDialogBuilder(this);
            builder.addItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    fixedAmount = String.valueOf(fixedValues[which]);
                    dialog.dismiss();
                }
            });
            fixedDialog = builder.create();
        }
        fixedDialog.show();
    }

    /**
     * 弹出加价比例选择框
     */
    private void showScaleDialog() {
        if (scaleValues == null) {
            return;
        }
        // Labels are rebuilt on every call, but only the first call's labels reach the dialog
        // because it is then cached.
        String[] items = new String[scaleValues.length];
        for (int i = 0; i < scaleValues.length; i++) {
            // The fraction is truncated to a whole percent, so 0.155 is labelled "+15%" while
            // selectedScale still keeps "0.155".
            items[i] = "+" + (int) (scaleValues[i] * 100) + "%";
        }
        if (scaleDialog == null) {
            ConfirmDialog.MenuDialogBuilder builder = new ConfirmDialog.MenuDialogBuilder(this);
            builder.addItems(items, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    selectedScale = String.valueOf(scaleValues[which]);
                    dialog.dismiss();
                }
            });
            scaleDialog = builder.create();
        }
        scaleDialog.show();
    }

    /**
     * 提交价格
     */
    private void submitPrices() {
        // Sub-accounts need the price-adjustment flag equal to 1; main accounts skip this check.
        if (MegouApplication.isSubAccount()) {
            if (LoggedInUser.userInfoBean.getData().getCan_price_adjustment() != 1) {
                ToastUtils.showBottomToast(this, "您暂无调价权限");
                return;
            }
        }

        //验证售价是否填写且不低于成本价
        if (!validatePrices()) {
            showToast("售价不能低于成本价");
            return;
        }

        StringBuilder sb = new StringBuilder();
        sb.append("{\"skus\":[");
        for (int i = 0; i < priceEditTexts.size(); i++) {
            EditText editText = priceEditTexts.get(i);
            // Yuan is converted to cents, rounded to the nearest cent.
            double value = Double.parseDouble(editText.getText().toString()) * 100;
            // Each field's tag holds its SKU id, set in bindGoodsDetail, so a row is
            // {"id":"<sku>","sale_price":"<cents>"} with both values quoted as strings.
            sb.append("{\"id\":").append("\"").append(((String) editText.getTag())).append("\"").append(",");
            // Rounding hides binary error: "0.29" times 100 is 28.999999999999996, and Math.round
            // gives 29.
            sb.append("\"sale_price\":").append("\"").append(Math.round(value)).append("\"").append("}");
            sb.append(",");
        }
        // This drops the trailing comma after the last SKU. With no price fields, nothing is
        // dropped and the list stays empty.
        String json = (priceEditTexts.isEmpty() ? sb.toString() : sb.substring(0, sb.length() - 1)) + "]}";
        // For example, two fields holding "15.5" and "20" give
        // {"skus":[{"id":"a","sale_price":"1550"},{"id":"b","sale_price":"2000"}]}.
        updateSkuPrices(json);
    }

    /**
     * 填充商品数据
     */
    private void bindGoodsDetail(ApiGoodsDetailsBean.Data item) {
        if (item == null) {
            return;
        }

        // goodsDetail must be set before setData so the banner adapter can add badges, and goodsId
        // must be set for the batch preview to run.
        goodsDetail = item;
        goodsId = item.getId();
        minCostPrice = item.getMin_cost_price();
        maxCostPrice = item.getMax_cost_price();

        if (item.getImages() != null && item.getImages().size() > 0) {
            mGoodsBanner.setData(R.layout.banner_identifying_item, item.getImages(), null);
        }

        mGoodsNameTv.setText(item.getName());

        String leftOriginalPrice = FormatUtils.formatRmbText(this, item.getMin_cost_price());
        String rightOriginalPrice = FormatUtils.formatRmbText(this, item.getMax_cost_price());
        // Equal ends collapse to one value, so a single-SKU item shows one cost instead of "x~x".
        String originalPrice = leftOriginalPrice.equals(rightOriginalPrice) ? rightOriginalPrice : leftOriginalPrice + "~" + rightOriginalPrice;
        mOriginalPriceTv.setText(originalPrice);

        String leftRecommendPrice = FormatUtils.formatRmbText(this, item.getMin_suggested_retail_price());
        String rightRecommendPrice = FormatUtils.formatRmbText(this, item.getMax_suggested_retail_price());
        // Unlike the cost range, the suggested price range is always shown as "min~max", even when
        // both ends match.
        String recommendPrice = leftRecommendPrice + "~" + rightRecommendPrice;
        mRecommendPriceTv.setText(recommendPrice);

        //sku集合填充
        mSkuPriceAdjustContainerLl.removeAllViews();
        priceEditTexts.clear();
        // removeAllViews also drops the title row, so it is added back first to keep it above the
        // SKU rows when a reload rebuilds the list.
        mSkuPriceAdjustContainerLl.addView(mSkuPriceAdjustTitleLl);

        List<ApiGoodsDetailsBean.SkuItem> skus = item.getSkus();
        // costPrices gets exactly one entry per SKU row, in the same order as priceEditTexts,
        // which the batch loops rely on to pair index i across both.
        costPrices = new double[skus.size()];
        for (int i = 0; i < skus.size(); i++) {
            ApiGoodsDetailsBean.SkuItem skuItem = skus.get(i);
            costPrices[i] = skuItem.getCost_price();
            StringBuilder specBuilder = new StringBuilder();
            for (String s : skuItem.getValue_name_array()) {
                specBuilder.append(s).append(" ");
            }
            String spec = "";
            // Spec values are joined with spaces and the stock is appended, for example "Red L
            // (35)"; a SKU with no spec values gets an empty label and no stock.
            if (specBuilder.length() > 0) {
                specBuilder.append("(").append(skuItem.getStock()).append(")");
                spec = specBuilder.toString();
            }
            // Inflating with a null parent ignores the root layout params of the item layout; the
            // container applies its own defaults on addView.
            View priceItemView = LayoutInflater.from(this).inflate(R.layout.item_agency_goods_adjust_sku_price, null);
            TextView specTv = priceItemView.findViewById(R.id.txv_spec_stock);
            specTv.setText(spec);

            TextView costPriceTv = priceItemView.findViewById(R.id.txv_cost_price);
            String costPriceText = FormatUtils.formatPriceTwoDecimals(skuItem.getCost_price());
            costPriceTv.setText(costPriceText);

            EditText salePriceEditText = priceItemView.findViewById(R.id.edt_sale_price);
            // The tag carries the SKU id into submitPrices.
            salePriceEditText.setTag(skuItem.getId());
            // The hint doubles as the cost value that validatePrices compares against, so its text
            // must parse as a number.
            String hintSalePrice = FormatUtils.formatPrice(skuItem.getCost_price());
            if (hintSalePrice.length() == 0) {
                hintSalePrice = "0.00";
            }
            salePriceEditText.setHint(hintSalePrice); //提示文字为成本价

            String salePrice = "";
            // Whole-yuan prices are shown without decimals. For example, 1200 cents becomes "12.0"
            // and is cut at the dot to "12", while 1250 cents goes through formatPrice ("12.50").
            if (skuItem.getSale_price() % 100 != 0) {
                salePrice = FormatUtils.formatPrice(skuItem.getSale_price());
            } else {
                String value = String.valueOf(skuItem.getSale_price() / 100);
                salePrice = value.substring(0, value.indexOf("."));
            }
            salePriceEditText.setText(salePrice);
            mSkuPriceAdjustContainerLl.addView(priceItemView);
            // The field is added in the same iteration that fills costPrices[i], keeping both
            // lists in step.
            priceEditTexts.add(salePriceEditText);
        }
    }

    /**
     * 填充商品推荐标签
     */
    private void bindBadgeLogos(FrameLayout itemView) {
        //新品
        if (!TextUtils.isEmpty(goodsDetail.getNew_goods_logo())) {
            // The badge views are only made visible here and never hidden, so a reused banner page
            // keeps a badge once it has shown one.
            ImageView iv_new = itemView.findViewById(R.id.iv_new);
            ImageLoader.create(this).load(goodsDetail.getNew_goods_logo()).into(iv_new);
            iv_new.setVisibility(View.VISIBLE);
        }
        //活动
        if (!TextUtils.isEmpty(goodsDetail.getActivity_logo())) {
            ImageView iv_activity = itemView.findViewById(R.id.iv_activity);
            ImageLoader.create(this).load(goodsDetail.getActivity_logo()).into(iv_activity);
            iv_activity.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 验证所有售价是否已填写且不低于成本价，否则返回false
     */
    private boolean validatePrices() {
        // Every field is visited, with no early return, so each one gets its red or normal
        // background even after a failure.
        boolean isValid = true;
        for (int i = 0; i < priceEditTexts.size(); i++) {
            EditText priceEditText = priceEditTexts.get(i);
            String costPrice = priceEditText.getHint().toString(); //成本价
            String salePrice = priceEditText.getText().toString(); //售价

            boolean invalid;
            try {
                // An empty field, or a sale price below the cost parsed from the hint, counts as
                // invalid; text such as "." fails to parse and is also invalid.
                invalid = (salePrice.length() == 0) || Double.valueOf(salePrice) < Double.valueOf(costPrice);
            } catch (NumberFormatException e) {
                invalid = true;
            }
            if (invalid) {
                priceEditText.setBackgroundResource(R.drawable.megou_edittext_square_red_line_bg);
                isValid = false;
            } else {
                priceEditText.setBackgroundResource(R.drawable.megou_edittext_square_line_bg);
            }
        }
        return isValid;
    }

    /**
     * Button clicks are bound by annotation to this one handler; the three type tabs only switch
     * mode, and the batch preview only fills fields without sending anything.
     */
    @OnClick({R.id.tv_adjust_type01, R.id.tv_adjust_type02, R.id.tv_adjust_type03, R.id.btn_batch_preview, R.id.tv_submit})
    public void onViewClick(final View v) {
        switch (v.getId()) {
            case R.id.tv_adjust_type01:
                switchAdjustType(1);
                break;
            case R.id.tv_adjust_type02:
                switchAdjustType(2);
                break;
            case R.id.tv_adjust_type03:
                switchAdjustType(3);
                break;
            case R.id.btn_batch_preview:
                // goodsId is set only by bindGoodsDetail, so the preview does nothing until the
                // detail has loaded.
                if (goodsId == null) {
                    return;
                }
                String value = priceEditor.getText().toString().trim();
                if (adjustType == 1) {//批量设置价格
                    //输入不合法不执行
                    if (value.length() <= 0 || value.equals(".")) {
                        showToast("请输入自定义价格");
                        return;
                    }

                    // Input is in yuan and maxCostPrice is in cents: "15" becomes 1500 and must be
                    // at least the highest SKU cost.
                    double changeValue = Double.parseDouble(value) * 100;
                    if (changeValue < maxCostPrice) {
                        showToast("设置金额必须大于最大成本价");
                        return;
                    }

                    DecimalFormat df = new DecimalFormat("0.00");
                    // The same price goes into every field, for example 1500 gives "15.00".
                    String stringPrice = df.format(changeValue / 100);
                    for (int i = 0; i < priceEditTexts.size(); i++) {
                        EditText editText = priceEditTexts.get(i);
                        editText.setText(stringPrice);
                    }
                } else if (adjustType == 2) {//按成本（元）调价

                    if (TextUtils.isEmpty(value)) {
                        showToast("请输入调价金额");
                        return;
                    }

                    // Mode 2 adds a fixed amount: "3" becomes 300 cents, and 500000 cents caps it
                    // at 5000 yuan.
                    double changeValue = Double.parseDouble(value) * 100;
                    if (changeValue > 500000) {
                        showToast("最多加价5000");
                        return;
                    }

                    DecimalFormat df = new DecimalFormat("0.00");
                    for (int i = 0; i < costPrices.length; i++) {
                        EditText editText = priceEditTexts.get(i);
                        double costPrice = costPrices[i];
                        // A cost of 1250 cents plus 300 gives 1550, shown as "15.50".
                        String stringPrice = df.format((costPrice + changeValue) / 100);
                        editText.setText(stringPrice);
                    }
                } else if (adjustType == 3) {//按成本百分比调价
                    if (TextUtils.isEmpty(value)) {
                        showToast("请输入调价百分比");
                        return;
                    }

                    // Mode 3 adds a percentage: "20" becomes 2000, and 20000 caps it at 200%.
                    double changeValue = Double.parseDouble(value) * 100;
                    if (changeValue > 20000) {
                        showToast("最多加价200%");
                        return;
                    }

                    DecimalFormat df = new DecimalFormat("0.00");
                    for (int i = 0; i < costPrices.length; i++) {
                        EditText editText = priceEditTexts.get(i);
                        double costPrice = costPrices[i];
                        // 2000 / 10000 gives the rate 0.2.
                        double rate = changeValue / 10000;
                        double markedUpCost = costPrice + (costPrice * rate);
                        // The result is rounded to whole yuan: a cost of 1234 cents at 20% gives
                        // 1480.8, and 14.808 rounds to 15, shown as "15.00".
                        double roundedPrice = Math.round(markedUpCost / 100);
                        String stringPrice = df.format(roundedPrice);
                        editText.setText(stringPrice);
                    }
                }
                break;

            case R.id.tv_submit:
                //调价
                submitPrices();
                break;
        }
    }

    /**
     * 切换调价方式
     */
    private void switchAdjustType(int tab) {
        // Tabs and stored modes do not match by number: tab 2 (percent, with the rounding tip
        // shown) stores mode 3, and tab 3 (yuan) stores mode 2, which are the branches onViewClick
        // runs for those units.
        switch (tab) {
            case 1:
                mAdjustType01.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_white));
                mAdjustType02.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_transparent));
                mAdjustType03.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_transparent));
                adjustTypeTv.setText("批量设置售价：");
                unitTv.setText("元");
                roundingTipsTv.setVisibility(View.GONE);
                this.adjustType = 1;
                break;
            case 2:
                mAdjustType01.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_transparent));
                mAdjustType02.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_white));
                mAdjustType03.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_transparent));
                adjustTypeTv.setText("按成本价加价：");
                unitTv.setText("%");
                roundingTipsTv.setVisibility(View.VISIBLE);
                // Mode 3 is the percentage branch in onViewClick, matching the "%" unit shown for
                // this tab.
                this.adjustType = 3;
                break;
            case 3:
                mAdjustType01.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_transparent));
                mAdjustType02.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_transparent));
                mAdjustType03.setBackgroundColor(ContextCompat.getColor(this, R.color.config_color_white));
                adjustTypeTv.setText("按成本价加价：");
                unitTv.setText("元");
                roundingTipsTv.setVisibility(View.GONE);
                // Mode 2 is the fixed-yuan branch in onViewClick, matching the "元" unit shown for
                // this tab.
                this.adjustType = 2;
                break;
        }
    }

    /**
     * 按屏幕宽度设置1:1的banner
     */
    @Override
    public void onAttachedToWindow() {
        // The banner height is set to the screen width so images show as squares.
        int screenWidth = DisplayUtils.getScreenWidth(this);
        ViewGroup.LayoutParams layoutParams = mGoodsBanner.getLayoutParams();
        // With no existing params, new ones with width and height both equal to the screen width
        // are used; otherwise only the height changes and the width stays as the layout set it.
        if (layoutParams == null) {
            layoutParams = new ViewGroup.LayoutParams(screenWidth, screenWidth);
        } else {
            layoutParams.height = screenWidth;
        }
        mGoodsBanner.setLayoutParams(layoutParams);
    }

    /**
     * 请求商品详情
     */
    private void loadGoodsDetail() {
        showLoading();
        ApiService2.getInstance()
                .getAgencyGoodsDetails(flagId)
                .subscribe(new ApiObserver<ApiGoodsDetailsBean>() {
                    @Override
                    public void onSuccess(ApiGoodsDetailsBean bean) {
                        // The content view shows even when data is null, and the SKU list then
                        // stays empty.
                        showContent();
                        if (bean.getData() != null) {
                            bindGoodsDetail(bean.getData());
                        }
                    }

                    @Override
                    public void handleApiError(ApiException e) {
                        // The base handler runs first, and the status area then switches to the
                        // error view.
                        super.handleApiError(e);
                        showError();
                    }
                });
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        //更新Intent，进行数据接收
        if (intent != null) {
            // The new flag id replaces the old one before reloading, so later submits and
            // navigation use the new item.
            flagId = intent.getStringExtra(RouteNavigator.KEY_FLAG_ID);
            showLoading();
            loadGoodsDetail();
        }
    }

    /**
     * 更新sku价格
     */
    private void updateSkuPrices(String jsonString) {
        showLoadingDialog();
        // The body is sent under flagId rather than goodsId.
        ApiService2.getInstance()
                .updateGoodsSpec(flagId, jsonString)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoading();
                        showToast("修改成功");
                        // The event is posted before leaving so that subscribers can refresh
                        // before this screen closes.
                        EventBus.getDefault().post(new EventHolders.CouponEvent());
                        // The screen closes only on success; on error it stays open with the
                        // fields as edited.
                        onBackPressed();
                    }

                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }
                });
    }

    /**
     * 批量设置售价
     */
    private void batchSetPrice(String ratio, int type) {
        showLoadingDialog();
        // Sends the ratio string and type for goodsId; on success it posts the same refresh event
        // and opens the shop goods detail for flagId, without closing this screen.
        ApiService2.getInstance()
                .updateAgencyGoodsValue(goodsId, ratio, type)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void onSuccess(ApiEmptyDataBean bean) {
                        dismissLoading();
                        showToast("批量售价设置成功");

                        EventBus.getDefault().post(new EventHolders.CouponEvent());
                        RouteNavigator.getInstance().openShopGoodsDetails(null, flagId);
                    }

                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }
                });
    }
}
