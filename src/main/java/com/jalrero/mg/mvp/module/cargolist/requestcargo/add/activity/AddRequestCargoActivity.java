/*
 * Collects one goods request: up to four images plus name, brand, specification, count, price,
 * code, link and remarks. It then validates the form and hands it to the presenter with the image
 * count. The form starts empty, is filled from a detail passed in the intent, or is filled after
 * the presenter loads a detail by id and calls onDetailLoaded. Images sit in an adapter list that
 * may end in an add tile. Tapping that tile requests permissions, the granted callback opens the
 * picture selector, and onActivityResult passes the pick to addImages. On success the screen posts
 * events and closes.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.add.activity;

import android.Manifest.permission;
import android.content.Intent;
import android.graphics.Rect;
import android.text.Editable;
import android.text.InputFilter;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.luck.picture.lib.tools.PictureLogger;
import com.luck.picture.lib.entity.LocalMedia;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.cargo.request.form.GoodsRequestForm;
import com.jalrero.mg.cargo.request.presenter.RequestCargoPresenter;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.helper.span.SpanHighlighter;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.add.adapter.AddGoodsImgAdapter;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiGoodsCargoDetailBean;
import com.jalrero.mg.mvp.network.bean.goodscargo.GoodsCargoImgBean;
import com.jalrero.mg.widget.engine.GlideEngine;
import com.jalrero.mg.widget.engine.MediaConverter;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 填写信息页
 */
@Route(path = RouteNavigator.ADD_CARGO)
public class AddRequestCargoActivity extends MvpActivity<RequestCargoPresenter> implements AddRequestCargoView {

    @BindView(R.id.topbar)
    MUITopBar topBar;
    @BindView(R.id.tv_goods_img)
    TextView titleGoodsImgTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_iamage_num)
    TextView imageNumTv;
    @BindView(R.id.tv_goods_name)
    TextView titleGoodsNameTv;
    @BindView(R.id.tv_brand)
    TextView titleBrandTv;
    @BindView(R.id.tv_specification)
    TextView titleSpecTv;
    @BindView(R.id.tv_num)
    TextView titleNumTv;
    @BindView(R.id.tv_price)
    TextView titlePriceTv;
    @BindView(R.id.et_goods_name)
    EditText goodsNameEt;
    @BindView(R.id.et_brand)
    EditText brandEt;
    @BindView(R.id.et_goods_sepcification)
    EditText goodsSepcificationEt;
    @BindView(R.id.et_goods_number)
    EditText goodsNumberEt;
    @BindView(R.id.et_price)
    EditText priceEt;
    @BindView(R.id.et_goods_code)
    EditText goodsCodeEt;
    @BindView(R.id.et_link)
    EditText goodsLinkEt;
    @BindView(R.id.et_remark)
    EditText remarkEt;
    @BindView(R.id.tv_remark_size)
    TextView remarkSizeTv;

    /**
     * Holds picked and loaded images; the entry built with true acts as the add slot and is
     * appended only while fewer than four images exist.
     */
    private AddGoodsImgAdapter goodsImgAdapter;

    /**
     * Built in createPresenter with an empty uploadIds list; submitCargo overwrites its fields
     * from the views on every attempt.
     */
    private GoodsRequestForm goodsCargoRequest;

    /**
     * Source for prefilling the form, taken from the intent or from onDetailLoaded.
     */
    private ApiGoodsCargoDetailBean.Data detailData;

    private String goodsId;

    /**
     * Set when the form started from an existing detail, whether fetched by id or passed in;
     * onSubmitSuccess then also posts the returned apply id.
     */
    private boolean hasLoadedData;

    @Override
    public void initView() {
        topBar.setTitle("添加商品信息");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Highlighting the range 0 to 1 marks only the leading asterisk, flagging each of these
        // fields as required.
        SpanHighlighter.highlight(titleGoodsImgTv, "*商品图片", 0, 1);
        SpanHighlighter.highlight(titleGoodsNameTv, "*商品名称", 0, 1);
        SpanHighlighter.highlight(titleBrandTv, "*品牌", 0, 1);
        SpanHighlighter.highlight(titleSpecTv, "*商品规格", 0, 1);
        SpanHighlighter.highlight(titleNumTv, "*件数", 0, 1);
        SpanHighlighter.highlight(titlePriceTv, "*个人报价", 0, 1);

        // Neither direction scrolls, so the grid never scrolls by itself; the four columns match
        // the four-image cap.
        recyclerview.setLayoutManager(new GridLayoutManager(this, 4) {
            @Override
            public boolean canScrollHorizontally() {
                return false;
            }

            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });


        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {

            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                // Each tile gets 2dp on its left and its right, so neighbouring tiles end up 4dp
                // apart.
                outRect.right = outRect.left = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(2.0F);
            }
        });


        // A new form starts with only the add tile, which means zero images.
        LinkedList<GoodsCargoImgBean> dataList = new LinkedList<>();
        dataList.add(new GoodsCargoImgBean(true));

        goodsImgAdapter = new AddGoodsImgAdapter(dataList, this);
        recyclerview.setAdapter(goodsImgAdapter);

        //限制价格两位小数
        InputFilter decimalFilter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                // 首位输入小数点时补0
                if (source.toString().equals(".") && dest.toString().length() == 0) {
                    return "0.";
                }

                // Example: with "12.34" the tail from the dot is ".34" (length 3), so every
                // further insertion after the dot is rejected; ones before the dot are kept.
                if (dest.toString().contains(".")) {
                    int index = dest.toString().indexOf(".");
                    String decimalPart = dest.toString().substring(index);

                    //假如.后面已经有两位数 再次输入的话 将不会放入输入框
                    if (decimalPart.length() == 3 && dstart > index) {
                        return "";
                    }
                }

                //返回的是null则用新输入的值，如果不为null则使用我返回的值
                return null;
            }
        };
        // Filters run in array order, so the 8-character cap also applies to whatever the decimal
        // filter lets through; together they allow at most, for example, "12345.67".
        priceEt.setFilters(new InputFilter[]{decimalFilter, new InputFilter.LengthFilter(8)});

        goodsImgAdapter.setOnChildClickListener(new AddGoodsImgAdapter.OnChildClickListener() {
            @Override
            public void onItemDelete(int position) {
                // The count label lives outside the adapter, so it is refreshed here after each
                // removal.
                goodsImgAdapter.removeImg(position);
                refreshImageCount();
            }

            @Override
            public void onItemAdd(int position) {
                // This only asks for permissions; the picker opens later, in onPermissionResult,
                // once they are granted.
                requestPermissions(permission.CAMERA, permission.WRITE_EXTERNAL_STORAGE);
            }
        });

        priceEt.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // When the field loses focus, a trailing dot is dropped, e.g. "12." becomes "12",
                // so a dangling dot is not left in the field.
                if (!hasFocus) {
                    String price = priceEt.getText().toString();
                    if (price.endsWith(".")) {
                        priceEt.setText(price.substring(0, price.lastIndexOf(".")));
                    }

                }
            }
        });


        remarkEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Updates the label after every edit, e.g. 25 characters show "25/80".
                remarkSizeTv.setText(s.length() + "/80");
            }
        });

        // Relies on parseIntent having set goodsId and detailData beforehand. An id takes
        // precedence: the detail is fetched and the form is filled later through onDetailLoaded.
        // Otherwise a passed detail fills the form at once. With neither, the form stays empty and
        // hasLoadedData stays false.
        if(!TextUtils.isEmpty(goodsId)){
            presenter.loadGoodsDetail(goodsId,true);
            hasLoadedData = true;
        }else if(detailData != null)  {
            fillFormData();
            hasLoadedData = true;
        }

    }

    @Override
    public RequestCargoPresenter createPresenter() {
        // Also builds the request form that submitCargo fills, giving it an empty uploadIds list.
        goodsCargoRequest = new GoodsRequestForm();
        goodsCargoRequest.uploadIds = new ArrayList<>();
        return new RequestCargoPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_request_cargo;
    }

    @Override
    public void parseIntent() {
        if(getIntent()!= null){
            // Either extra may be absent, leaving its field null; initView then falls through to
            // the next case.
            detailData = getIntent().getParcelableExtra(RouteNavigator.KEY_FLAG_DATA);
            goodsId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }
    }

    @Override
    public void onDetailLoaded(ApiGoodsCargoDetailBean.Data data) {
        // Keeps the loaded detail as the prefill source and then fills every view from it.
        detailData = data;
        fillFormData();
    }

    @Override
    public void onSubmitSuccess(String purchaseGoodsApplyId) {
        showToast("寻货商品信息已提交，等待审核");
        // Only a form started from existing data posts the returned apply id, while the login
        // event is posted in every case before the screen closes.
        if(hasLoadedData){
            EventBus.getDefault().post(new EventHolders.CartIdHolder(purchaseGoodsApplyId));
        }
        EventBus.getDefault().post(new EventHolders.LoginEvent());
        onBackPressed();
    }

    /**
     * 授权后启动图片选择器
     */
    @Override
    public void onPermissionResult(boolean granted, String... permission) {
        if (granted) {
            com.luck.picture.lib.selector.PictureSelectionModel pictureSelectionModel = new com.luck.picture.lib.selector.PictureSelector(this)
                    .openGallery(com.luck.picture.lib.config.MimeType.IMAGE);
            pictureSelectionModel.imageSpanCount(3);
            pictureSelectionModel.selectionMode(com.luck.picture.lib.config.SelectionMode.SINGLE);
            // Limits selection to the free slots, e.g. two images already present allow two more;
            // request code 188 is matched again in onActivityResult.
            pictureSelectionModel.maxSelectNum(4 - goodsImgAdapter.getGoodsImgCount());
            pictureSelectionModel.imageEngine(new GlideEngine());
            pictureSelectionModel.setMediaConverter(new MediaConverter());
            pictureSelectionModel.setLanguage(com.luck.picture.lib.language.Language.CHINESE);
            pictureSelectionModel.forResult(188);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Both request codes feed the same addImages path, while a cancel is only logged and
        // leaves the form unchanged.
        if (resultCode == RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> result = com.luck.picture.lib.selector.PictureSelector.Companion.obtainMultipleResult(data);
                addImages(result);
            } else if(requestCode == 10000){
                List<LocalMedia> result = com.luck.picture.lib.selector.PictureSelector.Companion.obtainMultipleResult(data);
                addImages(result);
            }
        } else if (resultCode == RESULT_CANCELED) {
            PictureLogger.INSTANCE.log("Activity Result onCancel");
        }
    }


    @OnClick({R.id.tv_explain, R.id.tv_confirm})
    public void onClickView(View view) {
        switch (view.getId()) {
            case R.id.tv_explain:
                RouteNavigator.getInstance().openAddcargoExplain();
                break;
            case R.id.tv_confirm:
                submitCargo();
                break;
        }
    }

    /**
     * 提交寻货信息
     */
    private void submitCargo() {
        // Every field is read fresh from the views on each submit, and text fields are trimmed.
        goodsCargoRequest.images = goodsImgAdapter.getImgs();
        goodsCargoRequest.name = goodsNameEt.getText().toString().trim();
        goodsCargoRequest.brand = brandEt.getText().toString().trim();
        goodsCargoRequest.property = goodsSepcificationEt.getText().toString().trim();
        goodsCargoRequest.num = goodsNumberEt.getText().toString().trim();
        String price = priceEt.getText().toString().trim();
        // Price goes out in hundredths, e.g. "12.5" gives 1250.0. If parsing fails, the price is
        // reset to -1 (none entered), so validate asks for it.
        try {
            goodsCargoRequest.price = Double.parseDouble(price) * 100;
        } catch (Exception e) {
            e.printStackTrace();
            goodsCargoRequest.price = -1;
        }
        goodsCargoRequest.goodsCode = goodsCodeEt.getText().toString().trim();
        goodsCargoRequest.goodsLink = goodsLinkEt.getText().toString().trim();
        goodsCargoRequest.userRemarks = remarkEt.getText().toString().trim();

        // A null result means the form may be sent; any other value is shown as a toast and the
        // submit stops before anything reaches the presenter.
        String error = goodsCargoRequest.validate();
        if(error != null){
            showToast(error);
            return;
        }


        // The presenter gets the filled form together with the current image count.
        presenter.uploadImages(goodsCargoRequest, goodsImgAdapter.getGoodsImgCount());
    }

    private void fillFormData() {
        // With a null image list, the grid and count label keep their current state, but the text
        // fields below are still filled.
        if (detailData.img != null) {
            int count = detailData.img.size();
            LinkedList<GoodsCargoImgBean> linkedList = new LinkedList<>();
            for (int i = 0; i < count; i++) {
                linkedList.add(new GoodsCargoImgBean(false, detailData.img.get(i).url,detailData.img.get(i).upload_id));
            }
            // Three loaded images give three tiles plus the add tile; four images give four tiles
            // and no add tile, so the grid never exceeds one row of four.
            if (count < 4) {
                linkedList.addLast(new GoodsCargoImgBean(true));
            }
            goodsImgAdapter.setImgs(linkedList);

            refreshImageCount();
        }

        goodsNameEt.setText(detailData.name == null? "":detailData.name);
        brandEt.setText(detailData.brand == null? "":detailData.brand);
        goodsSepcificationEt.setText(detailData.property == null? "":detailData.property);
        goodsNumberEt.setText(detailData.num == null? "":detailData.num);

        // Price is stored in hundredths and shown in units, e.g. 1250 becomes "12.5", the reverse
        // of the scaling in submitCargo.
        priceEt.setText(detailData.price/100.0 + "");
        goodsCodeEt.setText(detailData.goods_code == null? "":detailData.goods_code);
        goodsLinkEt.setText(detailData.goods_link == null? "":detailData.goods_link);
        remarkEt.setText(detailData.user_remarks == null? "":detailData.user_remarks);
    }


    private void refreshImageCount() {
        int count = goodsImgAdapter.getGoodsImgCount();
        // Below four images the label shows the count, e.g. 2 gives "2/4张"; at four it is hidden.
        if (count < 4) {
            imageNumTv.setVisibility(View.VISIBLE);
            imageNumTv.setText(count + "/4张");
        } else {
            imageNumTv.setVisibility(View.GONE);
        }
    }

    private void addImages(List<LocalMedia> result) {
        // The adapter and label are updated on the UI thread. Only the first picked item is used,
        // which fits single selection mode. Its upload id is empty, unlike images loaded from a
        // detail.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                GoodsCargoImgBean goodsCargoImgBean  = new GoodsCargoImgBean(false,result.get(0).getAvailablePath(),"");
                goodsImgAdapter.addImg(goodsCargoImgBean);

                refreshImageCount();
            }
        });

    }

}
