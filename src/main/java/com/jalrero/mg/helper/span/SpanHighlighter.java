/*
 * Replaces a TextView's text with a span-wrapped copy of source, styling the range from start
 * (inclusive) to end (exclusive) with a fixed dark red, with a parsed color string, or in bold.
 * Each call replaces the view's whole text with the new copy. start and end must lie within
 * source, or setSpan throws.
 */
package com.jalrero.mg.helper.span;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.widget.TextView;

public class SpanHighlighter {

    public static final int highlightColor = Color.parseColor("#A12424");

    /************************* color *************************/
    public static void highlight(TextView tv, CharSequence source, int start, int end) {
        SpannableString spannableString = new SpannableString(source);
        spannableString.setSpan(new ForegroundColorSpan(highlightColor), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /************************* color *************************/
    public static void highlightWithColor(TextView tv, CharSequence source, int start, int end, String colorString) {
        SpannableString spannableString = new SpannableString(source);
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, such as a
        // hex value without the leading #.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor(colorString)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tv.setText(spannableString);
    }

    /**************************** bold *************************/
    public static void makeBold(TextView tv, CharSequence source, int start, int end) {
        SpannableString spannableString = new SpannableString(source);
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tv.setText(spannableString);
    }

}
