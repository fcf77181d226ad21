/*
 * Holds the current list filter and turns it into request parameters. A value of -1 means "not
 * set" for the numeric fields. The two title fields are not sent; they cache what the header last
 * displayed.
 */
package com.jalrero.mg.mvp.module.fullreduction.model;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class FilterQueryModel {
    public int sale_price = -1;
    public int sale_num = -1;
    public int min_price = -1;
    public int max_price = -1;
    public String titleBgUrl = "";
    public String titleText = "";
    public String fra_id;

    /**
     * Only set values are included. The sort flags are sent only as 0 or 1, min_price when it is 0
     * or more, and max_price only when it is above 0. For example, fra_id "7" with sale_num 0 and
     * everything else at -1 gives {fra_id=7, sale_num=0}.
     */
    public Map<String, String> generateFilterQuery() {
        Map<String, String> map = new HashMap<>();

        if (!TextUtils.isEmpty(fra_id)) {
            map.put("fra_id", fra_id);
        }

        if (sale_price == 0 || sale_price == 1) {
            map.put("sale_price", String.valueOf(sale_price));
        }

        if (sale_num == 0 || sale_num == 1) {
            map.put("sale_num", String.valueOf(sale_num));
        }

        if (min_price >= 0) {
            map.put("min_price", String.valueOf(min_price));
        }

        if (max_price > 0) {
            map.put("max_price", String.valueOf(max_price));
        }
        return map;
    }
}
