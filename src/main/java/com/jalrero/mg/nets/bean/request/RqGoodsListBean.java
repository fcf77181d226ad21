/*
 * Collects goods-list filter state and turns it into query-parameter maps: sort flags, a price
 * range, brand, size and label ids, category ids and several source ids. generateRqGoodsMap builds
 * the full goods query, adding each filter only when it holds a usable value.
 * generateRqBrandAndSkuValueMap sends only the text ids, without sort, price, list, activity or
 * stock filters. List filters become comma-joined strings through two private helpers. Page title,
 * isFilter, check-all, search and banner flags appear in neither map.
 */
package com.jalrero.mg.nets.bean.request;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class RqGoodsListBean implements Serializable {
    /**
     * 价格（0 或 1 可用）
     */
    private int sale_price=-1;
    /**
     * 销量（0 或 1 可用）
     */
    private int sale_num=-1;
    /**
     * 最小价格(大于等于 0 可用)
     */
    private int min_price=-1;
    /**
     * 最大大价格(大于 0 可用)
     */
    private int max_price=-1;
    /**
     * 属性值Ids（尺寸ids）
     */
    private List<String> sku_property_value_ids;
    /**
     * 品牌ids
     */
    private List<String> goods_brand_ids;
    /**
     * Sent under the key goods_label_id, spelled differently from this field, and joined by
     * gennerateQueryString.
     */
    private List<String> goods_lable_ids;
    /**
     * 一级分类ids
     */
    private String goods_cat_id_first;
    /**
     * 二级分类ids
     */
    private String goods_cat_id_second;
    /**
     * 三级分类id
     */
    private String goods_cat_id_third;
    /**
     * banner_id, shop_index_details_id, appstart_id, notice_id and fra_id go into both maps under
     * their own names whenever non-empty.
     */
    private String banner_id; //首页banner
    private String shop_index_details_id;  ///推论Id
    /**
     * When non-empty, it replaces goods_brand_ids in generateRqGoodsMap and goes out under the key
     * brand_id in generateRqBrandAndSkuValueMap.
     */
    private String preset_brand_id;  ///预置的品牌Id
    /**
     * 关键字（搜索）
     */
    private String name;
    /**
     * 关联活动
     */
    private int activity_id;
    /**
     * 1 根据此筛选条件，如果没有符合条件商品,将展示一定数量的随机商品 0 不需要随机商品
     */
    public boolean isFilter = false;
    /**
     * Page state only. Neither map includes it.
     */
    private String pageTitle;
    /**
     * 是否全选
     */
    private boolean isCheckAll = false;
    /**
     * isSearch and needBanner are stored for the page. Neither map reads them.
     */
    private boolean isSearch = false;
    private boolean needBanner = false;
    private String appstart_id;  // 优惠券Id
    private String notice_id;  // 到货通知Id
    private String fra_id;  //眼镜Id
    /**
     * Sent only when exactly 1. At 0 or any other value the key is left out.
     */
    private int is_sell_out;  //是不是只要有库存的商品

    /**
     * Leaves sale_price, sale_num, min_price and max_price at -1, which generateRqGoodsMap treats
     * as unset.
     */
    public RqGoodsListBean() {
    }

    public int getIs_sell_out() {
        return is_sell_out;
    }

    public void setIs_sell_out(int is_sell_out) {
        this.is_sell_out = is_sell_out;
    }

    public String getAppstart_id() {
        return appstart_id;
    }

    public void setAppstart_id(String appstart_id) {
        this.appstart_id = appstart_id;
    }

    public String getNotice_id() {
        return notice_id;
    }

    public void setNotice_id(String notice_id) {
        this.notice_id = notice_id;
    }

    public String getFra_id() {
        return fra_id;
    }

    public void setFra_id(String fra_id) {
        this.fra_id = fra_id;
    }
    public boolean isCheckAll() {
        return isCheckAll;
    }

    public void setCheckAll(boolean checkAll) {
        isCheckAll = checkAll;
    }

    public String getPageTitle() {
        return pageTitle;
    }

    public boolean isSearch() {
        return isSearch;
    }

    public boolean isNeedBanner() {
        return needBanner;
    }

    public void setNeedBanner(boolean needBanner) {
        this.needBanner = needBanner;
    }

    public void setSearch(boolean search) {
        isSearch = search;
    }

    public void setPageTitle(String pageTitle) {
        this.pageTitle = pageTitle;
    }

    /**
     * Sets only the title. Every filter stays at its default.
     */
    public RqGoodsListBean(String pageTitle){
        this.pageTitle = pageTitle;
    }

    /**
     * Sets the category ids and page flags. Sort, price, list and source-id filters keep their
     * defaults.
     */
    public RqGoodsListBean(String pageTitle,String goods_cat_id_first,String goods_cat_id_second,String goods_cat_id_third,boolean isCheckAll,boolean isSearch,boolean needBanner){
        this.pageTitle = pageTitle;
        this.goods_cat_id_first = goods_cat_id_first;
        this.goods_cat_id_second = goods_cat_id_second;
        this.goods_cat_id_third = goods_cat_id_third;
        this.isCheckAll = isCheckAll;
        this.isSearch = isSearch;
        this.needBanner = needBanner;
    }

    /**
     * Adds each non-empty text id under its own key, sending preset_brand_id as brand_id.
     * TextUtils.isEmpty treats null and "" alike, so either one leaves a key out. With only name
     * and banner_id set, the map holds exactly those two keys.
     */
    public Map<String,String> generateRqBrandAndSkuValueMap(){
        Map<String,String> map = new HashMap<>();
        if(!TextUtils.isEmpty(name)){
            map.put("name",name);
        }
        if(!TextUtils.isEmpty(goods_cat_id_first)){
            map.put("goods_cat_id_first",goods_cat_id_first);
        }
        if(!TextUtils.isEmpty(goods_cat_id_second)){
            map.put("goods_cat_id_second",goods_cat_id_second);
        }
        if(!TextUtils.isEmpty(goods_cat_id_third)){
            map.put("goods_cat_id_third",goods_cat_id_third);
        }
        if(!TextUtils.isEmpty(banner_id)){
            map.put("banner_id",banner_id);
        }
        if(!TextUtils.isEmpty(shop_index_details_id)){
            map.put("shop_index_details_id",shop_index_details_id);
        }
        if(!TextUtils.isEmpty(preset_brand_id)){
            map.put("brand_id",preset_brand_id);
        }
        if(!TextUtils.isEmpty(appstart_id)){
            map.put("appstart_id",appstart_id);
        }
        if(!TextUtils.isEmpty(notice_id)){
            map.put("notice_id",notice_id);
        }
        if(!TextUtils.isEmpty(fra_id)){
            map.put("fra_id",fra_id);
        }

        return map;
    }

    /**
     * Checks each filter against its own rule and adds only the ones that pass, so a fresh
     * instance yields an empty map.
     */
    public Map<String,String> generateRqGoodsMap(){
        Map<String,String> map = new HashMap<>();
        if(!TextUtils.isEmpty(name)){
            map.put("name",name);
        }
        // Sort flags count only at 0 or 1. sale_price 1 adds sale_price=1, while the default -1
        // adds nothing.
        if(sale_price==0||sale_price==1){
            map.put("sale_price",String.valueOf(sale_price));
        }
        if(sale_num==0||sale_num==1){
            map.put("sale_num",String.valueOf(sale_num));
        }
        // min_price is sent from 0 upward, while max_price must be above 0. With min 0 and max 0,
        // only min_price=0 is sent.
        if(min_price>=0){
            map.put("min_price",String.valueOf(min_price));
        }
        if(max_price>0){
            map.put("max_price",String.valueOf(max_price));
        }
        //////预置的品牌ID优先
        if(!TextUtils.isEmpty(preset_brand_id)){
            // A preset brand wins: it is wrapped in a one-item list and sent alone, and any chosen
            // goods_brand_ids are ignored while it is set.
            List<String> list = new ArrayList<>();
            list.add(preset_brand_id);
            String ids = generateStringFromList(list);
            map.put("goods_brand_ids",ids);
        }else{
            // Sent only when the list has at least one id. For example, [3, 5] becomes 3,5.
            if(goods_brand_ids!=null&&goods_brand_ids.size()>0){
                String brandIds = generateStringFromList(goods_brand_ids);
                map.put("goods_brand_ids",brandIds);
            }
        }
        ////// 尺码的ID
        if(sku_property_value_ids!=null&&sku_property_value_ids.size()>0){
            // Size ids are joined the same way, so [40, 42] is sent as 40,42.
            String valueIds = generateStringFromList(sku_property_value_ids);
            map.put("sku_property_value_ids",valueIds);
        }
        //////商品分类ID
        if(!TextUtils.isEmpty(goods_cat_id_first)){
            map.put("goods_cat_id_first",goods_cat_id_first);
        }
        if(!TextUtils.isEmpty(goods_cat_id_second)){
            map.put("goods_cat_id_second",goods_cat_id_second);
        }
        if(!TextUtils.isEmpty(goods_cat_id_third)){
            map.put("goods_cat_id_third",goods_cat_id_third);
        }
        if(!TextUtils.isEmpty(banner_id)){
            map.put("banner_id",banner_id);
        }
        if(!TextUtils.isEmpty(shop_index_details_id)){
            map.put("shop_index_details_id",shop_index_details_id);
        }
        if(!TextUtils.isEmpty(appstart_id)){
            map.put("appstart_id",appstart_id);
        }
        if(!TextUtils.isEmpty(notice_id)){
            map.put("notice_id",notice_id);
        }
        if(!TextUtils.isEmpty(fra_id)){
            map.put("fra_id",fra_id);
        }
        // 0 is the unset value, so an activity id of 0 can never be sent.
        if(activity_id!=0){
            map.put("activity_id",String.valueOf(activity_id));
        }
        if(is_sell_out==1){
            map.put("is_sell_out",String.valueOf(is_sell_out));
        }
        // gennerateQueryString is reached only after this size check, so it never receives an
        // empty list from here.
        if(goods_lable_ids!=null&&goods_lable_ids.size()>0){
            map.put("goods_label_id",gennerateQueryString(goods_lable_ids));
        }


        return map;
    }

    /**
     * 把集合里面的内容拼成逗号分隔的字符串，集合为空时返回空字符串
     */
    private String generateStringFromList(List<String> list){
        if(list==null||list.size()==0)
            return "";
        // Each id is appended with a trailing comma and the last character is then deleted. [a, b]
        // builds a,b, and then becomes a,b.
        StringBuilder sb = new StringBuilder();
        for(String vId:list){
            sb.append(vId).append(",");
        }
        int index = sb.length()-1;
        sb.deleteCharAt(index);
        return sb.toString();
    }

    /**
     * 把集合里面的内容拼成逗号分隔的字符串
     */
    private String gennerateQueryString(List<String> list){
        // The list must hold at least one id. With none, the builder stays empty and
        // deleteCharAt(-1) throws StringIndexOutOfBoundsException.
        StringBuilder sb = new StringBuilder();
        for(String vId:list){
            sb.append(vId).append(",");
        }
        // Removes the trailing comma. For example, [7] builds 7, and returns 7.
        int index = sb.length()-1;
        sb.deleteCharAt(index);
        return sb.toString();
    }

    /**
     * Returns -1 while no price sort is chosen.
     */
    public int getSale_price() {
        return sale_price;
    }

    public int getSale_num() {
        return sale_num;
    }

    /**
     * Returns -1 while no minimum is set. 0 is a real minimum.
     */
    public int getMin_price() {
        return min_price;
    }

    public int getMax_price() {
        return max_price;
    }

    public List<String> getSku_property_value_ids() {
        return sku_property_value_ids;
    }

    public List<String> getGoods_brand_ids() {
        return goods_brand_ids;
    }

    public List<String> getGoods_lable_ids() {
        return goods_lable_ids;
    }

    public String getGoods_cat_id_first() {
        return goods_cat_id_first;
    }

    public String getGoods_cat_id_second() {
        return goods_cat_id_second;
    }

    public String getGoods_cat_id_third() {
        return goods_cat_id_third;
    }

    public String getName() {
        return name;
    }

    public int getActivity_id() {
        return activity_id;
    }

    public String getBanner_id() {
        return banner_id;
    }

    public void setBanner_id(String banner_id) {
        this.banner_id = banner_id;
    }

    /**
     * Only 0 and 1 reach the query. Other values, including -1, are dropped by generateRqGoodsMap.
     */
    public void setSale_price(int sale_price) {
        this.sale_price = sale_price;
    }

    public String getPreset_brand_id() {
        return preset_brand_id;
    }

    public void setPreset_brand_id(String preset_brand_id) {
        this.preset_brand_id = preset_brand_id;
    }

    public void setSale_num(int sale_num) {
        this.sale_num = sale_num;
    }

    public void setMin_price(int min_price) {
        this.min_price = min_price;
    }

    /**
     * Values of 0 or below leave max_price out of the query.
     */
    public void setMax_price(int max_price) {
        this.max_price = max_price;
    }

    /**
     * The list is stored by reference and read when a map is built, so later edits by the caller
     * change what is sent.
     */
    public void setSku_property_value_ids(List<String> sku_property_value_ids) {
        this.sku_property_value_ids = sku_property_value_ids;
    }

    public void setGoods_brand_ids(List<String> goods_brand_ids) {
        this.goods_brand_ids = goods_brand_ids;
    }

    public void setGoods_lable_ids(List<String> goods_lable_ids) {
        this.goods_lable_ids = goods_lable_ids;
    }

    public void setGoods_cat_id_first(String goods_cat_id_first) {
        this.goods_cat_id_first = goods_cat_id_first;
    }

    public void setGoods_cat_id_second(String goods_cat_id_second) {
        this.goods_cat_id_second = goods_cat_id_second;
    }

    public void setGoods_cat_id_third(String goods_cat_id_third) {
        this.goods_cat_id_third = goods_cat_id_third;
    }
    public String getShop_index_details_id() {
        return shop_index_details_id;
    }

    public void setShop_index_details_id(String shop_index_details_id) {
        this.shop_index_details_id = shop_index_details_id;
    }
    public void setName(String name) {
        this.name = name;
    }

    /**
     * Setting 0 removes activity_id from the query.
     */
    public void setActivity_id(int activity_id) {
        this.activity_id = activity_id;
    }
}
