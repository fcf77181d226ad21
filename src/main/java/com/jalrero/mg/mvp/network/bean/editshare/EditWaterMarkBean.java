/*
 * Holds the watermark being edited: font size, transparency, an int color code, text and a
 * five-slot boolean array marking which positions are on, so several spots can be chosen at once.
 * It starts with the big font, white, and no positions set. It passes through a Parcel by writing
 * its fields in a fixed order, which the Parcel constructor reads back in the same order.
 */
package com.jalrero.mg.mvp.network.bean.editshare;

import android.os.Parcel;
import android.os.Parcelable;

public class EditWaterMarkBean implements Parcelable {
    public int  font_size = FONT_BIG; // 1:大字号,2:小字号
    public int  transparency = 0;     // 透明度,可选30-100,每隔10进行取值
    /**
     * Unlike the String color in ApiDefaultMarkBean.Data and PostDefaultWaterMark, this color is
     * kept as its int code from 1 to 8.
     */
    public int color = COLOR_WHITE;          // 取值1-8,1:白色(#FFFFFF),2:黑色(#010101),3:红色(#F0393B),4:橙色(#F39C1A),5:黄色(#FDE608),6:绿色(#2DE765),7:蓝色(#289CEA),8:紫色(#7E26E1)
    public String contents = "";       // 内容
    //        左上  右上  中间  左下  右下
    public boolean[] pos = new boolean[]{false,false,false,false,false};

    //位置
    public static final int LEFT_TOP = 0;// 左上
    /**
     * These constants index into pos from 0 to 4. Adding one gives the matching 1-based position
     * code in ApiDefaultMarkBean, for example CETER 2 here pairs with CETER 3 there.
     */
    public static final int RIGHT_TOP = 1;// 右上
    public static final int CETER = 2;// 中间
    public static final int LEFT_BOOTOM = 3;// 左下
    public static final int RIGHT_BOOTOM = 4;// 右下

    //颜色
    public static final int COLOR_WHITE = 1;// 白色
    public static final int COLOR_BALCK = 2;// 黑色
    public static final int COLOR_RED = 3;// 红色
    public static final int COLOR_ORANGE = 4;// 橙色
    public static final int COLOR_YELLOW = 5;// 黄色
    public static final int COLOR_GREEN = 6;// 绿色
    public static final int COLOR_BLUE = 7;// 蓝色
    public static final int COLOR_PURPLE = 8;// 紫色

    public static final String COLOR_WHITE_VALUE = "#FFFFFF";// 白色
    public static final String COLOR_BALCK_VALUE = "#010101";// 黑色
    public static final String COLOR_RED_VALUE = "#F0393B";// 红色
    public static final String COLOR_ORANGE_VALUE = "#F39C1A";// 橙色
    public static final String COLOR_YELLOW_VALUE = "#FDE608";// 黄色
    public static final String COLOR_GREEN_VALUE = "#2DE765";// 绿色
    public static final String COLOR_BLUE_VALUE = "#289CEA";// 蓝色
    public static final String COLOR_PURPLE_VALUE = "#7E26E1";// 紫色

    //字体大小
    public static final int FONT_BIG = 1;// 大
    public static final int FONT_SMALL = 2;// 小

    public EditWaterMarkBean() {
    }

    protected EditWaterMarkBean(Parcel in) {
        this.font_size = in.readInt();
        this.contents = in.readString();
        this.transparency = in.readInt();
        this.color = in.readInt();
        // createBooleanArray reads back the length written by writeBooleanArray, so pos keeps the
        // size it was sent with rather than being forced to five.
        this.pos = in.createBooleanArray();
    }

    public static final Creator<EditWaterMarkBean> CREATOR = new Creator<EditWaterMarkBean>() {
        @Override
        public EditWaterMarkBean createFromParcel(Parcel in) {
            return new EditWaterMarkBean(in);
        }

        @Override
        public EditWaterMarkBean[] newArray(int size) {
            return new EditWaterMarkBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.font_size);
        dest.writeString(this.contents);
        dest.writeInt(this.transparency);
        dest.writeInt(this.color);
        dest.writeBooleanArray(this.pos);
    }
}
