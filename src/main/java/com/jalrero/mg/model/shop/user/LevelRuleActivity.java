/*
 * Shows the rule text received in the starting intent as styled HTML in a single TextView, or the
 * empty state when no text came.
 */
package com.jalrero.mg.model.shop.user;

import android.text.Html;
import android.text.TextUtils;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;

/**
 * 等级规则 (/level/rule): shows the level rules text that MyLevelActivity passes under
 * KEY_FLAG_DESC (the level's grade_rule, which may carry HTML markup).
 */
@Route(path = RouteNavigator.LEVEL_RULE)
public class LevelRuleActivity extends VBaseA {

    @Override
    public int getLayoutId() {
        return R.layout.activity_level_rule;
    }

    @Override
    public void initView() {
        MUITopBar topBar = findViewById(R.id.topbar);
        topBar.setTitle(getString(R.string.level_rule_title));
        topBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
    }

    @Override
    public void initData() {
        // getStringExtra returns null when the extra is absent, and TextUtils.isEmpty treats that
        // the same as an empty string.
        String rule = getIntent() == null ? null : getIntent().getStringExtra(RouteNavigator.KEY_FLAG_DESC);
        TextView ruleTv = findViewById(R.id.tv_level_rule);
        if (TextUtils.isEmpty(rule)) {
            showEmpty();
            return;
        }
        // Html.fromHtml turns tags into text spans; plain text without tags is shown unchanged.
        ruleTv.setText(Html.fromHtml(rule));
    }
}
