/*
 * Models a purchase request detail reply whose data object, together with its image list, can be
 * passed between Android components as a Parcelable. Data.writeToParcel writes its fields in a
 * fixed order, and the Parcel constructor reads them back in that same order, rebuilding the img
 * list through ImageBean.CREATOR. ImageBean does the same for its three strings. The CREATOR
 * fields are what the Parcelable contract uses to rebuild instances.
 */
package com.jalrero.mg.mvp.network.bean.goodscargo;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiGoodsCargoDetailBean extends BaseHttpResult{


    public Data data;

    public static class Data implements Parcelable{

        public String id;
        public String goods_link;
        public String goods_code;
        public String brand;
        public String property;
        public String num;
        public String user_remarks;
        public String refuse_reason;        // 拒绝理由
        public String name;
        public int examine_status;
        public int pay_status;
        public long created_at;
        public long remain_time;
        public double price;
        public String purchase_order_id;    // 采购订单id
        public List<ImageBean> img;

        /**
         * Reads must follow the exact order of writeToParcel below: id, img, name, brand,
         * property, refuse_reason, num, price, then the remaining strings, ints and longs. Reading
         * a double where a string was written would misalign every later field.
         */
        protected Data(Parcel in) {
            id = in.readString();
            // createTypedArrayList needs ImageBean.CREATOR because writeTypedList stores each
            // image through its own writeToParcel. A list written as null comes back as null.
            img = in.createTypedArrayList(ImageBean.CREATOR);
            name = in.readString();
            brand = in.readString();
            property = in.readString();
            refuse_reason = in.readString();
            num = in.readString();
            // price pairs readDouble with writeDouble below, so changing its type means changing
            // both sides.
            price = in.readDouble();
            goods_code = in.readString();
            goods_link = in.readString();
            user_remarks = in.readString();
            examine_status = in.readInt();
            pay_status = in.readInt();
            created_at = in.readLong();
            remain_time = in.readLong();
        }

        /**
         * CREATOR must be public static final and named exactly CREATOR so the Parcelable
         * machinery can find it by reflection. newArray only allocates an empty typed array.
         */
        public static final Creator<Data> CREATOR = new Creator<Data>() {
            @Override
            public Data createFromParcel(Parcel in) {
                return new Data(in);
            }

            @Override
            public Data[] newArray(int size) {
                return new Data[size];
            }
        };

        /**
         * Returns 0 because no field holds a file descriptor.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // A field added to Data must be written here and read in the constructor at the same
            // position, or unparceled objects will carry shifted values.
            dest.writeString(id);
            dest.writeTypedList(img);
            dest.writeString(name);
            dest.writeString(brand);
            dest.writeString(property);
            dest.writeString(refuse_reason);
            dest.writeString(num);
            dest.writeDouble(price);
            dest.writeString(goods_code);
            dest.writeString(goods_link);
            dest.writeString(user_remarks);
            dest.writeInt(examine_status);
            dest.writeInt(pay_status);
            dest.writeLong(created_at);
            dest.writeLong(remain_time);
        }
    }

    public static class ImageBean implements Parcelable{

        public String url;
        public String pushase_goods_apply_id;
        public String upload_id;

        /**
         * The read order pushase_goods_apply_id, upload_id, url matches writeToParcel below rather
         * than the order the fields are declared in, so keep the two methods in step.
         */
        protected ImageBean(Parcel in) {
            pushase_goods_apply_id = in.readString();
            upload_id = in.readString();
            url = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(pushase_goods_apply_id);
            dest.writeString(upload_id);
            dest.writeString(url);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ImageBean> CREATOR = new Creator<ImageBean>() {
            @Override
            public ImageBean createFromParcel(Parcel in) {
                return new ImageBean(in);
            }

            @Override
            public ImageBean[] newArray(int size) {
                return new ImageBean[size];
            }
        };
    }
}
