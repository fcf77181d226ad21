/*
 * Edits the delivery address of one order, whose id comes from the launching intent. initView
 * reads that id, makes every field change re-run checkSubmitEnabled, and loads the current
 * address, which fillAddress writes into the inputs and into selectedAreas. Tapping the area row
 * opens a chooser fed by server area lists: each pick goes into pendingAreas at its level and
 * loads the next level until level 4, an empty list or error code "100001", and then
 * commitAreaSelection moves the picks into selectedAreas. Submitting sends the fields and selected
 * areas, then posts a ShareResultEvent and closes the screen.
 */
package com.jalrero.mg.model.agency.order;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jakewharton.rxbinding2.widget.RxTextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.ApiAddressListBean;
import com.jalrero.mg.nets.bean.ApiAreaBean;
import com.jalrero.mg.nets.bean.ApiEmptyDataBean;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

import io.reactivex.functions.Consumer;

import org.greenrobot.eventbus.EventBus;

/**
 * 编辑订单的收货地址
 */
@Route(path = RouteNavigator.AGENT_EDIT_ORDER_ADDRESS)
public class OrderAddressEdtActivity extends VBaseA {

    //页面传入的ID
    private String flagId;

    /**
     * These package-private fields are assigned directly by OrderAddressEdtActivity_ViewBinding
     * and are null again after its unbind.
     */
    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.et_consignee)
    EditText mConsigneeEt;
    @BindView(R.id.et_phone)
    EditText mPhoneEt;
    @BindView(R.id.et_address)
    EditText mAddressEt;
    @BindView(R.id.tv_area)
    TextView mAreaTv;
    @BindView(R.id.et_postcode)
    EditText mPostcodeEt;
    @BindView(R.id.btn_submit)
    Button mSubmitBtn;

    //弹窗
    private ActionDialog areaDialog;

    //缓存已选择的省市区列表
    private ApiAreaBean.ApiAreaItem[] selectedAreas = new ApiAreaBean.ApiAreaItem[5];
    //在列表选择中的省市区
    private ApiAreaBean.ApiAreaItem[] pendingAreas = new ApiAreaBean.ApiAreaItem[5];

    /**
     * Id of the loaded address record, sent back unchanged in submitAddress. It stays null if the
     * address never loaded.
     */
    private String addressId;
    /**
     * Province list cached by the first successful loadProvinces so later taps skip the request.
     * It stays null until then, so a failed load is retried on the next tap.
     */
    private List<ApiAreaBean.ApiAreaItem> areaList;

    /**
     * Enables submit only when consignee, phone, address and postcode each have non-blank text
     * after trimming, and province, city and district (indices 1 to 3) are chosen. The town at
     * index 4 is optional, and index 0 is never used. Example: a consignee of "  " trims to length
     * 0, so the button stays disabled.
     */
    private void checkSubmitEnabled() {
        if (mConsigneeEt.getText().toString().trim().length() <= 0) {
            mSubmitBtn.setEnabled(false);
            return;
        }
        if (mPhoneEt.getText().toString().trim().length() <= 0) {
            mSubmitBtn.setEnabled(false);
            return;
        }
        if (mAddressEt.getText().toString().trim().length() <= 0) {
            mSubmitBtn.setEnabled(false);
            return;
        }
        if (mPostcodeEt.getText().toString().trim().length() <= 0) {
            mSubmitBtn.setEnabled(false);
            return;
        }
        // The area arrays are indexed by level: 1 province, 2 city, 3 district, 4 town.
        if (selectedAreas[1] == null || selectedAreas[2] == null || selectedAreas[3] == null) {
            mSubmitBtn.setEnabled(false);
            return;
        }
        mSubmitBtn.setEnabled(true);
    }

    //提交修改的地址
    private void submitAddress() {
        // Precondition: selectedAreas[1] to [3] are non-null. checkSubmitEnabled ensures this
        // before the button is enabled.
        showLoadingDialog();
        ApiAddressBean apiAddressBean = new ApiAddressBean();
        apiAddressBean.setId(addressId);
        // The text is sent as entered, without the trimming used by the enable check.
        apiAddressBean.setConsignee(mConsigneeEt.getText().toString());
        apiAddressBean.setPhone(mPhoneEt.getText().toString());
        apiAddressBean.setAddress(mAddressEt.getText().toString());
        apiAddressBean.setPostcode(mPostcodeEt.getText().toString());
        apiAddressBean.setProvince(selectedAreas[1].getName());
        apiAddressBean.setProvince_id(selectedAreas[1].getId());
        apiAddressBean.setCity(selectedAreas[2].getName());
        apiAddressBean.setCity_id(selectedAreas[2].getId());
        apiAddressBean.setDistrict(selectedAreas[3].getName());
        apiAddressBean.setDistrict_id(selectedAreas[3].getId());
        // A town is sent only if one is chosen and its id is not "0". fillAddress applies the same
        // "0" rule, so a stored town id of "0" counts as no town.
        if (selectedAreas[4] != null && !"0".equals(selectedAreas[4].getId())) {
            apiAddressBean.setTown(selectedAreas[4].getName());
            apiAddressBean.setTown_id(selectedAreas[4].getId());
        }

        ApiService2.getInstance()
                .updateOrderAddress(flagId, apiAddressBean)
                .subscribe(new ApiObserver<ApiEmptyDataBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiEmptyDataBean apiEmptyDataBean) {
                        dismissLoading();
                        showToast("地址修改成功");
                        // The event goes out on the default EventBus before the screen is closed.
                        EventBus.getDefault().post(new EventHolders.ShareResultEvent());
                        onBackPressed();
                    }
                });
    }

    @OnClick({R.id.btn_submit, R.id.ll_area_container})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.btn_submit:
                submitAddress();
                break;
            case R.id.ll_area_container:
                // The first tap fetches provinces and opens the chooser when they arrive. Later
                // taps reuse the cached list at level 1.
                if (areaList == null) loadProvinces(true);
                else showAreaDialog(1, areaList);
                break;
        }
    }

    //加载下一级地区列表
    private void loadAreas(int level, String searchId) {
        showLoadingDialog();
        ApiService2.getInstance()
                .getAreaList(level, searchId)
                .subscribe(new ApiObserver<ApiAreaBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                        if (e.getError_code().equals("100001")) {
                            commitAreaSelection();
                            if (areaDialog != null && areaDialog.isShowing()) {
                                areaDialog.dismiss();
                            }
                        }
                    }

                    @Override
                    public void onSuccess(ApiAreaBean apiAreaBean) {
                        if (apiAreaBean == null || apiAreaBean.getList() == null || apiAreaBean.getList().size() <= 0) {
                            commitAreaSelection();
                            if (areaDialog != null && areaDialog.isShowing()) {
                                areaDialog.dismiss();
                            }
                        } else {
                            // The dialog level is taken from the returned data, not from the level
                            // argument.
                            showAreaDialog(apiAreaBean.getList().get(0).getLevel(), apiAreaBean.getList());
                        }
                        dismissLoading();
                    }
                });
    }

    //请求省份列表
    private void loadProvinces(final boolean isShowDialog) {
        showLoadingDialog();
        ApiService2.getInstance()
                .getAreaList(1, null)
                .subscribe(new ApiObserver<ApiAreaBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        dismissLoading();
                    }

                    @Override
                    public void onSuccess(ApiAreaBean apiAreaBean) {
                        // On error this line never runs, so areaList stays null and the next area
                        // tap requests it again.
                        areaList = apiAreaBean.getList();
                        dismissLoading();
                        if (isShowDialog) showAreaDialog(1, areaList);
                    }
                });
    }

    //加载收货详情
    private void loadAddressList() {
        ApiService2.getInstance().getAddressOfOrder(flagId)
                .subscribe(new ApiObserver<ApiAddressListBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        super.handleApiError(e);
                        showStatusWithIcon(R.drawable.mui_multistatus_default_empty, e.getError_msg(), false);
                    }

                    @Override
                    public void onSuccess(ApiAddressListBean bean) {
                        if (bean != null && bean.getData() != null) {
                            showContent();
                            fillAddress(bean.getData());
                        }
                        showContent();
                    }
                });
    }

    //将选中的地址显示出来
    private void commitAreaSelection() {
        // The pending array itself becomes the selection, so the whole previous selection is
        // replaced. A new pending array is created below so later picks cannot change it.
        selectedAreas = pendingAreas;
        StringBuilder areaStr = new StringBuilder();
        // Builds a label from levels 1 to 4, each followed by a space. Example: province A, city
        // B, district C gives "A B C ".
        for (int i = 1; i < selectedAreas.length; i++) {
            if (selectedAreas[i] != null)
                areaStr.append(selectedAreas[i].getName()).append(" ");
        }
        pendingAreas = new ApiAreaBean.ApiAreaItem[5];
        // mAreaTv is watched by textChanges, so setting its text here is what re-runs
        // checkSubmitEnabled after a selection.
        mAreaTv.setText(areaStr.toString());
    }


    //填充地址
    private void fillAddress(ApiAddressBean apiAddressBean) {
        // Each area level is restored only if both its name and id are present. Levels with
        // missing data stay unselected and keep submit disabled.
        addressId = apiAddressBean.getId();
        if (apiAddressBean.getConsignee() != null)
            mConsigneeEt.setText(apiAddressBean.getConsignee());
        if (apiAddressBean.getPhone() != null)
            mPhoneEt.setText(apiAddressBean.getPhone());
        if (apiAddressBean.getAddress() != null)
            mAddressEt.setText(apiAddressBean.getAddress());

        StringBuilder areaStr = new StringBuilder();
        if (apiAddressBean.getProvince() != null && apiAddressBean.getProvince_id() != null) {
            areaStr.append(apiAddressBean.getProvince()).append(" ");
            selectedAreas[1] = new ApiAreaBean.ApiAreaItem(apiAddressBean.getProvince_id(), apiAddressBean.getProvince());
        }
        if (apiAddressBean.getCity() != null && apiAddressBean.getCity_id() != null) {
            areaStr.append(apiAddressBean.getCity()).append(" ");
            selectedAreas[2] = new ApiAreaBean.ApiAreaItem(apiAddressBean.getCity_id(), apiAddressBean.getCity());
        }
        if (apiAddressBean.getDistrict() != null && apiAddressBean.getDistrict_id() != null) {
            areaStr.append(apiAddressBean.getDistrict()).append(" ");
            selectedAreas[3] = new ApiAreaBean.ApiAreaItem(apiAddressBean.getDistrict_id(), apiAddressBean.getDistrict());
        }
        if (apiAddressBean.getTown() != null && apiAddressBean.getTown_id() != null
                && !apiAddressBean.getTown_id().equals("0")) {
            areaStr.append(apiAddressBean.getTown()).append(" ");
            selectedAreas[4] = new ApiAreaBean.ApiAreaItem(apiAddressBean.getTown_id(), apiAddressBean.getTown());
        }
        // Setting the area text and then the postcode triggers the text watchers after
        // selectedAreas is filled, so the button state is re-evaluated on the restored values.
        mAreaTv.setText(areaStr.toString());
        if (apiAddressBean.getPostcode() != null)
            mPostcodeEt.setText(apiAddressBean.getPostcode());
    }

    //弹出地址选择列表
    private void showAreaDialog(final int level, final List<ApiAreaBean.ApiAreaItem> arraList) {
        // Only one chooser is open at a time. A new level's list replaces the previous dialog
        // here.
        if (areaDialog != null && areaDialog.isShowing()) areaDialog.dismiss();
        ActionDialog.ActionDialogBuilder builder = new ActionDialog.ActionDialogBuilder(this);
        builder.setTitle("请选择");
        for (int i = 0, size = arraList.size(); i < size; i++) {
            ApiAreaBean.ApiAreaItem item = arraList.get(i);
            // Items are added in list order, so a click position indexes straight back into
            // arraList.
            builder.addItem(item.getName(), item.getId());
        }

        builder.setOnItemClickListener(new ActionDialog.ActionDialogBuilder.OnItemClickListener() {
            @Override
            public void onItemClick(ActionDialog dialog, View itemView, int position, String tag) {
                ApiAreaBean.ApiAreaItem item = arraList.get(position);
                // The pick is recorded at the dialog's level but is not committed until the chain
                // ends.
                pendingAreas[level] = item;
                if (level < 4) {
                    // The next request uses the item's own level plus one.
                    loadAreas(item.getLevel() + 1, item.getId());
                } else {
                    dialog.dismiss();
                    commitAreaSelection();
                }
            }
        });

        areaDialog = builder.build();
        areaDialog.show();
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.nsv_content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_order_address_edit;
    }

    @Override
    public void initData() {
        super.initData();
    }

    @Override
    public void initView() {
        // flagId must be read before loadAddressList, which sends it. If it is null, nothing is
        // loaded and the form starts empty.
        flagId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        mTopBar.setTitle("编辑地址");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        Consumer<CharSequence> textChangeConsumer = new Consumer<CharSequence>() {
            @Override
            public void accept(CharSequence charSequence) throws Exception {
                checkSubmitEnabled();
            }
        };
        // textChanges emits the current text on subscribe, so the button state is computed once
        // immediately, and then on every edit.
        RxTextView.textChanges(mConsigneeEt).subscribe(textChangeConsumer);
        RxTextView.textChanges(mPhoneEt).subscribe(textChangeConsumer);
        RxTextView.textChanges(mPostcodeEt).subscribe(textChangeConsumer);
        RxTextView.textChanges(mAreaTv).subscribe(textChangeConsumer);
        RxTextView.textChanges(mAddressEt).subscribe(textChangeConsumer);
        if (flagId != null) {
            showLoading();
            loadAddressList();
        }
    }
}
