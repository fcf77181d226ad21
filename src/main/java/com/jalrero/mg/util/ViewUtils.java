/*
 * Measurement helpers for custom views, plus a generator of every non-empty subset of a key array.
 * toMeasureSpec, isExactly and getSpecSize pack and unpack View.MeasureSpec values.
 * buildSkuCombinations asks combinationMasks for each subset size and turns each 0/1 mask into the
 * keys it marks.
 */
package com.jalrero.mg.util;

import android.text.TextUtils;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class ViewUtils {

    public static int toMeasureSpec(int maxValue, boolean exactly) {
        if (exactly) {
            return View.MeasureSpec.makeMeasureSpec(maxValue, View.MeasureSpec.EXACTLY);
        } else {
            // The non-exact case uses UNSPECIFIED rather than AT_MOST, so maxValue does not bound
            // the child.
            return View.MeasureSpec.makeMeasureSpec(maxValue, View.MeasureSpec.UNSPECIFIED);
        }
    }

    /**
     * For keys [a,b,c] this returns [a],[b],[c],[a,b],[a,c],[b,c],[a,b,c]: subsets grouped by
     * size, 2^len−1 lists in all. Null or empty keys give null.
     */
    public static List<List<String>> buildSkuCombinations(String[] keys) {
        if (keys == null || keys.length == 0) {
            return null;
        }

        int len = keys.length;
        List<List<String>> combinations = new ArrayList<>();

        // Sizes stop below len because combinationMasks advances only by finding a 1 followed by a
        // 0, which an all-ones mask lacks. The full set is appended after the loop instead.
        for (int i = 1; i < len; i++) {
            List<Integer[]> masks = combinationMasks(len, i);

            for (int j = 0; j < masks.size(); j++) {
                Integer[] mask = masks.get(j);
                ArrayList<String> subset = new ArrayList<>();
                for (int k = 0; k < mask.length; k++) {
                    if (mask[k] == 1) {
                        subset.add(keys[k]);
                    }
                }
                combinations.add(subset);
            }
        }

        List<String> value = new ArrayList<>();
        for (int j = 0; j < keys.length; j++) {
            value.add(keys[j]);
        }
        combinations.add(value);

        return combinations;
    }

    private static List<Integer[]> combinationMasks(int len, int n) {
        if (n <= 0) {
            return new ArrayList<>();
        }
        List<Integer[]> masks = new ArrayList<>();

        // 初始掩码：前 n 位为 1
        Integer[] mask = new Integer[len];
        for (int i = 0; i < len; i++) {
            mask[i] = i >= n ? 0 : 1;
        }
        // Each mask is cloned before storing because the same array is rewritten in place on every
        // step.
        masks.add(mask.clone());

        boolean flag = true;

        while (flag) {
            int prefixOne = 0;
            for (int i = 0; i < len - 1; i++) {
                if (mask[i] == 1 && mask[i + 1] == 0) {
                    for (int j = 0; j < i; j++) {
                        mask[j] = j < prefixOne ? 1 : 0;
                    }

                    mask[i] = 0;
                    mask[i + 1] = 1;

                    Integer[] vcMask = mask.clone();
                    masks.add(vcMask);

                    // Joining gives a digit string such as "011". When its last n digits are all
                    // 1, the final mask has been emitted.
                    String lastN = TextUtils.join("", vcMask).substring(len - n);
                    if (!lastN.contains("0")) {
                        flag = false;
                    }
                    break;
                }

                if (mask[i] == 1) {
                    prefixOne++;
                }
            }
        }
        return masks;
    }

    public static boolean isExactly(int spec) {
        int mode = View.MeasureSpec.getMode(spec);
        return mode == View.MeasureSpec.EXACTLY;
    }

    public static int getSpecSize(int spec) {
        return View.MeasureSpec.getSize(spec);
    }


}
