/*
 * Screen that requests the user's discount-access status once its views are set up, then fills a
 * fixed layout with the reply. On a non-empty reply the intro text is set. The progress and date
 * cards are hidden when can_buy_preferential_goods is 1; otherwise they show trade_amount against
 * totole_money and the start and end of the trade cycle. The loading state is cleared whether the
 * request succeeds or fails.
 */
package com.jalrero.mg.model.shop.user;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ObjectUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.util.FormatUtils;
import com.jalrero.mg.nets.bean.ApiDiscountAuthorityBean;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.text.ParseException;
import java.text.SimpleDateFormat;

@Route(path = RouteNavigator.DISCOUNT_AUTHORITY)
public class DiscountAuthorityActivity extends VBaseA {


    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.tv_des)
    TextView tvDes;
    @BindView(R.id.tv_tab)
    TextView tvTab;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.tv_max)
    TextView tvMax;
    @BindView(R.id.progress_bar)
    ProgressBar progressBar;
    @BindView(R.id.tv_tips)
    View tvTips;
    @BindView(R.id.fl_progress)
    View flProgress;
    @BindView(R.id.tv_time_start)
    TextView tvTimeStart;
    @BindView(R.id.tv_time_end)
    TextView tvTimeEnd;
    @BindView(R.id.cv_progress)
    View cvProgress;
    @BindView(R.id.cv_date)
    View cvDate;

    protected boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getMultiStatusViewId() {
        // The loading and content states switched by showLoading and showContent apply to this
        // view.
        return R.id.nsv_content;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_discount_authority;
    }

    @Override
    public void initView() {
        tvTab.setText("交易金额（元）");
        // The title and back arrow are white on a transparent bar, so the content behind the bar
        // shows through.
        mTopBar.getTitleView().setTextColor(getResources().getColor(R.color.config_color_white));
        mTopBar.setTitle("特惠爆款入场资格");
        mTopBar.setBackgroundResource(R.color.config_color_transparent);
        mTopBar.addLeftBackImageButton(R.color.config_color_white).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DiscountAuthorityActivity.this.onBackPressed();
            }
        });
        // The request is started from here, so it runs each time the views are set up.
        loadAuthority();
    }

    /**
     * 加载特惠权限
     */
    public void loadAuthority() {
        showLoading();
        ApiService2.getInstance()
                .getDiscountAuthority()
                .subscribe(new ApiObserver<ApiDiscountAuthorityBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        // The base observer handles the error first; showContent then removes the
                        // loading view, so the layout stays visible without data.
                        super.handleApiError(e);
                        showContent();
                    }

                    @Override
                    public void onSuccess(ApiDiscountAuthorityBean bean) {
                        showContent();
                        // A null bean or null data leaves every view as the layout defines it.
                        if (ObjectUtils.isNotEmpty(bean) && ObjectUtils.isNotEmpty(bean.data)) {
                            tvDes.setText(bean.data.intro_content);
                            if (bean.data.can_buy_preferential_goods == 1) {
                                cvProgress.setVisibility(View.GONE);
                                cvDate.setVisibility(View.GONE);
                            } else {
                                tvProgress.setText(FormatUtils.formatPrice(bean.data.trade_amount));
                                tvMax.setText("/" + FormatUtils.formatPrice(bean.data.totole_money));
                                // Max is set before progress because ProgressBar clamps progress
                                // against the current max. For example, trade_amount 300 with
                                // totole_money 1000 fills 30%.
                                progressBar.setMax(bean.data.totole_money);
                                progressBar.setProgress(bean.data.trade_amount);
                                tvTimeStart.setText(formatTradeTime(bean.data.trade_cycle_start_time));
                                tvTimeEnd.setText(formatTradeTime(bean.data.trade_cycle_end_time));
                            }
                        }
                    }
                });
    }

    @Override
    public void initData() {
        super.initData();
        // Status bar padding comes from the status_bar view, the status bar icons stay light, and
        // keyboardEnable lets the layout adjust to the soft keyboard.
        immersionBar = ImmersionBar.with(this)
                .statusBarView(R.id.status_bar)
                .keyboardEnable(true)
                .statusBarDarkFont(false);
        immersionBar.init();
    }

    /**
     * Parses a time in yyyy-MM-dd HH:mm:ss form and reprints it with a newline between date and
     * time, so the text wraps onto two lines. If parsing fails, the input is returned unchanged.
     */
    private String formatTradeTime(String time) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        try {
            long timestamp = simpleDateFormat.parse(time).getTime();
            // Both formats use the default locale and time zone, so only the layout of the text
            // changes, not the instant it names.
            simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd\nHH:mm:ss");
            return simpleDateFormat.format(timestamp);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return time;
    }
}
