/*
 * Models a purchase payment detail reply: data holds the pay and review states, amounts, the
 * remaining cancel time and the delivery choice. It also holds the goods, the chosen SKU and the
 * delivery address as nested objects, which only hold values.
 */
package com.jalrero.mg.mvp.network.bean.goodscargo.pay;

import com.jalrero.mg.base.BaseHttpResult;

public class ApiCargoPayDetailBean extends BaseHttpResult{

    public Data data;

    public static class Data {

        public int pay_status;   // 支付状态
        public int examine_status;  // 审核状态
        public String id;
        public String purchase_goods_id;
        public String purchase_goods_sku_id;
        public String goods_apply; // 采购说明
        public double sum_price; // 单价小计
        public double examine_price; // 支付金额
        public long remain_time; // 取消订单剩余时间
        /**
         * examine_num is a String while the amounts are doubles, so a quantity times price figure
         * needs the number parsed first.
         */
        public String examine_num; // 采购数量
        public String currency_unit_pre;    // 货币单位
        public String choice_delivery;    // 物流方式
        public double pay_price;
        public int is_show_idcard_no_tips;
        public GoodsInfo goods_info;
        public GoodsSkuInfo goods_sku_info;
        public Address address;

    }

    public static class Address {

        public String id;
        public int idcard_status;
        public int is_default;

        /**
         * The phone, region name, postcode, consignee and idcard number fields start as empty
         * strings. id, address, the region ids and the idcard images start as null, so only the
         * former concatenate without printing null.
         */
        public String phone = "";
        public String province = "";
        public String city = "";
        public String postcode = "";
        public String province_id;
        public String city_id;
        public String district_id;
        public String district = "";
        public String town_id;
        public String town = "";
        public String address;
        public String consignee = "";
        public String idcard_number = "";
        public String idcard_front;
        public String idcard_verso;
    }

    public static class GoodsInfo {

        public String id;
        public String name;
    }

    public static class GoodsSkuInfo {

        public String id;
        /**
         * images is a single String here, not a list.
         */
        public String images;
        public String color;
        public String size;

    }

}
