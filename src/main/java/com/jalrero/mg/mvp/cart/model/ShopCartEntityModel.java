/*
 * Wraps each cart zone from the network bean as a list entry whose item type the adapter library
 * reads through MultiItemEntity.getItemType. The type is 1 when the zone's pick_card equals
 * "fra_zone" and 2 for every other value. generateCartData converts a single zone, and
 * generateCartDataList converts every zone in data.list.normal, keeping their order.
 */
package com.jalrero.mg.mvp.cart.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jalrero.mg.mvp.network.bean.cart.ShopCartDataBean;

import java.util.ArrayList;
import java.util.List;

public class ShopCartEntityModel implements MultiItemEntity {

    public ShopCartDataBean.ShopCartZone FraZone;

    public boolean isFraTypeequls = false;
    public static final int TYPE_NORMAL_FRA_ZONE = 1;
    public static final int TYPE_NORMAL_ORDINARY_ZONE = 2;
    private int itemType;

    @Override
    public int getItemType() {
        return itemType;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    /**
     * This constructor leaves itemType at 0 and FraZone null, so such an entry matches neither
     * zone type.
     */
    public ShopCartEntityModel(boolean isFraTypeequls) {
        this.isFraTypeequls = isFraTypeequls;
    }

    public ShopCartEntityModel(int type, ShopCartDataBean.ShopCartZone fraZone) {
        this.itemType = type;
        this.FraZone = fraZone;

    }

    public static ShopCartEntityModel generateCartData(ShopCartDataBean.ShopCartZone data) {
        if (data == null) return null;

        // Calling equals on the literal means a null pick_card does not throw; it falls into the
        // ordinary branch with type 2.
        if ("fra_zone".equals(data.pick_card)) {
            return new ShopCartEntityModel(TYPE_NORMAL_FRA_ZONE, data);
        } else {
            return new ShopCartEntityModel(TYPE_NORMAL_ORDINARY_ZONE, data);
        }
    }

    public static List<ShopCartEntityModel> generateCartDataList(ShopCartDataBean.DataList data) {
        // Returns null rather than an empty list when there are no zones, so callers must check
        // for null before using the result.
        if (data == null || data.list == null || data.list.normal == null || data.list.normal.size() == 0)
            return null;

        List<ShopCartDataBean.ShopCartZone> zoneList = new ArrayList<>();
        List<ShopCartEntityModel> result = new ArrayList<>();

        for (int i = 0; i < data.list.normal.size(); i++) {
            ShopCartDataBean.ShopCartZone cartZone = data.list.normal.get(i);

            // Uses the same rule as generateCartData; for example, zones with pick_card
            // "fra_zone", "x" and null become types 1, 2 and 2.
            if ("fra_zone".equals(cartZone.pick_card)) {
                result.add(new ShopCartEntityModel(TYPE_NORMAL_FRA_ZONE, cartZone));
            } else {
                result.add(new ShopCartEntityModel(TYPE_NORMAL_ORDINARY_ZONE, cartZone));
            }

        }

        return result;

    }

}
