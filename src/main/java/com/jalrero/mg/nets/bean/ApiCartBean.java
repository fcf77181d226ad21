/*
 * Holds a list of cart entries, each a CartItem with goods ids, display images, status ints,
 * quantity and price. Besides these fields, each CartItem carries a selected flag that starts
 * false and changes only through setSelected. Selection state therefore lives on the item objects
 * inside list. Passing freshly built items to setList resets every selection.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiCartBean extends ApiBeanAbstact
{
    /**
     * The field is package-private, so code in com.jalrero.mg.nets.bean can reach it directly as
     * well as through getList and setList.
     */
    List<CartItem> list;

    public List<CartItem> getList()
    {
        return list;
    }

    public void setList(List<CartItem> list)
    {
        this.list = list;
    }

    /**
     * selected 用于选中状态
     */

    public static class CartItem
    {
        private String activity_logo;
        private String cover;
        private String goods_id;
        private int    goods_status;
        private String id;
        private int    is_sku;
        private String name;
        private String new_goods_logo;
        /**
         * num is stored as given; no range check exists here, so 0 or negative quantities are kept
         * unchanged.
         */
        private int    num;
        private String property;
        /**
         * sale_price is a double, so a total built by multiplying it by num can show binary
         * rounding: 0.1 * 3 gives 0.30000000000000004.
         */
        private double sale_price;
        /**
         * Each new item starts unselected. isSelected and setSelected are the only accessors, so
         * code that ticks items must go through setSelected.
         */
        private boolean selected = false;

        public String getActivity_logo()
        {
            return activity_logo;
        }

        public String getCover()
        {
            return cover;
        }

        public String getGoods_id()
        {
            return goods_id;
        }

        public int getGoods_status()
        {
            return goods_status;
        }

        public String getId()
        {
            return id;
        }

        public int getIs_sku()
        {
            return is_sku;
        }

        public String getName()
        {
            return name;
        }

        public String getNew_goods_logo()
        {
            return new_goods_logo;
        }

        public int getNum()
        {
            return num;
        }

        public String getProperty()
        {
            return property;
        }

        public double getSale_price()
        {
            return sale_price;
        }

        public boolean isSelected()
        {
            return selected;
        }

        public void setActivity_logo(String activity_logo)
        {
            this.activity_logo = activity_logo;
        }

        public void setCover(String cover)
        {
            this.cover = cover;
        }

        public void setGoods_id(String goods_id)
        {
            this.goods_id = goods_id;
        }

        public void setGoods_status(int goods_status)
        {
            this.goods_status = goods_status;
        }

        public void setId(String id)
        {
            this.id = id;
        }

        public void setIs_sku(int is_sku)
        {
            this.is_sku = is_sku;
        }

        public void setName(String name)
        {
            this.name = name;
        }

        public void setNew_goods_logo(String new_goods_logo)
        {
            this.new_goods_logo = new_goods_logo;
        }

        public void setNum(int num)
        {
            this.num = num;
        }

        public void setProperty(String property)
        {
            this.property = property;
        }

        public void setSale_price(double sale_price)
        {
            this.sale_price = sale_price;
        }

        public void setSelected(boolean selected)
        {
            this.selected = selected;
        }
    }
}
