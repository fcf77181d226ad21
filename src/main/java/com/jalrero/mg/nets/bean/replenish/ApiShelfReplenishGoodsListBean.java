/*
 * Holds one page of goods for shelf replenishment. ListData gives current_page and last_page and a
 * list of GroupItem entries, each of which groups GoodsItem records under one group_item_time
 * value. GoodsItem carries ids, prices and integer flags from the payload, plus the local boolean
 * isShowIndicator, which the sample lacks and only callers set. Apart from that flag, every class
 * here only stores and returns fields.
 */
package com.jalrero.mg.nets.bean.replenish;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiShelfReplenishGoodsListBean extends ApiBeanAbstact{
    /**
     * Null until it is set, so check it before paging or iterating.
     */
    private ListData list;

    public ListData getList() {
        return list;
    }

    public void setList(ListData list) {
        this.list = list;
    }

    /**
     * Paging ints stay 0 until set. The list holds one GroupItem per group for the page.
     */
    public static class ListData{
        /**
         * current_page : 1
         * last_page : 3
         * list : [{"group_item_time":1564130535000,"item":[{"id":7969,"cover":"/test/fs4b22362-1499-4ad3-bbfc-514b246ccfb1","agency_goods_id":5,"name":"极地戈罗 蓝莓兔子","cost_price":6800,"sale_price":5000,"title":null,"activity_logo":null,"is_bracket":0,"in_shelf":1,"new_goods_logo":null,"is_sell_out":0}]}]
         */

        private int current_page;
        private int last_page;
        private List<GroupItem> list;

        public int getCurrent_page() {
            return current_page;
        }

        public void setCurrent_page(int current_page) {
            this.current_page = current_page;
        }

        public int getLast_page() {
            return last_page;
        }

        public void setLast_page(int last_page) {
            this.last_page = last_page;
        }

        public List<GroupItem> getList() {
            return list;
        }

        public void setList(List<GroupItem> list) {
            this.list = list;
        }
    }

    /**
     * group_item_time is a long, so large time values fit without int overflow. It is kept exactly
     * as received.
     */
    public static class GroupItem{
        /**
         * group_item_time : 1564130535000
         * item : [{"id":7969,"cover":"/test/fs4b22362-1499-4ad3-bbfc-514b246ccfb1","agency_goods_id":5,"name":"极地戈罗 蓝莓兔子","cost_price":6800,"sale_price":5000,"title":null,"activity_logo":null,"is_bracket":0,"in_shelf":1,"new_goods_logo":null,"is_sell_out":0}]
         */

        private long group_item_time;
        /**
         * Null when the group carries no goods. The getter returns the list itself.
         */
        private List<GoodsItem> item;

        public long getGroup_item_time() {
            return group_item_time;
        }

        public void setGroup_item_time(long group_item_time) {
            this.group_item_time = group_item_time;
        }

        public List<GoodsItem> getItem() {
            return item;
        }

        public void setItem(List<GoodsItem> item) {
            this.item = item;
        }
    }

    /**
     * Keeps two ids, id and agency_goods_id, both as strings even though the sample shows numbers.
     * Pick the one the target call expects, per the agency_goods_id comment.
     */
    public static class GoodsItem{
        /**
         * id : 7969
         * cover : /test/fs4b22362-1499-4ad3-bbfc-514b246ccfb1
         * agency_goods_id : 5
         * name : 极地戈罗 蓝莓兔子
         * cost_price : 6800
         * sale_price : 5000
         * title : null
         * activity_logo : null
         * is_bracket : 0
         * in_shelf : 1
         * new_goods_logo : null
         * is_sell_out : 0
         */

        public double shop_show_price;  //营养師顯示的售價
        /**
         * shop_show_price and shop_sale_price are public, have no accessors and are absent from
         * the sample. Callers read and write them directly.
         */
        public double shop_sale_price;  //营養師的市場价
        private String id;
        private String cover;
        private String agency_goods_id;  //补货单里面用商品ID，上架下架用这个ID
        private String name;
        /**
         * Both prices are raw doubles with no scaling here. The sample shows cost_price above
         * sale_price, and nothing here checks their order.
         */
        private double cost_price;
        private double sale_price;
        /**
         * title, activity_logo and new_goods_logo may be null, as the sample shows for all three.
         */
        private String title;
        private String activity_logo;  //商品的活动
        /**
         * Flags are ints, not booleans, so test them by value, for example in_shelf == 1 for an
         * item on the shelf.
         */
        private int is_bracket;  //商品是否支架商品
        private int in_shelf; //1在架 0不在架
        private String new_goods_logo;  //是否新品
        private int is_sell_out;  //是否缺货
        /**
         * Local display state that is not part of the sample payload. It starts false and changes
         * only through setShowIndicator.
         */
        private boolean isShowIndicator;

        public boolean isShowIndicator() {
            return isShowIndicator;
        }

        /**
         * Bean-style naming makes the property read as showIndicator, while the field keeps the is
         * prefix.
         */
        public void setShowIndicator(boolean showIndicator) {
            isShowIndicator = showIndicator;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCover() {
            return cover;
        }

        public void setCover(String cover) {
            this.cover = cover;
        }

        public String getAgency_goods_id() {
            return agency_goods_id;
        }

        public void setAgency_goods_id(String agency_goods_id) {
            this.agency_goods_id = agency_goods_id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getCost_price() {
            return cost_price;
        }

        public void setCost_price(double cost_price) {
            this.cost_price = cost_price;
        }

        public double getSale_price() {
            return sale_price;
        }

        public void setSale_price(double sale_price) {
            this.sale_price = sale_price;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getActivity_logo() {
            return activity_logo;
        }

        public void setActivity_logo(String activity_logo) {
            this.activity_logo = activity_logo;
        }

        public int getIs_bracket() {
            return is_bracket;
        }

        public void setIs_bracket(int is_bracket) {
            this.is_bracket = is_bracket;
        }

        public int getIn_shelf() {
            return in_shelf;
        }

        public void setIn_shelf(int in_shelf) {
            this.in_shelf = in_shelf;
        }

        public String getNew_goods_logo() {
            return new_goods_logo;
        }

        public void setNew_goods_logo(String new_goods_logo) {
            this.new_goods_logo = new_goods_logo;
        }

        public int getIs_sell_out() {
            return is_sell_out;
        }

        public void setIs_sell_out(int is_sell_out) {
            this.is_sell_out = is_sell_out;
        }
    }
}
