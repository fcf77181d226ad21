/*
 * Wraps one page of goods for a category. list holds an ApiCategoryGoodsItem whose data carries
 * ApiGoodsItemBean entries alongside current_page and last_page. Comparing the two numbers shows
 * what remains: current_page 2 with last_page 5 leaves pages 3 to 5.
 */
package com.jalrero.mg.nets.bean;

import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;
import com.jalrero.mg.nets.bean.goods.ApiGoodsItemBean;

import java.util.List;

/**
 * function: 商品分类下的商品列表
 */

public class ApiCategoryGoodsBean extends ApiBeanAbstact
{

    private ApiCategoryGoodsItem list;


    public ApiCategoryGoodsItem getList()
    {
        return list;
    }

    public void setList(ApiCategoryGoodsItem list)
    {
        this.list = list;
    }

    /**
     * The page numbers are ints, so an unassigned last_page reads as 0, and a page list that was
     * never set reads as null.
     */
    public static class ApiCategoryGoodsItem
    {
        private int                     current_page;
        private int                     last_page;
        private List<ApiGoodsItemBean> data;

        public int getCurrent_page()
        {
            return current_page;
        }

        public List<ApiGoodsItemBean> getData()
        {
            return data;
        }

        public int getLast_page()
        {
            return last_page;
        }

        public void setCurrent_page(int current_page)
        {
            this.current_page = current_page;
        }

        public void setData(List<ApiGoodsItemBean> data)
        {
            this.data = data;
        }

        public void setLast_page(int last_page)
        {
            this.last_page = last_page;
        }
    }
}
