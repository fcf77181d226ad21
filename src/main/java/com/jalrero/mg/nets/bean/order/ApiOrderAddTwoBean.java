/*
 * Holds the result of confirming a cloud-warehouse order. It extends BaseHttpResult rather than
 * ApiBeanAbstact, and its public data field holds the order id, a confirmation code and an
 * OrderData with the total price. Data and OrderData are both Parcelable: each writes its fields
 * to a Parcel and reads them back in its Parcel constructor, and Data nests OrderData inside its
 * own parcel.
 */
package com.jalrero.mg.nets.bean.order;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrero.mg.base.BaseHttpResult;

/**
 * 云仓确认下单结果
 */
public class ApiOrderAddTwoBean extends BaseHttpResult {

    public Data data;

    /**
     * Parcelable because the pay page gets it through the router; the unique code goes back with
     * the pay request.
     */
    public static class Data implements Parcelable {
        public String order_id;
        public String order_confirm_unique_code;
        public OrderData order_data;

        public Data() {
        }

        /**
         * Reads in the same order that writeToParcel writes: order_id, then the confirmation code,
         * then order_data. Changing one order without the other shifts every later value.
         */
        protected Data(Parcel in) {
            order_id = in.readString();
            order_confirm_unique_code = in.readString();
            // Passes OrderData's class loader so that its CREATOR can be found. A null order_data
            // written by writeParcelable comes back as null.
            order_data = in.readParcelable(OrderData.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(order_id);
            dest.writeString(order_confirm_unique_code);
            dest.writeParcelable(order_data, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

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
    }

    public static class OrderData implements Parcelable {
        public double total_price;

        public OrderData() {
        }

        /**
         * One double, so this read must stay paired with the single write in writeToParcel.
         */
        protected OrderData(Parcel in) {
            total_price = in.readDouble();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeDouble(total_price);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<OrderData> CREATOR = new Creator<OrderData>() {
            @Override
            public OrderData createFromParcel(Parcel in) {
                return new OrderData(in);
            }

            @Override
            public OrderData[] newArray(int size) {
                return new OrderData[size];
            }
        };
    }
}
