/*
 * When the given parent is a CoordinatorLayout, a calls refreshKernel.u().i0(false) and then b
 * attaches an offset listener to each AppBarLayout child. Each listener reports two booleans to
 * callback.a. Any Throwable thrown during this setup is swallowed, so the method returns without
 * any error.
 */
package com.scwang.smartrefresh.layout.e;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.b.i_2;
import com.scwang.smartrefresh.layout.d.a_2;

public class c_2 {
    public static void a(View parent, final i_2 refreshKernel, final a_2 callback) {
        try {
            if (parent instanceof CoordinatorLayout) {
                refreshKernel.u().i0(false);
                b((ViewGroup) parent, callback);
            }
        } catch (Throwable e) {
        }
    }

    private static void b(ViewGroup parent, final a_2 callback) {
        // Walks the children from last to first, and every AppBarLayout found gets its own
        // listener.
        for (int i = parent.getChildCount() - 1; i >= 0; i--) {
            View child = parent.getChildAt(i);
            if (child instanceof AppBarLayout) {
                AppBarLayout appBarLayout = (AppBarLayout)child;
                // With a total scroll range of 200, offset 0 gives (true, false), offset -200
                // gives (false, true), and offset -100 gives (false, false).
                appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                    @Override
                    public void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
                        // 参数：是否完全展开，是否完全折叠
                        callback.a(offset >= 0, offset+appBarLayout.getTotalScrollRange() <= 0);
                    }
                });
            }
        }
    }
}
