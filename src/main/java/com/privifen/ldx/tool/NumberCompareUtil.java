package com.privifen.ldx.tool;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Money arithmetic on decimal strings (BigDecimal, so "0.1" + "0.2" gives "0.3"). A blank or
 * unreadable amount counts as 0.
 */
public class NumberCompareUtil {

    public static String add(String a, String b) {
        return toDecimal(a).add(toDecimal(b)).toPlainString();
    }

    /** a * b rounded half-up to scale decimal places, e.g. ("12.50", "3", 2) gives "37.50". */
    public static String mul(String a, String b, int scale) {
        return toDecimal(a).multiply(toDecimal(b)).setScale(scale, RoundingMode.HALF_UP).toPlainString();
    }

    /** 0 when a equals b, 1 when a is less, 2 when a is greater than b. */
    public static int compareTo(String a, String b) {
        int c = toDecimal(a).compareTo(toDecimal(b));
        return c == 0 ? 0 : (c < 0 ? 1 : 2);
    }

    private static BigDecimal toDecimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (RuntimeException e) {
            return BigDecimal.ZERO;
        }
    }
}
