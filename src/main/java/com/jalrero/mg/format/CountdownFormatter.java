/*
 * Builds a countdown text from optional start and end hints around hours, minutes and seconds,
 * leaving out every unit that is zero.
 */
package com.jalrero.mg.format;

import android.text.TextUtils;

public class CountdownFormatter {
	/**
	 * 转换时间显示
	 *
	 * @param startHint
	 *          例：拍卖倒计时  
	 * @param timeMillis
	 *          例：11111 ms 
	 * @param endHint
	 *          例：分钟后结束
	 * @return 例：本场拍卖还有 1时51分结束
	 */
	public static String formatDuration(String startHint, long timeMillis, String endHint) {
		StringBuilder sb = new StringBuilder();
		// The sub-second remainder is dropped and hours are not capped at 24: 6,671,000 ms is 6671
		// s, giving hour 1, minute 51 and second 11, so "1时51分11秒" sits between the hints; 0 ms
		// yields only the hints.
		int hour = (int) (timeMillis / 1000 / 3600);
		int minute = (int) (timeMillis / 1000 / 60 % 60);
		int second = (int) (timeMillis / 1000 % 60);
		if (!TextUtils.isEmpty(startHint)) {
			sb.append(startHint);
		}
		if (hour > 0) {
			sb.append(hour).append("时");
		}
		if (minute > 0) {
			sb.append(minute).append("分");
		}
		if (second > 0) {
			sb.append(second).append("秒");
		}
		if (!TextUtils.isEmpty(endHint)) {
			sb.append(endHint);
		}
		return sb.toString();
	}
}
