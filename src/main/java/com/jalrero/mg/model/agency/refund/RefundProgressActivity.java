/*
 * Shows the five-step after-sales progress of one refund, whose id arrives as an intent extra.
 * initView allocates five-slot arrays for each kind of step view, fills them from the layout, then
 * requests the progress list when an id is present. On success the list is written slot by slot.
 * Reason and time texts replace the layout defaults only when present. The item flagged as current
 * recolours the circles and connector lines up to its index in red, and the later ones in white or
 * grey. The step views are reached only through these arrays, while the top bar comes from the
 * generated binding.
 */
package com.jalrero.mg.model.agency.refund;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.nets.bean.agent.ApiRefundProgressBean;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.List;

/**
 * 售后-维权进度页面
 */
@Route(path = RouteNavigator.AGENT_REFUND_PROGRESS)
public class RefundProgressActivity extends VBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    /**
     * Read once in initView. When the extra is missing it stays null, no request is made, and the
     * page keeps its layout defaults without entering the loading state.
     */
    private String refundId;

    /**
     * Each step array holds five views, index 0 being the first step. initView allocates them and
     * bindStepViews fills them (VBaseA runs initView before initData).
     */
    private ImageView[] circleViews;
    private View[] topLineViews;

    private View[] bottomLineViews;
    private TextView[] resultViews;
    private TextView[] createTimeViews;

    @Override
    public int getLayoutId() {
        return R.layout.activity_refund_progress;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.ll_content;
    }

    @Override
    public void initView() {
        if (getIntent() != null) {
            refundId = getIntent().getStringExtra(RouteNavigator.KEY_FLAG_ID);
        }
        mTopBar.setTitle("售后进度");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
        circleViews = new ImageView[5];
        topLineViews = new View[5];
        bottomLineViews = new View[5];
        resultViews = new TextView[5];
        createTimeViews = new TextView[5];
        // Must run after the five arrays are allocated above, since it writes into them by index.
        bindStepViews();
        if (refundId != null) {
            showLoading();
            loadProgress();
        }
    }

    private void bindStepViews() {
        circleViews[0] = findViewById(R.id.iv_circle01);
        circleViews[1] = findViewById(R.id.iv_circle02);
        circleViews[2] = findViewById(R.id.iv_circle03);
        circleViews[3] = findViewById(R.id.iv_circle04);
        circleViews[4] = findViewById(R.id.iv_circle05);

        topLineViews[0] = findViewById(R.id.v_top_line01);
        topLineViews[1] = findViewById(R.id.v_top_line02);
        topLineViews[2] = findViewById(R.id.v_top_line03);
        topLineViews[3] = findViewById(R.id.v_top_line04);
        topLineViews[4] = findViewById(R.id.v_top_line05);

        bottomLineViews[0] = findViewById(R.id.v_btm_line01);
        bottomLineViews[1] = findViewById(R.id.v_btm_line02);
        bottomLineViews[2] = findViewById(R.id.v_btm_line03);
        bottomLineViews[3] = findViewById(R.id.v_btm_line04);
        bottomLineViews[4] = findViewById(R.id.v_btm_line05);

        resultViews[0] = findViewById(R.id.tv_result01);
        resultViews[1] = findViewById(R.id.tv_result02);
        resultViews[2] = findViewById(R.id.tv_result03);
        resultViews[3] = findViewById(R.id.tv_result04);
        resultViews[4] = findViewById(R.id.tv_result05);

        createTimeViews[0] = findViewById(R.id.tv_create_time01);
        createTimeViews[1] = findViewById(R.id.tv_create_time02);
        createTimeViews[2] = findViewById(R.id.tv_create_time03);
        createTimeViews[3] = findViewById(R.id.tv_create_time04);
        createTimeViews[4] = findViewById(R.id.tv_create_time05);
    }

    private void loadProgress() {
        ApiService2.getInstance()
                .getRefundProgress(refundId)
                .subscribe(new ApiObserver<ApiRefundProgressBean>() {
                    @Override
                    public void handleApiError(ApiException apiException) {
                        super.handleApiError(apiException);
                    }

                    @Override
                    public void onSuccess(ApiRefundProgressBean apiRefundProgressBean) {
                        showContent();
                        List<ApiRefundProgressBean.Item> items = apiRefundProgressBean.getData();
                        fillProgressItems(items);
                    }
                });
    }

    private void fillProgressItems(List<ApiRefundProgressBean.Item> items) {
        // The layout has five step slots, so items past the fifth are ignored. With three items,
        // slots 3 and 4 keep their layout text.
        int count = Math.min(items.size(), 5);
        for (int i = 0; i < count; i++) {
            ApiRefundProgressBean.Item item = items.get(i);
            // Each flagged item repaints every circle and lower connector from its index. If
            // several items have is_now 1, the last one decides the highlighted range.
            if (item.getIs_now() == 1) {
                highlightStep(i);
            }
            if (!TextUtils.isEmpty(item.getReason())) {
                resultViews[i].setText(item.getReason());
            }

            // A zero or negative timestamp shows no time, and the view keeps its layout text.
            if (item.getCreated_at() > 0) {
                String timeText = FormatUtils.formatDateTime(item.getCreated_at());
                createTimeViews[i].setText(timeText);
            }
        }
    }

    private void highlightStep(int step) {
        if (step >= 0 && step < 5) {
            for (int ii = 0; ii <= step; ii++) {
                topLineViews[ii].setBackgroundColor(ContextCompat.getColor(this, R.color.color_A22423));
                circleViews[ii].setImageResource(R.drawable.ic_progress_circle_red);
                // Skipped for the first step, which has no connector above it.
                if (ii > 0)
                    bottomLineViews[ii - 1].setBackgroundColor(ContextCompat.getColor(this, R.color.color_A22423));
            }
            for (int ii = step + 1; ii < 5; ii++) {
                circleViews[ii].setImageResource(R.drawable.ic_progress_circle_white);
                if (ii > step)
                    bottomLineViews[ii - 1].setBackgroundColor(ContextCompat.getColor(this, R.color.color_DFDFDF));
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
    }

}
