/*
 * Formats a millisecond duration as zero-padded hours, minutes and seconds in two styles: one puts
 * prime and double-prime marks after the fields, the other puts colons between them. Both methods
 * cut the duration to whole seconds and split it the same way. The hour field appears only when it
 * is at least one, while minutes and seconds always take two digits.
 */
package com.jalrero.mg.i.util;

public class DurationFormatter {

    /**
     * 时间格式的格式化，按照时分秒格式。
     */
    public static String formatDurationMarks(long duration) {
        // Integer division drops leftover milliseconds, so 1999 ms counts as one second; 3725 s
        // then splits into 1 hour, 2 minutes, 5 seconds.
        int totalSecond = (int) (duration / 1000);
        StringBuilder builder = new StringBuilder();
        int seconds = totalSecond % 60;
        int minutes = (totalSecond / 60) % 60;
        int hours = totalSecond / 3600;
        // Ten or more hours are written as they are, so 100 hours gives "100"; one to nine gets a
        // leading zero; zero writes nothing.
        if (hours > 9) {
            builder.append(hours);
            builder.append("\u2032");
        } else if (hours > 0) {
            builder.append("0");
            builder.append(hours);
            builder.append("\u2032");
        }
        // Zero minutes still writes "00", so 5000 ms gives minutes and seconds of 00 and 05.
        if (minutes > 9) {
            builder.append(minutes);
            builder.append("\u2032");
        } else if (minutes > 0) {
            builder.append("0");
            builder.append(minutes);
            builder.append("\u2032");
        } else {
            builder.append("00");
            builder.append("\u2032");
        }
        if (seconds > 9) {
            builder.append(seconds);
            builder.append("\u2033");
        } else if (seconds > 0) {
            builder.append("0");
            builder.append(seconds);
            builder.append("\u2033");
        } else {
            builder.append("00");
            builder.append("\u2033");
        }

        return builder.toString();
    }

    /**
     * 3725000 ms yields "01:02:05" and 59000 ms yields "00:59", with nothing after the seconds.
     */
    public static String formatDurationClock(long duration) {
        int totalSecond = (int) (duration / 1000);
        int seconds = totalSecond % 60;
        int minutes = (totalSecond / 60) % 60;
        int hours = totalSecond / 3600;
        StringBuilder builder = new StringBuilder("");
        if (hours > 9) {
            builder.append(hours);
            builder.append(":");
        } else if (hours > 0) {
            builder.append("0");
            builder.append(hours);
            builder.append(":");
        }
        if (minutes > 9) {
            builder.append(minutes);
            builder.append(":");
        } else if (minutes > 0) {
            builder.append("0");
            builder.append(minutes);
            builder.append(":");
        } else{
            builder.append("00");
            builder.append(":");
        }
        if (seconds > 9) {
            builder.append(seconds);
        } else if (seconds > 0) {
            builder.append("0");
            builder.append(seconds);
        } else{
            builder.append("00");
        }
        return builder.toString();
    }
}
