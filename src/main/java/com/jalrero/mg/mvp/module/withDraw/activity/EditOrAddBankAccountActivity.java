/*
 * Drives a form for adding a bank card or editing an existing one. parseIntent picks the mode and
 * account id, initView sets up the fields and, in edit mode, asks the presenter for the stored
 * account, and showBankInfo fills the form from the reply. Region and bank are picked in dialogs
 * whose results land in the shared model as ids. The three text fields are copied into the same
 * model only when confirm is clicked, right before the whole model goes to the presenter. The bank
 * list is fetched on the first bank click and then cached in the model.
 */
package com.jalrero.mg.mvp.module.withDraw.activity;

import android.text.Html;
import android.text.InputFilter;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.withdraw.model.BankCardModel;
import com.jalrero.mg.withdraw.presenter.BankCardPresenter;
import com.jalrero.mg.ui.formatwatcher.SpacingTextWatcher;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiAllBankInfoBean;
import com.jalrero.mg.mvp.network.bean.withdraw.ApiAreaListDataBean;
import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.withdraw.ApiWidthDrawAllAccountInfo;
import com.jalrero.mg.widget.dialog.AreaSelectDialog;
import com.jalrero.mg.widget.dialog.RecyclerViewDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

@Route(path = RouteNavigator.BANK_ACCOUNT)
public class EditOrAddBankAccountActivity extends MvpActivity<BankCardPresenter> implements WithDrawBankView, AreaSelectDialog.ConfirmClickListener {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;


    @BindView(R.id.province_title)
    TextView provinceTitleTv;
    @BindView(R.id.tv_select_province)
    TextView selectProvinceTv;

    @BindView(R.id.tv_bank_title)
    TextView bankTitleTv;
    @BindView(R.id.tv_select_bank)
    TextView selectBankTv;

    @BindView(R.id.et_bank_sub_name)
    EditText bankSubNameEt;
    @BindView(R.id.iv_bank_sub_clear)
    ImageView bankSubClearIv;

    @BindView(R.id.tv_name_title)
    TextView nameTitleTv;
    @BindView(R.id.et_name)
    EditText nameEt;
    @BindView(R.id.iv_name_clear)
    ImageView nameClearIv;

    @BindView(R.id.tv_bank_num_title)
    TextView bankNumTitleTv;
    @BindView(R.id.et_bank_num)
    EditText bankCardNumEt;
    @BindView(R.id.iv_num_clear)
    ImageView numClearIv;

    /**
     * Created on the first region click and reused afterwards, so the default selection passed to
     * its constructor comes from whatever the model held at that first click.
     */
    private AreaSelectDialog areaDialog;

    /**
     * Holds the form state shared by the view callbacks and handed to the presenter on submit:
     * mode, account id, selected ids, text values, the loaded account and the cached bank list.
     */
    private BankCardModel model = new BankCardModel();

    /**
     * 屏蔽空格输入
     */
    private InputFilter noSpaceFilter = (source, start, end, dest, dstart, dend) -> {
        // Only an insertion whose source equals a single space is replaced with an empty result,
        // which drops it; returning null keeps any other input unchanged.
        if (source.equals(" "))
            return "";
        return null;
    };

    @Override
    public void parseIntent() {
        if (getIntent() != null) {
            // With no extra, the screen defaults to add mode; the account id is read only in edit
            // mode.
            model.isAddMode = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, true);
            if (!model.isAddMode) {
                model.accountId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
            }
        }
    }

    @Override
    public void initView() {
        if (model.isAddMode)
            mTopBar.setTitle("添加银行卡");
        else
            mTopBar.setTitle("修改银行卡");

        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });


        // Each required field title is prefixed with a red asterisk rendered from HTML.
        provinceTitleTv.setText(Html.fromHtml("<font color='#A22423'>*</font>" + "开户地区"));
        bankTitleTv.setText(Html.fromHtml("<font color='#A22423'>*</font>" + "开户银行"));
        nameTitleTv.setText(Html.fromHtml("<font color='#A22423'>*</font>" + "开户人"));
        bankNumTitleTv.setText(Html.fromHtml("<font color='#A22423'>*</font>" + "银行卡号"));

        bankSubNameEt.addTextChangedListener(new SpacingTextWatcher(bankSubClearIv));
        nameEt.addTextChangedListener(new SpacingTextWatcher(nameClearIv));
        bankCardNumEt.addTextChangedListener(new SpacingTextWatcher(true, numClearIv, bankCardNumEt));

        bankSubNameEt.setFilters(new InputFilter[]{noSpaceFilter});
        nameEt.setFilters(new InputFilter[]{noSpaceFilter});

        // Edit mode with a blank id loads nothing and leaves the form empty, as in add mode.
        if (!model.isAddMode && !TextUtils.isEmpty(model.accountId)) {
            presenter.loadBankInfo(model.accountId);
        }

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bank_edit_add_account;
    }

    @OnClick({R.id.tv_select_province, R.id.tv_select_bank, R.id.bt_confirm, R.id.iv_bank_sub_clear, R.id.iv_name_clear, R.id.iv_num_clear})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_select_province:
                showAreaDialog();
                break;

            case R.id.tv_select_bank:
                showBankDialog();
                break;

            case R.id.bt_confirm:
                // Only the three typed fields are read here. Province, city and bank ids were
                // already put into the model by onConfirm, the bank dialog or showBankInfo, so the
                // presenter gets the whole form at once.
                model.subBranch = bankSubNameEt.getText().toString();
                model.accountHolder = nameEt.getText().toString();
                model.cardNumber = bankCardNumEt.getText().toString();
                presenter.submitBankCard(model);
                break;

            case R.id.iv_bank_sub_clear:
                bankSubNameEt.setText("");
                break;

            case R.id.iv_name_clear:
                nameEt.setText("");
                break;

            case R.id.iv_num_clear:
                bankCardNumEt.setText("");
                break;
        }
    }


    @Override
    public void showBankInfo(ApiWidthDrawAllAccountInfo.BankList bankList) {
        // Kept so showAreaDialog can preselect the stored province and city.
        model.bankInfo = bankList;
        // Each part is applied only when the reply has a non-empty value, so a missing value
        // leaves the model and the view as they were. Province and city are taken together: ids
        // and text are set only if both names are present. The text is the two names joined with
        // no separator, e.g. "A" and "B" show as "AB".
        if (!TextUtils.isEmpty(bankList.province) && !TextUtils.isEmpty(bankList.city)) {
            model.provinceId = bankList.province_id;
            model.cityId = bankList.city_id;
            selectProvinceTv.setText(bankList.province + bankList.city);
        }

        if (!TextUtils.isEmpty(bankList.bank_name)) {
            model.bankId = bankList.bank_id;
            selectBankTv.setText(bankList.bank_name);
        }

        if (!TextUtils.isEmpty(bankList.sub_branch)) {
            model.subBranch = bankList.sub_branch;
            bankSubNameEt.setText(model.subBranch);
            // Moves the cursor to the end of the filled text; the same is done for the other two
            // fields.
            bankSubNameEt.setSelection(bankSubNameEt.length());
        }

        if (!TextUtils.isEmpty(bankList.account_holder)) {
            model.accountHolder = bankList.account_holder;
            nameEt.setText(model.accountHolder);
            nameEt.setSelection(nameEt.length());
        }

        if (!TextUtils.isEmpty(bankList.card_num)) {
            model.cardNumber = bankList.card_num;
            bankCardNumEt.setText(model.cardNumber);
            bankCardNumEt.setSelection(bankCardNumEt.length());
        }
    }

    /**
     * 显示地区选择弹窗，已有银行卡的省市作为默认选中
     */
    private void showAreaDialog() {
        // The province part is set only when the loaded account has a province name and the model
        // has a province id, and the city part likewise with its own checks. The default may
        // therefore hold a province, a city, both, or be null.
        ApiAddressBean defaultSelect = null;     //  默认选中的省份或城市
        if (model.bankInfo != null && model.bankInfo.province != null && model.provinceId != null) {
            defaultSelect = new ApiAddressBean();
            defaultSelect.setProvince_id(model.bankInfo.province_id);
            defaultSelect.setProvince(model.bankInfo.province);
        }
        if (model.bankInfo != null && model.bankInfo.city != null && model.cityId != null) {
            if (defaultSelect == null) {
                defaultSelect = new ApiAddressBean();
            }
            defaultSelect.setCity_id(model.bankInfo.city_id);
            defaultSelect.setCity(model.bankInfo.city);
        }
        if (areaDialog == null) {
            areaDialog = new AreaSelectDialog(defaultSelect);
            areaDialog.setComfirmClickListener(this);
            areaDialog.setLimitLevel(2);
        }
        areaDialog.show(getSupportFragmentManager(), null);
    }

    /**
     * 显示银行选择弹窗，银行列表未加载时先请求所有银行
     */
    private void showBankDialog() {
        // On the first click the list is not loaded yet, so this only requests it; showBankList
        // stores the result and calls back into this method, which then opens the dialog.
        if (model.bankList == null) {
            presenter.loadAllBanks();
            return;
        }
        // A fresh dialog is built on every click from the cached list.
        RecyclerViewDialog bankDialog = new RecyclerViewDialog(model.bankList);
        bankDialog.setOnDialogChildClickListener(new RecyclerViewDialog.OnDialogChildClickListener() {
            @Override
            public void onChildItemClick(RecyclerViewDialog dialog, ApiAllBankInfoBean.Data data) {
                dialog.dismiss();
                selectBankTv.setText(data.bank_name);
                // Only the bank id goes to the model; the name is shown but not stored.
                model.bankId = data.id;
            }

            @Override
            public void onCloseClick(RecyclerViewDialog dialog) {
                dialog.dismiss();
            }
        }).show(getSupportFragmentManager(), tag);
    }


    @Override
    public void showAreaList(ApiAreaListDataBean area, ArrayList<ArrayList<String>> path) {
        // Stores the area data and its path lists in the model; this method does not update any
        // view.
        model.areaList = area.list;
        model.areaPath = path;
    }


    @Override
    public void showBankList(List<ApiAllBankInfoBean.Data> dataList) {
        model.bankList = dataList;
        showBankDialog();
    }



    @Override
    public void showAddBankSuccess() {
        // Posts the event on the default EventBus, then leaves the screen through onBackPressed.
        EventBus.getDefault().post(new EventHolders.LogoutEvent());
        onBackPressed();
    }

    @Override
    public BankCardPresenter createPresenter() {
        return new BankCardPresenter(this);
    }

    @Override
    public void onConfirm(List<AreaSelectDialog.SelectedArea> selectedArea) {
        // Names are joined in list order for the displayed text. The first entry's id becomes the
        // province id and the second's the city id; further entries only add their names. For [P
        // with id 1, C with id 7], the text is "PC", provinceId is 1 and cityId is 7. With a
        // single entry, cityId keeps its earlier value.
        StringBuffer buff = new StringBuffer();
        for (int i = 0; i < selectedArea.size(); i++) {
            AreaSelectDialog.SelectedArea ar = selectedArea.get(i);
            buff.append(ar.name);
            if (i == 0) {
                model.provinceId = ar.id;
            } else if (i == 1) {
                model.cityId = ar.id;
            }
        }
        this.selectProvinceTv.setText(new String(buff));
    }
}
