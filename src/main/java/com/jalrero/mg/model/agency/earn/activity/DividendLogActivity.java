/*
 * Shows a paged list of dividend records for one selected period, which is a year or a year-month
 * depending on an intent flag. initData builds the list with a grey header row and sets the period
 * to the current one. It then loads page 1 and, separately, fetches the allowed start and end
 * times. The period string in mSelectedTime and the inherited pageIndex are sent with every list
 * request: pull-to-refresh resets to page 1 and load-more advances the page. Picking a new period
 * in the date dialog rewrites mSelectedTime and the label, then reloads from page 1.
 */
package com.jalrero.mg.model.agency.earn.activity;

import android.app.DatePickerDialog;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.agency.earn.adapter.DividendLogAdapter;
import com.jalrero.mg.nets.bean.agent.ApiDividendListBean;
import com.jalrero.mg.nets.bean.agent.ApiDividendTimeBean;
import com.jalrero.mg.util.FormatUtils;
import com.gallavo.arch.base.ui.VRefreshBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;

import java.util.Calendar;

/**
 * 功能描述：分红明细
 *
 * mShowMonth 为 true 时按年月选择，否则只按年选择
 */

@Route(path = RouteNavigator.AGENT_DIVIDEND_LOG)
public class DividendLogActivity extends VRefreshBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;

    @BindView(R.id.recyclerview)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_selected_time)
    TextView mSelectedTimeTv;

    @BindView(R.id.tv_dividends)
    TextView mDividendsTv;

    private DividendLogAdapter mAdapter;

    /**
     * Both bounds are milliseconds parsed from "yyyy-MM" strings by loadDividendTime; while either
     * is still 0, showDatePicker returns without opening anything.
     */
    private long mMinTime; // 时间选择起始时间
    private long mMaxTime; // 时间选择结束时间
    private DatePickerDialog mDatePickerDialog;
    /**
     * The period sent with every list request, "yyyy-MM" in month mode or "yyyy" in year mode;
     * initData fills it before the first load.
     */
    private String mSelectedTime = "";
    /**
     * Read from the intent in initView. initData, the dialog's onCreate and the date callback all
     * consult it, so it decides the label format, the request format and which spinners stay
     * visible.
     */
    private boolean mShowMonth = false;

    /**
     * Same view as the refresh layout, so the empty, content and refresh states all act on one
     * container.
     */
    @Override
    public int getMultiStatusViewId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getRefreshLayoutId() {
        return R.id.refreshlayout;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_dividend_log;
    }

    @Override
    public void initView() {
        super.initView();
        if (getIntent() != null) {
            mShowMonth = getIntent().getBooleanExtra(RouteNavigator.KEY_FLAG_BOOLEAN, false);
        }
     }

    @Override
    public void initData() {
        mTopBar.setTitle("收入管理");
        mTopBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.addItemDecoration(new DividerItemDecoration(this, DividerItemDecoration.VERTICAL));
        mAdapter = new DividendLogAdapter();
        // The header reuses the row layout with grey column titles, so its three columns line up
        // with the data rows below it.
        View headerView = LayoutInflater.from(this).inflate(R.layout.item_earning_log_layout, null);
        TextView storeNameTv = headerView.findViewById(R.id.tv_store_name);
        storeNameTv.setText("店铺名称");
        storeNameTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        TextView saleSumTv = headerView.findViewById(R.id.tv_sale_sum);
        saleSumTv.setText("销售额");
        saleSumTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        TextView dividendsTv = headerView.findViewById(R.id.tv_dividends);
        dividendsTv.setText("分红");
        dividendsTv.setTextColor(ContextCompat.getColor(this, R.color.color_999999));
        mAdapter.addHeaderView(headerView);
        mRecyclerView.setAdapter(mAdapter);
        // The starting period is the current year or month, formatted once in Chinese for the
        // label and once in dashed form for the request.
        long curTime = System.currentTimeMillis();
        String selectedTimeFormat;
        if (mShowMonth) {
            selectedTimeFormat = FormatUtils.formatWithPattern("yyyy年MM月", curTime);
            mSelectedTime = FormatUtils.formatWithPattern("yyyy-MM", curTime);
        } else {
            selectedTimeFormat = FormatUtils.formatWithPattern("yyyy年", curTime);
            mSelectedTime = FormatUtils.formatWithPattern("yyyy", curTime);
        }
        mSelectedTimeTv.setText(selectedTimeFormat);
        // Shows the empty state until the first page arrives; loadDividendList's success switches
        // to content.
        showEmpty();
        loadDividendList();
        // Passing false means no loading dialog and no toast on failure. If this call fails, the
        // bounds stay 0 and the time button does nothing.
        loadDividendTime(false);
     }

    @Override
    public void onRefresh() {
        // Page 1 makes showDividendList replace the adapter data instead of appending.
        pageIndex = 1;
        loadDividendList();
    }

    @Override
    public void onLoadMore() {
        // The index is advanced before the request, so the request asks for the next page.
        pageIndex++;
        loadDividendList();
    }

    @OnClick({
            R.id.btn_selecte_time,
    })
    public void onViewClick(View view) {
        if (view.getId() == R.id.btn_selecte_time) {
            showDatePicker();
        }
    }

    /**
     * Success shows content and ends both the refresh and load-more states before handing the page
     * to showDividendList. Errors fall to ApiObserver's own handling, since handleApiError is not
     * overridden here.
     */
    private void loadDividendList() {
        ApiService2.getInstance().getDividendList(mSelectedTime, pageIndex)
                .subscribe(new ApiObserver<ApiDividendListBean>() {
                    @Override
                    public void onSuccess(ApiDividendListBean apiDividendListBean) {
                        showContent();
                        finishLoadMoreSuccess();
                        finishRefreshSuccess();
                        showDividendList(apiDividendListBean.getList());
                    }
                });
    }

    /**
     * The flag controls only the loading dialog and the failure toast; on success the bounds are
     * stored the same way either way.
     */
    private void loadDividendTime(final boolean showLoaddinDialog) {
        if (showLoaddinDialog) {
            showLoadingDialog();
        }
        ApiService2.getInstance().getDividendTime()
                .subscribe(new ApiObserver<ApiDividendTimeBean>() {
                    @Override
                    public void handleApiError(ApiException e) {
                        if (showLoaddinDialog) {
                            showToast("获取起始结束时间失败");
                        }
                    }

                    @Override
                    public void onSuccess(ApiDividendTimeBean dividendTimeBean) {
                        String start_time = dividendTimeBean.getData().getStart_time();
                        String end_time = dividendTimeBean.getData().getEnd_time();
                        mMinTime = FormatUtils.parseTimeMillis("yyyy-MM", start_time);
                        mMaxTime = FormatUtils.parseTimeMillis("yyyy-MM", end_time);
                        if (showLoaddinDialog) {
                            dismissLoading();
                        }
                    }
                });
    }

    /**
     * The total dividends label is only updated when the server sends a value, so a null keeps the
     * previous text.
     */
    private void showDividendList(ApiDividendListBean.Data item) {
        if (item.getDividends() != null) {
            mDividendsTv.setText(getString(R.string.format_rmb_text, item.getDividends()));
        }
        // Page 1 replaces the list and shows the empty state when it has no rows; later pages
        // append to what is shown.
        if (pageIndex == 1) {
            mAdapter.setNewData(item.getList());
            if (item.getList().size() ==  0) {
                showEmpty();
            }
        } else {
            mAdapter.addData(item.getList());
        }
        // With current_page 3 and last_page 3, load-more is switched off; a last_page of 0 stops
        // it on the first page.
        if (item.getCurrent_page() >= item.getLast_page()) {    // 如果当前页>=最后一页，则显示到底了
            setNoMoreData();
        }
    }

    /**
     * 显示年（月）选择对话框，起止时间未取得时不显示
     */
    private void showDatePicker() {
        if (mMinTime == 0 || mMaxTime == 0) {
            return;
        }
        // The dialog is built on first open and reused afterwards, so its min and max come from
        // the bounds known at that moment, and later opens keep the last picked values in the
        // spinners.
        if (mDatePickerDialog == null) {
            final Calendar calendar = Calendar.getInstance();
            int year = calendar.get(Calendar.YEAR);
            // Starts on the first day of the current month; Calendar.MONTH is zero-based, as
            // DatePickerDialog expects.
            int month = calendar.get(Calendar.MONTH);
            int day = 1;
            mDatePickerDialog = new DatePickerDialog(this, DatePickerDialog.THEME_HOLO_LIGHT, mDateSetListener, year,
                    month, day) {

                @Override
                protected void onCreate(Bundle savedInstanceState) {
                    super.onCreate(savedInstanceState);
                    // The day spinner is looked up by its platform resource name under the holo
                    // spinner theme; if the id does not resolve, the view is null and is left
                    // alone.
                    int daySpinnerId = getContext().getResources().getIdentifier("android:id/day", null, null);
                    View daySpinner = findViewById(daySpinnerId);
                    if (daySpinner != null) {
                        daySpinner.setVisibility(View.GONE);
                    }
                    // In year mode the month spinner is hidden too, leaving only the year.
                    if (!mShowMonth) {
                        int monthSpinnerId = getContext().getResources().getIdentifier("android:id/month", null, null);
                        View monthSpinner = findViewById(monthSpinnerId);
                        if (monthSpinner != null) {
                            monthSpinner.setVisibility(View.GONE);
                        }
                    }
                }
            }; // 创建一个日期选择对话框
            mDatePickerDialog.getDatePicker().setMinDate(mMinTime);
            mDatePickerDialog.getDatePicker().setMaxDate(mMaxTime);
            mDatePickerDialog.setTitle("");
            // The no-title request comes before the first show, since a window feature has to be
            // requested before the dialog's content is installed.
            mDatePickerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        }
        mDatePickerDialog.show();
    }

    /** 选择日期-完成回调 */
    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            String yearStr = String.valueOf(year);
            // monthOfYear is zero-based, hence the +1. The month is not zero-padded, so
            // monthOfYear 2 in year Y gives "Y-3" in month mode.
            String monthStr = String.valueOf(monthOfYear + 1);
            if (mShowMonth) {
                mSelectedTime = yearStr + "-" + monthStr;
                mSelectedTimeTv.setText(yearStr + "年" + monthStr + "月");
            } else {
                mSelectedTime = yearStr;
                mSelectedTimeTv.setText(yearStr + "年");
            }
            // Ends any running refresh before onRefresh resets to page 1 and reloads for the new
            // period.
            finishRefreshing();
            onRefresh();
        }
    };
}
