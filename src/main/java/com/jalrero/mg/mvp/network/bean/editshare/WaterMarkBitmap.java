package com.jalrero.mg.mvp.network.bean.editshare;

import android.graphics.Bitmap;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Holds one rendered Bitmap per watermark position plus the default and has-watermark flags, so
 * prepared images can pass between components through a Parcel. writeToParcel writes the five
 * bitmaps in position order and then the two flags as bytes. The Parcel constructor reads them
 * back in exactly that order, using the Bitmap class loader for each image.
 */
public class WaterMarkBitmap implements Parcelable {
    //左上
    public Bitmap leftTopBm;
    //右上
    public Bitmap rightTopBm;
    //中间
    public Bitmap CenterBm;
    //左下
    public Bitmap leftBootomBm;
    //右下
    public Bitmap rightBottomBm;


    public boolean isDefault;//是否为默认 （用来区分是默认水印 还是 自定义水印）
    public boolean hasWaterMark;//是否添加了水印

    public WaterMarkBitmap() {

    }

    public static final Creator<WaterMarkBitmap> CREATOR = new Creator<WaterMarkBitmap>() {
        @Override
        public WaterMarkBitmap createFromParcel(Parcel in) {
            return new WaterMarkBitmap(in);
        }

        @Override
        public WaterMarkBitmap[] newArray(int size) {
            return new WaterMarkBitmap[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // writeParcelable also accepts a null Bitmap, so a position without a watermark can stay
        // null and comes back as null.
        dest.writeParcelable(this.leftTopBm, flags);
        dest.writeParcelable(this.rightTopBm, flags);
        dest.writeParcelable(this.CenterBm, flags);
        dest.writeParcelable(this.leftBootomBm, flags);
        dest.writeParcelable(this.rightBottomBm, flags);
        dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
        dest.writeByte(this.hasWaterMark ? (byte) 1 : (byte) 0);
    }

    protected WaterMarkBitmap(Parcel in) {
        this.leftTopBm = in.readParcelable(Bitmap.class.getClassLoader());
        this.rightTopBm = in.readParcelable(Bitmap.class.getClassLoader());
        this.CenterBm = in.readParcelable(Bitmap.class.getClassLoader());
        this.leftBootomBm = in.readParcelable(Bitmap.class.getClassLoader());
        this.rightBottomBm = in.readParcelable(Bitmap.class.getClassLoader());
        this.isDefault = in.readByte() == 1;
        this.hasWaterMark = in.readByte() == 1;
    }
}
