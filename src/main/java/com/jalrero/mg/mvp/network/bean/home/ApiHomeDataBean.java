/*
 * Models the home page reply in two parts: data gives the category flag and goods categories, and
 * list gives page and share settings plus a paged list of modules. Each module holds details, and
 * each detail has a type, layout attributes and a list of DetailData. Each DetailData adds image
 * sizes, category and brand lists and goods entries to the jump targets it inherits from
 * BaseJumpDataBean.
 */
package com.jalrero.mg.mvp.network.bean.home;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiHomeDataBean extends BaseHttpResult{

    public Data data;
    public DataList list;

    public static class Data {

        public int show_category;
        public List<CateAndBrandList> goods_cat;
    }

    public static class DataList {

        public String page_title;
        public String share_title;


        public String share_desc;
        public String share_image;
        public int show_gyl;
        public String share_url;


        public int current_page;
        public int per_page;
        public int total;
        public int last_page;
        public List<ModuleData> data;
    }

    /**
     * CateAndBrandList is reused for goods_cat, cate_list and brand_list, so a change to it
     * affects all three.
     */
    public static class CateAndBrandList {
        public String id;


        public String name;
        public String logo;
    }

    public static class ModuleData {

        public String id;
        public String title;
        public String vice_title;
        public List<Details> details;
    }

    public static class Details {

        public int brand_is_show;
        public String id;
        public int type; // 模块类型
        public String type_sort;
        public Attr attr;
        /**
         * mod_status appears both here and in Attr.
         */
        public int mod_status;
        public List<DetailData> data;
    }

    /**
     * DetailData inherits id, link, activity_id, fra_id, goods_id and link_shop_page_id from
     * BaseJumpDataBean, so home items and BannerItem entries can share code that reads jump
     * targets.
     */
    public static class DetailData extends BaseJumpDataBean {

        public String image;
        public float img_width;
        public float img_height;
        //分类
        public List<CateAndBrandList> cate_list;
        //品牌
        public List<CateAndBrandList> brand_list;

        public int is_skip; // 是否跳转
        public int skip_type; // 跳转类型
        /**
         * goods_ids is a single String, not a list.
         */
        public String goods_ids; // 商品id列表

        // 排序
        public String sort; // 排序

        // 商品
        public List<GoodsList> goods_list;

        public String shop_index_mod_id;

    }

    public static class GoodsList {

        public String id;
        public String name = "";
        public String cover;
        public double sale_price;
        public double shop_sale_price;
        public double cost_price;
        public String fra_id;
        public String fra_title;
        public String fra_rules_desc;
        public String fra_name;	// 专柜名
        public String new_goods_logo;
        public String activity_logo;
        public int is_bracket;
        public int is_on;
        public long activity_start_time;
        public long activity_end_time;
        public int is_restrict; //限购状态
        public String restrict_num; //限购的数量
        public int is_sell_out;    // 售罄状态
        public int skip_type;
        public int shop_show_price_enable;
        /**
         * GoodsList declares its own activity_id because it does not extend BaseJumpDataBean.
         */
        public int activity_id;		// 活动 id
    }


    public static class Attr {

        public int height;
        public int mod_status;
        public String bg_color;
        public int shop_show_price_enable;

    }
}
