package com.jalrero.mg.model.shop.user;

import android.widget.TextView;

import butterknife.BindView;

import com.blankj.utilcode.util.ObjectUtils;
import com.jalrero.mg.R;
import com.gallavo.arch.base.ui.VBaseF;

/**
 * Shows one privilege's description; the text arrives through the constructor, not through
 * fragment arguments.
 */
public class LevelPowerIntroductionFragment extends VBaseF {


    @BindView(R.id.tv_introduction)
    TextView tvIntroduction;

    String introduction;

    public LevelPowerIntroductionFragment(String desc) {
        this.introduction = desc;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_level_power_introduction;
    }

    @Override
    public void initViews() {
        // The text is set only when introduction is not empty; otherwise the layout's own
        // text stays.
        if(ObjectUtils.isNotEmpty(introduction)){
            tvIntroduction.setText(introduction);
        }
    }
}
