/*
 * Formats and parses display strings. Prices go through BigDecimal with HALF_UP rounding.
 * Malformed input gives a neutral value (zero, an empty string or the input unchanged) instead of
 * an exception.
 */
package com.sollario.jiuyihao.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.Html;
import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * String helpers for prices, phone numbers, author names and HTML text.
 */
public class StringUtil {

    public static boolean isEmpty(String str) {
        // Whitespace-only text counts as empty.
        return str == null || str.trim().length() == 0;
    }

    /**
     * A price string as a BigDecimal; an empty or unreadable price is zero.
     */
    public static BigDecimal parsePrice(String price) {
        if (isEmpty(price)) {
            return BigDecimal.ZERO;
        }
        try {
            // Accepts forms such as "12.5" or "1E3". Text with a currency sign or a thousands
            // comma becomes zero.
            return new BigDecimal(price.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    /**
     * A price with two decimals, e.g. 30 gives "30.00".
     */
    public static String priceDecimol(double price) {
        // BigDecimal.valueOf uses the double's shortest text form, so 2.675 rounds to 2.68 rather
        // than the 2.67 that its exact binary value would give.
        return BigDecimal.valueOf(price).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * The fee as shown: two decimals, or "" when there is no fee, so that callers hide the price.
     */
    public static String culculateFee(String fee) {
        if (isEmpty(fee)) {
            return "";
        }
        // Rounds through a double: "30" gives "30.00" and "abc" gives "0.00".
        return priceDecimol(parsePrice(fee).doubleValue());
    }

    /**
     * A phone number with its middle four digits hidden: 13812345678 gives 138****5678.
     */
    public static String RegexPhone(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        // Input of 11 characters that are not all digits does not match the pattern and comes back
        // unchanged.
        return phone.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
    }

    /**
     * An author's name as the lists show it.
     */
    public static String getAuther(String authorName) {
        return isEmpty(authorName) ? "" : authorName.trim();
    }

    /**
     * The plain text of an HTML fragment, e.g. a name with search highlighting.
     */
    public static String parserHtml(String html) {
        if (TextUtils.isEmpty(html)) {
            return "";
        }
        // Tags are dropped and entities decoded, so "<em>A</em>&amp;B" gives "A&B".
        return Html.fromHtml(html).toString().trim();
    }

    public static long getAppVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            // getLongVersionCode exists from API 28. Older versions read the int versionCode
            // field.
            return Build.VERSION.SDK_INT >= 28 ? info.getLongVersionCode() : info.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }

    private static final String[] CHINESE_DIGITS = {"零", "一", "二", "三", "四", "五", "六", "七", "八", "九"};

    /**
     * A number from 0 to 99 in Chinese numerals (1 "一", 10 "十", 12 "十二", 20 "二十", 35 "三十五");
     * other numbers are returned as digits.
     */
    public static String int2chineseNum(int number) {
        if (number < 0 || number > 99) {
            return String.valueOf(number);
        }
        if (number < 10) {
            return CHINESE_DIGITS[number];
        }
        int tens = number / 10;
        int units = number % 10;
        // A tens digit of 1 omits the leading numeral: 12 has tens 1 and units 2, giving "" + 十 +
        // 二. For 20, the units part is empty, giving 二 + 十.
        return (tens == 1 ? "" : CHINESE_DIGITS[tens]) + "十" + (units == 0 ? "" : CHINESE_DIGITS[units]);
    }

    /**
     * A distance in metres as shown: "850m" below one kilometre, else kilometres with one decimal
     * ("1.2km").
     */
    public static String m2km(int meters) {
        if (meters < 1000) {
            return meters + "m";
        }
        // Divides to one decimal with HALF_UP: 1250 gives 1.25, rounded to "1.3km", and 1000 gives
        // "1.0km".
        return new BigDecimal(meters).divide(new BigDecimal(1000), 1, RoundingMode.HALF_UP).toPlainString() + "km";
    }
}
