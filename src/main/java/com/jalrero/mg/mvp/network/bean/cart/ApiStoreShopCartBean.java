/*
 * Maps a paged store cart response, splitting cart items into a normal and an invalid list, both
 * typed as ShopCartDataBean.ShopCartItem.
 */
package com.jalrero.mg.mvp.network.bean.cart;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiStoreShopCartBean extends BaseHttpResult {

    public ListData list;

    public static class ListData {
        public GoodsList list;

        public int current_page;
        public int last_page;
    }

    public static class GoodsList {
        public List<ShopCartDataBean.ShopCartItem> normal;
        public List<ShopCartDataBean.ShopCartItem> invalid;
    }

}
