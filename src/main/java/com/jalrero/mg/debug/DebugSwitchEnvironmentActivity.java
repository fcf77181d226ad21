/*
 * Debug screen for choosing the API base address: release, the fixed test address or a typed
 * custom one. Applying a choice saves it, drops the stored sk/token, resets both API clients,
 * updates the label and reloads init data through the presenter, which hands the result back to
 * showInitData. The label reads the effective address back from SpHelper instead of echoing the
 * choice.
 */
package com.jalrero.mg.debug;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalrero.mg.MegouApplication;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.base.activity.MvpActivity;
import com.jalrero.mg.debug.presenter.DebugPresenter;
import com.jalrero.mg.debug.view.DebugView;
import com.jalrero.mg.mvp.network.bean.init.InitDataBean;
import com.jalrero.mg.network.api.ApiRequestManager;
import com.jalrero.mg.util.SpHelper;

/**
 * 调试: 切换接口环境 (SpHelper 的调试环境地址) 并显示该环境的 init 数据.
 * 选中的地址写入 SpHelper, 两个 Retrofit 客户端随后按新地址重建.
 */
public class DebugSwitchEnvironmentActivity extends MvpActivity<DebugPresenter> implements DebugView {

    /**
     * 正式环境: 存空值, SpHelper.getBaseUrl() 随之回到正式地址.
     */
    private static final String ENV_RELEASE = "";

    /**
     * All four are looked up in initView, before any click or presenter result can reach them.
     */
    private TextView currentTv;
    private RadioGroup envGroup;
    private EditText customEt;
    private TextView initDataTv;

    @Override
    protected DebugPresenter createPresenter() {
        return new DebugPresenter(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_debug_switch_environment;
    }

    @Override
    public void initView() {
        currentTv = findViewById(R.id.tv_current_environment);
        envGroup = findViewById(R.id.rg_environment);
        customEt = findViewById(R.id.et_custom_environment);
        initDataTv = findViewById(R.id.tv_init_data);
        RadioButton testRb = findViewById(R.id.rb_environment_test);
        testRb.setText(SpHelper.TEST_ENVIRONMENT);
        Button applyBtn = findViewById(R.id.btn_apply_environment);
        applyBtn.setOnClickListener(this::onApplyClick);
        // Reloads the init data for the current address without changing it.
        findViewById(R.id.btn_load_init).setOnClickListener(v -> presenter.loadInitData());
        findViewById(R.id.tv_debug_back).setOnClickListener(v -> finish());
        showCurrent();
    }

    @Override
    public void initData() {
        // Loads the init data for the address already in use when the screen opens.
        presenter.loadInitData();
    }

    private void onApplyClick(View view) {
        String url;
        // With nothing checked this is -1 and falls through to the last branch.
        int checked = envGroup.getCheckedRadioButtonId();
        if (checked == R.id.rb_environment_release) {
            url = ENV_RELEASE;
        } else if (checked == R.id.rb_environment_test) {
            url = SpHelper.TEST_ENVIRONMENT;
        } else if (checked == R.id.rb_environment_custom) {
            url = customEt.getText().toString().trim();
            // A value with no scheme, such as a bare host name, is rejected with a toast and
            // nothing is saved.
            if (TextUtils.isEmpty(url) || !(url.startsWith("http://") || url.startsWith("https://"))) {
                showToast("请输入 http:// 或 https:// 开头的地址");
                return;
            }
            // Retrofit requires a base URL ending in "/", so an entry ending in a path segment
            // gets one appended.
            if (!url.endsWith("/")) {
                url = url + "/";
            }
        } else {
            showToast("请选择环境");
            return;
        }
        // The address is saved before the clients are reset, so they are rebuilt against the new
        // one.
        SpHelper.getInstance().setDebugEnvironment(url);
        // The sk/token belong to the previous server; clearing them makes the next call ask the
        // new server's init first.
        MegouApplication.setInitBean(null);
        ApiService2.getInstance().reset();
        ApiRequestManager.getInstance().resetService();
        showCurrent();
        presenter.loadInitData();
    }

    /**
     * Reads SpHelper rather than the radio choice, so choosing release shows the resolved release
     * address, not an empty string.
     */
    private void showCurrent() {
        currentTv.setText(SpHelper.getInstance().getBaseUrl());
    }

    @Override
    public void showInitData(InitDataBean bean) {
        // A null result clears the text, so data from the previous environment is not left on
        // screen.
        if (bean == null) {
            initDataTv.setText("");
            return;
        }
        initDataTv.setText("sk: " + bean.sk
                + "\ntoken: " + bean.token
                + "\nis_sign: " + bean.is_sign
                + "\nexpires_time: " + bean.expires_time);
    }
}
