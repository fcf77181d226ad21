/*
 * Models a goods detail reply whose data object holds one goods item: yes/no flags, text, price
 * ranges, stock counts and timestamps, plus lists of properties, SKUs, labels and images and an
 * activity record. The nested types are plain holders with no logic. Each SKU names its property
 * values through value_name_array and value_id_array. Each property value carries enable and
 * selected flags and repeats the sku_property_id of the property it belongs to.
 */
package com.jalrero.mg.mvp.network.bean.goods;

import com.jalrero.mg.base.BaseHttpResult;
import com.jalrero.mg.nets.bean.ApiImageItem;

import java.util.List;

public class ApiGoodsDetailsDataBean extends BaseHttpResult {

    public Data data;

    /**
     * Yes/no fields such as is_shelves, is_collect, is_mine, is_bracket and is_sell_out are ints
     * here, so checks compare numbers rather than booleans.
     */
    public static class Data {

        // 商品id
        public String id;
        // 专柜id
        public String fra_id;
        public int is_shelves;	//	是否上架
        public int is_collect;	//	是否收藏
        public int is_mine;	//	是否商家方商品
        public int is_bracket;	//	是否代购品
        public String cover;	//	封面图
        public String name;	//	商品名
        public String desc;	//	商品简介
        public String buyer_reading;	//	购物者须知
        /**
         * Each price family comes as one value plus a min and max pair, and the pair gives a price
         * range directly.
         */
        public double sale_price;	//	普通价格(最小值)
        public double min_suggested_retail_price;	//	最小建议零售价
        public double max_suggested_retail_price;	//	最大建议零售价
        public double cost_price;	//	普通进货价(最小值)
        public double min_cost_price;	//	最小进货价
        public double max_cost_price;	//	最大进货价
        public double warehouse_price;	//	仓库零售价(最小值)
        public double min_warehouse_price;	//	仓库最小零售价
        public double max_warehouse_price;	//	仓库最大零售价
        public List<PropertyItem> property;	//	属性列表
        public List<SkuItem> skus;	//	货品列表
        public String warehouse;	//	商品所属仓库
        public List<Lable> label;        // 标签
        public List<ApiImageItem> images; 	//商品轮播图列表
        public int stock;	//	商品总库存
        public int total_now_stock;	//	商品现货总库存
        public int total_supply_stock;	//	实时供货库存
        public int start_shooting_num;	//  起拍量
        public long updated_at;	//  商品更新时间
        public long created_at;	// 商品创建时间
        public ActivityInfo activity_info; //活动信息
        public String activity_logo;	// 活动logo
        public String new_goods_logo;	// 新品logo
        /**
         * is_restrict and restrict_num are Strings here, while the list bean types is_restrict as
         * an int, so values moved between the two need conversion.
         */
        public String is_restrict;	//  限购状态
        public String restrict_num; //  限购的数量
        public String fra_title;
        public String fra_preferential_price;
        public String fra_name;
        public String fra_critical_num;
        public int erp_status;
        public String agency_id;
        public double agency_sale_price;    // 店铺代理价
        public int is_sell_out;
    }

    public static class PropertyItem {
        public String sku_property_id;
        public String sku_property_name;
        public List<PropertyValueItem> sku_property_value;
    }

    public static class PropertyValueItem {
        public String sku_property_value_name;
        public String sku_property_value_id;
        public boolean enable;
        public boolean selected;
        public String sku_property_id;
    }

    public static class SkuItem {
        public String id;
        public int stock;
        public String image;
        public double cost_price;
        public double warehouse_price;
        public double sale_price;
        public int now_stock;
        public String[] value_name_array;
        public String[] value_id_array;
        public String goods_id;
        public int erp_status;
        public int supply_stock;
    }

    public static class Lable {
        public String label_id;
        public String name;
        public String goods_id;
    }

    public static class ActivityInfo {
        public double aim_amount;
        public int aim_num;
        public int is_start;
        public long end_time;
        public long start_time;
        public int status;
        public String desc;
        public int type;    // 活动类型
        /**
         * discount is a long, unlike the double amounts around it, so it cannot hold a fractional
         * amount.
         */
        public long discount; // 直降金额
        public String id;
        public double reduced_amount;   // 满减金额
        public double reduced_price;    // 满减后价格
        public String title;
    }


}
