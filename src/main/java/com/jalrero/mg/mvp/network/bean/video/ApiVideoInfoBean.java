/*
 * Response holder whose Data wraps an AliyunVod, which is Parcelable so it can travel in an Intent
 * or Bundle. writeToParcel writes VideoId, PlayAuth and cover in that order, and the Parcel
 * constructor, reached through CREATOR, reads them back in the same order.
 */
package com.jalrero.mg.mvp.network.bean.video;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrero.mg.base.BaseHttpResult;

public class ApiVideoInfoBean extends BaseHttpResult {

    public Data data;

    public static class AliyunVod implements Parcelable {
        public String VideoId;
        public String PlayAuth;
        public String cover;


        /**
         * Reads must keep the exact order of writeToParcel; swapping two of them would put the
         * PlayAuth string into VideoId.
         */
        protected AliyunVod(Parcel in) {
            VideoId = in.readString();
            PlayAuth = in.readString();
            cover = in.readString();
        }

        public static final Creator<AliyunVod> CREATOR = new Creator<AliyunVod>() {
            @Override
            public AliyunVod createFromParcel(Parcel in) {
                return new AliyunVod(in);
            }

            @Override
            public AliyunVod[] newArray(int size) {
                return new AliyunVod[size];
            }
        };

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(VideoId);
            dest.writeString(PlayAuth);
            dest.writeString(cover);
        }
    }

    public static class Data {
        public AliyunVod aliyunvod;
    }
}
