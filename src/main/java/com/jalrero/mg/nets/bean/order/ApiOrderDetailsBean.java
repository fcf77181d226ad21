/*
 * Models the order detail response. Data holds the order's ids, status codes, prices, times,
 * address, express info, goods lists and refunds, with nested Refund, Express and PlatformDiscount
 * types. Data and PlatformDiscount implement Android Parcelable so they can be passed between
 * components. Each writes its fields to a Parcel in a fixed order, a protected constructor reads
 * them back in that same order, and CREATOR hands that constructor to the framework. Only part of
 * Data goes through the Parcel: goods, close_goods, refunds and express are not written, so they
 * come back null after a round trip.
 */
package com.jalrero.mg.nets.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrero.mg.nets.bean.ApiAddressBean;
import com.jalrero.mg.nets.bean.abstact.ApiBeanAbstact;

import java.util.List;

public class ApiOrderDetailsBean extends ApiBeanAbstact {

    /**
     * Null until setData is called.
     */
    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data implements Parcelable {

        /**
         * pay_time : 0
         * idcard_status : 1
         * is_gift : 0
         * id : 3001234
         * order_sn : 3008352514550171
         * trade_no : 3001234
         * is_need_idcard_pic : 0
         * created_at : 1552525045
         * rate_price : 10.13
         * paid_price : 386.13
         * goods_price : 360
         * status : 0
         * pay_status : 0
         * user_id :
         * user_wxno :
         * coupon_preferential_price : 0
         * current_time : 1556698142
         * expiry_time : 1556698142
         * want_pay_price : 386.13
         * refunds : [{"id":"11021555939364","shop_status":0,"status":2}]
         * platform_discount : {"discount_price":0}
         */

        private int pay_status;
        private int status;
        private int is_need_idcard_pic;
        private long created_at;
        private long pay_time;
        private String user_id;
        private ApiAddressBean address;
        /**
         * Both times are longs as sent; in the sample both are 1556698142, so expiry_time minus
         * current_time is 0 there.
         */
        private long current_time;
        private long expiry_time;
        /**
         * user_wxno, is_gift and coupon_preferential_price are public and have no accessors, so
         * other code reads and writes them directly; all three are still written to the Parcel.
         */
        public String user_wxno;
        /**
         * Not written to the Parcel, so a Data rebuilt from one has express null.
         */
        private Express express;
        /**
         * Stored as sent; nothing here derives it from goods_price, rate_price or express_price.
         */
        private double want_pay_price;
        private PlatformDiscount platform_discount;
        private String id;
        private String order_sn;
        private String trade_no;
        private double rate_price;
        private int express_status;
        private double paid_price;
        private double goods_price;
        private double express_price;
        private double close_total_money;
        private String express_desc;
        /**
         * goods, close_goods and refunds are left out of writeToParcel, so after a Parcel round
         * trip all three lists are null.
         */
        private List<ApiOrderGoodsItem> goods;// 订单商品信息
        private List<ApiOrderGoodsItem> close_goods; // 已关闭商品信息
        private List<Refund> refunds; // 已关闭商品退款信息
        public int is_gift; // 是否礼物订单，0:否，1:是
        private int idcard_status;
        public double coupon_preferential_price;

        public double getRate_price() {
            return rate_price;
        }

        public void setRate_price(double rate_price) {
            this.rate_price = rate_price;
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

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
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

        public int getExpress_status() {
            return express_status;
        }

        public void setExpress_status(int express_status) {
            this.express_status = express_status;
        }

        public String getExpress_desc() {
            return express_desc;
        }

        public void setExpress_desc(String express_desc) {
            this.express_desc = express_desc;
        }

        public ApiAddressBean getAddress() {
            return address;
        }

        public void setAddress(ApiAddressBean address) {
            this.address = address;
        }

        public List<ApiOrderGoodsItem> getGoods() {
            return goods;
        }

        public void setGoods(List<ApiOrderGoodsItem> goods) {
            this.goods = goods;
        }

        public void setClose_goods(List<ApiOrderGoodsItem> close_goods) {
            this.close_goods = close_goods;
        }

        public List<ApiOrderGoodsItem> getClose_goods() {
            return close_goods;
        }

        public Express getExpress() {
            return express;
        }

        public void setExpress(Express express) {
            this.express = express;
        }

        public double getWant_pay_price() {
            return want_pay_price;
        }

        public void setWant_pay_price(double want_pay_price) {
            this.want_pay_price = want_pay_price;
        }

        public PlatformDiscount getPlatform_discount() {
            return platform_discount;
        }

        public void setPlatform_discount(PlatformDiscount platform_discount) {
            this.platform_discount = platform_discount;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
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

        public int getIs_need_idcard_pic() {
            return is_need_idcard_pic;
        }

        public void setIs_need_idcard_pic(int is_need_idcard_pic) {
            this.is_need_idcard_pic = is_need_idcard_pic;
        }

        public double getPaid_price() {
            return paid_price;
        }

        public void setPaid_price(double paid_price) {
            this.paid_price = paid_price;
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

        public double getClose_total_money() {
            return close_total_money;
        }

        public void setClose_total_money(double close_total_money) {
            this.close_total_money = close_total_money;
        }

        public int getIdcard_status() {
            return idcard_status;
        }

        public void setIdcard_status(int idcard_status) {
            this.idcard_status = idcard_status;
        }

        public List<Refund> getRefunds() {
            return refunds;
        }

        public void setRefunds(List<Refund> refunds) {
            this.refunds = refunds;
        }

        public long getCurrent_time() {
            return current_time;
        }

        public void setCurrent_time(long current_time) {
            this.current_time = current_time;
        }

        public long getExpiry_time() {
            return expiry_time;
        }

        public void setExpiry_time(long expiry_time) {
            this.expiry_time = expiry_time;
        }

        /**
         * Returns 0 because no file descriptors are written.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // The write order here must match the read order in Data(Parcel) exactly, because a
            // Parcel is read by position, not by name. If one more write were added after is_gift
            // without the matching read, user_wxno would be read from the wrong bytes and every
            // later field would shift.
            dest.writeInt(this.is_gift);
            dest.writeString(this.user_wxno);
            dest.writeDouble(this.coupon_preferential_price);
            // writeParcelable records the object's class with its data; the matching
            // readParcelable uses PlatformDiscount's class loader to rebuild it.
            dest.writeParcelable(this.platform_discount, flags);
            dest.writeString(this.id);
            dest.writeString(this.order_sn);
            dest.writeString(this.trade_no);
            dest.writeInt(this.status);
            dest.writeInt(this.pay_status);
            dest.writeInt(this.express_status);
            dest.writeInt(this.idcard_status);
            dest.writeInt(this.is_need_idcard_pic);
            dest.writeString(this.express_desc);
            dest.writeDouble(this.goods_price);
            dest.writeDouble(this.express_price);
            dest.writeDouble(this.rate_price);
            dest.writeDouble(this.want_pay_price);
            dest.writeDouble(this.paid_price);
            dest.writeLong(this.pay_time);
            dest.writeLong(this.created_at);
            // ApiAddressBean must implement Parcelable for this call to compile, and it is read
            // back with its own class loader.
            dest.writeParcelable(this.address, flags);
            dest.writeLong(this.expiry_time);
            dest.writeLong(this.current_time);
            dest.writeString(this.user_id);
            // close_total_money is last on both sides; any added field has to sit at the same
            // position in writeToParcel and in the constructor.
            dest.writeDouble(this.close_total_money);

        }

        /**
         * Reached through CREATOR; any field not read here keeps its default, null for the goods
         * lists, refunds and express.
         */
        protected Data(Parcel in) {
            this.is_gift = in.readInt();
            this.user_wxno = in.readString();
            this.coupon_preferential_price = in.readDouble();
            this.platform_discount = in.readParcelable(PlatformDiscount.class.getClassLoader());
            this.id = in.readString();
            this.order_sn = in.readString();
            this.trade_no = in.readString();
            this.status = in.readInt();
            this.pay_status = in.readInt();
            this.express_status = in.readInt();
            this.idcard_status = in.readInt();
            this.is_need_idcard_pic = in.readInt();
            this.express_desc = in.readString();
            this.goods_price = in.readDouble();
            this.express_price = in.readDouble();
            this.rate_price = in.readDouble();
            this.want_pay_price = in.readDouble();
            this.paid_price = in.readDouble();
            this.pay_time = in.readLong();
            this.created_at = in.readLong();
            this.address = in.readParcelable(ApiAddressBean.class.getClassLoader());
            this.expiry_time = in.readLong();
            this.current_time = in.readLong();
            this.user_id = in.readString();
            this.close_total_money = in.readDouble();
        }

        /**
         * The framework looks this field up by the exact name CREATOR. createFromParcel delegates
         * to the Parcel constructor, and newArray only allocates, leaving every slot null.
         */
        public static final Parcelable.Creator<Data> CREATOR = new Parcelable.Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel source) {
                return new Data(source);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };
    }

    /**
     * Not Parcelable; status and shop_status are raw int codes, with no meanings defined in this
     * class.
     */
    public static class Refund {
        /**
         * id : 11021555939364
         * shop_status : 0
         * status : 2
         */

        private String id;
        private int shop_status;
        private int status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getShop_status() {
            return shop_status;
        }

        public void setShop_status(int shop_status) {
            this.shop_status = shop_status;
        }

        public int getStatus() {
            return status;
        }

        public void setStatus(int status) {
            this.status = status;
        }
    }

    /**
     * A shipping tracking record; extime is a String while state is an int, matching the sample
     * values.
     */
    public static class Express {
        /**
         * excontent :
         * id : 10033
         * state : 330
         * extime : 8081651666
         */

        private String excontent;
        private String id;
        private int state;
        private String extime;

        public String getExcontent() {
            return excontent;
        }

        public void setExcontent(String excontent) {
            this.excontent = excontent;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getExtime() {
            return extime;
        }

        public void setExtime(String extime) {
            this.extime = extime;
        }

    }

    /**
     * Both amounts are ints, unlike the double prices in Data, so moving a value between them
     * takes an explicit conversion.
     */
    public static class PlatformDiscount implements Parcelable {
        /**
         * discount_price : 0
         */

        private int discount_price;
        private int express_price;

        public int getDiscount_price() {
            return discount_price;
        }

        /**
         * The only constructor. It reads discount_price and then express_price, the same order
         * writeToParcel writes them.
         */
        protected PlatformDiscount(Parcel in) {
            this.discount_price = in.readInt();
            this.express_price = in.readInt();
        }

        public int getExpress_price() {
            return express_price;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeInt(this.discount_price);
            dest.writeInt(this.express_price);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Used by the readParcelable call in Data(Parcel) to rebuild this object; newArray leaves
         * every slot null.
         */
        public static final Parcelable.Creator<PlatformDiscount> CREATOR = new Parcelable.Creator<PlatformDiscount>() {
            @Override
            public PlatformDiscount createFromParcel(Parcel source) {
                return new PlatformDiscount(source);
            }

            @Override
            public PlatformDiscount[] newArray(int size) {
                return new PlatformDiscount[size];
            }
        };
    }
}
