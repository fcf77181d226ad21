/*
 * Models a paged goods list reply: list holds the page position and the items of the current page.
 * Each item carries display fields, purchase limit and sell-out states, counter details and a
 * short SKU list.
 */
package com.jalrero.mg.mvp.network.bean.goods;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiGoodsListBean extends BaseHttpResult{

    public GoodsListItem list;
    public static class GoodsListItem {
        public int last_page;
        public int current_page;
        public List<Data> data;
    }

    public static class Data {

        public String id;
        public String cover;
        public String name;
        public double sale_price;	// 普通价格
        public double shop_sale_price;	// 商铺普通价格
        public String warehouse;	// 所属仓库
        public int is_restrict;	// 限购状态
        public String restrict_num;	// 限购数量
        public int is_sell_out;	// 售罄状态
        public String activity_logo;
        public String new_goods_logo;
        public String fra_title;
        public String fra_id;	// 专柜id
        public String fra_name;	// 专柜名
        public String fra_rules_desc;
        public List<ApiGoodsSkuItem> skus;	// 对应skus
    }

    /**
     * Each SKU entry keeps only its goods_id and sale_price, so a per-item price range must be
     * worked out from this list when needed.
     */
    public static class ApiGoodsSkuItem {
        public String goods_id;	// 商品id
        public double sale_price;	// skus 普通价格
    }
}
