/*
 * Shows a help-pay request screen: the flag id from the launching intent is used to fetch the
 * order info, which fills in the price, the goods list, a QR code image and a countdown of the
 * remaining pay time. The flag id is read in initImmersionBar, so loadOrderInfo, called from
 * initView, depends on that having run first. A missing id, an empty response or an API error
 * switches the multi-status view to an error state. Long-pressing the QR code opens a save dialog,
 * and its item asks for storage permission. onPermissionResult then writes the image to the public
 * Pictures folder. Tapping the send card copies the stored pay URL, and onDestroy cancels the
 * countdown.
 */
package com.jalrero.mg.model.shop.order;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.order.adapter.HelpPayGoodsListAdapter;
import com.jalrero.mg.nets.bean.order.ApiHelpPayOrderInfoBean;
import com.jalrero.mg.util.ClipboardUtils;
import com.jalrero.mg.ui.media.GalleryImageSaver;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.arch.helper.countdown.CountDownHelper;
import com.gallavo.vmui.widget.dialog.ActionDialog;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.io.File;
import java.io.FileOutputStream;
import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 代付发送页
 */

@Route(path = RouteNavigator.HELP_PAY)
public class HelpPayActivity extends VBaseA {
    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.tv_price)
    TextView tvPrice;
    @BindView(R.id.tv_hour)
    TextView tvHour;
    @BindView(R.id.tv_minute)
    TextView tvMinute;
    @BindView(R.id.tv_second)
    TextView tvSecond;

    @BindView(R.id.iv_qrcode)
    ImageView ivQrCode;

    @BindView(R.id.rcv_goods)
    RecyclerView rcvGoods;

    /**
     * Payment identifier from the intent. If it is null or empty, loadOrderInfo shows the failure
     * state and sends no request.
     */
    private String flagId;

    private HelpPayGoodsListAdapter goodsAdapter;

    /**
     * Only one countdown runs at a time: startCountDown cancels any earlier instance, and
     * stopCountDown cancels it and clears the field.
     */
    private CountDownHelper countDownTimer = null;

    /**
     * Set only when the response carries a non-empty pfa_url. While it is still null, copyPayUrl
     * reports failure instead of copying.
     */
    private String payUrl;

    @Override
    public void initView() {
        mTopBar.getTitleView().setTextColor(getResources().getColor(R.color.config_color_white));
        mTopBar.setTitle("发起代付请求");
        mTopBar.setBackgroundResource(R.color.config_color_transparent);
        mTopBar.addLeftBackImageButton(R.color.config_color_white).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //订单商品列表相关
        this.goodsAdapter = new HelpPayGoodsListAdapter();
        rcvGoods.setAdapter(this.goodsAdapter);

        // The loading state stays until loadOrderInfo replaces it with content or a status view,
        // including the early-return case.
        showLoading();
        loadOrderInfo();
    }

    @Override
    public void initImmersionBar() {
        super.initImmersionBar();
        this.immersionBar = ImmersionBar.with(this).statusBarView(R.id.status_bar)
                .keyboardEnable(true).statusBarDarkFont(false);
        immersionBar.init();

        // Reading the extra here, rather than in initView, is what makes flagId available when
        // initView starts the request.
        Intent intent = getIntent();
        if(intent != null)
        {
            //付款识别码
            this.flagId = intent.getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }
    }

    @Override
    public void onPermissionResult(boolean isGranted, String... permissions) {
        // Reached after the save dialog calls requestPermissions, so the image is written only
        // once write access has been granted.
        if (isGranted) {
            saveQrImage();
        } else {
            showToast("请同意相关权限，否则图片无法正常保存");
        }
    }


    /**
     * 显示二维码图片
     */
    private void showQrCode(String base64Strs)
    {
        try
        {
            // Expects a data-URI style string: the text after "base64," is decoded. Without that
            // marker, qrCode[1] throws, and the catch turns that into a toast.
            String[] qrCode=base64Strs.split("base64,");
            byte[] bytes= Base64.decode(qrCode[1],Base64.DEFAULT);
            Bitmap bitmap=BitmapFactory.decodeByteArray(bytes,0,bytes.length);
            ivQrCode.setImageBitmap(bitmap);
        }
        catch (Exception e)
        {
            showToast(e.getMessage());
        }
    }

    /**
     * 加载信息
     */
    private void loadOrderInfo() {
        if (ObjectUtils.isEmpty(this.flagId)) {
            showStatusWithIcon(R.drawable.ic_order_empty, "获取数据失败", false);
            return;
        }

        ApiService2.getInstance().getHelpPayOrderInfo(this.flagId).subscribe(new ApiObserver<ApiHelpPayOrderInfoBean>() {
            @Override
            public void onSuccess(ApiHelpPayOrderInfoBean bean) {
                // A successful call with a null bean ends in the same empty state as a missing id.
                // An API error shows its own message instead of the fixed text.
                if (bean != null) {
                    showContent();
                    bindOrderInfo(bean);
                } else {
                    showStatusWithIcon(R.drawable.ic_order_empty, "获取数据失败", false);
                }
            }

            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                showStatusWithIcon(R.drawable.ic_order_empty, e.getMessage(), false);
            }
        });
    }

    /**
     * 填充订单信息
     */
    private void bindOrderInfo(ApiHelpPayOrderInfoBean bean) {
        // Each field is applied only when present, so a missing value leaves whatever the view
        // already shows.
        if (bean.data == null) return;

        //价格
        if (!TextUtils.isEmpty(bean.data.amount))
        {
            tvPrice.setText(bean.data.amount);
        }

        //填充商品
        List<ApiHelpPayOrderInfoBean.Goods> goods = bean.data.goods;
        // A null or empty list leaves the adapter's previous data untouched.
        if (goods != null && goods.size() > 0)
        {
            goodsAdapter.setNewData(bean.data.goods);
        }

        //代付信息
        if(!TextUtils.isEmpty(bean.data.pfa_url))
        {
            payUrl=bean.data.pfa_url;
        }

        //代付二维码
        if(!TextUtils.isEmpty(bean.data.pfa_qrcode_base64))
        {
            showQrCode(bean.data.pfa_qrcode_base64);
        }

        //开启定时器
        startCountDown(bean.data.pay_over_time);
    }


    /**
     * 显示保存二维码的窗口
     */
    private void showSaveDialog(){
        // The tag "saveImg" is the value onSaveMenuItemClick switches on, so the two strings must
        // match.
        new ActionDialog.ActionDialogBuilder(this).
                addItem("保存图片","saveImg").
                setCancelText("取消").
                setOnItemClickListener((dialog, itemView, position, tag) -> onSaveMenuItemClick(dialog,itemView,position,tag)).
                build().show();
    }

    private void onSaveMenuItemClick(ActionDialog dialog, View itemView, int position, String tag)
    {
        switch (tag)
        {
            case "saveImg":
                // The permission outcome arrives in onPermissionResult, which does the actual
                // save.
                requestPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                break;
        }
        // Runs for every tag, so the dialog closes even when a tag has no case.
        dialog.dismiss();
    }

    /**
     * 倒计时
     */
    private void startCountDown(int second) {
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
        }

        // Counts down from the given value in steps of 1. The listener holds the activity through
        // a WeakReference, so the running helper does not keep it strongly reachable.
        countDownTimer = new CountDownHelper(second, 1, new CountDownListener(this));
        countDownTimer.start();
    }

    private class CountDownListener implements CountDownHelper.Callback
    {
        private WeakReference<HelpPayActivity> activityRef;

        public CountDownListener(HelpPayActivity activity)
        {
            activityRef=new WeakReference<>(activity);
        }

        @Override
        public void onCountDownCancel() {

        }

        /**
         * Pads to two digits: 7 becomes "07", 0 becomes "00", and 42 stays "42".
         */
        private void setTimeText(TextView view,int num)
        {
            if(num == 0)
            {
                view.setText("00");
            }
            else
            {
                view.setText(num > 0 && num < 10 ? "0" + num : String.valueOf(num));
            }
        }

        @Override
        public void onCountDownTick(long lastSecond) {
            if(activityRef == null) return;

            // Splits the remaining seconds into hours, minutes and seconds within one day. For
            // example, 3725 gives 1, 2 and 5, shown as 01:02:05. Values of 86400 or more wrap, so
            // 90000 shows 01:00:00.
            int remainder = (int)lastSecond %  86400;
            int hour = remainder / 3600;
            int minute =(remainder % 3600)/60;
            int second = (remainder % 3600) % 60;

            setTimeText(activityRef.get().tvHour,hour);
            setTimeText(activityRef.get().tvMinute,minute);
            setTimeText(activityRef.get().tvSecond,second);

            String str = second >= 0 && second < 10 ? "0" + second : String.valueOf(second);
            activityRef.get().tvSecond.setText(str);
        }

        @Override
        public void onCountDownFinish() {
            Log.d("========","onTimerFinish");

        }
    }

    /**
     * 停止定时器
     */
    private void stopCountDown()
    {
        if(countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancels the countdown so that no further ticks reach this activity's views.
        stopCountDown();
    }

    private void saveQrImage()
    {
        // Each save creates a new file named by the current time in milliseconds, under a
        // subfolder of the public Pictures directory. mkdirs creates that subfolder the first
        // time.
        String rootDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).getAbsolutePath();
        File imgFile = new File(rootDir, "/meigou/" + System.currentTimeMillis() + ".png");
        imgFile.getParentFile().mkdirs();

        BitmapDrawable drawable = (BitmapDrawable) ivQrCode.getDrawable();
        Bitmap bitmap = drawable.getBitmap();
        try
        {
            FileOutputStream fos = new FileOutputStream(imgFile);
            // PNG is lossless, so the quality argument of 100 has no effect on the output.
            bitmap.compress(Bitmap.CompressFormat.PNG,100  ,fos);
            fos.flush();
            fos.close();
            //通知系统扫描
            GalleryImageSaver.notifyGallery(this, imgFile);
            showToast("保存成功，路径为" + imgFile.getAbsolutePath());
        }
        catch (Exception e)
        {
            Log.d(tag,e.getMessage());
            showToast("保存失败");
        }
    }

    private void copyPayUrl()
    {
        // Copies only after bindOrderInfo has stored a URL. Before the response arrives, or if it
        // had no link, the user gets the retry message.
        if(!TextUtils.isEmpty(payUrl)) {
            ClipboardUtils.copyToClipboard(this, payUrl);
            showToast("代付链接复制成功!");
        }
        else
            showToast("复制代付链接失败，请退出重试");
    }

    @OnLongClick({R.id.iv_qrcode})
    public void onLongClick(View v)
    {
        int vId = v.getId();
        // Both the annotation and this check limit the handler to the QR image.
        if (vId == R.id.iv_qrcode) {//保存二维码
            showSaveDialog();
        }
    }


    @OnClick({R.id.cv_send})
    public void onViewClick(View v) {
        int vId = v.getId();
        // The id check keeps the handler tied to the send card, the only id bound to it.
        if (vId == R.id.cv_send) {//复制代付链接
            copyPayUrl();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_help_pay;
    }

    @Override
    public int getMultiStatusViewId() {
        // The view that showLoading, showContent and showStatusWithIcon switch between states.
        return R.id.nsv_content;
    }

    /**
     * The screen draws its own MUITopBar, set up in initView.
     */
    protected boolean isTitleBarEnabled()
    {
        return false;
    }
}
