/*
 * Pairs a SKU id with a quantity; both fields are public and can be set directly.
 */
package com.jalrero.mg.model.bean;

public class JumpWarehouseOrderBean {

    public JumpWarehouseOrderBean() {

    }

    public JumpWarehouseOrderBean(String sku_id, int num) {
        this.sku_id = sku_id;
        this.num = num;
    }

    /**
     * 这个是单品id
     */
    public String sku_id;
    public int num;
}
