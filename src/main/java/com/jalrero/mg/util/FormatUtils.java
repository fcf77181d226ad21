/*
 * Formats prices and times for display and parses date strings. Most price methods take an amount
 * in cents (fen), divide by 100, and drop the decimals for whole amounts; the Decimal variants
 * keep two decimals, and the RMB variants wrap the result in the format_rmb_text string resource.
 * Date methods either lock a shared SimpleDateFormat or make a new one per call, because
 * SimpleDateFormat is not thread-safe.
 */
package com.jalrero.mg.util;

import android.content.Context;

import com.jalrero.mg.R;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

public class FormatUtils {

    /**
     * 通用日期格式和格式化方法
     */
    public static final String DAY_PATTERN = "yyyy-MM-dd";
    public static final String MONTH_PATTERN = "yyyy-MM";

    /**
     * 价格显示工具
     */
    private static DecimalFormat priceDecimalFormat = new DecimalFormat("0.00");
    private static DecimalFormat priceIntFormat = new DecimalFormat("0");

    /* 日期格式 */
    private static SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private static SimpleDateFormat minuteFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
    private static SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd");



    /* 数字格式化 */

    /**
     * 格式化价格
     *
     * @param price
     * @return
     */
    public static String formatPrice(double price) {
        // Works in cents: 1200 gives "12" through the integer format, and 1250 gives "12.50".
        if ((price / 100) == (long) (price / 100))
            return priceIntFormat.format(price / 100);
        return priceDecimalFormat.format(price / 100);
    }

    /**
     * 格式化价格，强制使用小数位
     *
     * @param price
     * @return
     */
    public static String formatPriceDecimal(double price) {
        // Does not divide by 100, so the input is already in yuan: 12.5 gives "12.50".
        return priceDecimalFormat.format(price);
    }

    /**
     * 格式化价格元的形式
     *
     * @param price 分为单位的价格
     * @return
     */
    public static String formatRmb(Context context, double price) {
        String priceStr;
        // Same whole-or-two-decimals rule as formatPrice, so 1200 gives "12" inside the RMB
        // resource.
        if ((price / 100) == (long) (price / 100))
            priceStr = priceIntFormat.format(price / 100);
        else priceStr = priceDecimalFormat.format(price / 100);
        return context.getString(R.string.format_rmb_text, priceStr);
    }

    /**
     * 格式化显示 元 的形式，为单位的价格
     *
     * @param price
     * @return
     */
    public static String formatRmbText(Context context, double price) {
        String priceStr;
        // Same output as formatRmb for the same input.
        if ((price / 100) == (long) (price / 100))
            priceStr = priceIntFormat.format(price / 100);
        else priceStr = priceDecimalFormat.format(price / 100);
        return context.getString(R.string.format_rmb_text, priceStr);
    }

    /**
     * 格式化分为单位的价格
     *
     * @param price 分为单位的价格
     * @return
     */
    public static String formatPriceTwoDecimals(double price) {
        // The result always has two decimals: 1200 gives "12.00".
        return priceDecimalFormat.format(price / 100);
    }



    /**
     * 格式化人民币的形式，为单位的价格
     * @return
     */
    public static String formatRmbTwoDecimals(Context context, double price) {
        // Does not divide by 100: 12.5 gives "12.50" inside the RMB resource.
        String priceStr = priceDecimalFormat.format(price);
        return context.getString(R.string.format_rmb_text, priceStr);
    }

    /* 日期格式化 */


    /**
     * 格式化相对时间，返回的时间和现在的时间进行格式化
     *
     * @param timeStamp 时间戳
     * @return
     */
    public static String formatRelativeTime(long timeStamp) {
        // Compares calendar fields, not elapsed time: a message at 10:59:50 seen at 11:00:05 is in
        // a different hour, so it shows "1小时前".
        Calendar msgTime = Calendar.getInstance();
        msgTime.setTimeInMillis(timeStamp);
        Date date = new Date(timeStamp);
        Calendar now = Calendar.getInstance();
        String relativeTimeStr;
        if (msgTime.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            if (msgTime.get(Calendar.MONTH) == now.get(Calendar.MONTH) &&
                    msgTime.get(Calendar.DAY_OF_MONTH) == now.get(Calendar.DAY_OF_MONTH)) {
                if (msgTime.get(Calendar.HOUR_OF_DAY) == now.get(Calendar.HOUR_OF_DAY)) {
                    if (msgTime.get(Calendar.MINUTE) == now.get(Calendar.MINUTE)) {
                        int diff = now.get(Calendar.SECOND) - msgTime.get(Calendar.SECOND);
                        // A timestamp in the same or a later second shows as 1 second ago, never 0
                        // or a negative count.
                        if (diff <= 0) diff = 1;
                        // 秒
                        relativeTimeStr = diff + "秒前";
                    } else {
                        // 分
                        relativeTimeStr = (now.get(Calendar.MINUTE) - msgTime.get(Calendar.MINUTE)) + "分钟前";
                    }
                } else {
                    // 时
                    relativeTimeStr = (now.get(Calendar.HOUR_OF_DAY) - msgTime.get(Calendar.HOUR_OF_DAY)) + "小时前";

                }
            } else {// 日期
                // Same year but a different day shows only month and day; a different year,
                // handled below, adds the year.
                SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM/dd");
                relativeTimeStr = simpleDateFormat.format(date);
            }
        } else {// 年月日
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy/MM/dd");
            relativeTimeStr = simpleDateFormat.format(date);
        }
        return relativeTimeStr;
    }

    /**
     * 将指定格式的日期转化为毫秒值
     *
     * @param datePattern
     * @param dateStr
     * @return
     */
    public static long parseTimeMillis(String datePattern, String dateStr) {
        SimpleDateFormat sdf = new SimpleDateFormat(datePattern);
        try {
            // Any parse failure, including a null string, returns 0, which can't be told apart
            // from the epoch itself.
            return sdf.parse(dateStr).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return 0;
    }

    public static String formatDateTime(long timeStamp) {
        Date date = new Date(timeStamp);
        // The shared formatter is locked during formatting, so concurrent callers don't corrupt
        // its internal state.
        synchronized (dateTimeFormat) {
            return dateTimeFormat.format(date);
        }
    }

    /**
     * 使用指定的格式对时间戳进行格式化
     * @param pattern
     * @param time
     * @return
     */
    public static String formatWithPattern(String pattern, long time) {
        Date date = new Date(time);
        // A new formatter on each call, so no locking is needed here.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat(pattern);
        return simpleDateFormat.format(date);
    }

    public static String formatDateMinute(long timeStamp) {
        Date date = new Date(timeStamp);
        synchronized (minuteFormat) {
            return minuteFormat.format(date);
        }
    }

    public static String formatDay(long timeStamp) {
        Date date = new Date(timeStamp);
        synchronized (dayFormat) {
            return dayFormat.format(date);
        }
    }

    // 格式化日期
    public static String formatMonthDayTime(long timeStamp) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        return simpleDateFormat.format(new Date(timeStamp));
    }

}
