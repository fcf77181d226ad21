package com.jalrero.mg.widget.picker;

import a.b.a.e.k;

import android.app.Activity;

import androidx.core.content.ContextCompat;

import cn.qqtheme.framework.widget.WheelView;

import com.jalrero.mg.R;

public abstract class WheelPickerBase extends k {

    public WheelPickerBase(Activity activity) {
        super(activity);
        // Runs after super(activity) returns, so every assignment in initColors replaces whatever
        // the superclass constructor set for the same fields.
        initColors();
    }

    private void initColors() {

        m = 44;
        u = ContextCompat.getColor(c, R.color.color_999999);
        v = ContextCompat.getColor(c, R.color.color_333333);
        w = ContextCompat.getColor(c, R.color.color_333333);
        A = 18;
        j = ContextCompat.getColor(c, R.color.color_DFDFDF);
        q0 = 2.5f;
        u0 = ContextCompat.getColor(c, R.color.color_999999);
        v0 = ContextCompat.getColor(c, R.color.color_333333);
        s0 = 15;
        B0 = new WheelView.c_2().b(ContextCompat.getColor(c, R.color.color_999999));
    }


}
