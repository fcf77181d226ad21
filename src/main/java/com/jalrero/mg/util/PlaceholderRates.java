/*
 * Picks the placeholder drawable whose aspect ratio (width divided by height) is closest to the
 * target view's current size. The two arrays are parallel, so the index of the best ratio selects
 * the drawable.
 */
package com.jalrero.mg.util;

import android.widget.ImageView;

import androidx.annotation.DrawableRes;

import com.jalrero.mg.R;

/**
 * 调整占位图比例
 **/
public class PlaceholderRates {
    private static int[] placeholderIds = new int[]{R.drawable.bg_placeholder_rate_0680, R.drawable.bg_placeholder_rate_1000,
            R.drawable.bg_placeholder_rate_1384, R.drawable.bg_placeholder_rate_4419};
    /**
     * These entries line up by index with placeholderIds; the arrays must keep the same length and
     * order.
     */
    private static double[] aspectRatios = new double[]{0.68033, 1.00000, 1.38480, 4.41992};

    @DrawableRes
    public static int pickPlaceholderByRatio(ImageView mTarget) {
        int bestMatchIdx = -1;
        if (mTarget != null) {
            int width = mTarget.getWidth();
            int height = mTarget.getHeight();
            // A view that has not been laid out yet reports 0 for its size and gets the 1.3848
            // drawable as a fallback.
            if (width != 0 && height != 0) {
                double targetRatio = (double) width / height;
                double minAbsDiff = Integer.MAX_VALUE;
                for (int i = 0; i < aspectRatios.length; i++) {
                    double diff = aspectRatios[i] - targetRatio;
                    // Example: 400x300 gives 1.333, whose distance is smallest to 1.3848 (0.0515),
                    // so index 2 is picked; because the test is strict, a tie keeps the earlier
                    // index.
                    if (Math.abs(diff) < minAbsDiff) {
                        bestMatchIdx = i;
                        minAbsDiff = Math.abs(diff);
                    }
                }
            }
        }
        if (bestMatchIdx >= 0 && bestMatchIdx < placeholderIds.length) {
            return placeholderIds[bestMatchIdx];
        }
        return R.drawable.bg_placeholder_rate_1384;
    }
}
