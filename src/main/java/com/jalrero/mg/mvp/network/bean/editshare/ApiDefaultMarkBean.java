/*
 * Carries a watermark setup between the server response and Android components: two flags plus a
 * list of Data entries, and all of it can be passed through a Parcel. Position, color and
 * font-size codes are given as constants, and each color code is paired with a hex string.
 * Parceling writes the two flags as bytes and then the typed list. The Parcel constructor reads
 * them back in that same order, so both sides must change together.
 */
package com.jalrero.mg.mvp.network.bean.editshare;

import android.os.Parcel;
import android.os.Parcelable;

import com.jalrero.mg.base.BaseHttpResult;

import java.util.List;

public class ApiDefaultMarkBean extends BaseHttpResult implements Parcelable {
	public boolean isDefault;//是否为默认 （用来区分是默认水印 还是 自定义水印）
	public boolean hasWaterMark;//是否添加了水印
	public List<Data> list;

	/**
	 * One watermark entry. position uses the 1-based codes declared below, color holds its code as
	 * a String, and colorInt is a separate int field.
	 */
	public static class Data implements Parcelable {
		public int  font_size; // 1:大字号,2:小字号
		public String contents;       // 内容
		public int  transparency;     // 透明度,可选30-100,每隔10进行取值
		public int position;         // 1:左上角.2:右上角,3:中央,4:左下角,5:右下角
		public String color;          // 取值1-8,1:白色(#FFFFFF),2:黑色(#010101),3:红色(#F0393B),4:橙色(#F39C1A),5:黄色(#FDE608),6:绿色(#2DE765),7:蓝色(#289CEA),8:紫色(#7E26E1)
		public int colorInt;
		public boolean isSelect;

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

		@Override
		public int describeContents() {
			return 0;
		}

		@Override
		public void writeToParcel(Parcel dest, int flags) {
			// Field order here must match the Parcel constructor exactly. isSelect goes last as a
			// byte of 1 or 0 and reads back as true only when the byte equals 1.
			dest.writeInt(this.font_size);
			dest.writeString(this.contents);
			dest.writeInt(this.transparency);
			dest.writeInt(this.position);
			dest.writeString(this.color);
			dest.writeInt(this.colorInt);
			dest.writeByte(this.isSelect ? (byte) 1 : (byte) 0);
		}

		public Data() {
		}

		protected Data(Parcel in) {
			this.font_size = in.readInt();
			this.contents = in.readString();
			this.transparency = in.readInt();
			this.position = in.readInt();
			this.color = in.readString();
			this.colorInt = in.readInt();
			this.isSelect = in.readByte() == 1;
		}
	}



	//位置
	public static final int LEFT_TOP = 1;// 左上
	/**
	 * These 1-based position codes differ from EditWaterMarkBean, which uses 0-based indexes for
	 * the same five spots, so values must not be mixed between the two classes.
	 */
	public static final int RIGHT_TOP = 2;// 右上
	public static final int CETER = 3;// 中间
	public static final int LEFT_BOOTOM = 4;// 左下
	public static final int RIGHT_BOOTOM = 5;// 右下

	//颜色
	public static final int COLOR_WHITE = 1;// 白色
	/**
	 * Color codes run from 1 to 8, and each one pairs with the hex string of the same color
	 * declared below.
	 */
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



	public ApiDefaultMarkBean() {
	}

	public static final Creator<ApiDefaultMarkBean> CREATOR = new Creator<ApiDefaultMarkBean>() {
		@Override
		public ApiDefaultMarkBean createFromParcel(Parcel in) {
			return new ApiDefaultMarkBean(in);
		}

		@Override
		public ApiDefaultMarkBean[] newArray(int size) {
			return new ApiDefaultMarkBean[size];
		}
	};

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeByte(this.isDefault ? (byte) 1 : (byte) 0);
		dest.writeByte(this.hasWaterMark ? (byte) 1 : (byte) 0);
		// writeTypedList records the size, or -1 for a null list, before the elements, and
		// createTypedArrayList relies on that to rebuild either an ArrayList or null.
		dest.writeTypedList(this.list);
	}

	protected ApiDefaultMarkBean(Parcel in) {
		this.isDefault = in.readByte() == 1;
		this.hasWaterMark = in.readByte() == 1;
		this.list = in.createTypedArrayList(Data.CREATOR);
	}
}
