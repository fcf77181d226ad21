/*
 * Holds the paged sender-name response. list wraps the page counters and one page of Data entries,
 * and each Data can be written to a Parcel and rebuilt from one.
 */
package com.jalrero.mg.mvp.network.bean.senderlist;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

/**
 * 寄件人名称列表（分页）
 */
public class ApiSenderNameListBean extends BaseHttpResult {

    public PageList list;

    public static class PageList {
        public int current_page;
        public int last_page;
        /**
         * This field has no initializer, so it stays null unless it is filled in.
         */
        public List<Data> list;
    }

    /**
     * One sender name; is_enable 1 marks the one in use. Parcelable because the edit page gets it
     * through the router.
     */
    public static class Data implements Parcelable {
        public String id;
        public String sender_name;
        public int is_enable;

        public Data() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them: id, sender_name, then
         * is_enable. Changing one side without the other shifts every later value.
         */
        protected Data(Parcel in) {
            id = in.readString();
            sender_name = in.readString();
            is_enable = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(sender_name);
            dest.writeInt(is_enable);
        }

        @Override
        public int describeContents() {
            // Returns 0 because no field holds a file descriptor.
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
}
