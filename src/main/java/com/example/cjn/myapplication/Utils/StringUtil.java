/*
 * Formats amount strings with thousands separators. All three public methods go through parse,
 * which trims, strips existing commas and reads a BigDecimal. parse returns null for null, blank
 * or non-numeric input. format builds a DecimalFormat with US symbols, so the separator is always
 * "," and the decimal point ".", whatever the device locale.
 */
package com.example.cjn.myapplication.Utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * 金额格式
 */
public class StringUtil {

    /**
     * 千分位加两位小数："1234" -> "1,234.00"；空或不是数字时原样返回
     */
    public static String num2thousand00(String num) {
        BigDecimal value = parse(num);
        if (value == null) {
            return num == null ? "" : num;
        }
        // Rounds half-up to two places first, e.g. "1234.565" becomes "1,234.57".
        return format("#,##0.00").format(value.setScale(2, RoundingMode.HALF_UP));
    }

    /**
     * 千分位，保留原有小数位："200000" -> "200,000"，"5000.00" -> "5,000.00"；空或不是数字时原样返回
     */
    public static String num2thousanddian(String num) {
        BigDecimal value = parse(num);
        if (value == null) {
            return num == null ? "" : num;
        }
        // A negative scale, as in "1E+3", is clamped to 0, so the pattern gets no decimal part.
        int scale = Math.max(0, value.scale());
        StringBuilder pattern = new StringBuilder("#,##0");
        // One '0' per original decimal place, e.g. "12.345" builds "#,##0.000" and prints
        // "12.345".
        if (scale > 0) {
            pattern.append('.');
            for (int i = 0; i < scale; i++) {
                pattern.append('0');
            }
        }
        return format(pattern.toString()).format(value.setScale(scale, RoundingMode.HALF_UP));
    }

    /**
     * 整数部分，不带分隔符（结果给 Integer.parseInt）："5,000.00" -> "5000"；空或不是数字时返回 "0"
     */
    public static String num2thousand(String num) {
        BigDecimal value = parse(num);
        if (value == null) {
            return "0";
        }
        // Truncates toward zero, e.g. "1,234.99" gives "1234" and "-5.9" gives "-5".
        return value.setScale(0, RoundingMode.DOWN).toPlainString();
    }

    private static BigDecimal parse(String num) {
        if (num == null) {
            return null;
        }
        String text = num.trim().replace(",", "");
        if (text.isEmpty()) {
            return null;
        }
        try {
            return new BigDecimal(text);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static DecimalFormat format(String pattern) {
        DecimalFormat format = new DecimalFormat(pattern, DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format;
    }
}
