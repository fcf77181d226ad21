package com.jalrero.mg.model.shop.user;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrero.mg.R;
import com.jalrero.mg.image.RouteNavigator;
import com.gallavo.arch.base.ui.VBaseF;

/**
 * Shows one privilege's description; the constructor keeps the text in the fragment's arguments,
 * so a fragment the system recreates shows it too.
 */
public class LevelPowerIntroductionFragment extends VBaseF {


    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;

    String introduction;

    public LevelPowerIntroductionFragment() {
    }

    public LevelPowerIntroductionFragment(String desc) {
        Bundle args = new Bundle();
        args.putString(RouteNavigator.KEY_FLAG_DESC, desc);
        setArguments(args);
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_level_power_introduction;
    }

    @Override
    public void initViews() {
        introduction = requireArguments().getString(RouteNavigator.KEY_FLAG_DESC);
        // The text is set only when introduction is not empty; otherwise the layout's own
        // text stays.
        if(ObjectUtils.isNotEmpty(introduction)){
            tvIntroduction.setText(introduction);
        }
    }
}
