/*
 * Models the home page response as a tree of mutable holders. list is one ApiIndex page, which
 * holds slots (ApiIndex_Data). Each slot holds modules (ApiIndex_Details) with display flags and
 * an Attr style, and each module holds cells (ApiIndex_Cell_Data). A cell may in turn hold goods
 * (ApiIndex_Goods) or brand and category entries (ApiIndex_Brand_Cate). Alongside the tree, data
 * is a CateData with the category list (CateItem) and a show_category switch. No class has logic:
 * getters return fields as set, and any field never set stays null or 0.
 */
package com.jalrero.mg.nets.bean.index;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiIndexBean extends ApiBeanAbstact {

    /**
     * The paged tree of slots, held as one page object, not a List.
     */
    private ApiIndex list;
    private CateData data;

    public CateData getData() {
        return data;
    }

    /**
     * Returns the stored page object; null until setList is called.
     */
    public ApiIndex getList() {
        return list;
    }

    public void setData(CateData data) {
        this.data = data;
    }

    public void setList(ApiIndex list) {
        this.list = list;
    }

    /**
     * Category bar data, kept apart from the paged tree. show_category is an int flag with no
     * range check, and goods_cat is null until set.
     */
    public static class CateData {

        private List<CateItem> goods_cat;
        private int show_category;

        public List<CateItem> getGoods_cat() {
            return goods_cat;
        }

        public int getShow_category() {
            return show_category;
        }

        public void setGoods_cat(List<CateItem> goods_cat) {
            this.goods_cat = goods_cat;
        }

        public void setShow_category(int show_category) {
            this.show_category = show_category;
        }
    }

    /**
     * One category entry. All three fields are Strings, ids included, so comparing ids means
     * comparing text.
     */
    public static class CateItem {

        /** 分类ID */
        private String id;
        /**分类logo */
        private String logo;
        /** 分类名称 */
        private String name;

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One page of slots. current_page and last_page read 0 when never set, and page_title stays
     * null until setPage_title runs.
     */
    public static class ApiIndex {

        /** 当前页 */
        private int current_page;
        /** 内容详情 */
        private List<ApiIndex_Data> data;
        /** 最后页码 */
        private int last_page;
        /** 翅膀首页 标题，如果有值，则显示，为空则不显示 */
        private String page_title;

        public int getCurrent_page() {
            return current_page;
        }

        /**
         * The slots of this page, in the order the list holds them; null until setData is called.
         */
        public List<ApiIndex_Data> getData() {
            return data;
        }

        public int getLast_page() {
            return last_page;
        }

        public String getPage_title() {
            return page_title;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public void setData(List<ApiIndex_Data> data) {
            this.data = data;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public void setPage_title(String page_title) {
            this.page_title = page_title;
        }
    }

    /**
     * One slot: a title and a vice title plus its list of modules in details. Its id is a String.
     */
    public static class ApiIndex_Data {

        private List<ApiIndex_Details> details;
        /** 坑位ID */
        private String id;
        /** 坑位描述 */
        private String title;
        /** 亮点介绍 */
        private String vice_title;

        public List<ApiIndex_Details> getDetails() {
            return details;
        }

        public String getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }

        public String getVice_title() {
            return vice_title;
        }

        public void setDetails(List<ApiIndex_Details> details) {
            this.details = details;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVice_title(String vice_title) {
            this.vice_title = vice_title;
        }
    }

    /**
     * One module within a slot. Its type is the module's own value, separate from the type on each
     * cell in data. mod_status and brand_is_show are 0/1 ints per their comments, but nothing
     * holds them to that range. attr is null until set.
     */
    public static class ApiIndex_Details {

        private int type;
        private List<ApiIndex_Cell_Data> data;
        /** Tab品牌信息是否显示，1：显示，0：不显示 */
        private int brand_is_show;
        /** 坑位是否显示，1：显示，0：不显示 */
        private int mod_status;
        private Attr attr;

        public Attr getAttr() {
            return attr;
        }

        public int getBrand_is_show() {
            return brand_is_show;
        }

        /**
         * Returns the stored cell list itself, so changes made through it change this module.
         */
        public List<ApiIndex_Cell_Data> getData() {
            return data;
        }

        public int getMod_status() {
            return mod_status;
        }

        public int getType() {
            return type;
        }

        public void setAttr(Attr attr) {
            this.attr = attr;
        }

        public void setBrand_is_show(int brand_is_show) {
            this.brand_is_show = brand_is_show;
        }

        public void setData(List<ApiIndex_Cell_Data> data) {
            this.data = data;
        }

        public void setMod_status(int mod_status) {
            this.mod_status = mod_status;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * One cell, shaped as a union: which fields carry values depends on type, as the field
     * comments group them into the free-slot and multi-goods cases. Nothing here enforces that
     * grouping, so fields that don't apply to a cell keep null or 0. Code reading a cell must
     * branch on type before choosing which fields to use.
     */
    public static class ApiIndex_Cell_Data {

        // (1为自由坑，2为单商品，3为图片类，4为多商品，5为品牌，6为品类，7为分类)
        private int type;

        // 自由坑情况
        /** 分销ID(+跳转类型 == 5 为品牌，字段为品牌ID) */
        private String fra_id;
        /** 商品id(+跳转类型 == 4 为品牌，字段为品牌ID) */
        private String goods_id;
        /** 图片地址 */
        private String image;
        /** 图片高度 */
        private float img_height;
        /** 图片宽度 */
        private float img_width;
        /** 跳转链接 */
        private String link;
        /** 店铺ID */
        private String link_shop_page_id;
        /** 跳转类型：1.本地，2.临时地址,3.店铺 */
        private int skip_type;

        // 多商品情况
        /** id(+跳转类型 == 5 为品类二维数组，字段为关联数据ID) */
        private String id;
        /** 多商品信息 */
        private List<ApiIndex_Goods> goods_list;
        /** 品牌信息 */
        private List<ApiIndex_Brand_Cate> brand_list;
        /** 品类信息 */
        private List<ApiIndex_Brand_Cate> cate_list;

        /**
         * brand_list and cate_list share the ApiIndex_Brand_Cate element type. The list a value
         * came from, not the element itself, tells a brand from a category.
         */
        public List<ApiIndex_Brand_Cate> getBrand_list() {
            return brand_list;
        }

        public List<ApiIndex_Brand_Cate> getCate_list() {
            return cate_list;
        }

        public String getFra_id() {
            return fra_id;
        }

        public String getGoods_id() {
            return goods_id;
        }

        /**
         * The goods of a multi-goods cell; for other cells it stays null unless set.
         */
        public List<ApiIndex_Goods> getGoods_list() {
            return goods_list;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        /**
         * Image height and width are floats, so fractional sizes are kept. Both read 0 when never
         * set, so dividing one by the other needs a guard.
         */
        public float getImg_height() {
            return img_height;
        }

        public float getImg_width() {
            return img_width;
        }

        public String getLink() {
            return link;
        }

        /**
         * Stored as a String with no tie to skip_type in this class; a value may be present
         * whatever skip_type holds.
         */
        public String getLink_shop_page_id() {
            return link_shop_page_id;
        }

        /**
         * skip_type picks among the jump kinds in its field comment. As an int it accepts any
         * value, so an unknown number must be handled by whoever branches on it.
         */
        public int getSkip_type() {
            return skip_type;
        }

        public int getType() {
            return type;
        }

        public void setBrand_list(List<ApiIndex_Brand_Cate> brand_list) {
            this.brand_list = brand_list;
        }

        public void setCate_list(List<ApiIndex_Brand_Cate> cate_list) {
            this.cate_list = cate_list;
        }

        public void setFra_id(String fra_id) {
            this.fra_id = fra_id;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setGoods_list(List<ApiIndex_Goods> goods_list) {
            this.goods_list = goods_list;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImg_height(float img_height) {
            this.img_height = img_height;
        }

        public void setImg_width(float img_width) {
            this.img_width = img_width;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLink_shop_page_id(String link_shop_page_id) {
            this.link_shop_page_id = link_shop_page_id;
        }

        public void setSkip_type(int skip_type) {
            this.skip_type = skip_type;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * A brand or category entry. Its only constructor takes an id, so Java gives the class no
     * no-argument constructor. Any code creating one must pass an id, and logo and name stay null
     * until their setters run.
     */
    public static class ApiIndex_Brand_Cate {

        /** 品牌或品类ID */
        private String id;
        /** 品牌或品类logo */
        private String logo;
        /** 品牌或品类名称 */
        private String name;

        public ApiIndex_Brand_Cate(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }

        public String getLogo() {
            return logo;
        }

        public String getName() {
            return name;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setLogo(String logo) {
            this.logo = logo;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * One goods entry inside a multi-goods cell. It repeats most fields of ApiGoodsItemBean and
     * adds activity start and end times, held as longs.
     */
    public static class ApiIndex_Goods {

        /** 活动结束时间(为0时) */
        private long activity_end_time;
        /** 活动logo(为空时,表示无活动) */
        private String activity_logo;
        /** 活动开始时间(为0时) */
        private long activity_start_time;
        /** 商品cover */
        private String cover;
        /** 分销ID(为0时，表示商品没有分销) */
        private String fra_id;
        /** 分销商赚钱金额 */
        private String fra_name;
        /** 分销规则描述 */
        private String fra_rules_desc;
        /** 分销规则标题 */
        private String fra_title;
        /** 商品ID */
        private String id;
        /** 是否限购 1为限购，0不限购 */
        private int is_restrict;
        /** 0为没沽清 1为沽清 */
        private int is_sell_out;
        /** 商品名称 */
        private String name;
        /** 最新状态logo */
        private String new_goods_logo;
        /** 限购件数 */
        private String restrict_num;
        /** 商品原价 */
        private double sale_price;
        /** 商品售价 */
        private double shop_sale_price;
        /** 是否显示售价(1显示，0不显示) */
        private int shop_show_price_enable;
        private String fra_critical_num;  // 起投人数
        private double fra_preferential_price;  // 已搜索XX人 分销已赚

        /**
         * activity_end_time and activity_start_time are longs returned as stored, with no
         * conversion or unit applied here. Both read 0 when never set.
         */
        public long getActivity_end_time() {
            return activity_end_time;
        }

        public String getActivity_logo() {
            return activity_logo;
        }

        public long getActivity_start_time() {
            return activity_start_time;
        }

        public String getCover() {
            return cover;
        }

        /**
         * fra_id is a String here too, so the no-distribution value from its comment is checked as
         * text.
         */
        public String getFra_id() {
            return fra_id;
        }

        public String getFra_name() {
            return fra_name;
        }

        public String getFra_rules_desc() {
            return fra_rules_desc;
        }

        public String getFra_title() {
            return fra_title;
        }

        public String getId() {
            return id;
        }

        public int getIs_restrict() {
            return is_restrict;
        }

        public int getIs_sell_out() {
            return is_sell_out;
        }

        public String getName() {
            return name;
        }

        public String getNew_goods_logo() {
            return new_goods_logo;
        }

        public String getRestrict_num() {
            return restrict_num;
        }

        /**
         * As in ApiGoodsItemBean, sale_price is the original price and shop_sale_price the selling
         * price, per the field comments.
         */
        public double getSale_price() {
            return sale_price;
        }

        public double getShop_sale_price() {
            return shop_sale_price;
        }

        /**
         * This per-goods flag is separate from the shop_show_price_enable on the module's Attr,
         * and nothing here combines the two.
         */
        public int getShop_show_price_enable() {
            return shop_show_price_enable;
        }

        public void setActivity_end_time(long activity_end_time) {
            this.activity_end_time = activity_end_time;
        }

        public void setActivity_logo(String activity_logo) {
            this.activity_logo = activity_logo;
        }

        public void setActivity_start_time(long activity_start_time) {
            this.activity_start_time = activity_start_time;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setFra_id(String fra_id) {
            this.fra_id = fra_id;
        }

        public void setFra_name(String fra_name) {
            this.fra_name = fra_name;
        }

        public void setFra_rules_desc(String fra_rules_desc) {
            this.fra_rules_desc = fra_rules_desc;
        }

        public void setFra_title(String fra_title) {
            this.fra_title = fra_title;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_restrict(int is_restrict) {
            this.is_restrict = is_restrict;
        }

        public void setIs_sell_out(int is_sell_out) {
            this.is_sell_out = is_sell_out;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNew_goods_logo(String new_goods_logo) {
            this.new_goods_logo = new_goods_logo;
        }

        public void setRestrict_num(String restrict_num) {
            this.restrict_num = restrict_num;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }

        public void setShop_sale_price(double shop_sale_price) {
            this.shop_sale_price = shop_sale_price;
        }

        public void setShop_show_price_enable(int shop_show_price_enable) {
            this.shop_show_price_enable = shop_show_price_enable;
        }

    }

    /**
     * Style settings for one module: a background colour string, an int height and a price-display
     * flag. The colour is stored as given, with no parsing.
     */
    public static class Attr {

        /** 背景颜色 */
        private String bg_color;
        private int height;
        private int shop_show_price_enable;

        public String getBg_color() {
            return bg_color;
        }

        /**
         * height is an int with no unit applied here; it reads 0 when never set.
         */
        public int getHeight() {
            return height;
        }

        public int getShop_show_price_enable() {
            return shop_show_price_enable;
        }

        public void setBg_color(String bg_color) {
            this.bg_color = bg_color;
        }

        public void setHeight(int height) {
            this.height = height;
        }

        public void setShop_show_price_enable(int shop_show_price_enable) {
            this.shop_show_price_enable = shop_show_price_enable;
        }
    }
}
