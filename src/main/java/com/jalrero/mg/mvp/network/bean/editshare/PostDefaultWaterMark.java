/*
 * Request body for saving the default watermark: a list of WaterMark entries that use the same
 * 1-based position codes and String color code as ApiDefaultMarkBean.Data.
 */
package com.jalrero.mg.mvp.network.bean.editshare;

import java.util.List;

public class PostDefaultWaterMark {
    public List<WaterMark> watermark;
    public static class WaterMark{
        public int  font_size; // 1:大字号,2:小字号
        public String contents;       // 内容
        public int  transparency;     // 透明度,可选30-100,每隔10进行取值
        public int position;         // 1:左上角.2:右上角,3:中央,4:左下角,5:右下角
        public String color;          // 取值1-8,1:白色(#FFFFFF),2:黑色(#010101),3:红色(#F0393B),4:橙色(#F39C1A),5:黄色(#FDE608),6:绿色(#2DE765),7:蓝色(#289CEA),8:紫色(#7E26E1)

    }
}
