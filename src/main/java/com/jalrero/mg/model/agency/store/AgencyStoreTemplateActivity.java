/*
 * Shows a store's template choices in three lists (default, platform and agency) and lets the user
 * switch the active template. All three lists are filled from one template request. initView
 * builds the adapters and wires item clicks, then loadTemplates fills every list through
 * applyTemplateData and keeps the response that later clicks and dialogs read. Picking an item
 * goes through confirmEnableTemplate to switchTemplate, which may ask to add goods and resend the
 * request, then reloads the lists and posts an update event. Tapping the platform or agency header
 * animates that list's height between zero and a height measured after the first load.
 */
package com.jalrero.mg.model.agency.store;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.network.api.ApiException;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.network.api.BaseObserver;
import com.jalrero.mg.model.agency.store.adapter.StoreTemplateRvAdapter;
import com.jalrero.mg.mvp.network.bean.init.NetEmptyDataBean;
import com.jalrero.mg.nets.bean.store.ApiStartUsingTemplateBean;
import com.jalrero.mg.nets.bean.store.ApiStoreTemplateBean;
import com.jalrero.mg.widget.dialog.AdjustProportionDialog;
import com.jalrero.mg.widget.dialog.ExplainDialog;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.util.DisplayUtils;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;

/**
 * Opened through ARouter by the STORE_TEMPLATE path. showLoading, showToast, dismissLoading, the
 * status methods and tag are inherited from VBaseA, since this class does not define them.
 */
@Route(path = RouteNavigator.STORE_TEMPLATE)
public class AgencyStoreTemplateActivity extends VBaseA {


    //---- 控件 ----//
    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.rv_default)
    RecyclerView mDefaultTempRv;
    @BindView(R.id.rv_platform_temp)
    RecyclerView mPlatformTempRv;
    @BindView(R.id.rv_custom_temp)
    RecyclerView mCustomTempRv;

    @BindView(R.id.tv_platform_count)
    TextView mPlatformNumTv;

    @BindView(R.id.tv_custom_count)
    TextView mCustomNumTv;

    @BindView(R.id.iv_platform_indicator)
    ImageView mPlatformindicatorIv;

    @BindView(R.id.iv_custom_indicator)
    ImageView mCustomIndicatorIv;

    //---- 数据 ----//
    private StoreTemplateRvAdapter defaultAdapter;
    private StoreTemplateRvAdapter platformAdapter;
    private StoreTemplateRvAdapter customAdapter;

    /**
     * Full content heights measured after the first successful load, which expand animations grow
     * back to. They stay 0 until then, so expanding before that load animates to zero height.
     */
    private int platformListHeight;
    private int customListHeight;
    /**
     * Both lists start expanded. Each toggle flips its flag right after starting its animation, so
     * the flag holds the state being animated toward.
     */
    private boolean platformExpanded = true;
    private boolean customExpanded = true;
    /**
     * Shared by both lists: onViewClick sets it before a toggle and the animator's end callback
     * clears it, so header taps are ignored while either list is animating.
     */
    private boolean animating = false;

    /*---- 模板数据 ----*/
    private ApiStoreTemplateBean templateBean;
    /**
     * Each holds the server value less 100, so a default_profit_ratio of 120 is kept as 20.
     */
    private int defaultProfitRatio;
    private int customProfitRatio;
    private int platformProfitRatio;


    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_temp;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.nsl_root;
    }

    //加载模板列表
    private void loadTemplates(boolean isStartUpdate, boolean isShowLoading) {
        // isStartUpdate false is the first page load: it uses the page status states and, on
        // success, sets the count labels and measures the list heights. True is a refresh after an
        // action: a loading dialog appears only when isShowLoading is true, and an error just
        // closes the dialog instead of replacing the page with an error state.
        if (isStartUpdate) {
            if (isShowLoading) {
                showLoadingDialog();
            }
        } else {
            showLoading();
        }
        ApiService2.getInstance().getStoreTemplate().subscribe(new ApiObserver<ApiStoreTemplateBean>() {
            @Override
            public void handleApiError(com.jalrero.mg.api.ApiException e) {
                super.handleApiError(e);
                if (isStartUpdate) {
                    dismissLoading();
                } else {
                    showError();
                }
            }

            @Override
            public void onSuccess(ApiStoreTemplateBean data) {
                // templateBean is stored before applyTemplateData fills the adapters, so any item
                // the user can tap already has matching data to index. A null body shows the empty
                // state instead.
                if (data != null) {
                    templateBean = data;
                    applyTemplateData(data);
                    if (isStartUpdate) {
                        if (isShowLoading) {
                            dismissLoading();
                        }
                    } else {
                        showContent();
                        // Labels show the sizes of the platform and agency option lists, so 4
                        // platform entries shows 4 followed by the unit text.
                        mPlatformNumTv.setText(data.getData().getOption().getPlatform().size()+"个");
                        mCustomNumTv.setText(data.getData().getOption().getAgency().size()+"个");
                        //测量列表完整高度，供展开动画使用
                        int widthMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        int heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
                        mPlatformTempRv.measure(widthMeasureSpec, heightMeasureSpec);
                        platformListHeight = mPlatformTempRv.getMeasuredHeight();

                        mCustomTempRv.measure(widthMeasureSpec, heightMeasureSpec);
                        customListHeight = mCustomTempRv.getMeasuredHeight();
                    }
                } else {
                    showStatusWithIcon(R.drawable.ic_order_empty, "暂无数据", false);
                }
            }
        });
    }

    //切换模板
    private void confirmEnableTemplate(String type, String templateId) {
        // Agency templates switch at once, while default and platform templates need confirmation
        // first. Both paths start with isPutOn false.
        if ("agency".equals(type)) {//自建模板不需要提示
            switchTemplate(type, templateId, false);
            return;
        }
        new ConfirmDialog.Builder(this)
                .setTitle("是否启用该模板？")
                .setMessage("启用平台提供的默认模板后，不可对默认模板进行修改，店铺样式、店铺销售商品和分类将按照平台提供的模板进行展示。")
                .addAction("暂不启用", new DialogAction.OnDialogButtonClickListener() {

                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("立即启用", new DialogAction.OnDialogButtonClickListener() {

                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        switchTemplate(type, templateId, false);
                        dialog.dismiss();
                    }
                })
                .show();
    }
    //切换模板
    private void switchTemplate(String type, String templateId, boolean isPutOn) {
        showLoadingDialog();
        // isPutOn false is a plain switch. true is sent only from showAddGoodsDialog, after the
        // user agrees to add the template's goods.
        ApiService2.getInstance().startUsingTemplate(type, templateId, isPutOn).subscribe(new ApiObserver<ApiStartUsingTemplateBean>() {
            @Override
            public void handleApiError(com.jalrero.mg.api.ApiException e) {
                super.handleApiError(e);
                dismissLoading();
            }

            @Override
            public void onSuccess(ApiStartUsingTemplateBean data) {
                dismissLoading();
                // Only a plain switch to an agency template checks the goods count. An empty or
                // non-positive count leaves num at 0 and falls through to the reload. A count of
                // "3" returns early into the add-goods dialog, so the reload, toast and event wait
                // for the second request.
                if ("agency".equals(type)&&!isPutOn) {
                    String count_no_add_goods = data.getData().getCount_no_add_goods();
                    int num = 0;
                    if (!TextUtils.isEmpty(count_no_add_goods)) {
                        if (Integer.parseInt(count_no_add_goods)>0) {
                            num = Integer.parseInt(count_no_add_goods);
                        }
                    }
                    if (num > 0) {
                        showAddGoodsDialog(type,templateId,String.valueOf(num));
                        return;
                    }
                }
                // Reloads with a loading dialog, then posts an UpdateEvent on the default EventBus
                // for other subscribers.
                loadTemplates(true, true);
                showToast("切换成功");
                EventBus.getDefault().post(new EventHolders.UpdateEvent());
            }
        });
    }
    /**
     * num only fills the message. Confirming repeats the switch with isPutOn true, whose success
     * skips the count check and goes straight to the reload.
     */
    private void showAddGoodsDialog(String type, String templateId, String num) {
        new ConfirmDialog.Builder(this)
                .setTitle("是否添加商品到该模板？")
                .setMessage("该店铺模板中包含"+num+"件未添加的商品。")
                .addAction("暂不添加", new DialogAction.OnDialogButtonClickListener() {

                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        dialog.dismiss();
                    }
                })
                .addAction("立即添加", new DialogAction.OnDialogButtonClickListener() {

                    @Override
                    public void onClick(ConfirmDialog dialog, int index) {
                        switchTemplate(type, templateId, true);
                        dialog.dismiss();
                    }
                })
                .show();
    }

    //应用模板数据
    private void applyTemplateData(ApiStoreTemplateBean data) {
        // Each ratio from the server is stored less 100. The default and custom values seed
        // AdjustProportionDialog, and the platform value goes to the adapters.
        defaultProfitRatio = data.getData().getDefault_profit_ratio()-100;
        customProfitRatio = data.getData().getCustom_profit_ratio()-100;
        platformProfitRatio = data.getData().getTpl_profit_ratio()-100;
        // Every adapter gets the currently selected template and its own option list. All three
        // get platformProfitRatio.
        ApiStoreTemplateBean.CommFeild storeTemplate = data.getData().getSelected();
        defaultAdapter.setTemplateData(storeTemplate, data.getData().getOption().getDefault(),platformProfitRatio);
        platformAdapter.setTemplateData(storeTemplate, data.getData().getOption().getPlatform(),platformProfitRatio);
        customAdapter.setTemplateData(storeTemplate, data.getData().getOption().getAgency(),platformProfitRatio);
    }

    //平台模板利润率
    private void showProportionDialog() {
        // Without loaded data the dialog has no values to start from, so a reload with a loading
        // dialog starts and the user is told to wait.
        if (templateBean == null) {
            loadTemplates(true, true);
            showToast("数据请求中,请稍候...");
            return;
        }
        // Seeds the dialog with the stored ratios, which are already less 100, and the server's
        // is_profit_default flag. Confirming closes the dialog and submits the chosen value.
        new AdjustProportionDialog(defaultProfitRatio, customProfitRatio, templateBean.getData().getIs_profit_default())
                .setListener(new AdjustProportionDialog.OnProportionListener() {
                    @Override
                    public void onClose(AdjustProportionDialog dialog) {
                        dialog.dismiss();
                    }

                    @Override
                    public void onConfirm(AdjustProportionDialog dialog, int radio, boolean isDefaultRadio) {
                        dialog.dismiss();
                        submitProfitRatio(radio, isDefaultRadio);
                    }
                })
                .show(getSupportFragmentManager(), tag);
    }
    //修改利润率
    private void submitProfitRatio(int radio, boolean isDefaultRadio) {
        showLoadingDialog();
        // isDefaultRadio is sent as 1 or 0. A success closes the dialog and reloads without
        // another loading dialog. An error shows the server message only when one is present.
        ApiRequestManager.getInstance().updateProfitSetting(radio, isDefaultRadio?1:0)
                .subscribe(new BaseObserver<NetEmptyDataBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onApiError(ApiException e) {
                        dismissLoading();
                        if (e != null && !TextUtils.isEmpty(e.getError_msg())) {
                            showToast(e.getError_msg());
                        }
                    }

                    @Override
                    public void onSuccess(NetEmptyDataBean data) {
                        dismissLoading();
                        loadTemplates(true, false);
                    }
                });
    }
    //折叠、展开动画
    private void expandRecyclerView(RecyclerView view, int viewHeight) {
        // The view is made visible before it grows from 0. Afterwards its height stays at the
        // fixed pixel value viewHeight.
        view.setVisibility(View.VISIBLE);
        ValueAnimator expandAnimator = createHeightAnimator(view, 0, viewHeight);
        expandAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                animating = false;
            }
        });
        expandAnimator.start();
    }

    private void collapseRecyclerView(RecyclerView recyclerView) {
        // Starts from the current on-screen height, whatever the last expand left. The view is set
        // to GONE only at the end, so it stays visible while it shrinks.
        ValueAnimator collapseAnimator = createHeightAnimator(recyclerView, recyclerView.getHeight(), 0);
        collapseAnimator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                recyclerView.setVisibility(View.GONE);
                animating = false;
            }
        });
        collapseAnimator.start();
    }

    /**
     * Each frame writes the animated int into layoutParams.height and sets the params again so the
     * view lays out anew. Both directions last 200 ms.
     */
    private ValueAnimator createHeightAnimator(RecyclerView view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                int value = (Integer) animation.getAnimatedValue();
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                layoutParams.height = value;
                view.setLayoutParams(layoutParams);
            }
        });
        animator.setDuration(200);
        return animator;
    }


    @Override
    public void initView() {

        mTopBar.setTitle("店铺模板");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Only the default adapter gets true as its first flag and a 15dp margin converted to
        // pixels. The other two get -1 and differ only in the second flag.
        platformAdapter = new StoreTemplateRvAdapter(false, true,-1);
        customAdapter = new StoreTemplateRvAdapter(false, false,-1);
        int dp15 = DisplayUtils.dp2px(this, 15);
        defaultAdapter = new StoreTemplateRvAdapter(true, false,dp15);
        mDefaultTempRv.setLayoutManager(new LinearLayoutManager(this));
        mPlatformTempRv.setLayoutManager(new LinearLayoutManager(this));
        mCustomTempRv.setLayoutManager(new LinearLayoutManager(this));
        mDefaultTempRv.setAdapter(defaultAdapter);
        mPlatformTempRv.setAdapter(platformAdapter);
        mCustomTempRv.setAdapter(customAdapter);

        // Each listener maps the tapped position into the matching option list of templateBean and
        // passes that entry's value with a type string: default, platform or agency.
        defaultAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                confirmEnableTemplate("default", templateBean.getData().getOption().getDefault().get(position).getValue());
            }
        });
        platformAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                confirmEnableTemplate("platform", templateBean.getData().getOption().getPlatform().get(position).getValue());
            }
        });
        customAdapter.setOnItemChildClickListener(new com.chad.library.adapter.base.listener.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                confirmEnableTemplate("agency", templateBean.getData().getOption().getAgency().get(position).getValue());
            }
        });
        // The first load uses the page status states and measures the list heights.
        loadTemplates(false, false);
    }

    @OnClick({R.id.mll_platform, R.id.mll_custom, R.id.tv_explain})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.mll_platform:
                // A tap during an animation is dropped. The flag is raised here and cleared in the
                // animator's end callback.
                if (animating) return;
                animating = true;
                togglePlatformList();
                break;
            case R.id.mll_custom:
                if (animating) return;
                animating = true;
                toggleCustomList();
                break;
            case R.id.tv_explain:
                showExplainDialog();
                break;
            default:
                break;
        }
    }

    private void showExplainDialog() {
        new ExplainDialog("选择平台模板利润比例说明",
                "启用平台店铺模板和新版默认模板:\n1.如果商品未加入自己货架上架，店铺商品售价会跟着平台的成本价变动而变动，利润＝商品成本价x商品利润比例；\n2.如果商品已经加入自己货架且上架，该商品在店铺内的售价为货架上自己设置的售价，利润＝商品设置的售价-商品成本价")
                .setOnExplainClickListener(dialog -> dialog.dismiss())
                .show(getSupportFragmentManager(), tag);
    }

    private void togglePlatformList() {
        // The indicator icon changes to its end state as the animation starts.
        if (platformExpanded) {
            mPlatformindicatorIv.setImageResource(R.drawable.ic_store_temp_expand);
            collapseRecyclerView(mPlatformTempRv);
        } else {
            mPlatformindicatorIv.setImageResource(R.drawable.ic_store_temp_packup);
            expandRecyclerView(mPlatformTempRv, platformListHeight);
        }
        platformExpanded = !platformExpanded;
    }

    private void toggleCustomList() {
        if (customExpanded) {
            mCustomIndicatorIv.setImageResource(R.drawable.ic_store_temp_expand);
            collapseRecyclerView(mCustomTempRv);
        } else {
            mCustomIndicatorIv.setImageResource(R.drawable.ic_store_temp_packup);
            expandRecyclerView(mCustomTempRv, customListHeight);
        }
        customExpanded = !customExpanded;
    }
}
