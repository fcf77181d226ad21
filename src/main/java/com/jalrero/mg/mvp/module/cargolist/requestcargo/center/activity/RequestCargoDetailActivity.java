/*
 * Shows one cargo request's detail. It reads a flag id from the launching intent and asks the
 * presenter to load the detail. showDetail, the RequestCargoDetailView callback, fills the text
 * fields and hands the images to a four-column grid adapter. It also picks which of the four
 * action buttons is visible from examine_status and, when that is 2, from pay_status. While
 * payment is pending, a Timer counts remain_time down once a second off the UI thread and reloads
 * when it runs out. Revocation, the re-request event and the pay-success event all reload through
 * the same presenter call.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.center.activity;

import android.graphics.Rect;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.cargolist.requestcargo.presenter.GoodsCargoDetailPresenter;
import com.jalrero.mg.event.EventHolders;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.mvp.module.cargolist.requestcargo.center.adapter.RequestCargoDetailAdapter;
import com.jalrero.mg.mvp.network.bean.goodscargo.ApiGoodsCargoDetailBean;
import com.jalrero.mg.util.ClipboardUtils;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.format.CountdownFormatter;
import com.gallavo.vmui.widget.dialog.ConfirmDialog;
import com.gallavo.vmui.widget.dialog.DialogAction;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@Route(path = RouteNavigator.ADDCARGO_DETAIL)
public class RequestCargoDetailActivity extends MvpActivity<GoodsCargoDetailPresenter> implements RequestCargoDetailView {

    @BindView(R.id.topbar)
    MUITopBar topBar;
    @BindView(R.id.tv_status)
    TextView statusTv;
    @BindView(R.id.v_cause)
    View causeV;
    @BindView(R.id.tv_cause)
    TextView causeTv;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.tv_goods_name)
    TextView goodsNameTv;
    @BindView(R.id.tv_goods_brand)
    TextView goodsBrandTv;
    @BindView(R.id.tv_goods_specification)
    TextView goodsSpecificationTv;
    @BindView(R.id.tv_price)
    TextView priceTv;
    @BindView(R.id.tv_goods_num)
    TextView goodsNumTv;
    @BindView(R.id.tv_goods_code)
    TextView goodsCodeTv;
    @BindView(R.id.tv_link)
    TextView linkTv;
    @BindView(R.id.tv_remark)
    TextView remarkTv;
    @BindView(R.id.tv_time)
    TextView createTimeTv;
    @BindView(R.id.tv_timer)
    TextView timerTv;
    @BindView(R.id.bt_again_request)
    Button againRequestBt;
    @BindView(R.id.bt_check_order)
    Button checkOrderBt;
    @BindView(R.id.bt_pay)
    Button payBt;
    @BindView(R.id.bt_revocation)
    Button revocationBt;
    @BindView(R.id.ll_goods_code)
    View goodsCodeV;
    @BindView(R.id.ll_goods_link)
    View goodsLinkV;
    @BindView(R.id.ll_remark)
    View remarkV;

    /**
     * Created with no images; showDetail supplies them on each load through setImages.
     */
    private RequestCargoDetailAdapter adapter;
    /**
     * Id of the request on screen. It is set by parseIntent and replaced by the re-request event,
     * and every reload and deleteGoods use it.
     */
    private String flagId;
    /**
     * At most one countdown exists at a time, because startCountdown and applyPayStatus cancel any
     * earlier timer before going on.
     */
    private Timer timer;
    /**
     * Latest loaded detail. The button handlers read it, and the countdown task decrements its
     * remain_time in place.
     */
    private ApiGoodsCargoDetailBean.Data detailData;
    /**
     * Starts at 0, so the first re-request click always passes the one-second guard in
     * onViewClick.
     */
    private long lastClickTime = 0L;

    /**
     * Does nothing when no timer exists, so callers can invoke it unconditionally.
     */
    private void cancelTimer() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
    }

    /**
     * Handles examine_status 2: picks buttons by pay_status and returns the status label. Pay
     * status 1 shows only the pay button and starts a countdown. Pay status 2 shows re-request,
     * and 3 adds check-order. Any other value returns an empty label and leaves the buttons as the
     * previous load set them.
     */
    private String applyPayStatus(final ApiGoodsCargoDetailBean.Data detail) {
        timerTv.setVisibility(View.GONE);
        // Stops a countdown left from an earlier load, even when the new pay status no longer
        // needs one.
        cancelTimer();
        if (detail.pay_status == 1) {
            showPayButton();
            // The label only appears with more than 1000 ms left. For example, remain_time 900
            // keeps it hidden, yet the timer still starts and its first tick triggers a reload.
            if (detail.remain_time > 1000) {
                timerTv.setVisibility(View.VISIBLE);
                timerTv.setText(CountdownFormatter.formatDuration("剩余", detail.remain_time, "失效"));
            }
            startCountdown(detail);
            return "待付款";
        }
        if (detail.pay_status == 2) {
            showResultButtons(false);
            return "待付款超时失效";
        }
        if (detail.pay_status == 3) {
            showResultButtons(true);
            return "已付款";
        }
        return "";
    }

    /**
     * Re-request is always shown here; check-order only when showCheck is true, and pay and revoke
     * are hidden.
     */
    private void showResultButtons(boolean showCheck) {
        againRequestBt.setVisibility(View.VISIBLE);
        checkOrderBt.setVisibility(showCheck ? View.VISIBLE : View.GONE);
        payBt.setVisibility(View.GONE);
        revocationBt.setVisibility(View.GONE);
    }

    private void showPayButton() {
        againRequestBt.setVisibility(View.GONE);
        checkOrderBt.setVisibility(View.GONE);
        payBt.setVisibility(View.VISIBLE);
        revocationBt.setVisibility(View.GONE);
    }

    private void showRevokeButton() {
        againRequestBt.setVisibility(View.GONE);
        checkOrderBt.setVisibility(View.GONE);
        payBt.setVisibility(View.GONE);
        revocationBt.setVisibility(View.VISIBLE);
    }

    /**
     * Only the confirm action sends deleteGoods for the current flagId; cancel just closes the
     * dialog.
     */
    private void showRevokeDialog() {
        new ConfirmDialog.Builder(this)
                .setMessage("撤销后将会失效，确定撤销该申请？")
                .addAction(new DialogAction(this, "取消", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int which) {
                        dialog.dismiss();
                    }
                }))
                .addAction(new DialogAction(this, "确定", new DialogAction.OnDialogButtonClickListener() {
                    @Override
                    public void onClick(ConfirmDialog dialog, int which) {
                        dialog.dismiss();
                        presenter.deleteGoods(flagId);
                    }
                }))
                .show();
    }

    /**
     * First tick comes one second after scheduling, then every 1000 ms, on the Timer's own thread,
     * so views are touched only through runOnUiThread. Example: remain_time 3500 becomes 2500,
     * 1500 and then 500, posting a label each time. On the fourth tick 500 is not over 1000, so
     * the task stops itself and reloads.
     */
    private void startCountdown(final ApiGoodsCargoDetailBean.Data detail) {
        cancelTimer();
        timer = new Timer();
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                if (detail.remain_time > 1000) {
                    // detail is the same object stored in detailData, so openAddCargo later
                    // receives the reduced remain_time.
                    detail.remain_time -= 1000;
                    // The text is built on the timer thread and captured as a final value, so the
                    // posted Runnable shows exactly this tick's value.
                    final String text = CountdownFormatter.formatDuration("剩余", detail.remain_time, "失效");
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timerTv.setText(text);
                        }
                    });
                } else {
                    // Countdown finished: reload once instead of on every further tick
                    cancel();
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            timerTv.setVisibility(View.GONE);
                            // Reloads with false, unlike the initial load in initView; the fresh
                            // detail decides whether a new countdown starts.
                            presenter.loadGoodsDetail(flagId, false);
                        }
                    });
                }
            }
        }, 1000L, 1000L);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_request_cargo_deatil;
    }

    @Override
    public void initView() {
        topBar.setTitle("寻货详情");
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Four columns with both scroll directions disabled, so the grid never scrolls by itself.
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
        adapter = new RequestCargoDetailAdapter(null, this);
        recyclerview.addItemDecoration(new RecyclerView.ItemDecoration() {
            @Override
            public void getItemOffsets(@NonNull Rect outRect, @NonNull View view,
                                       @NonNull RecyclerView parent,
                                       @NonNull RecyclerView.State state) {
                // Every item gets the left gap except items that start a row (positions 0, 4,
                // 8, ...).
                if (parent.getChildLayoutPosition(view) % 4 != 0) {
                    outRect.left = com.scwang.smart.refresh.layout.util.SmartUtil.dp2px(4.0F);
                }
            }
        });
        recyclerview.setAdapter(adapter);
        adapter.setOnItemClickListener(new RequestCargoDetailAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(List<ApiGoodsCargoDetailBean.ImageBean> imgs, int position) {
                // URLs keep the adapter's order, so position still points at the tapped image in
                // the photo viewer.
                ArrayList<String> list = new ArrayList<>();
                int size = imgs.size();
                for (int i = 0; i < size; i++) {
                    list.add(imgs.get(i).url);
                }
                RouteNavigator.getInstance().openPhotoCheck(list, position);
            }
        });

        linkTv.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardUtils.copyToClipboard(getApplicationContext(), linkTv.getText().toString());
                showToast("链接已复制");
                // Returns false, so the long press is not reported as consumed.
                return false;
            }
        });

        // Without an id from the intent nothing is loaded, and the fields keep their layout
        // defaults.
        if (!TextUtils.isEmpty(flagId)) {
            presenter.loadGoodsDetail(flagId, true);
        }
    }

    @Override
    public void showDetail(ApiGoodsCargoDetailBean.Data data) {
        // Stored before any branch runs, so the countdown and the click handlers work on this same
        // object.
        detailData = data;
        String status = "";
        // Values 1 to 4 each set buttons and a label; any other value yields an empty label and
        // leaves button visibility unchanged.
        switch (data.examine_status) {
            case 1:
                status = "待审核";
                showRevokeButton();
                break;
            case 2:
                status = applyPayStatus(data);
                break;
            case 3:
                causeV.setVisibility(View.VISIBLE);
                causeTv.setVisibility(View.VISIBLE);
                String reason = data.refuse_reason;
                causeTv.setText("原因：" + reason);
                showResultButtons(false);
                status = "审核拒绝";
                break;
            case 4:
                showResultButtons(false);
                status = "已撤销";
                break;
            default:
                status = "";
        }
        adapter.setImages(data.img);
        statusTv.setText(status);
        goodsNameTv.setText(data.name);
        goodsBrandTv.setText(data.brand);
        goodsSpecificationTv.setText(data.property);
        priceTv.setText(FormatUtils.formatRmbText(this, data.price));
        // A count of 3 shows as "X3".
        goodsNumTv.setText("X" + data.num);

        // TextUtils.isEmpty is true for both null and "", so a missing code, link or remark hides
        // its whole row rather than showing a blank.
        if (!TextUtils.isEmpty(data.goods_code)) {
            goodsCodeV.setVisibility(View.VISIBLE);
            goodsCodeTv.setText(data.goods_code);
        } else {
            goodsCodeV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.goods_link)) {
            goodsLinkV.setVisibility(View.VISIBLE);
            linkTv.setText(data.goods_link);
        } else {
            goodsLinkV.setVisibility(View.GONE);
        }

        if (!TextUtils.isEmpty(data.user_remarks)) {
            remarkV.setVisibility(View.VISIBLE);
            remarkTv.setText(data.user_remarks);
        } else {
            remarkV.setVisibility(View.GONE);
        }

        createTimeTv.setText(FormatUtils.formatDateTime(data.created_at));
    }

    @Override
    public void parseIntent() {
        // Leaves flagId null when the intent lacks the extra, which makes initView skip loading.
        if (getIntent() != null) {
            flagId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }
    }

    @Override
    public GoodsCargoDetailPresenter createPresenter() {
        return new GoodsCargoDetailPresenter(this);
    }

    @Override
    public boolean isEventBusEnabled() {
        return true;
    }

    /**
     * 重新申请事件
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void againRequestChangeEvent(EventHolders.CartIdHolder againRequestEvent) {
        // A null event keeps the current id but still reloads.
        if (againRequestEvent != null) {
            flagId = againRequestEvent.id;
        }
        presenter.loadGoodsDetail(flagId, false);
    }

    @Override
    public void onRevokeSuccess(String id) {
        // Reloads by the id handed back rather than flagId, then posts a LoginEvent for other
        // subscribers.
        presenter.loadGoodsDetail(id, false);
        EventBus.getDefault().post(new EventHolders.LoginEvent());
    }

    @Override
    protected void onDestroy() {
        // Stops the countdown so no further tick posts to this activity once it is destroyed.
        cancelTimer();
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPaySucceedEvent(EventHolders.MessageEvent event) {
        presenter.loadGoodsDetail(flagId, false);
    }

    /**
     * These buttons also pass through the binding's DebouncingOnClickListener before reaching this
     * method.
     */
    @OnClick({R.id.bt_again_request, R.id.bt_check_order, R.id.bt_pay, R.id.bt_revocation})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.bt_again_request:
                long time = System.currentTimeMillis();
                // Second guard on re-request. Clicks at 5000 and 5800 ms differ by 800, so the
                // second is ignored; a click at 6200 ms is accepted because 1200 exceeds 1000.
                if (time - lastClickTime > 1000) {
                    lastClickTime = time;
                    RouteNavigator.getInstance().openAddCargo(detailData, null);
                }
                break;
            case R.id.bt_check_order:
                // Both this and the pay case read fields of detailData, which showDetail set on
                // the last load.
                RouteNavigator.getInstance().openOrderDetails(detailData.purchase_order_id, 1);
                break;
            case R.id.bt_pay:
                RouteNavigator.getInstance().openCargoPay(detailData.id);
                break;
            case R.id.bt_revocation:
                showRevokeDialog();
                break;
        }
    }



}
