package com.elbetix.sxtn.utils;

import android.content.Context;

import com.elbetix.sxtn.R;

import java.math.BigDecimal;
import java.util.regex.Pattern;

public class StringUtil {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * true for a mainland mobile number: 11 digits starting with 13 to 19.
     */
    public static boolean matchMobile(String mobile) {
        return mobile != null && MOBILE.matcher(mobile.trim()).matches();
    }

    /**
     * The number with exactly this many decimals, rounded half up: (2, 12.5) gives "12.50".
     */
    public static String retainDecimal(int digits, double value) {
        return new BigDecimal(Double.toString(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * retainDecimal with float input: the float's own decimal digits are rounded, so 0.1f gives
     * "0.10".
     */
    public static String retainDecimal(int digits, float value) {
        return new BigDecimal(Float.toString(value)).setScale(digits, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /**
     * A price with the currency sign: (ctx, 2, 30) gives "¥30.00".
     */
    public static String vampPrice(Context context, int digits, double price) {
        return context.getString(R.string.rmb) + retainDecimal(digits, price);
    }

    public static String vampPrice(Context context, int digits, float price) {
        return context.getString(R.string.rmb) + retainDecimal(digits, price);
    }
}
