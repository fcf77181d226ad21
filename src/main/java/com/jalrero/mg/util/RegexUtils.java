/*
 * Tests whether a string contains an ASCII digit or an ASCII letter anywhere; a null string throws
 * NullPointerException.
 */
package com.jalrero.mg.util;

public class RegexUtils {
    private static String LETTER_REGEX = ".*[a-zA-Z].*";
    public static String DIGIT_REGEX = ".*[0-9].*";

    /**
     * 包含数字
     */
    public static boolean containsDigit(String string) {
        return string.matches(DIGIT_REGEX);
    }

    /**
     * 包含字母
     */
    public static boolean containsLetter(String string) {
        return string.matches(LETTER_REGEX);
    }
}
