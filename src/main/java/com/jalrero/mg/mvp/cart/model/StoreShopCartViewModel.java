/*
 * Holds the cart screen's state in public fields: the normal and invalid item lists, the
 * select-all flag, the edit or settle mode flag, and the chosen settlement entries.
 */
package com.jalrero.mg.mvp.cart.model;

import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;

import java.util.ArrayList;
import java.util.List;

public class StoreShopCartViewModel {

    public static final int PER_PAGE_NUM = 15; //这个是购物车每页多少条

    //购物车的数据

    public List<ShopCartDataBean.ShopCartItem> normal; // 正常的数据

    public List<ShopCartDataBean.ShopCartItem> invalid; // 失效的数据

    //    总控件
    public boolean isAllchecked = false; // 全选

    public boolean isEditMode; //true 编辑模式/false 结算模式


    /**
     * Starts as an empty list rather than null.
     */
    public List<WarehouseSettlmentBean> selectList = new ArrayList<>();

}
