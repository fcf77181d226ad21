/*
 * Loads the user's level once on start and again on each retry. It then fills in the name,
 * description and icon and either lists the next-level condition groups or shows a tip that none
 * exist. The loaded bean is kept so the power-introduction and rule entries can pass it on when
 * clicked; until it arrives those clicks are ignored.
 */
package com.jalrero.mg.model.shop.user;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.gallavo.arch.base.ui.VBaseA;
import com.gallavo.vmui.widget.topbar.MUITopBar;
import com.jalrero.mg.R;
import com.jalrero.mg.api.ApiException;
import com.jalrero.mg.api.ApiObserver;
import com.jalrero.mg.api.ApiService2;
import com.jalrero.mg.image.ImageLoader;
import com.jalrero.mg.image.RouteNavigator;
import com.jalrero.mg.model.shop.user.decoration.LevelCondictionDecoration;
import com.jalrero.mg.nets.bean.ApiLevelBean;

/**
 * 我的等级 (/my/level): the current level (GET agency/grade) with its icon and description, the
 * condition groups for the next level, and the entries to the privileges and the level rules.
 */
@Route(path = RouteNavigator.MY_LEVEL)
public class MyLevelActivity extends VBaseA {

    @BindView(R.id.topbar)
    MUITopBar mTopBar;
    @BindView(R.id.tv_desc)
    TextView tvDes;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.iv_level)
    ImageView ivLevel;
    @BindView(R.id.ll_next_level)
    View llNextLevelLevel;
    @BindView(R.id.tv_next_level_tips)
    View tvNextLevelTips;
    @BindView(R.id.tv_level_name)
    TextView tvLevelName;

    /**
     * Created once in initView; showLevel only swaps its data, so the adapter and its decoration
     * survive reloads.
     */
    private ConditionLevelAdapter conditionAdapter;

    /**
     * Null until the level has loaded; the two entries do nothing before that.
     */
    private ApiLevelBean levelBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_level;
    }

    @Override
    public int getMultiStatusViewId() {
        return R.id.ll_content;
    }

    @Override
    public void initView() {
        mTopBar.setTitle(getString(R.string.my_level_title));
        mTopBar.addLeftBackImageButton().setOnClickListener(v -> onBackPressed());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new LevelCondictionDecoration());
        // Turning off nested scrolling lets the list move with its scrolling parent instead of
        // scrolling on its own.
        recyclerView.setNestedScrollingEnabled(false);
        conditionAdapter = new ConditionLevelAdapter();
        recyclerView.setAdapter(conditionAdapter);
    }

    @Override
    public void initData() {
        loadLevel();
    }

    @Override
    public void onMultiStatusLayoutRetryClick(View v) {
        // Retry repeats the same request, so levelBean keeps its old value until a new success
        // replaces it.
        loadLevel();
    }

    private void loadLevel() {
        // On error the retry state is enabled after the default handling; a response without data
        // shows the empty state and leaves levelBean unchanged.
        showLoading();
        ApiService2.getInstance().getLevel().subscribe(new ApiObserver<ApiLevelBean>() {
            @Override
            public void handleApiError(ApiException e) {
                super.handleApiError(e);
                setRetryOnError(true);
            }

            @Override
            public void onSuccess(ApiLevelBean bean) {
                if (bean == null || bean.data == null) {
                    showEmpty();
                    return;
                }
                // Stored before the views are filled, so the entries work as soon as the content
                // appears.
                levelBean = bean;
                showLevel(bean.data);
                showContent();
            }
        });
    }

    private void showLevel(ApiLevelBean.Level level) {
        tvLevelName.setText(level.name);
        tvDes.setText(level.desc);
        // A null or empty URL skips loading and leaves whatever image ivLevel already shows.
        if (level.icon_url != null && level.icon_url.length() > 0) {
            ImageLoader.create(this).load(level.icon_url).into(ivLevel);
        }
        // No condition groups means there is no higher level: the tip replaces the list.
        boolean hasNext = level.next_level != null && !level.next_level.isEmpty();
        llNextLevelLevel.setVisibility(hasNext ? View.VISIBLE : View.GONE);
        tvNextLevelTips.setVisibility(hasNext ? View.GONE : View.VISIBLE);
        // Passing null when there is no next level clears any groups shown by an earlier load.
        conditionAdapter.setNewData(hasNext ? level.next_level : null);
    }

    public void onViewClick(View view) {
        // Clicks before a successful load do nothing, since both targets need the loaded bean.
        if (levelBean == null || levelBean.data == null) {
            return;
        }
        // Ids other than the two entries are ignored.
        switch (view.getId()) {
            case R.id.cv_level_power_introduction:
                RouteNavigator.getInstance().openLevelPowerIntroduction(levelBean);
                break;
            case R.id.cv_level_rule:
                RouteNavigator.getInstance().openLevelRule(levelBean);
                break;
            default:
                break;
        }
    }
}
