/*
 * Shows a static screen explaining how to fill in the goods form, reached through the
 * ADDCARGO_EXPLAIN route; its only logic is setting the top bar title and wiring the bar's back
 * button.
 */
package com.jalrero.mg.mvp.module.cargolist.requestcargo.add.activity;

import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.jalrero.mg.R;
import com.jalrero.mg.base.activity.BaseActivity;
import com.jalrero.mg.image.RouteNavigator;
import com.gallavo.vmui.widget.topbar.MUITopBar;

@Route(path = RouteNavigator.ADDCARGO_EXPLAIN)
public class AddCargoExplainActivity extends BaseActivity {

    @BindView(R.id.topbar)
    MUITopBar topBar;

    @Override
    public void initView() {
        topBar.setTitle("信息填写说明");
        // The back button just calls onBackPressed, so leaving this screen behaves the same as the
        // system back key.
        topBar.addLeftBackImageButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_cargo_explain;
    }
}
