/*
 * Response model for the promotion's goods list. The list field carries one page of goods plus
 * paging and promotion fields. The data field carries the promotion rule the activity shows in its
 * header: title, background image, rule text and stacking flag.
 */
package com.jalrero.mg.mvp.module.fullreduction.model;

import com.jalrero.mg.base.BaseHttpResult;
import com.jalrero.mg.nets.bean.goods.ApiGoodsDetailsBean;

import java.util.ArrayList;

public class FullReductionData extends BaseHttpResult{

    public GoodsList list;
    public Data data;



    public static class Data{

        /**
         * The activity appends the stacking wording only when this is 1; any other value selects
         * the non-stacking wording.
         */
        public int fra_is_overlying;
        public String fra_name;
        public String fra_title;
        public String fra_critical_num;
        public String fra_rules_desc;
        public double fra_preferential_price;
        public String image;
        public String show_category;
    }

    public static class GoodsList {

        public int current_page;
        /**
         * The activity hands this list straight to the adapter, replacing the rows on a rule
         * response and appending them on a page response.
         */
        public ArrayList<ApiGoodsDetailsBean.Data> data;
        public String fra_critical_num;
        public String fra_preferential_price;
        public String fra_title;
        public String fra_name;
        public String fra_id;
        public int is_restrict;
        public String restrict_num;
        public int last_page;



    }


    public static class GoodsSku{

        public String goods_id;
        public String sale_price;
    }
}
