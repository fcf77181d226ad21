/*
 * Models an order detail reply. The outer bean holds a Data object with order ids, status codes,
 * money amounts as doubles, timestamps, address, discount, goods lists, express tracking, refunds
 * and subscriber info. Data and PlatformDiscount implement Android Parcelable, so a Data can be
 * flattened into a Parcel and rebuilt through its CREATOR. The constructor reads values in exactly
 * the order writeToParcel writes them. Only part of Data takes part in that round trip, so a
 * rebuilt copy has several fields at null or 0. Subscriber, Express and Refund are plain holders.
 */
package com.jalrero.mg.nets.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiNewOrderDetailsBean extends ApiBeanAbstact {


    /**
     * desc :
     * remark : 哈哈
     * express_desc :
     * goods_price : 0.01
     * express_price : 330
     * pay_express_price : 330
     * rate_price : 0.01
     * total_price : 330.02
     * want_pay_price : 3930.02
     * actual_price : 330.02
     * close_goods : [{"id":null,"goods_name":null,"cover":null,"sku_name":null,"num":null,"sale_price":null,"actual_price":null,"status":null,"refund_amount":"0.00","order_id":"mestreet79622052867264","goods_id":null,"sku_id":null,"cancel_price":"0.00","cancel_refund_amount":"0.00"}]
     * close_total_money : 100.00
     * is_show_apply : 1
     * id : pf79622052020645888
     * order_sn : PF79622052020645888
     * trade_no : OD79622052020645888
     * status : 3
     * pay_status : 1
     * express_status : 3
     * idcard_status : 0
     * pay_time : 1570256473
     * created_at : 1570174836
     * expiry_time : 1
     * current_time : 1570256503
     * user_id : yh75861722688925696
     * is_need_idcard_pic : 0
     * goods_list : [{"id":"mestreet79622052867264","sku_name":"灰色","status":3,"sale_price":"0.01","num":1,"order_id":"pf79622052020645888","goods_id":"gs2","sku_id":"sp2","refund_total_price":"100.00"},{"id":"mestreet79622052867265","goods_cover":null,"sku_name":"灰色","erp_color":"灰色","erp_size":"32","status":3,"sale_price":"3330.01","num":1,"order_id":"pf79622052020645888","goods_id":"何 7","sku_id":"879642582","refund_total_price":"0.00"},{"id":"mestreet79622052867266","goods_cover":null,"sku_name":"灰色","erp_color":"灰色","erp_size":"32","status":3,"sale_price":"600.00","num":1,"order_id":"pf79622052020645888","goods_id":"何 7","sku_id":"879642583","refund_total_price":"0.00"}]
     * express : {"state":0,"excontent":"暂无物流结果","extime":"","id":"SHpf79622052020645888"}
     * trade_status_name :
     */

    private Data data;

    /**
     * Null until a Data has been set; all the order fields live behind it.
     */
    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * Its only declared constructor takes a Parcel and is protected, so the compiler adds no
     * default no-argument constructor.
     */
    public static class Data implements Parcelable {
        /**
         * can_update_subscriber : 0
         * subscriber : {"idcard_number":"xxxxxx","name":"xxxx"}
         * id: pf283436176427008",
         * platform_discount":{"discount_price":10,"express_price":0}
         * dialog_platform_discount":1,
         */
        public int can_update_subscriber;
        /**
         * id is the second value in the parcel, after the public can_update_subscriber declared
         * above it.
         */
        private String id;
        /**
         * Must stay Parcelable, because it is written and read as a nested parcelable. A null
         * value round-trips as null.
         */
        private PlatformDiscount platform_discount;
        /**
         * Like platform_discount, this has a getter but no setter, so within this file it is
         * assigned only by the Parcel constructor.
         */
        private int dialog_platform_discount;


        /**
         * Field initializers run before any constructor body, so the Parcel constructor overwrites
         * these "" defaults with whatever was written, null included. The defaults hold only while
         * nothing else assigns the field.
         */
        private String order_sn = "";
        private String trade_no = "";
        private String desc = "";
        private String remark = "";
        private String express_desc;
        /**
         * Money amounts are doubles, so a value such as 0.01 is a binary approximation and sums
         * can drift: 0.1 + 0.2 yields 0.30000000000000004.
         */
        private double goods_price;
        private double express_price;
        private double pay_express_price;
        private double rate_price;
        private double total_price;
        /**
         * In the sample, want_pay_price is 3930.02 while total_price and actual_price are 330.02.
         * The three are stored independently, and nothing here keeps them in step.
         */
        private double want_pay_price;
        private double actual_price;
        private ApiAddressBean address;
        /**
         * Declared among the prices, but written next to last in the parcel, just before
         * is_show_apply.
         */
        private double close_total_money;
        /**
         * An int flag (1 in the sample) rather than a boolean. It is the last value in the parcel.
         */
        private int is_show_apply;
        private int status;
        private int pay_status;
        private int express_status;
        private int idcard_status;
        /**
         * These time longs go through the parcel out of declaration order. pay_time and created_at
         * come after the prices; expiry_time and current_time come after address.
         */
        private long pay_time;
        private long created_at;
        private long expiry_time;
        private long current_time;
        private String user_id;
        /**
         * close_goods and goods reuse ApiOrderGoodsItem, while goods_list uses
         * ApiNewOrderGoodsItem. None of these lists, nor fra_zone_data, is written to the parcel,
         * so each is null on a rebuilt Data.
         */
        private List<ApiOrderGoodsItem> close_goods;
        private List<ApiOrderGoodsItem> goods;
        private List<ApiNewOrderGoodsItem> goods_list;
        /**
         * Reuses the nested OrderExplainBean type of ApiOrderSettlementBean.
         */
        private List<ApiOrderSettlementBean.OrderExplainBean> fra_zone_data;
        /**
         * Not parcelled. A Data rebuilt from a Parcel has express, refunds and subscriber all
         * null.
         */
        private Express express;

        private List<Refund> refunds;

        /**
         * Also left out of the parcel, so it reads 0 after a round trip.
         */
        private int is_need_idcard_pic;

        public Subscriber subscriber;

        /**
         * Reads fields in the exact sequence writeToParcel writes them. Reading one out of turn
         * shifts every later value; for example, swapping the want_pay_price and paid_price reads
         * would put each amount in the other field. Adding a field means adding a read here and a
         * write there at the same position.
         */
        protected Data(Parcel in) {
            can_update_subscriber = in.readInt();
            id = in.readString();
            // Passes PlatformDiscount's class loader so that the nested object's CREATOR can be
            // found.
            platform_discount = in.readParcelable(PlatformDiscount.class.getClassLoader());
            dialog_platform_discount = in.readInt();
            order_sn = in.readString();
            trade_no = in.readString();

            // status comes right after trade_no here, which matches the write order rather than
            // the order the fields are declared in.
            status = in.readInt();
            pay_status = in.readInt();
            express_status = in.readInt();
            idcard_status = in.readInt();
            desc = in.readString();
            remark = in.readString();
            express_desc = in.readString();
            goods_price = in.readDouble();
            express_price = in.readDouble();
            pay_express_price = in.readDouble();
            rate_price = in.readDouble();
            want_pay_price = in.readDouble();
            // paid_price is declared further down the class, but Java allows the assignment here.
            // It sits between want_pay_price and total_price in the parcel.
            paid_price = in.readDouble();
            total_price = in.readDouble();
            actual_price = in.readDouble();
            pay_time = in.readLong();
            created_at = in.readLong();
            // address must implement Parcelable for this read and the matching writeParcelable to
            // compile.
            address = in.readParcelable(ApiAddressBean.class.getClassLoader());
            expiry_time = in.readLong();
            current_time = in.readLong();
            user_id = in.readString();
            close_total_money = in.readDouble();
            is_show_apply = in.readInt();


        }

        /**
         * Android finds this public static final field by its name, CREATOR, to rebuild Data
         * objects and arrays from a Parcel.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                // Delegates to the protected constructor, which this anonymous class can reach
                // because it is nested inside Data.
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                // Returns an array of the given size whose slots are all null.
                return new Data[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public PlatformDiscount getPlatform_discount() {
            return platform_discount;
        }

        public int getDialog_platform_discount() {
            return dialog_platform_discount;
        }

        public double getPaid_price() {
            return paid_price;
        }

        public void setPaid_price(double paid_price) {
            this.paid_price = paid_price;
        }

        private double paid_price;

        public List<ApiNewOrderGoodsItem> getGoods_list() {
            return goods_list;
        }

        public void setGoods_list(List<ApiNewOrderGoodsItem> goods_list) {
            this.goods_list = goods_list;
        }

        public List<ApiOrderSettlementBean.OrderExplainBean> getFra_zone_data() {
            return fra_zone_data;
        }

        public void setFra_zone_data(List<ApiOrderSettlementBean.OrderExplainBean> fra_zone_data) {
            this.fra_zone_data = fra_zone_data;
        }

        public int getIs_need_idcard_pic() {
            return is_need_idcard_pic;
        }

        public void setIs_need_idcard_pic(int is_need_idcard_pic) {
            this.is_need_idcard_pic = is_need_idcard_pic;
        }


        public String getOrder_sn() {
            return order_sn;
        }

        public void setOrder_sn(String order_sn) {
            this.order_sn = order_sn;
        }

        public String getTrade_no() {
            return trade_no;
        }

        public void setTrade_no(String trade_no) {
            this.trade_no = trade_no;
        }

        /**
         * Returns pickup, declared just below. pickup is not parcelled, so it is null on a rebuilt
         * Data.
         */
        public ApiPointListBean.ApiPointListItem getPickup() {
            return pickup;
        }

        public void setPickup(ApiPointListBean.ApiPointListItem pickup) {
            this.pickup = pickup;
        }

        private ApiPointListBean.ApiPointListItem pickup;


        public int getExpress_status() {
            return express_status;
        }

        public void setExpress_status(int express_status) {
            this.express_status = express_status;
        }

        public List<Refund> getRefunds() {
            return refunds;
        }

        public void setRefunds(List<Refund> refunds) {
            this.refunds = refunds;
        }

        public int getIdcard_status() {
            return idcard_status;
        }

        public void setIdcard_status(int idcard_status) {
            this.idcard_status = idcard_status;
        }

        public long getCurrent_time() {
            return current_time;
        }

        public void setCurrent_time(long current_time) {
            this.current_time = current_time;
        }

        public Express getExpress() {
            return express;
        }

        public void setExpress(Express express) {
            this.express = express;
        }

        public String getDesc() {
            return desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getExpress_desc() {
            return express_desc;
        }

        public void setExpress_desc(String express_desc) {
            this.express_desc = express_desc;
        }

        public double getGoods_price() {
            return goods_price;
        }

        public void setGoods_price(double goods_price) {
            this.goods_price = goods_price;
        }

        public double getExpress_price() {
            return express_price;
        }

        public void setExpress_price(double express_price) {
            this.express_price = express_price;
        }

        public double getPay_express_price() {
            return pay_express_price;
        }

        public void setPay_express_price(double pay_express_price) {
            this.pay_express_price = pay_express_price;
        }

        public double getRate_price() {
            return rate_price;
        }

        public void setRate_price(double rate_price) {
            this.rate_price = rate_price;
        }

        public double getTotal_price() {
            return total_price;
        }

        public void setTotal_price(double total_price) {
            this.total_price = total_price;
        }

        public double getWant_pay_price() {
            return want_pay_price;
        }

        public void setWant_pay_price(double want_pay_price) {
            this.want_pay_price = want_pay_price;
        }

        public double getActual_price() {
            return actual_price;
        }

        public void setActual_price(double actual_price) {
            this.actual_price = actual_price;
        }

        public ApiAddressBean getAddress() {
            return address;
        }

        public void setAddress(ApiAddressBean address) {
            this.address = address;
        }

        public double getClose_total_money() {
            return close_total_money;
        }

        public void setClose_total_money(double close_total_money) {
            this.close_total_money = close_total_money;
        }

        public int getIs_show_apply() {
            return is_show_apply;
        }

        public void setIs_show_apply(int is_show_apply) {
            this.is_show_apply = is_show_apply;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getPay_status() {
            return pay_status;
        }

        public void setPay_status(int pay_status) {
            this.pay_status = pay_status;
        }

        public long getPay_time() {
            return pay_time;
        }

        public void setPay_time(long pay_time) {
            this.pay_time = pay_time;
        }

        public long getCreated_at() {
            return created_at;
        }

        public void setCreated_at(long created_at) {
            this.created_at = created_at;
        }

        public long getExpiry_time() {
            return expiry_time;
        }

        public void setExpiry_time(long expiry_time) {
            this.expiry_time = expiry_time;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public List<ApiOrderGoodsItem> getClose_goods() {
            return close_goods;
        }

        public void setClose_goods(List<ApiOrderGoodsItem> close_goods) {
            this.close_goods = close_goods;
        }

        public List<ApiOrderGoodsItem> getGoods() {
            return goods;
        }

        public void setGoods(List<ApiOrderGoodsItem> goods) {
            this.goods = goods;
        }

        /**
         * 0 means the flattened data holds no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This sequence is the parcel's layout, and the constructor above reads it back
            // position by position. Any insert, removal or type change must be made in both
            // places.
            dest.writeInt(can_update_subscriber);
            dest.writeString(id);
            // flags is passed through to the nested PlatformDiscount and address writes.
            dest.writeParcelable(platform_discount, flags);
            dest.writeInt(dialog_platform_discount);
            dest.writeString(order_sn);
            dest.writeString(trade_no);

            dest.writeInt(status);
            dest.writeInt(pay_status);
            dest.writeInt(express_status);
            dest.writeInt(idcard_status);
            dest.writeString(desc);
            dest.writeString(remark);
            dest.writeString(express_desc);
            dest.writeDouble(goods_price);
            dest.writeDouble(express_price);
            dest.writeDouble(pay_express_price);
            dest.writeDouble(rate_price);
            dest.writeDouble(want_pay_price);
            dest.writeDouble(paid_price);
            dest.writeDouble(total_price);
            dest.writeDouble(actual_price);
            dest.writeLong(pay_time);
            dest.writeLong(created_at);
            dest.writeParcelable(address, flags);
            dest.writeLong(expiry_time);
            dest.writeLong(current_time);
            dest.writeString(user_id);
            dest.writeDouble(close_total_money);
            dest.writeInt(is_show_apply);

        }
    }


    /**
     * Plain holder for the subscriber sub-object. Data exposes it as a public field with no
     * accessors, and this class is not Parcelable.
     */
    public static class Subscriber {
        /**
         * idcard_number : xxxxxx
         * name : xxxx
         */

        private String idcard_number;
        private String name;

        public String getIdcard_number() {
            return idcard_number;
        }

        public void setIdcard_number(String idcard_number) {
            this.idcard_number = idcard_number;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * Tracking snapshot. In the sample, state 0 comes with a text message in excontent and an
     * empty extime.
     */
    public static class Express {
        /**
         * state : 0
         * excontent : 暂无物流结果
         * extime :
         * id : SHpf79622052020645888
         */

        private int state;
        private String excontent;
        private String extime;
        private String id;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getExcontent() {
            return excontent;
        }

        public void setExcontent(String excontent) {
            this.excontent = excontent;
        }

        public String getExtime() {
            return extime;
        }

        public void setExtime(String extime) {
            this.extime = extime;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * discount_price : 11
     * express_price : 30
     */
    public static class PlatformDiscount implements Parcelable {

        /**
         * Whole-number ints, unlike the double prices in Data. The sample pair is discount_price
         * 11 and express_price 30.
         */
        private int discount_price;
        private int express_price;

        /**
         * Reads discount_price and then express_price, the same order writeToParcel uses. There
         * are no setters, so within this file these fields are assigned only here.
         */
        protected PlatformDiscount(Parcel in) {
            discount_price = in.readInt();
            express_price = in.readInt();
        }

        public static final Creator<PlatformDiscount> CREATOR = new Creator<PlatformDiscount>() {
            @Override
            public PlatformDiscount createFromParcel(Parcel in) {
                return new PlatformDiscount(in);
            }

            @Override
            public PlatformDiscount[] newArray(int size) {
                return new PlatformDiscount[size];
            }
        };

        public int getDiscount_price() {
            return discount_price;
        }


        public int getExpress_price() {
            return express_price;
        }


        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(discount_price);
            dest.writeInt(express_price);
        }
    }

    /**
     * One refund entry: an id with status and shop_status as int codes. Data keeps a list of these
     * that does not go through the parcel.
     */
    public static class Refund {
        /**
         * id : mestreet55908833083392
         * status : 1
         * shop_status : 0
         */

        private String id;
        private int status;
        private int shop_status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }

        public int getShop_status() {
            return shop_status;
        }

        public void setShop_status(int shop_status) {
            this.shop_status = shop_status;
        }
    }
}
