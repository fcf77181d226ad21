/*
 * Formats a price as text, dropping the decimal part of whole values: 12.0 gives "12", 12.5 gives
 * "12.5".
 */
package com.jalrero.mg.helper.format;

public class PriceFormatter {

	public static String format(double price){
		StringBuilder builder = new StringBuilder();

		// 整数价格去掉小数部分
		if(price == (int) price){
			builder.append((long) price);
		}else{
			builder.append(price);
		}
		return builder.toString();
	}

}
