/*
 * Describes one goods item in full. The outer bean holds a single Data record. Data fans out into
 * SKU rows (SkuItem), a property tree (PropertyItem, each holding PropertyValueItem choices),
 * labels (Lable), images, a VideoInfo and an ActivityInfo. Callers reach values only by
 * navigation: getData, then Data's getters or public fields, then the nested lists and arrays,
 * which are returned as the same references stored. No method computes anything: price ranges,
 * stock totals and flags are stored as given, unset objects read null and unset numbers read 0.
 */
package com.jalrero.mg.nets.bean.goods;

import com.jalrero.mg.nets.bean.ApiImageItem;
import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

/**
 * The outer class's only field is data. The nested types are static, so each can be built on its
 * own without an ApiGoodsDetailsBean.
 */
public class ApiGoodsDetailsBean extends ApiBeanAbstact {


    /**
     * Null until setData runs. Every other value in the bean sits under it, so a null here means
     * nothing else can be read.
     */
    private Data data;


    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * One variant of the goods: its own prices, stock counts and image, plus value_id_array and
     * value_name_array. Nothing here forces the two arrays to the same length, so check each
     * length before indexing into both.
     */
    public static class SkuItem {

        /**
         * Prices are double, so decimal amounts are approximate: 0.1 + 0.2 gives
         * 0.30000000000000004. Totals built by adding sale_price values need rounding before
         * display or before an equality check.
         */
        private double cost_price;

        private int erp_status;

        private String goods_id;

        private String id;

        private String image;

        /**
         * Three stock counts, now_stock, stock and supply_stock, are kept side by side. This class
         * never combines them, so read the one the caller needs rather than summing them.
         */
        private int now_stock;

        private double sale_price;

        private int stock;

        private int supply_stock;

        /**
         * getValue_id_array returns this very array, not a copy, so writing into the returned
         * array changes the SKU. It returns null when the field was never set.
         */
        private String[] value_id_array;

        private String[] value_name_array;

        private double warehouse_price;

        public double getCost_price() {
            return cost_price;
        }

        public int getErp_status() {
            return erp_status;
        }

        public String getGoods_id() {
            return goods_id;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public int getNow_stock() {
            return now_stock;
        }

        public double getSale_price() {
            return sale_price;
        }

        public int getStock() {
            return stock;
        }

        public int getSupply_stock() {
            return supply_stock;
        }

        public String[] getValue_id_array() {
            return value_id_array;
        }

        public String[] getValue_name_array() {
            return value_name_array;
        }

        public double getWarehouse_price() {
            return warehouse_price;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public void setErp_status(int erp_status) {
            this.erp_status = erp_status;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setNow_stock(int now_stock) {
            this.now_stock = now_stock;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setSupply_stock(int supply_stock) {
            this.supply_stock = supply_stock;
        }

        public void setValue_id_array(String[] value_id_array) {
            this.value_id_array = value_id_array;
        }

        public void setValue_name_array(String[] value_name_array) {
            this.value_name_array = value_name_array;
        }

        public void setWarehouse_price(double warehouse_price) {
            this.warehouse_price = warehouse_price;
        }
    }

    /**
     * Holds a video's cover_url, duration and id. Data holds at most one of these in video_info,
     * which stays null when none was set.
     */
    public static class VideoInfo {
        private String cover_url;
        /**
         * duration is a long, and 0 cannot be told apart from an unset value.
         */
        private long duration;
        private String id;

        public String getCover_url() {
            return cover_url;
        }

        public long getDuration() {
            return duration;
        }

        public String getId() {
            return id;
        }

        public void setCover_url(String cover_url) {
            this.cover_url = cover_url;
        }

        public void setDuration(long duration) {
            this.duration = duration;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * Ties a label to a goods item by goods_id and label_id, with a name. The type is spelled
     * Lable throughout, and Data.label holds a list of them.
     */
    public static class Lable {
        private String goods_id;
        private String label_id;
        private String name;

        public String getGoods_id() {
            return goods_id;
        }

        public String getLabel_id() {
            return label_id;
        }

        public String getName() {
            return name;
        }

        public void setGoods_id(String goods_id) {
            this.goods_id = goods_id;
        }

        public void setLabel_id(String label_id) {
            this.label_id = label_id;
        }

        public void setName(String name) {
            this.name = name;
        }
    }


    /**
     * Full record of the goods item. The fields before shop_auth are private and each has a getter
     * and setter. The fields from shop_auth onward are public with no accessors, so they are read
     * and written directly, and code that reads through getters alone will not see them.
     */
    public static class Data {

        /**
         * activity_info is null when no activity was set, so read ActivityInfo fields only after a
         * null check.
         */
        private ActivityInfo activity_info;


        private String activity_logo;

        private String agency_id;

        /**
         * agency_sale_price, cost_price, sale_price and warehouse_price are single doubles held
         * beside the min and max range fields below. No method keeps them inside those ranges.
         */
        private double agency_sale_price;

        private String buyer_reading;

        private double cost_price;

        private String cover;

        private long created_at;

        private String desc;

        private int erp_status;

        /**
         * The fra_ group mixes types. fra_is_overlying is an int, while fra_critical_num and
         * fra_preferential_price are Strings and need parsing for numeric use. For example,
         * Double.parseDouble("12.50") gives 12.5, and non-numeric text throws
         * NumberFormatException.
         */
        private String fra_critical_num;

        private String fra_id;

        private int fra_is_overlying;

        private String fra_name;

        private String fra_preferential_price;

        private String fra_rules_desc;

        private String fra_title;

        private String id;

        /**
         * The getter returns the stored list itself, so callers that sort or filter it in place
         * also reorder the bean's images.
         */
        private List<ApiImageItem> images;

        /**
         * The is_ fields are ints, not booleans, and each reads 0 until set. Nothing restricts
         * them to 0 or 1, so a check written as == 1 and one written as != 0 disagree on a value
         * of 2.
         */
        private int is_bracket;

        private int is_collect;

        private int is_mine;

        private int is_restrict;

        private int is_sell_out;

        private int is_shelves;

        private int is_warehouse;

        private List<Lable> label;

        /**
         * Each max_ and min_ pair is stored independently. A range such as 9.9 to 19.9 needs both
         * fields set, and a swapped pair is not corrected here.
         */
        private double max_cost_price;

        private double max_suggested_retail_price;

        private double max_warehouse_price;

        private double min_cost_price;

        private double min_suggested_retail_price;

        private double min_warehouse_price;

        private String name;

        private String new_goods_logo;

        /**
         * property and skus are separate lists: property lists the option dimensions and their
         * values, and skus lists the variants. No method here cross-references them.
         */
        private List<PropertyItem> property;

        private String replenishment_tips;

        /**
         * restrict_num is a String while is_restrict is an int, so a limit check needs
         * Integer.parseInt(restrict_num) first.
         */
        private String restrict_num;

        private double sale_price;

        private String share_content;

        private List<SkuItem> skus;

        private int start_shooting_num;

        private int stock;

        /**
         * total_now_stock and total_supply_stock are stored totals, not sums computed from skus.
         * If SKU stocks change, these fields do not follow.
         */
        private int total_now_stock;

        private int total_supply_stock;

        private long updated_at;

        private VideoInfo video_info;

        private String warehouse;

        private double warehouse_price;

        /**
         * A public field without accessors, like every field after it in Data. It defaults to 0.
         */
        public int shop_auth;

        //是否是保税仓商品
        public int is_bonded_warehouse = 0;

        /**
         * shop_name is a public String and reads null until assigned.
         */
        public String shop_name;



        public int special_goods_auth;

        public int goods_source;
        /**
         * preferential_activity_is_enabled and is_preferential_goods are separate ints. Neither is
         * derived from activity_info, so they can disagree with it.
         */
        public int preferential_activity_is_enabled;

        public int is_gift;
        /**
         * max_sale_price and min_sale_price are public doubles kept apart from the private
         * sale_price. They default to 0.0, so an unset range reads as 0.0 to 0.0.
         */
        public double max_sale_price;
        public double min_sale_price;//最小价格

        public int is_preferential_goods;

        public ActivityInfo getActivity_info() {
            return activity_info;
        }

        public String getActivity_logo() {
            return activity_logo;
        }

        public String getAgency_id() {
            return agency_id;
        }

        public double getAgency_sale_price() {
            return agency_sale_price;
        }

        public String getBuyer_reading() {
            return buyer_reading;
        }

        public double getCost_price() {
            return cost_price;
        }

        public String getCover() {
            return cover;
        }

        public long getCreated_at() {
            return created_at;
        }

        public String getDesc() {
            return desc;
        }

        public int getErp_status() {
            return erp_status;
        }

        public String getFra_critical_num() {
            return fra_critical_num;
        }

        public String getFra_id() {
            return fra_id;
        }

        public int getFra_is_overlying() {
            return fra_is_overlying;
        }

        public String getFra_name() {
            return fra_name;
        }

        public String getFra_preferential_price() {
            return fra_preferential_price;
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

        public List<ApiImageItem> getImages() {
            return images;
        }

        public int getIs_bracket() {
            return is_bracket;
        }

        public int getIs_collect() {
            return is_collect;
        }

        public int getIs_mine() {
            return is_mine;
        }

        public int getIs_restrict() {
            return is_restrict;
        }

        public int getIs_sell_out() {
            return is_sell_out;
        }

        public int getIs_shelves() {
            return is_shelves;
        }

        public int getIs_warehouse() {
            return is_warehouse;
        }

        public List<Lable> getLabel() {
            return label;
        }

        public double getMax_cost_price() {
            return max_cost_price;
        }

        public double getMax_suggested_retail_price() {
            return max_suggested_retail_price;
        }

        public double getMax_warehouse_price() {
            return max_warehouse_price;
        }

        public double getMin_cost_price() {
            return min_cost_price;
        }

        public double getMin_suggested_retail_price() {
            return min_suggested_retail_price;
        }

        public double getMin_warehouse_price() {
            return min_warehouse_price;
        }

        public String getName() {
            return name;
        }

        public String getNew_goods_logo() {
            return new_goods_logo;
        }

        public List<PropertyItem> getProperty() {
            return property;
        }

        public String getReplenishment_tips() {
            return replenishment_tips;
        }

        public String getRestrict_num() {
            return restrict_num;
        }

        public double getSale_price() {
            return sale_price;
        }

        public String getShare_content() {
            return share_content;
        }

        public List<SkuItem> getSkus() {
            return skus;
        }

        public int getStart_shooting_num() {
            return start_shooting_num;
        }

        public int getStock() {
            return stock;
        }

        public int getTotal_now_stock() {
            return total_now_stock;
        }

        public int getTotal_supply_stock() {
            return total_supply_stock;
        }

        public long getUpdated_at() {
            return updated_at;
        }

        public VideoInfo getVideo_info() {
            return video_info;
        }

        public String getWarehouse() {
            return warehouse;
        }

        public double getWarehouse_price() {
            return warehouse_price;
        }

        public void setActivity_info(ActivityInfo activity_info) {
            this.activity_info = activity_info;
        }

        public void setActivity_logo(String activity_logo) {
            this.activity_logo = activity_logo;
        }

        public void setAgency_id(String agency_id) {
            this.agency_id = agency_id;
        }

        public void setAgency_sale_price(double agency_sale_price) {
            this.agency_sale_price = agency_sale_price;
        }

        public void setBuyer_reading(String buyer_reading) {
            this.buyer_reading = buyer_reading;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setErp_status(int erp_status) {
            this.erp_status = erp_status;
        }

        public void setFra_critical_num(String fra_critical_num) {
            this.fra_critical_num = fra_critical_num;
        }

        public void setFra_id(String fra_id) {
            this.fra_id = fra_id;
        }

        public void setFra_is_overlying(int fra_is_overlying) {
            this.fra_is_overlying = fra_is_overlying;
        }

        public void setFra_name(String fra_name) {
            this.fra_name = fra_name;
        }

        public void setFra_preferential_price(String fra_preferential_price) {
            this.fra_preferential_price = fra_preferential_price;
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

        public void setImages(List<ApiImageItem> images) {
            this.images = images;
        }

        public void setIs_bracket(int is_bracket) {
            this.is_bracket = is_bracket;
        }

        public void setIs_collect(int is_collect) {
            this.is_collect = is_collect;
        }

        public void setIs_mine(int is_mine) {
            this.is_mine = is_mine;
        }

        public void setIs_restrict(int is_restrict) {
            this.is_restrict = is_restrict;
        }

        public void setIs_sell_out(int is_sell_out) {
            this.is_sell_out = is_sell_out;
        }

        public void setIs_shelves(int is_shelves) {
            this.is_shelves = is_shelves;
        }

        public void setIs_warehouse(int is_warehouse) {
            this.is_warehouse = is_warehouse;
        }

        public void setLabel(List<Lable> label) {
            this.label = label;
        }

        public void setMax_cost_price(double max_cost_price) {
            this.max_cost_price = max_cost_price;
        }

        public void setMax_suggested_retail_price(double max_suggested_retail_price) {
            this.max_suggested_retail_price = max_suggested_retail_price;
        }

        public void setMax_warehouse_price(double max_warehouse_price) {
            this.max_warehouse_price = max_warehouse_price;
        }

        public void setMin_cost_price(double min_cost_price) {
            this.min_cost_price = min_cost_price;
        }

        public void setMin_suggested_retail_price(double min_suggested_retail_price) {
            this.min_suggested_retail_price = min_suggested_retail_price;
        }

        public void setMin_warehouse_price(double min_warehouse_price) {
            this.min_warehouse_price = min_warehouse_price;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setNew_goods_logo(String new_goods_logo) {
            this.new_goods_logo = new_goods_logo;
        }

        public void setProperty(List<PropertyItem> property) {
            this.property = property;
        }

        public void setReplenishment_tips(String replenishment_tips) {
            this.replenishment_tips = replenishment_tips;
        }

        public void setRestrict_num(String restrict_num) {
            this.restrict_num = restrict_num;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }

        public void setSkus(List<SkuItem> skus) {
            this.skus = skus;
        }

        public void setStart_shooting_num(int start_shooting_num) {
            this.start_shooting_num = start_shooting_num;
        }

        public void setStock(int stock) {
            this.stock = stock;
        }

        public void setTotal_now_stock(int total_now_stock) {
            this.total_now_stock = total_now_stock;
        }

        public void setTotal_supply_stock(int total_supply_stock) {
            this.total_supply_stock = total_supply_stock;
        }

        public void setUpdated_at(long updated_at) {
            this.updated_at = updated_at;
        }

        public void setVideo_info(VideoInfo video_info) {
            this.video_info = video_info;
        }

        public void setWarehouse(String warehouse) {
            this.warehouse = warehouse;
        }

        public void setWarehouse_price(double warehouse_price) {
            this.warehouse_price = warehouse_price;
        }
    }

    /**
     * One option dimension: its id, its name and the list of values under it.
     */
    public static class PropertyItem {
        private String sku_property_id;
        private String sku_property_name;
        /**
         * Null until set. Each PropertyValueItem in it also carries sku_property_id, so the parent
         * id appears both here and on every value.
         */
        private List<PropertyValueItem> sku_property_value;

        public String getSku_property_id() {
            return sku_property_id;
        }

        public String getSku_property_name() {
            return sku_property_name;
        }

        public List<PropertyValueItem> getSku_property_value() {
            return sku_property_value;
        }

        public void setSku_property_id(String sku_property_id) {
            this.sku_property_id = sku_property_id;
        }

        public void setSku_property_name(String sku_property_name) {
            this.sku_property_name = sku_property_name;
        }

        public void setSku_property_value(List<PropertyValueItem> sku_property_value) {
            this.sku_property_value = sku_property_value;
        }
    }

    /**
     * One value within a property. enable and selected are mutable booleans that start false.
     * setSelected on one value does not clear the others, so the caller must enforce
     * one-choice-only behaviour.
     */
    public static class PropertyValueItem {
        private boolean enable;
        private boolean selected;
        private String sku_property_id;

        private String sku_property_value_id;


        private String sku_property_value_name;

        public String getSku_property_id() {
            return sku_property_id;
        }

        public String getSku_property_value_id() {
            return sku_property_value_id;
        }

        public String getSku_property_value_name() {
            return sku_property_value_name;
        }

        public boolean isEnable() {
            return enable;
        }

        public boolean isSelected() {
            return selected;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }

        public void setSku_property_id(String sku_property_id) {
            this.sku_property_id = sku_property_id;
        }

        public void setSku_property_value_id(String sku_property_value_id) {
            this.sku_property_value_id = sku_property_value_id;
        }

        public void setSku_property_value_name(String sku_property_value_name) {
            this.sku_property_value_name = sku_property_value_name;
        }
    }

    /**
     * Terms of an activity on the goods: thresholds, reductions, a discount, start and end times,
     * and int codes for status, is_start and type.
     */
    public static class ActivityInfo{


        /**
         * aim_amount is a double threshold and aim_num an int count. Both default to 0, so an
         * unset threshold reads as zero rather than as absent.
         */
        private double aim_amount;

        private int aim_num;

        private String desc;

        /**
         * discount is a long, not a double, so this field cannot hold a fractional value.
         */
        private long discount;

        /**
         * start_time and end_time are longs with no unit fixed in this class. Nothing here checks
         * that start_time is not after end_time, or derives is_start from them.
         */
        private long end_time;

        private String id;

        private int is_start;

        private double reduced_amount;

        private double reduced_price;

        private long start_time;

        private int status;

        private String title;

        private int type;

        public double getAim_amount() {
            return aim_amount;
        }

        public int getAim_num() {
            return aim_num;
        }

        public String getDesc() {
            return desc;
        }

        public long getDiscount() {
            return discount;
        }

        public long getEnd_time() {
            return end_time;
        }

        public String getId() {
            return id;
        }

        public int getIs_start() {
            return is_start;
        }

        public double getReduced_amount() {
            return reduced_amount;
        }

        public double getReduced_price() {
            return reduced_price;
        }

        public long getStart_time() {
            return start_time;
        }

        public int getStatus() {
            return status;
        }

        public String getTitle() {
            return title;
        }

        public int getType() {
            return type;
        }

        public void setAim_amount(double aim_amount) {
            this.aim_amount = aim_amount;
        }

        public void setAim_num(int aim_num) {
            this.aim_num = aim_num;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public void setDiscount(long discount) {
            this.discount = discount;
        }

        public void setEnd_time(long end_time) {
            this.end_time = end_time;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIs_start(int is_start) {
            this.is_start = is_start;
        }

        public void setReduced_amount(double reduced_amount) {
            this.reduced_amount = reduced_amount;
        }

        public void setReduced_price(double reduced_price) {
            this.reduced_price = reduced_price;
        }

        public void setStart_time(long start_time) {
            this.start_time = start_time;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(int type) {
            this.type = type;
        }
    }

    /**
     * Offers getters only, with no setters or constructor parameters. Java code cannot assign
     * head_img_url, name or qrcode_url through this class's own methods, and each reads null
     * otherwise.
     */
    public static class CustomerServiceDetail {
        private String head_img_url;
        private String name;
        private String qrcode_url;

        public String getHead_img_url() {
            return head_img_url;
        }

        public String getName() {
            return name;
        }

        public String getQrcode_url() {
            return qrcode_url;
        }
    }


}
