/*
 * Carries one warehouse cart line for settlement: its ids, its name, start_shooting_num and the
 * selected quantity.
 */
package com.jalrero.mg.mvp.cart.model;

/**
 * 仓库购物车结算
 */
public class WarehouseSettlmentBean {


    public String goodsId;
    public String cartID;
    public int start_shooting_num;
    public int selectNum;
    public String name;

    /**
     * The first two parameters are cartID and then goodsId, which is the reverse of the field
     * order, so callers must not swap them.
     */
    public WarehouseSettlmentBean(String cartID, String goodsId, int start_shooting_num, int selectNum, String name) {
        this.cartID = cartID;
        this.goodsId = goodsId;
        this.start_shooting_num = start_shooting_num;
        this.selectNum = selectNum;
        this.name = name;
    }

    /**
     * Leaves the strings null and the counts 0 until the public fields are assigned.
     */
    public WarehouseSettlmentBean() {

    }
}
