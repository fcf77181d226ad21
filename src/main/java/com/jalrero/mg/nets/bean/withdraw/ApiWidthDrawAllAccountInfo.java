/*
 * Holds withdrawal accounts: Data groups an Alipay block and a Bankcard block, each with a status
 * string and a list of accounts. Only the list entries, AlipayList and BankList, implement
 * Parcelable, so single accounts can go into an Android Parcel while the wrapper classes cannot.
 * Each entry writes its String fields in a fixed order, and its Parcel constructor reads them back
 * in that same order.
 */
package com.jalrero.mg.nets.bean.withdraw;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiWidthDrawAllAccountInfo  extends BaseHttpResult {

    public Data data;

    public static class Data {

        public Alipay alipay;

        public Bankcard bankcard;
    }

    public static class Alipay {
        public String status;

        public List<AlipayList> list;
    }

    public static class AlipayList implements Parcelable {
        public String id;
        public String alipay_account;
        public String alipay_name;

        /**
         * Returns 0 because the entry holds only Strings and no file descriptors.
         */
        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // This write order is the Parcel layout: the constructor below must read the same
            // fields in the same sequence, or values land in the wrong fields.
            dest.writeString(this.id);
            dest.writeString(this.alipay_account);
            dest.writeString(this.alipay_name);
        }

        /**
         * This is the only declared constructor, so a new field must be added both here and in
         * writeToParcel at the same position.
         */
        protected AlipayList(Parcel in) {
            this.id = in.readString();
            this.alipay_account = in.readString();
            this.alipay_name = in.readString();
        }

        /**
         * Android looks up this public static CREATOR to rebuild entries; createFromParcel
         * delegates to the Parcel constructor, and newArray gives a typed array of the requested
         * size.
         */
        public static final Creator<AlipayList> CREATOR = new Creator<AlipayList>() {
            @Override
            public AlipayList createFromParcel(Parcel source) {
                return new AlipayList(source);
            }

            @Override
            public AlipayList[] newArray(int size) {
                return new AlipayList[size];
            }
        };
    }

    public static class Bankcard {
        public String status;

        public List<BankList> list;
    }

    public static class BankList implements Parcelable {
        public String id;
        public String province_id;
        public String province;
        public String city_id;
        public String city;
        public String bank_id;
        public String bank_name;
        public String sub_branch;
        public String account_holder;
        public String card_num;

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // Ten fields are written here; the constructor below reads the same ten in this order,
            // so card_num comes last in both.
            dest.writeString(this.id);
            dest.writeString(this.province_id);
            dest.writeString(this.province);
            dest.writeString(this.city_id);
            dest.writeString(this.city);
            dest.writeString(this.bank_id);
            dest.writeString(this.bank_name);
            dest.writeString(this.sub_branch);
            dest.writeString(this.account_holder);
            dest.writeString(this.card_num);
        }

        protected BankList(Parcel in) {
            this.id = in.readString();
            this.province_id = in.readString();
            this.province = in.readString();
            this.city_id = in.readString();
            this.city = in.readString();
            this.bank_id = in.readString();
            this.bank_name = in.readString();
            this.sub_branch = in.readString();
            this.account_holder = in.readString();
            this.card_num = in.readString();
        }

        public static final Creator<BankList> CREATOR = new Creator<BankList>() {
            @Override
            public BankList createFromParcel(Parcel source) {
                return new BankList(source);
            }

            @Override
            public BankList[] newArray(int size) {
                return new BankList[size];
            }
        };
    }
}
