/*
 * Request body holding a list of GoodsId entries (an id with a quantity) plus an address id, a
 * device id and a message. The constructors set only the goods and the address; device and desc
 * are assigned through their public fields.
 */
package com.jalrero.mg.nets.bean.request;

import java.util.List;

/**
 * 商品仓库数据请求bean
 */

public class RqWarehouseConfirmBean {

    public String device;//用户设备id 个推ID
    public List<GoodsId> goods_id;
    public String address_id;//地址ID
    public String desc;//留言


    public RqWarehouseConfirmBean() {

    }
    public RqWarehouseConfirmBean( List<GoodsId> goods_id, String address_id) {
        this.goods_id = goods_id;
        this.address_id = address_id;
    }
    public RqWarehouseConfirmBean( List<GoodsId> goods_id) {
        this.goods_id = goods_id;
    }

    public static class GoodsId {
        public String id;
        public int num;

        public GoodsId(String id, int num) {
            this.id = id;
            this.num = num;
        }
    }

}
